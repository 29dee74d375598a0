/*
 * Shows a horizontally scrolling, snapping strip of calendar items sized so that seven fit across
 * the view's width. Callers hand in the items and click listener through the chainable setters,
 * then call showCalendar, which waits for layout so the width is known. The adapter is built at
 * that point with the listener and the shared calendarItems list. It then selects the requested
 * position and scrolls it to the centre. Later calls to setSelectedDay re-select and re-centre by
 * index or by Day. updateItemSelection pushes a selection flag change for one matching item into
 * the adapter.
 */
package com.zalviren.carbon.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.LayoutHorizontalDateViewBinding;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class HorizontalDateView extends FrameLayout {

    private final LayoutHorizontalDateViewBinding binding;
    private CalendarAdapter calendarAdapter;
    private final LinearLayoutManager layoutManager;

    private BaseRecyclerAdapter.ItemClickListener<CalendarItem> itemClickListener;
    private final ArrayList<CalendarItem> calendarItems = new ArrayList<>();

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflates the layout and attaches it to this FrameLayout, so binding.recyclerView is a
        // child of this view.
        binding = LayoutHorizontalDateViewBinding.inflate(LayoutInflater.from(context), this, true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes a fling come to rest with one item aligned rather than stopping
        // between items.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Reads the measured width, so it must run after layout; showCalendar posts it for that
     * reason. With a width of 1080 px, each item is 1080 / 7 = 154 px wide and the centring offset
     * is (1080 - 154) / 2 = 463 px. The list height becomes the item width minus the
     * calendar_height_inset dimension. The listener captured here is the one set before this runs;
     * setting a new one afterwards does not reach this adapter.
     */
    private void setupCalendar(RecyclerView recyclerView, String sessionId, int dateItemPos) {
        int width = recyclerView.getWidth();
        int itemWidth = width / 7;
        int padding = ResourceHelper.getDimensionPixelSize2(R.dimen.calendar_item_padding);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = itemWidth - ResourceHelper.getDimensionPixelSize2(R.dimen.calendar_height_inset);
        recyclerView.setLayoutParams(lp);
        calendarAdapter = new CalendarAdapter(sessionId, itemWidth, padding, itemClickListener);
        calendarAdapter.setItems(calendarItems);
        recyclerView.setAdapter(calendarAdapter);

        int offset = (width - itemWidth) / 2;
        selectAndScroll(dateItemPos, offset);
    }

    /**
     * A position of -1, or one at or beyond the item count, changes nothing. Otherwise the item is
     * marked selected in the adapter and scrolled so its left edge sits offset pixels from the
     * list's start.
     */
    private void selectAndScroll(int dateItem, int offset) {
        if (dateItem != -1 && dateItem < calendarItems.size()) {
            if (calendarAdapter != null) {
                calendarAdapter.setPositionSelected(dateItem, true);
            }
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(dateItem, offset);
            }
        }
    }

    /**
     * Repeats the centring math from setupCalendar using the list's current width, so a call made
     * before layout gets an offset based on a width of 0.
     */
    private int getCalendarOffset() {
        int calendarItemWidth = binding.recyclerView.getWidth() / 7;
        int offset = (binding.recyclerView.getWidth() - calendarItemWidth) / 2;
        return offset;
    }

    private void setAndScrollToItem(int dateItem) {
        selectAndScroll(dateItem, getCalendarOffset());
    }

    /**
     * Posting defers setup until the RecyclerView has been laid out and getWidth() returns its
     * real size.
     */
    public void showCalendar(String sessionId, int dateItemPos) {

        binding.recyclerView.post(() -> {
            setupCalendar(binding.recyclerView, sessionId, dateItemPos);
        });
    }

    /**
     * Replaces the contents of the stored list rather than the list itself. Items should be set
     * before showCalendar, since setup passes this list to the adapter.
     */
    public HorizontalDateView setCalendarItems(ArrayList<CalendarItem> items) {
        this.calendarItems.clear();
        this.calendarItems.addAll(items);
        return this;
    }

    public HorizontalDateView setItemClickListener(BaseRecyclerAdapter.ItemClickListener<CalendarItem> listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Has an effect only after showCalendar has built the adapter. The copy holds the same item
     * objects, so setting the flag also changes the matching item in calendarItems before the
     * adapter is told to update it. If no item matches, nothing happens.
     */
    public synchronized void updateItemSelection(CalendarItem selectionCalendarItem) {
        if (calendarAdapter != null) {
            final ArrayList<CalendarItem> copy = new ArrayList<>(calendarItems);
            int activePosition = ListUtils.indexOfItem(copy, selectionCalendarItem);
            if (activePosition > -1) {
                CalendarItem item = copy.get(activePosition);
                item.setSelectionActive(selectionCalendarItem.isSelectionActive());
                calendarAdapter.updateItem(item);
            }
        }
    }

    public void setSelectedDay(Day selectedDay) {
        // The index comes from CalendarHelper; an index that is -1 or past the end is ignored by
        // selectAndScroll.
        setSelectedDay(CalendarHelper.indexOfSelectedDay(calendarItems, selectedDay));
    }

    public void setSelectedDay(int dateItemPosition) {
        setAndScrollToItem(dateItemPosition);
    }
}
