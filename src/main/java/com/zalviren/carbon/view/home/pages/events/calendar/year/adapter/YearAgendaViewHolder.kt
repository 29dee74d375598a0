/*
 * Binds one row of the year agenda: a CalendarView limited to a single month, under a header with
 * the month title and a weekday legend. onBind takes all of its display state from
 * YearAgendaAdapter and sizes the days. It then hands the session days, a selection provider and
 * an event check to CalendarHelper.setupCalendar and installs the header binder. Finally it calls
 * setup with the row's month as both start and end.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class YearAgendaViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val multiStateLayout: MultiStateFrameLayout = itemView.findViewById(R.id.M5)
    private val calendarView: CalendarView = itemView.findViewById(R.id.V)
    val contentView: View = itemView.findViewById(R.id.bc)

    fun onBind(
        indexMonth: YearMonth,
        daySize: Int,
        daysOfWeek: Array<DayOfWeek>,
        inputSelectedDay: LocalDate,
        inputToday: LocalDate,
        monthTitleFormatter: DateTimeFormatter,
        mapSessionDays: Set<LocalDate>,
        componentId: Long,
        timezone: String,
        agendaState: String,
    ) {
        // Holder for the month header views, declared inside onBind so the binder below can use
        // its typed fields.
        class MonthViewHeaderContainer(view: View) : ViewContainer(view) {
            val titleView = view.findViewById<TextView>(R.id.Ha)
            val legendLayout = view.findViewById<ViewGroup>(R.id.c5)
        }

        // sizeAutoWidth takes daySize as the day height and leaves the width to the view.
        calendarView.daySize = CalendarView.sizeAutoWidth(daySize)
        CalendarHelper.setupCalendar(
            calendarView, mapSessionDays,
            hideOtherMonths = true,
            selectedDateProvider = object : OnAsyncGetter<LocalDate, Void?> {
                // The default selection is the selected day passed by the adapter.
                override fun getDefaultValue(): LocalDate {
                    return inputSelectedDay
                }
            },
            newDateValidator = object : OnAsyncGetter<Boolean, LocalDate> {
                override fun validate(input: LocalDate): Boolean {
                    // A day passes only if CalendarHelper.hasEvents reports events for it after
                    // conversion with the row's timezone, filtered by componentId and agendaState.
                    return CalendarHelper.hasEvents(CalendarHelper.toDay(input, timezone), componentId, agendaState)
                }
            },
        )

        calendarView.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewHeaderContainer> {
                override fun create(view: View) = MonthViewHeaderContainer(view)
                override fun bind(container: MonthViewHeaderContainer, month: CalendarMonth) {
                    val layout = container.legendLayout
                    CalendarHelper.setupLegend(layout, daysOfWeek)
                    // The title comes from the adapter's shared formatter, so every row formats
                    // its month the same way.
                    container.titleView.text = monthTitleFormatter.format(month.yearMonth)
                    // Highlight the current month's title
                    val color = if (month.yearMonth == inputToday.yearMonth) R.color.g else R.color.b
                    container.titleView.setTextColor(ResourceHelper.getColor(color))
                }
            }

        // first() throws NoSuchElementException on an empty array, so daysOfWeek must hold at
        // least one day; its first entry becomes the grid's week start, matching the order the
        // legend is built from.
        val firstDayOfWeek = daysOfWeek.first()
        // Start and end month are both indexMonth, so each row's calendar holds exactly one month.
        calendarView.setup(indexMonth, indexMonth, firstDayOfWeek)
    }
}
