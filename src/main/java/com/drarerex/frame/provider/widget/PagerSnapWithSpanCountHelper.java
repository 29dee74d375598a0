/*
 * A RecyclerView SnapHelper that snaps either the child closest to the center onto the center, or
 * a leading child onto the padded start, depending on centerSnap. findSnapView and
 * findTargetSnapPosition pick the current view through the same finders.
 * calculateDistanceToFinalSnap turns the chosen view into x and y scroll distances. A forward
 * fling moves the target by spanCount positions. Orientation helpers are created on first use and
 * cached, so each instance stays tied to the first layout manager it sees.
 */
package com.drarerex.frame.provider.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerSnapWithSpanCountHelper extends SnapHelper {
    private final String tag = getClass().getSimpleName();
    /**
     * The number of positions a forward fling advances.
     */
    private final int spanCount;
    private final boolean centerSnap;
    @Nullable
    private OrientationHelper verticalHelper;

    @Nullable
    private OrientationHelper horizontalHelper;

    public PagerSnapWithSpanCountHelper(int spanCount, boolean centerSnap) {
        this.spanCount = spanCount;
        this.centerSnap = centerSnap;
    }

    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, OrientationHelper helper) {
        // Example: a child starting at 100 and 300 wide has its center at 250. In a 1000-wide
        // padded area starting at 0 the center is 500, which gives -250, a scroll of 250 back
        // toward the start.
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        // Without padding clipping, the center is half the end coordinate and padding is ignored.
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the child begins past the padded start, so scrolling by this amount brings
        // the child's start to that edge.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItemCompletelyVisible =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            // Returns null when nothing is visible or when the last item is already fully shown,
            // so a snap does not pull back the end of the list.
            if (firstVisibleChildPosition == -1 || isLastItemCompletelyVisible) {
                return null;
            }


            View firstChild = layoutManager.findViewByPosition(firstVisibleChildPosition);
            // The first visible child is kept while at least half its size remains on screen. With
            // a size of 400 and an end at 150, it is mostly scrolled off, so the next position is
            // chosen.
            if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2
                    && helper.getDecoratedEnd(firstChild) > 0) {
                return firstChild;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    // The last item is already fully visible, so there is nothing to snap to
                    return null;
                }
                // findViewByPosition can return null when that position is not laid out; callers
                // then report no snap view or NO_POSITION.
                return layoutManager.findViewByPosition(firstVisibleChildPosition + 1);
            }
        } else {
            // Layout managers other than LinearLayoutManager fall back to center snapping even
            // when centerSnap is false.
            return findCenterView(layoutManager, helper);
        }
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        // With no attached children there is nothing to snap to.
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        // Only attached children are compared; on equal distances the earlier child wins because
        // the test is strict.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll
        // stays at 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = centerSnap ? distanceToCenter(layoutManager, targetView,
                    getHorizontalHelper(layoutManager)) :
                    distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = centerSnap ? distanceToCenter(layoutManager, targetView,
                    getVerticalHelper(layoutManager)) :
                    distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical scrolling is checked first, so a manager that scrolls both ways snaps on the
        // vertical axis.
        if (layoutManager.canScrollVertically()) {
            return centerSnap ? findCenterView(layoutManager, getVerticalHelper(layoutManager)) :
                    findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return centerSnap ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) :
                    findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                      int velocityX, int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        // An empty adapter has no target position.
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = null;

        if (layoutManager.canScrollVertically()) {
            currentView = centerSnap ? findCenterView(layoutManager, getVerticalHelper(layoutManager)) :
                    findStartSnapView(layoutManager, getVerticalHelper(layoutManager));

        } else if (layoutManager.canScrollHorizontally()) {
            currentView = centerSnap ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) :
                    findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        final boolean forwardDirection;
        if (layoutManager.canScrollHorizontally()) {
            // A positive velocity counts as forward; zero counts as backward.
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        boolean reverseLayout = false;
        // The layout counts as reversed when the scroll vector toward the last item points to
        // negative x or y.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        // Forward flings step by spanCount: spanCount 3 from position 4 gives 7, or 1 in a
        // reversed layout. Other flings keep the current position. The result is not limited here
        // to 0 through itemCount - 1.
        if (reverseLayout) {
            currentPosition = forwardDirection ? currentPosition - spanCount : currentPosition;
        } else {
            currentPosition = forwardDirection ? currentPosition + spanCount : currentPosition;
        }

        return currentPosition;
    }
}
