/*
 * Holds the weekday label and day number views of a calendar cell and, on construction, makes the
 * number view a square of the given size with equal left and right margins.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

@StabilityInferred(parameters = 0)
class CalendarViewHolder(size: Int, padding: Int, itemView: View) : BaseRecyclerViewHolder(itemView) {
    val labelText: TextView = itemView.findViewById(R.id.Kb)

    val numberText: TextView = itemView.findViewById(R.id.R9)

    init {
        // The cast throws unless the number view's parent supplies margin-capable layout params.
        val params = numberText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(padding, 0, padding, 0)
        numberText.width = size
        numberText.height = size
    }
}
