/*
 * Header row holder whose title text view is exposed as a plain field via @JvmField, and which
 * VirtualHeaderViewHolder extends.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

open class HeaderViewHolder
constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {

    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.titleTextView)
}
