/*
 * Binds calendar day items to square day cells, showing each day's number and short weekday and
 * colouring them by selection state and by whether the day is today. The constructor sizes the
 * cells and fixes "today" once, in the given timezone. createItemViewHolder passes the computed
 * size and padding to every CalendarViewHolder, and onBindViewHolder picks the tint and text
 * colours for each item.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import java.time.LocalDate

@StabilityInferred(parameters = 0)
class CalendarAdapter(timezone: String, width: Int, padding: Int, itemClickListener: BaseRecyclerAdapter.ItemClickListener<CalendarItem>) :
    BaseSelectionRecyclerAdapter<CalendarItem, CalendarViewHolder>(itemClickListener) {
    private val itemPadding: Int = padding
    /**
     * The padding is taken off both sides so cell plus margins fill the given width; e.g. width
     * 100 and padding 8 give an 84-pixel cell with 8-pixel margins on each side.
     */
    private val itemSize: Int = width - padding * 2
    /**
     * Computed once per adapter, so "today" does not move to the next day while this adapter stays
     * in use.
     */
    private val today: LocalDate = CalendarHelper.todayLocalDate(timezone)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return CalendarViewHolder(itemSize, itemPadding, inflateItemView(parent, R.layout.t1))
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val item = items[position]
        // A null item is not bound at all, so the holder keeps whatever it showed before.
        if (item != null) {
            val isSelected = item.isSelected
            val day = item.day

            holder.numberText.text = day.dayOfMonthText
            holder.labelText.text = day.shortWeekday

            holder.numberText.background.setTint(ResourceHelper.getColor(if (isSelected) R.color.g else R.color.x))

            // Today gets its own colour only while unselected; a selected today falls through to
            // the selection colours below.
            if (!isSelected && CalendarHelper.toLocalDate(day).isEqual(today)) {
                holder.numberText.setTextColor(ResourceHelper.getColor(R.color.g))
                holder.labelText.setTextColor(ResourceHelper.getColor(R.color.g))
            } else {
                if (item.isSelectionActive) {
                    holder.numberText.setTextColor(ResourceHelper.getColor(if (isSelected) R.color.x else R.color.b))
                    holder.labelText.setTextColor(ResourceHelper.getColor(if (isSelected) R.color.g else R.color.b))
                } else {
                    holder.numberText.setTextColor(ResourceHelper.getColor(R.color.n))
                    holder.labelText.setTextColor(ResourceHelper.getColor(R.color.n))
                }
            }
        }
    }
}
