/*
 * Lays out items on a grid of pages and scrolls it a pixel offset at a time. onLayoutChildren runs
 * computeLayout, which sets the cell size and gives each item a rectangle in content coordinates
 * using a free/used cell table per page. It then applies any pending scrollToPosition, clamps
 * scrollOffset and calls layoutVisibleItems. Scrolling only changes scrollOffset and lays out the
 * visible items again from the stored rectangles. itemRects, the cell size, pageCount and
 * scrollOffset are shared by all of these, so computeLayout has to run before the rest read them.
 * The scroll extent reported is one page and the range is all pages, so range divided by extent
 * equals the page count.
 */
package com.drarerex.frame.provider.widget.layoutmanager.spannedgrid;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid whose visible area is one page of rowCount x columnCount equal cells. Items may cover
 * several cells (see SpanSizeLookup); each item takes the first free place that fits, page by page
 * and row by row within a page. VERTICAL stacks pages downwards, HORIZONTAL places them side by
 * side, and the grid scrolls in that direction. An item whose span has a zero side takes no cells
 * and is not shown.
 */
public class FrameSpannedGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Span of the item at a position; without a lookup every item covers one cell.
     */
    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    /**
     * Chooses the axis along which pages follow one another; that same axis is the only one that
     * scrolls.
     */
    private final Orientation orientation;
    /**
     * Both counts are checked in the constructor to be at least 1; computeLayout divides by them.
     */
    private final int rowCount;
    private final int columnCount;
    @Nullable
    private SpanSizeLookup spanSizeLookup;

    /**
     * Item rectangles in content coordinates, by adapter position; null for hidden items.
     */
    private final List<Rect> itemRects = new ArrayList<>();
    /**
     * Integer division of the padded size. Example: 1000 px over 3 columns gives 333, and 1 px
     * stays unused.
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * Number of pages opened while placing items, partly filled ones included.
     */
    private int pageCount;
    /**
     * Pixel offset along the scroll axis, kept between 0 and maxScrollOffset.
     */
    private int scrollOffset;
    /**
     * The target position is stored here and resolved at the next layout, because item rectangles
     * only exist after computeLayout.
     */
    private int pendingScrollPosition = RecyclerView.NO_POSITION;

    public FrameSpannedGridLayoutManager(@NonNull Orientation orientation, int rowCount, int columnCount) {
        if (rowCount < 1 || columnCount < 1) {
            throw new IllegalArgumentException("rowCount and columnCount must be at least 1");
        }
        this.orientation = orientation;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public void setSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        // Span sizes decide where every item goes, so the whole grid is laid out again.
        requestLayout();
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == Orientation.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all stored state is reset, so the scroll methods report 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemRects.clear();
            pageCount = 0;
            scrollOffset = 0;
            return;
        }
        computeLayout(state.getItemCount());
        // Must follow computeLayout, because offsetOfPosition reads the new rectangles.
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            scrollOffset = offsetOfPosition(pendingScrollPosition);
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
        // Fewer items or a smaller view can leave the old offset past the new end.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        layoutVisibleItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both axes share scrollBy; canScrollHorizontally and canScrollVertically allow only the
        // one that matches the orientation.
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The smooth scroller asks computeScrollVectorForPosition for the direction to move.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Null when nothing is laid out yet or the position has no stored rectangle.
        if (getChildCount() == 0 || targetPosition < 0 || targetPosition >= itemRects.size()) {
            return null;
        }
        // -1, 0 or 1 along the scroll axis, toward the start of the target's page; hidden items
        // map to offset 0, so the vector points to the start.
        int direction = Integer.signum(offsetOfPosition(targetPosition) - scrollOffset);
        return orientation == Orientation.HORIZONTAL
                ? new PointF(direction, 0)
                : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        // Each scroll method reports values only for the scrolling axis and 0 for the other one.
        return orientation == Orientation.HORIZONTAL ? scrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return orientation == Orientation.HORIZONTAL ? pageExtent() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return orientation == Orientation.HORIZONTAL ? contentLength() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return orientation == Orientation.VERTICAL ? scrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return orientation == Orientation.VERTICAL ? pageExtent() : 0;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return orientation == Orientation.VERTICAL ? contentLength() : 0;
    }

    private SpanSize spanSizeOf(int position) {
        // A missing lookup, or a null result from it, both give one cell.
        SpanSize spanSize = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : null;
        return spanSize != null ? spanSize : new SpanSize(1, 1);
    }

    /**
     * Places every item on the grid and stores its rectangle. Spans are clipped to one page.
     */
    private void computeLayout(int itemCount) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Math.max keeps the cell size from going negative when the padding is larger than the
        // view.
        cellWidth = Math.max(0, width / columnCount);
        cellHeight = Math.max(0, height / rowCount);

        // Occupied cells, page after page, each page rowCount x columnCount, row-major
        List<boolean[]> pages = new ArrayList<>();
        itemRects.clear();
        // Pages before this index have no free cell, so the search starts here; free cells on this
        // page and later ones can still be filled by later items.
        int firstFreePage = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanSize span = spanSizeOf(position);
            if (span.isEmpty()) {
                itemRects.add(null);
                continue;
            }
            // Example: a span 5 wide in 4 columns becomes 4 wide.
            int spanWidth = Math.min(span.getWidth(), columnCount);
            int spanHeight = Math.min(span.getHeight(), rowCount);
            Rect rect = null;
            // Because the span is clipped to one page, it fits at row 0, column 0 of a fresh page,
            // so this loop ends at the latest on a new page.
            for (int page = firstFreePage; rect == null; page++) {
                // Pages are created only when the search reaches them.
                while (pages.size() <= page) {
                    pages.add(new boolean[rowCount * columnCount]);
                }
                boolean[] cells = pages.get(page);
                // Row-major first fit; the rect == null conditions stop both loops at the first
                // match. Example on a 2 x 2 grid: a 1 x 1 item takes page 0 at (0,0); a 2 x 2 item
                // does not fit there and goes to page 1; a following 1 x 1 item goes back to page
                // 0 at (0,1).
                for (int row = 0; row + spanHeight <= rowCount && rect == null; row++) {
                    for (int column = 0; column + spanWidth <= columnCount && rect == null; column++) {
                        if (isFree(cells, row, column, spanWidth, spanHeight)) {
                            occupy(cells, row, column, spanWidth, spanHeight);
                            rect = cellRect(page, row, column, spanWidth, spanHeight);
                        }
                    }
                }
            }
            itemRects.add(rect);
            // Moves past pages that this placement has just filled.
            while (firstFreePage < pages.size() && isFull(pages.get(firstFreePage))) {
                firstFreePage++;
            }
        }
        pageCount = pages.size();
    }

    private boolean isFree(boolean[] cells, int row, int column, int spanWidth, int spanHeight) {
        for (int r = row; r < row + spanHeight; r++) {
            for (int c = column; c < column + spanWidth; c++) {
                // Cell (r, c) is stored at index r * columnCount + c.
                if (cells[r * columnCount + c]) {
                    return false;
                }
            }
        }
        return true;
    }

    private void occupy(boolean[] cells, int row, int column, int spanWidth, int spanHeight) {
        for (int r = row; r < row + spanHeight; r++) {
            for (int c = column; c < column + spanWidth; c++) {
                cells[r * columnCount + c] = true;
            }
        }
    }

    private static boolean isFull(boolean[] cells) {
        for (boolean cell : cells) {
            if (!cell) {
                return false;
            }
        }
        return true;
    }

    private Rect cellRect(int page, int row, int column, int spanWidth, int spanHeight) {
        int left = column * cellWidth;
        int top = row * cellHeight;
        if (orientation == Orientation.HORIZONTAL) {
            // Pages are laid side by side. Example: 3 columns of 300 px, page 1, column 2 give
            // left = 600 + 900 = 1500.
            left += page * columnCount * cellWidth;
        } else {
            top += page * rowCount * cellHeight;
        }
        return new Rect(left, top, left + spanWidth * cellWidth, top + spanHeight * cellHeight);
    }

    private int pageExtent() {
        // One page along the scroll axis; because cells are whole pixels it can be a little
        // smaller than the padded view.
        return orientation == Orientation.HORIZONTAL ? columnCount * cellWidth : rowCount * cellHeight;
    }

    private int contentLength() {
        return pageCount * pageExtent();
    }

    private int maxScrollOffset() {
        // 0 when everything fits on one page; otherwise the offset that shows the last page.
        return Math.max(0, contentLength() - pageExtent());
    }

    /**
     * Scroll offset that puts the page holding the position at the start; 0 for hidden items.
     */
    private int offsetOfPosition(int position) {
        if (position < 0 || position >= itemRects.size() || itemRects.get(position) == null) {
            return 0;
        }
        Rect rect = itemRects.get(position);
        int extent = pageExtent();
        // Extent is 0 while the view has no size; returning early avoids dividing by zero.
        if (extent == 0) {
            return 0;
        }
        int start = orientation == Orientation.HORIZONTAL ? rect.left : rect.top;
        // Rounds down to the start of the page. Example: extent 900 and rect.left 1500 give 900.
        return (start / extent) * extent;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // With no children there has been no layout yet, so nothing is scrolled.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + delta, maxScrollOffset()));
        // Less than delta at either end, which tells RecyclerView the edge was reached. Example:
        // offset 1700, max 1800, delta 300 give 1800, so 100 is consumed.
        int consumed = target - scrollOffset;
        scrollOffset = target;
        layoutVisibleItems(recycler);
        return consumed;
    }

    /**
     * Lays out the items that intersect the visible window and recycles the rest.
     */
    private void layoutVisibleItems(RecyclerView.Recycler recycler) {
        // All children go to scrap first; views reused below for the same position come back from
        // scrap.
        detachAndScrapAttachedViews(recycler);
        int windowStart = scrollOffset;
        // The window is exactly one page long, starting at the scroll offset.
        int windowEnd = scrollOffset + pageExtent();
        for (int position = 0; position < itemRects.size(); position++) {
            Rect rect = itemRects.get(position);
            if (rect == null) {
                continue;
            }
            int start = orientation == Orientation.HORIZONTAL ? rect.left : rect.top;
            int end = orientation == Orientation.HORIZONTAL ? rect.right : rect.bottom;
            // Items that only touch the window edge are skipped.
            if (end <= windowStart || start >= windowEnd) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            int width = rect.width();
            int height = rect.height();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            // EXACTLY makes the child fill its cell area, less its margins and the decoration
            // insets.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, width - params.leftMargin - params.rightMargin - insets.left - insets.right),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, height - params.topMargin - params.bottomMargin - insets.top - insets.bottom),
                    View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            // Moves from content coordinates to view coordinates by adding padding and margin and
            // subtracting the scroll along the scrolling axis.
            int left = getPaddingLeft() + rect.left + params.leftMargin
                    - (orientation == Orientation.HORIZONTAL ? scrollOffset : 0);
            int top = getPaddingTop() + rect.top + params.topMargin
                    - (orientation == Orientation.VERTICAL ? scrollOffset : 0);
            // These bounds include the decoration insets, and the view sits inside them.
            layoutDecorated(view, left, top,
                    left + width - params.leftMargin - params.rightMargin,
                    top + height - params.topMargin - params.bottomMargin);
        }
        // Views scrapped above and not reused are recycled
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        // Recycling a scrapped view removes it from the scrap list, so the loop runs backwards to
        // keep the remaining indices valid.
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }
}
