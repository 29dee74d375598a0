// Stand-in for CalendarView 1.x internals: one item per month, built of an optional header, up to
// six week rows of day cells and an optional footer.
package com.kizitonwose.calendarview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> {

    private static final int MAX_WEEKS = 6;

    private final CalendarView calendarView;

    CalendarAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View header = null;
        if (calendarView.getMonthHeaderResource() != 0) {
            header = inflater.inflate(calendarView.getMonthHeaderResource(), root, false);
            root.addView(header);
        }
        LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
        View[][] dayViews = new View[MAX_WEEKS][7];
        for (int row = 0; row < MAX_WEEKS; row++) {
            LinearLayout weekRow = new LinearLayout(parent.getContext());
            weekRow.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                View dayView = inflater.inflate(calendarView.getDayViewResource(), weekRow, false);
                weekRow.addView(dayView);
                dayViews[row][column] = dayView;
            }
            root.addView(weekRow);
            weekRows[row] = weekRow;
        }
        View footer = null;
        if (calendarView.getMonthFooterResource() != 0) {
            footer = inflater.inflate(calendarView.getMonthFooterResource(), root, false);
            root.addView(footer);
        }
        return new MonthViewHolder(root, header, weekRows, dayViews, footer);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        CalendarMonth month = calendarView.getMonths().get(position);

        MonthHeaderFooterBinder headerBinder = calendarView.getMonthHeaderBinder();
        if (holder.header != null && headerBinder != null) {
            if (holder.headerContainer == null || holder.headerBinder != headerBinder) {
                holder.headerContainer = headerBinder.create(holder.header);
                holder.headerBinder = headerBinder;
            }
            headerBinder.bind(holder.headerContainer, month);
        }

        Size size = calendarView.getComputedDaySize();
        DayBinder dayBinder = calendarView.getDayBinder();
        if (holder.dayBinder != dayBinder) {
            // Containers made by another binder do not fit this one.
            for (ViewContainer[] week : holder.dayContainers) {
                Arrays.fill(week, null);
            }
            holder.dayBinder = dayBinder;
        }
        List<List<CalendarDay>> weeks = month.getWeekDays();
        for (int row = 0; row < MAX_WEEKS; row++) {
            boolean used = row < weeks.size();
            holder.weekRows[row].setVisibility(used ? View.VISIBLE : View.GONE);
            if (!used) {
                continue;
            }
            for (int column = 0; column < 7; column++) {
                View dayView = holder.dayViews[row][column];
                ViewGroup.LayoutParams params = dayView.getLayoutParams();
                params.width = size.getWidth();
                params.height = size.getHeight();
                dayView.setLayoutParams(params);
                if (dayBinder != null) {
                    if (holder.dayContainers[row][column] == null) {
                        holder.dayContainers[row][column] = dayBinder.create(dayView);
                    }
                    dayBinder.bind(holder.dayContainers[row][column], weeks.get(row).get(column));
                }
            }
        }

        MonthHeaderFooterBinder footerBinder = calendarView.getMonthFooterBinder();
        if (holder.footer != null && footerBinder != null) {
            if (holder.footerContainer == null || holder.footerBinder != footerBinder) {
                holder.footerContainer = footerBinder.create(holder.footer);
                holder.footerBinder = footerBinder;
            }
            footerBinder.bind(holder.footerContainer, month);
        }
    }

    @Override
    public int getItemCount() {
        return calendarView.getMonths().size();
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final View header;
        final LinearLayout[] weekRows;
        final View[][] dayViews;
        final ViewContainer[][] dayContainers = new ViewContainer[MAX_WEEKS][7];
        final View footer;

        ViewContainer headerContainer;
        ViewContainer footerContainer;
        MonthHeaderFooterBinder headerBinder;
        MonthHeaderFooterBinder footerBinder;
        DayBinder dayBinder;

        MonthViewHolder(View itemView, View header, LinearLayout[] weekRows, View[][] dayViews, View footer) {
            super(itemView);
            this.header = header;
            this.weekRows = weekRows;
            this.dayViews = dayViews;
            this.footer = footer;
        }
    }
}
