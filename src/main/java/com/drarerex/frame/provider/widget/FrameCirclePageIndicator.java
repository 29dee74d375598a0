/*
 * Draws the page dots for a RecyclerView and keeps them in step with it. The scroll listener and
 * the adapter observer both call refresh. refresh works out the current page from the list's
 * horizontal scroll offset divided by one page's extent, then asks for a new layout and a redraw.
 * getPageCount is read again in onMeasure and onDraw, so the width and the number of dots follow
 * the list without any cached count. setCurrentItem goes the other way: it scrolls the list by
 * whole extents to reach the chosen page.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.layoutmanager.spannedgrid.FrameSpannedGridLayoutManager;

/**
 * A row of dots for a RecyclerView that pages sideways, one dot per page, the current page
 * filled. Pages are read from the scroll range once the list is laid out; before that they are
 * counted from the items, pageColumn columns per page, with as many rows as the layout manager
 * has.
 */
public class FrameCirclePageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    /**
     * While this is null, getPageCount returns 0, so the view measures only its padding and draws
     * nothing.
     */
    @Nullable
    private RecyclerView recyclerView;
    /**
     * Kept at 1 or more by setPageColumn, so the item-based page count never divides by zero
     * because of this value.
     */
    private int pageColumn = 1;
    /**
     * Index of the filled dot; refresh and setCurrentItem keep it in 0..pages-1, or 0 when there
     * are no pages.
     */
    private int currentPage;

    /**
     * Every scroll step recomputes the current page from the new offset.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            refresh();
        }
    };

    /**
     * Adding or removing items can change the page count and so the view's width, which is why
     * refresh also requests a layout.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    public FrameCirclePageIndicator(Context context) {
        this(context, null);
    }

    public FrameCirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameCirclePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = getResources().getDimension(R.dimen.page_indicator_radius);
        gap = getResources().getDimension(R.dimen.page_indicator_gap);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.page_indicator_selected));
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setColor(ContextCompat.getColor(context, R.color.page_indicator_default));
    }

    /**
     * Follows the given list; the previous one, if any, is no longer followed.
     */
    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        // Re-attaching the same list would add the scroll listener a second time, so this case
        // only refreshes.
        if (this.recyclerView == recyclerView) {
            refresh();
            return;
        }
        // Detach from the old list first, so its scrolling and data changes no longer drive this
        // view.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            // The observer is registered only if the list already has an adapter at this point.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().registerAdapterDataObserver(dataObserver);
            }
        }
        refresh();
    }

    /**
     * Number of columns that make up one page.
     */
    public void setPageColumn(int pageColumn) {
        // Example: setPageColumn(0) stores 1.
        this.pageColumn = Math.max(1, pageColumn);
        refresh();
    }

    /**
     * Scrolls the list to the given page and marks it current.
     */
    public void setCurrentItem(int page) {
        int pages = getPageCount();
        // Example with 4 pages: page 7 becomes 3 and page -2 becomes 0. With no pages the result
        // is always 0.
        currentPage = pages == 0 ? 0 : Math.max(0, Math.min(page, pages - 1));
        if (recyclerView != null) {
            int extent = recyclerView.computeHorizontalScrollExtent();
            int offset = recyclerView.computeHorizontalScrollOffset();
            // Moves by the distance from the current offset to the start of the target page.
            // Example: extent 1080, offset 500, page 2 gives scrollBy(1660). The scroll listener
            // then calls refresh.
            recyclerView.scrollBy(currentPage * extent - offset, 0);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentPage;
    }

    /**
     * Recomputes the pages and the current page, and redraws.
     */
    public void refresh() {
        int pages = getPageCount();
        currentPage = 0;
        if (recyclerView != null) {
            int extent = recyclerView.computeHorizontalScrollExtent();
            if (extent > 0) {
                // Rounds to the nearest page, so the dot changes once more than half a page has
                // scrolled. Example: extent 1080, offset 1600 gives 1.48, so page 1; offset 1700
                // gives 1.57, so page 2.
                currentPage = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) extent);
            }
        }
        // The inner Math.max keeps the upper bound at 0 rather than -1 when there are no pages.
        currentPage = Math.max(0, Math.min(currentPage, Math.max(0, pages - 1)));
        // The page count may have changed, and with it the width from onMeasure.
        requestLayout();
        invalidate();
    }

    public int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        int extent = recyclerView.computeHorizontalScrollExtent();
        int range = recyclerView.computeHorizontalScrollRange();
        if (extent > 0 && range > 0) {
            // A partly filled last page counts as a page. Example: range 3300 and extent 1080 give
            // ceil(3.06) = 4.
            return (int) Math.ceil(range / (double) extent);
        }
        // Used while extent or range is still 0, e.g. before the list is laid out. Example:
        // pageColumn 4 and a grid with span count 2 give 8 items per page, so 17 items make
        // ceil(2.125) = 3 pages.
        int itemsPerPage = pageColumn * rowsOf(recyclerView.getLayoutManager());
        int itemCount = recyclerView.getAdapter().getItemCount();
        return (int) Math.ceil(itemCount / (double) itemsPerPage);
    }

    /**
     * Rows per page: the span count of a GridLayoutManager, the row count of the spanned grid, or
     * 1 for any other layout manager.
     */
    private static int rowsOf(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof FrameSpannedGridLayoutManager) {
            return ((FrameSpannedGridLayoutManager) layoutManager).getRowCount();
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = getPageCount();
        // Each dot is one diameter wide, with a gap between neighbours. Example: 3 pages, radius
        // 4, gap 6 give 24 + 12 = 36, plus horizontal padding.
        int desiredWidth = (int) Math.ceil(pages * 2 * radius + Math.max(0, pages - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the desired size within the parent's constraints.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int pages = getPageCount();
        if (pages <= 0) {
            return;
        }
        float rowWidth = pages * 2 * radius + (pages - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the dot row in the padded content area; startX is the centre of the first dot,
        // not its left edge.
        float startX = getPaddingLeft() + (contentWidth - rowWidth) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < pages; page++) {
            // Dot centres are one diameter plus one gap apart.
            float centerX = startX + page * (2 * radius + gap);
            canvas.drawCircle(centerX, centerY, radius, page == currentPage ? selectedPaint : defaultPaint);
        }
    }
}
