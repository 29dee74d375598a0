/*
 * Holds one poll card and its nested options list. init attaches a PollOptionsAdapter with a
 * vertical LinearLayoutManager, and setOptions hands that adapter the options. A click listener is
 * passed only for view type 0. Its clicks run the base handling and then selectionCallback, which
 * PollsAdapter replaces on every bind.
 */
package com.zalviren.carbon.view.event.polling.adapter

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.PollOption
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class PollViewHolder(itemView: View, private val pollViewType: Int) : BaseRecyclerViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.c7)
    val questionText: TextView? = itemView.findViewById(R.id.m9)
    val progressBar: ProgressBar? = itemView.findViewById(R.id.S6)
    val optionsContainer: FrameLayout? = itemView.findViewById(R.id.b1)
    val voteButton: Button? = itemView.findViewById(R.id.K)
    val totalVotesText: TextView? = itemView.findViewById(R.id.n9)

    /**
     * Starts as a no-op, so a click before the first bind does nothing.
     */
    var selectionCallback: (() -> Unit) = { }
    private val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<PollOption> {
        override fun onPositionClicked(position: Int) {
            // The base handling runs first, so the selection it records is in place before the
            // callback reads it.
            super.onPositionClicked(position)
            selectionCallback.invoke()
        }
    }

    // Options are only clickable while voting is still possible
    private val optionsAdapter = PollOptionsAdapter(
        if (pollViewType == 0) itemClickListener else null
    )

    init {
        // The layout manager and adapter are set once per holder; later binds only swap the items
        // through setOptions.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = optionsAdapter
    }

    fun setOptions(options: ArrayList<PollOption>) {
        optionsAdapter.setItems(options)
    }
}
