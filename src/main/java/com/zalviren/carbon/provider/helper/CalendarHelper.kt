/*
 * Converts between the app's Day values (which wrap a Joda DateTime), java.time LocalDate and
 * YearMonth, and agenda-state strings and tab indexes. It also answers, through Realm queries,
 * whether a day has sessions or meetings. hasEvents opens a default Realm and delegates to
 * hasSessionsOrMeetings, which tries sessions of a component first and then meetings; findItem
 * runs the same check while it scans a CalendarItem list. setupCalendar installs a DayBinder on a
 * CalendarView that styles each day cell and toggles its indicator from a set of session dates and
 * optional getters for the selected day and today; DayViewContainer passes cell taps on to an
 * optional setter. The formatters and the weekday legend read the app's current locale on every
 * call.
 */
package com.zalviren.carbon.provider.helper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.realm.Realm
import io.realm.RealmQuery
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object CalendarHelper {

    @JvmStatic
    @JvmOverloads
    fun today(timezone: String = DateHelper.getTimeZoneId()): Day {
        // Today comes from the server clock in seconds, not the device clock, and is expressed in
        // the given zone, which defaults to DateHelper.getTimeZoneId().
        val dateTime = DateHelper.secondsToDateTimeInZone(ChatHelper.getServerTimeSeconds(), timezone)
        return Day(dateTime)
    }

    @JvmStatic
    @JvmOverloads
    fun todayLocalDate(timezone: String = DateHelper.getTimeZoneId()): LocalDate {
        // The date is the calendar date in the given zone, so close to midnight it can differ from
        // the date in another zone.
        val today = today(timezone)
        return toLocalDate(today)
    }

    @JvmStatic
    fun indexOfSelectedDay(
        calendarItemList: ArrayList<CalendarItem>,
        inputSelectedDay: Day
    ): Int {
        // Only calendar dates are compared, because toLocalDate drops the time of day.
        val selectedDate = toLocalDate(inputSelectedDay)
        calendarItemList.forEachIndexed { index, calendarItem ->
            val day = calendarItem.day
            val date = toLocalDate(day)
            if (date.isEqual(selectedDate)) {
                return index
            }
        }
        // Returns 0 both for an empty list and when no item matches, so a caller cannot tell a
        // match at index 0 from a miss.
        return 0
    }

    /**
     * Reverses indexToAgendaState for "month" and "year"; any other string, "day" included, gives
     * 0.
     */
    @JvmStatic
    fun agendaStateToIndex(presetAgendaViewState: String): Int = when (presetAgendaViewState) {
        "month" -> 1
        "year" -> 2
        else -> 0
    }

    @JvmStatic
    fun toDay(localDate: LocalDate, timezone: String): Day {
        // Builds 00:00 of the date in the given zone; DateTimeZone.forID throws on an unknown zone
        // id.
        return Day(
            DateTime(
                localDate.year,
                localDate.monthValue,
                localDate.dayOfMonth,
                0, 0, DateTimeZone.forID(timezone)
            )
        )
    }

    @JvmStatic
    fun toLocalDate(inputDay: Day): LocalDate {
        val dateTime = inputDay.dateTime
        // Reads the fields in the DateTime's own zone, so 00:30 on the 4th in UTC+2 gives the 4th
        // even though in UTC it is still the 3rd.
        val date = LocalDate.of(dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth)
        return date
    }

    @JvmStatic
    fun getSelectedDates(calendarItemList: ArrayList<CalendarItem>): HashSet<LocalDate> {
        // Only items with isSelectionActive are added, and items on the same date collapse into
        // one set entry.
        val selectedDays = HashSet<LocalDate>()
        if (ListUtils.isNotEmpty(calendarItemList)) {
            calendarItemList
                .filter { it.isSelectionActive }
                .map {
                    selectedDays.add(toLocalDate(it.day))
                }
        }
        return selectedDays
    }

    @JvmStatic
    fun getYearFormatter(): DateTimeFormatter {
        // Each call builds a new formatter with the locale current at that moment, so a locale
        // change takes effect on the next call.
        return DateTimeFormatter.ofPattern("yyyy", LocaleManager.getCurrentLocale(CarbonApp.getInstance()))
    }

    @JvmStatic
    fun getMonthYearFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern(
            "MMMM yyyy", LocaleManager.getCurrentLocale(CarbonApp.getInstance())
        )

    @JvmStatic
    fun getMonthFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("MMMM", LocaleManager.getCurrentLocale(CarbonApp.getInstance()))
    }

    @JvmStatic
    fun indexToAgendaState(index: Int) : String = when (index) {
        1 -> "month"
        2 -> "year"
        else -> "day"
    }

    @JvmStatic
    fun findItem(
        calendarItemList: ArrayList<CalendarItem>,
        componentId: Long,
        agendaState: String,
        selectFirst: Boolean
    ): CalendarItem {
        // This is the fallback: the first or the last element. Indexing throws on an empty list,
        // so callers must pass at least one item.
        var item = if (selectFirst) calendarItemList[0] else calendarItemList[calendarItemList.size - 1]

        // One Realm instance serves every per-day query in the scan, and use closes it once the
        // scan ends.
        Realm.getDefaultInstance().use { realm ->
            if (selectFirst) {
                // Forward scan: the first item with an active selection wins. In "MY_AGENDA" an
                // item whose day has sessions or meetings also qualifies; in any other state only
                // selection counts.
                item = calendarItemList.find {
                    if (it.isSelectionActive) {
                        true
                    } else if (agendaState == "MY_AGENDA") {
                        // No agendaState is passed, so the default "AGENDA" applies and
                        // hasSessions adds no attendance filter here.
                        CalendarHelper.hasSessionsOrMeetings(realm, it.day, componentId)
                    } else false
                } ?: item
            } else {
                // Mirror of the forward scan: walks from the last index down to 0, stops at the
                // first match and otherwise keeps the last element.
                for (i in calendarItemList.size - 1 downTo 0) {
                    val calendarItem = calendarItemList[i]
                    if (calendarItem.isSelectionActive) {
                        item = calendarItem
                        break
                    } else if (agendaState == "MY_AGENDA") {
                        if (CalendarHelper.hasSessionsOrMeetings(realm, calendarItem.day, componentId)) {
                            item = calendarItem
                            break
                        }
                    }
                }
            }
        }

        return item
    }

    @JvmStatic
    fun toYearMonth(inputDay: Day): YearMonth {
        val dateTime = inputDay.dateTime
        // The day of month is dropped, so every day of a month maps to the same YearMonth.
        val date = YearMonth.of(dateTime.year, dateTime.monthOfYear)
        return date
    }

    @JvmStatic
    fun setupArrows(
        leftArrow: View,
        rightArrow: View,
        isEnabled: Boolean,
        leftClickListener: View.OnClickListener,
        rightClickListener: View.OnClickListener
    ) {
        // When disabled, the arrows are hidden and their listeners cleared, so tapping a hidden
        // arrow does nothing.
        if (isEnabled) {
            leftArrow.setOnClickListener(leftClickListener)
            rightArrow.setOnClickListener(rightClickListener)
            ViewUtils.setViewVisible(leftArrow, true)
            ViewUtils.setViewVisible(rightArrow, true)
        } else {
            ViewUtils.setViewVisible(leftArrow, false)
            ViewUtils.setViewVisible(rightArrow, false)

            leftArrow.setOnClickListener(null)
            rightArrow.setOnClickListener(null)
        }
    }

    @JvmStatic
    fun setupLegend(legendLayout: ViewGroup, daysOfWeek: Array<DayOfWeek>) {
        val locale = LocaleManager.getCurrentLocale(legendLayout.context)
        // Expects every child to be a TextView and no more children than days. Child i gets the
        // first letter of the upper-cased short name, e.g. MONDAY in English gives "MON" and then
        // "M".
        legendLayout.children.forEachIndexed { i, view ->
            (view as TextView).apply {
                text = daysOfWeek[i].getDisplayName(TextStyle.SHORT, locale)
                    .uppercase(locale)[0].toString()
            }
        }
    }

    @JvmStatic
    fun getDaysOfWeek(): Array<DayOfWeek> {
        // The week starts on Monday, and setupLegend labels the legend children in this order.
        return arrayOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        )
    }

    @JvmStatic
    fun hasEvents(indexDay: Day, componentId: Long, agendaState: String): Boolean {
        Realm.getDefaultInstance().use {
            // Returning from inside use still closes the Realm.
            return hasSessionsOrMeetings(it, indexDay, componentId, agendaState)
        }
    }

    @JvmStatic
    fun hasSessionsOrMeetings(realm: Realm, indexDay: Day, componentId: Long, agendaState: String = "AGENDA"): Boolean {
        var result = false

        // Sessions are only checked for a positive componentId. If there are none, meetings
        // decide, with no component or attendance filter.
        if (componentId > 0) {
            result =
                hasSessions(realm, indexDay, componentId, agendaState)
        }

        if (!result) {
            result =
                hasMeetings(realm, indexDay)
        }

        return result
    }

    @JvmStatic
    fun hasMeetings(realm: Realm, inputDay: Day): Boolean {
        // start times are stored in seconds
        val start = inputDay.startOfDay.millis / 1000
        // Integer division truncates the millis to whole seconds, matching how start times are
        // stored.
        val end = inputDay.endOfDay.millis / 1000
        // between includes both bounds, and limit(1) means one match is enough for true.
        return realm.where(Meeting::class.java).between("startTime", start, end).limit(1).count() > 0
    }

    @JvmStatic
    fun hasSessions(realm: Realm, indexDay: Day, componentId: Long, agendaState: String): Boolean {
        // start times are stored in seconds
        val start = indexDay.startOfDay.millis / 1000
        val end = indexDay.endOfDay.millis / 1000
        // Sessions must belong to the component and start within the day's bounds in seconds.
        var query: RealmQuery<Session> = realm.where(Session::class.java)
            .equalTo("componentId", componentId)
            .between("startTime", start, end)
        if (agendaState == "MY_AGENDA") {
            // In "MY_AGENDA" only sessions whose linked sessionExchange has isAttending set count.
            query = query.equalTo("sessionExchange.isAttending", true)
        }
        return query.limit(1).count() > 0
    }

    /**
     * Replaces the view's day binder. The set and the getters are read each time a cell is bound,
     * not copied here.
     */
    fun setupCalendar(
        calendarView: CalendarView, mapSessionDays: Set<LocalDate>, month: YearMonth? = null,
        hideOtherMonths: Boolean = false, dateSetter: OnAsyncSetter<CalendarDay>? = null,
        selectedDateProvider: OnAsyncGetter<LocalDate, Void?>? = null,
        newDateValidator: OnAsyncGetter<Boolean, LocalDate>? = null,
        today: OnAsyncGetter<LocalDate, Void?>? = null
    ) {
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // The container keeps the bound day so its click listener reports the day shown at
                // the moment of the tap.
                container.day = day
                val date = day.date
                var isSessionDay = false
                val textView = container.dayText
                val indicator = container.indicator
                textView.text = "${date.dayOfMonth}"

                // In-month days that fall in month are reset to plain. Otherwise the priority is
                // selected, then today, then session day, then plain.
                if (day.owner == DayOwner.THIS_MONTH) {
                    if (date.yearMonth == month) {
                        resetDay(container)
                    } else if (selectedDateProvider?.getDefaultValue() == date) {
                        textView.setTextColor(ResourceHelper.getColor(R.color.x))
                        textView.setBackgroundResource(R.drawable.b)
                        val valid = newDateValidator?.validate(date)
                        // A selected day shows the indicator only when a validator exists and
                        // returns true for the date.
                        isSessionDay = valid != null && valid
                    } else if (today?.getDefaultValue() == date) {
                        textView.setTextColor(ResourceHelper.getColor(R.color.c))
                        val drawable = ResourceHelper.getDrawable(R.drawable.a)
                        // Alpha 125 out of 255 draws the today background at about half opacity.
                        drawable.alpha = 125
                        textView.background = drawable
                        isSessionDay = mapSessionDays.contains(date)
                    } else if (mapSessionDays.contains(date)) {
                        textView.setTextColor(ResourceHelper.getColor(R.color.b))
                        textView.background = null
                        isSessionDay = true
                    } else {
                        textView.setTextColor(ResourceHelper.getColor(R.color.j))
                        textView.background = null
                        isSessionDay = mapSessionDays.contains(date)
                    }
                } else if (month != null && (
                            (day.owner == DayOwner.PREVIOUS_MONTH && date.yearMonth == month.minusMonths(1))
                                    || (day.owner == DayOwner.NEXT_MONTH && date.yearMonth == month.plusMonths(1))
                            )
                ) {
                    resetDay(container)
                } else {
                    if (hideOtherMonths) {
                        resetDay(container)
                    } else {
                        textView.setTextColor(ResourceHelper.getColor(R.color.m))
                        textView.background = null
                    }
                }

                // Visibility is set once after all branches; every path outside THIS_MONTH leaves
                // isSessionDay false, so the indicator stays hidden there.
                ViewUtils.setViewVisible(indicator, isSessionDay)
            }

            // Clears the color, background and indicator, so a reused cell keeps none of its
            // previous styling.
            private fun resetDay(container: DayViewContainer) {
                val textView = container.dayText
                val indicator = container.indicator

                textView.setTextColor(ResourceHelper.getColor(R.color.x))
                textView.background = null
                ViewUtils.setViewVisible(indicator, false)
            }

            override fun create(view: View): DayViewContainer {
                // Every cell container receives the same setter.
                return DayViewContainer(dateSetter, view)
            }
        }
    }

    private class DayViewContainer(dateSetter: OnAsyncSetter<CalendarDay>?, view: View) : ViewContainer(view) {
        /**
         * Assigned in bind before any tap can arrive; reading it before the first bind throws.
         */
        lateinit var day: CalendarDay
        /**
         * The !! throws at once if the cell layout lacks this view.
         */
        val dayText = view.findViewById<TextView>(R.id.K0)!!
        val indicator = view.findViewById<View>(R.id.Yb)

        init {
            if (dateSetter != null) {
                // The listener is attached only when a setter is given; otherwise taps on cells do
                // nothing.
                view.setOnClickListener {
                    dateSetter.onValue(day)
                }
            }
        }
    }
}
