// Stand-in for GridPagerSnapHelper: snaps a grid RecyclerView page by page, a page being
// row x column cells filling the list's width (horizontal) or height (vertical).
package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GridPagerSnapHelper extends SnapHelper {

    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        if (row <= 0) {
            throw new IllegalArgumentException("row must be greater than 0");
        }
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        if (column <= 0) {
            throw new IllegalArgumentException("column must be greater than 0");
        }
        this.column = column;
        return this;
    }

    private int pageSize() {
        return row * column;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        int offset = pageStart(layoutManager, targetView) - viewportStart(layoutManager);
        if (layoutManager.canScrollHorizontally()) {
            out[0] = offset;
        } else {
            out[1] = offset;
        }
        return out;
    }

    /**
     * A view of the page whose start is closest to the list's start.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int start = viewportStart(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = Math.abs(pageStart(layoutManager, child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * The first position of the page a fling ends on: the next page when flinging forward, the
     * page under the list's start when flinging back.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int start = viewportStart(layoutManager);
        int currentPage = -1;
        int currentPageStart = Integer.MIN_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childPageStart = pageStart(layoutManager, child);
            if (childPageStart <= start && childPageStart > currentPageStart) {
                currentPageStart = childPageStart;
                currentPage = layoutManager.getPosition(child) / pageSize();
            }
        }
        if (currentPage < 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int targetPage = velocity > 0 ? currentPage + 1 : currentPage;
        return Math.max(0, Math.min(targetPage * pageSize(), itemCount - 1));
    }

    /**
     * Where the page of the view starts, from the view's place inside its page: pages fill column
     * by column when horizontal and row by row when vertical.
     */
    private int pageStart(RecyclerView.LayoutManager layoutManager, View child) {
        int indexInPage = layoutManager.getPosition(child) % pageSize();
        if (layoutManager.canScrollHorizontally()) {
            int columnInPage = indexInPage / row;
            return layoutManager.getDecoratedLeft(child) - columnInPage * layoutManager.getDecoratedMeasuredWidth(child);
        }
        int rowInPage = indexInPage / column;
        return layoutManager.getDecoratedTop(child) - rowInPage * layoutManager.getDecoratedMeasuredHeight(child);
    }

    private static int viewportStart(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally() ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
    }
}
