/*
 * Header row with an extra time text and divider, which AgendaAdapter shows only when the day-diff
 * text differs from the clock time.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R

class VirtualHeaderViewHolder
constructor(itemView: View) : HeaderViewHolder(itemView) {

    val timeView: TextView = itemView.findViewById(R.id.timeTextView)
    val divider: View = itemView.findViewById(R.id.divider)
}
