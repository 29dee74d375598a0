/*
 * Finds the row's two text views once, when the holder is built, so onBindViewHolder can set their
 * text without searching again.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class SessionConflictViewHolder(
    itemView: View
) : BaseRecyclerViewHolder(itemView) {
    val dateText: TextView
    val nameText: TextView

    init {
        dateText = itemView.findViewById(R.id.h9)
        nameText = itemView.findViewById(R.id.i9)
    }
}
