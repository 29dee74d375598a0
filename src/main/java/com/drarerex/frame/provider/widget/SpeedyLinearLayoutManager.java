/*
 * Linear layout manager whose smooth scrolls use a speed chosen by the caller instead of the
 * default.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per inch of scroll; a larger value scrolls more slowly.
     */
    private final float speed;

    public SpeedyLinearLayoutManager(Context context, int orientation, float speed) {
        this(context, orientation, false, speed);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float speed) {
        super(context, orientation, reverseLayout);
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Speed 50 on a 400 dpi screen gives 0.125 ms per pixel, about 125 ms for
                        // 1000 px.
                        return speed / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }
}
