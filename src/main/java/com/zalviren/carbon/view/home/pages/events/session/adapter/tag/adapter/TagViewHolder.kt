/*
 * Holds the single TextView, found by R.id.pb once when the holder is built, that TagAdapter fills
 * on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class TagViewHolder(
        itemView: View
) : BaseRecyclerViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.pb)
}
