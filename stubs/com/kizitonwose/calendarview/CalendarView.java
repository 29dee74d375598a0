// Stand-in for CalendarView 1.x CalendarView: a RecyclerView showing one month grid per item from
// a start month to an end month, with day, header and footer binders and a month scroll listener.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {

    /**
     * A day size dimension equal to a seventh of the calendar's width.
     */
    public static final int DAY_SIZE_SQUARE = Integer.MIN_VALUE;

    private static final int SCROLL_MODE_PAGED = 1;

    private final int dayViewResource;
    private final int monthHeaderResource;
    private final int monthFooterResource;
    private final int orientation;
    private final boolean pagedScroll;

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private MonthHeaderFooterBinder<?> monthFooterBinder;
    private Function1<? super CalendarMonth, Unit> monthScrollListener;

    private Size daySize = new Size(DAY_SIZE_SQUARE, DAY_SIZE_SQUARE);
    private Size computedDaySize = new Size(0, 0);

    private final List<CalendarMonth> months = new ArrayList<>();
    private final CalendarAdapter calendarAdapter = new CalendarAdapter(this);
    private PagerSnapHelper pagerSnapHelper;
    private CalendarMonth lastReportedMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyle, 0);
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0);
        monthFooterResource = a.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0);
        orientation = a.getInt(R.styleable.CalendarView_cv_orientation, RecyclerView.VERTICAL);
        pagedScroll = a.getInt(R.styleable.CalendarView_cv_scrollMode, 0) == SCROLL_MODE_PAGED;
        a.recycle();

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }
        });
    }

    /**
     * Day cells whose width follows the calendar's width, with the given height in pixels.
     */
    public static Size sizeAutoWidth(int height) {
        return new Size(DAY_SIZE_SQUARE, height);
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        calendarAdapter.notifyDataSetChanged();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        calendarAdapter.notifyDataSetChanged();
    }

    public MonthHeaderFooterBinder<?> getMonthFooterBinder() {
        return monthFooterBinder;
    }

    public void setMonthFooterBinder(MonthHeaderFooterBinder<?> monthFooterBinder) {
        this.monthFooterBinder = monthFooterBinder;
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Called with the first visible month whenever it changes after a scroll settles.
     */
    public void setMonthScrollListener(Function1<? super CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        requestLayout();
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek.
     */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(buildMonth(month, firstDayOfWeek));
        }
        lastReportedMonth = null;

        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
        if (pagedScroll && pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(this);
        }
        if (getAdapter() != calendarAdapter) {
            setAdapter(calendarAdapter);
        }
        calendarAdapter.notifyDataSetChanged();
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    public void scrollToMonth(YearMonth month) {
        int position = indexOfMonth(month);
        if (position < 0) {
            return;
        }
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    public void smoothScrollToMonth(YearMonth month) {
        int position = indexOfMonth(month);
        if (position >= 0) {
            smoothScrollToPosition(position);
        }
    }

    /**
     * Scrolls smoothly to the month the date belongs to.
     */
    public void smoothScrollToDate(LocalDate date) {
        // This stub scrolls only to the month item. The library's smoothScrollToDate also moves
        // the list so that the date's week row comes into view.
        smoothScrollToMonth(YearMonth.from(date));
    }

    /**
     * Binds every cell showing the date again, in its own month and as an in- or out-date.
     */
    public void notifyDateChanged(LocalDate date) {
        // Every month whose grid holds the date is rebound, including months where it appears only
        // as an in- or out-date. The library's notifyDateChanged called with just a date refreshes
        // only the cell owned by the date's own month (DayOwner.THIS_MONTH).
        for (int i = 0; i < months.size(); i++) {
            if (containsDate(months.get(i), date)) {
                calendarAdapter.notifyItemChanged(i);
            }
        }
    }

    @Nullable
    public CalendarMonth findFirstVisibleMonth() {
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int available = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int width = daySize.getWidth() == DAY_SIZE_SQUARE ? available / 7 : daySize.getWidth();
        int height = daySize.getHeight() == DAY_SIZE_SQUARE ? width : daySize.getHeight();
        if (width != computedDaySize.getWidth() || height != computedDaySize.getHeight()) {
            computedDaySize = new Size(width, height);
            calendarAdapter.notifyDataSetChanged();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    List<CalendarMonth> getMonths() {
        return months;
    }

    int getDayViewResource() {
        return dayViewResource;
    }

    int getMonthHeaderResource() {
        return monthHeaderResource;
    }

    int getMonthFooterResource() {
        return monthFooterResource;
    }

    Size getComputedDaySize() {
        return computedDaySize;
    }

    private void notifyMonthScrollListenerIfNeeded() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && !month.equals(lastReportedMonth)) {
            lastReportedMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    private int indexOfMonth(YearMonth yearMonth) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(yearMonth)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsDate(CalendarMonth month, LocalDate date) {
        for (List<CalendarDay> week : month.getWeekDays()) {
            for (CalendarDay day : week) {
                if (day.getDate().equals(date)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The grid of a month: the previous month's days fill the first week, the next month's days
     * the last one.
     */
    private static CalendarMonth buildMonth(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        LocalDate firstDay = yearMonth.atDay(1);
        LocalDate lastDay = yearMonth.atEndOfMonth();
        int offset = (firstDay.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        int rows = (offset + yearMonth.lengthOfMonth() + 6) / 7;
        LocalDate start = firstDay.minusDays(offset);

        List<List<CalendarDay>> weeks = new ArrayList<>(rows);
        for (int row = 0; row < rows; row++) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int column = 0; column < 7; column++) {
                LocalDate date = start.plusDays(row * 7L + column);
                DayOwner owner = date.isBefore(firstDay) ? DayOwner.PREVIOUS_MONTH
                        : date.isAfter(lastDay) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(date, owner));
            }
            weeks.add(week);
        }
        return new CalendarMonth(yearMonth, weeks);
    }
}
