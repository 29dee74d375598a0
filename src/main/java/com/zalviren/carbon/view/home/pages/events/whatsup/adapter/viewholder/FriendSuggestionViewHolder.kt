/*
 * Holds the views of a friend suggestion row, each looked up once when the holder is created. The
 * groups list is a nested horizontal RecyclerView that init wires to this holder's own
 * GroupAdapter. Rebinding therefore only replaces the adapter's data through setGroups.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.widget.UniformTextView

class FriendSuggestionViewHolder(itemView: View)
    : BaseRecyclerViewHolder(itemView) {

    val avatar: ImageView = itemView.findViewById(R.id.u3)
    val name: UniformTextView = itemView.findViewById(R.id.Ia)
    val title: UniformTextView = itemView.findViewById(R.id.ub)
    val company: UniformTextView = itemView.findViewById(R.id.N9)
    val status: TextView = itemView.findViewById(R.id.E9)
    val groupsView: RecyclerView = itemView.findViewById(R.id.r7)

    /**
     * Each holder has its own adapter, which is reused across binds, so groups from different rows
     * never share one adapter.
     */
    private val groupAdapter: GroupAdapter = GroupAdapter()

    init {
        groupsView.layoutManager = LinearLayoutManager(itemView.context,
                LinearLayoutManager.HORIZONTAL, false)
        groupsView.adapter = groupAdapter
    }

    /**
     * Replaces the displayed groups. WhatsUpAdapter passes an empty list when the attendee has
     * none, which clears what an earlier bind left.
     */
    fun setGroups(groupList: ArrayList<Group>) {
        groupAdapter.setItems(groupList)
    }
}
