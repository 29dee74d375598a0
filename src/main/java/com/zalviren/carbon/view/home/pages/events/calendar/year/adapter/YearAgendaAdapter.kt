/*
 * Feeds a RecyclerView of YearMonth rows, each drawn by YearAgendaViewHolder as a one-month
 * calendar. The adapter holds the display state that every bind shares: selected day, today,
 * session days and week order. Months that contain a session day are recorded in sessionMonths,
 * get view type 1 and are clickable. Setters change this state, then refresh only the affected
 * months or the whole list, and can scroll a month to the top.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import java.time.LocalDate
import java.time.YearMonth

class YearAgendaAdapter(
    private val componentId: Long,
    private val timezone: String,
    private val agendaState: String,
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<YearMonth>,
) : BaseRecyclerAdapter<YearMonth, YearAgendaViewHolder>() {

    private val monthTitleFormatter = CalendarHelper.getMonthFormatter()
    private val daySize = ResourceHelper.getDimensionPixelSize2(R.dimen.k)
    private var daysOfWeek = CalendarHelper.getDaysOfWeek()
    private var selectedDay = CalendarHelper.todayLocalDate()
    private var today = CalendarHelper.todayLocalDate()


    /**
     * Replaced rather than merged by setSessionDays and updateDates, and the same set is passed to
     * every bound month.
     */
    private var sessionDays = HashSet<LocalDate>()
    /**
     * Drives getItemViewType; months only accumulate here, since nothing in this class removes
     * them.
     */
    private var sessionMonths = hashSetOf<YearMonth>()

    @Synchronized
    fun addSessionDays(mapSessionDays: HashSet<LocalDate>) {
        mapSessionDays.forEach {
            sessionMonths.add(it.yearMonth)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): YearAgendaViewHolder {
        val view = YearAgendaViewHolder(inflateItemView(parent, R.layout.n1))
        // View type 1: month with sessions, clickable
        if (1 == viewType) {
            ListUtils.setClickListener(view.contentView, view, itemClickListener, items)
            view.contentView.background = ResourceHelper.getDrawable(R.drawable.O0)
        } else {
            view.contentView.background = null
            view.contentView.setOnClickListener(null)
        }
        return view
    }

    override fun onBindViewHolder(holder: YearAgendaViewHolder, position: Int) {
        holder.onBind(
            items[position],
            daySize,
            daysOfWeek,
            selectedDay,
            today,
            monthTitleFormatter,
            sessionDays,
            componentId,
            timezone,
            agendaState
        )
    }

    override fun getItemViewType(position: Int): Int {
        // A month with at least one recorded session day is type 1 and any other is type 2, which
        // decides whether createItemViewHolder wires a click.
        return if (sessionMonths.contains(items[position])) 1 else 2
    }

    @Synchronized
    fun scrollToDate(inputDay: LocalDate) {
        val month = inputDay.yearMonth
        scrollToMonth(month)
    }

    @Synchronized
    fun scrollToMonth(yearMonth: YearMonth) {
        // indexOfItem yields -1 when the month is not in the list, and then nothing scrolls;
        // offset 0 puts the month row at the top, and other layout managers are ignored.
        ListUtils.indexOfItem(items, yearMonth).let {
            if (it > -1) recyclerView?.layoutManager?.let { lm ->
                if (lm is LinearLayoutManager)
                    lm.scrollToPositionWithOffset(it, 0)
            }
        }
    }

    @Synchronized
    fun setSelectedDay(inputDay: LocalDate, scrollTo: Boolean) {
        if (inputDay != selectedDay) {
            // The old month is captured before selectedDay is overwritten so both months get
            // rebound: moving from a day in March to one in May refreshes May and March, and a
            // move within one month refreshes that month twice.
            val month = selectedDay.yearMonth

            selectedDay = inputDay

            updateItem(inputDay.yearMonth)
            updateItem(month)

            if (scrollTo)
                scrollToDate(inputDay)
        }
    }

    @Synchronized
    fun setSessionDays(mapSessionDays: HashSet<LocalDate>, month: YearMonth?) {
        this.sessionDays = mapSessionDays
        addSessionDays(mapSessionDays)
        // A known month refreshes just that row, while null redraws the whole list.
        if (month != null) {
            updateItem(month)
        } else {
            notifyDataSetChangedSafely()
        }
    }

    @Synchronized
    fun updateDates(
        selectedDay: LocalDate,
        mapSessionDays: HashSet<LocalDate>,
        today: LocalDate,
    ) {
        // No notify is issued here, so bound rows show the new values only when they are next
        // rebound.
        this.selectedDay = selectedDay
        this.sessionDays = mapSessionDays
        addSessionDays(mapSessionDays)
        this.today = today
    }
}
