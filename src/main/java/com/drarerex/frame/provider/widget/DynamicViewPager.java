/*
 * A ViewPager whose swiping can be turned off and whose height can follow its width through an
 * aspect ratio. Both options are read from the DynamicViewPager styleable at construction, and
 * only swiping can change afterwards.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.drarerex.frame.R;

public class DynamicViewPager extends ViewPager {
    private boolean swipeEnabled = true;
    /**
     * Height divided by width; 0 leaves the measured height as it is.
     */
    private final float aspectRatio;

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DynamicViewPager);
        try {
            swipeEnabled = attributes.getBoolean(R.styleable.DynamicViewPager_swipeEnabled, swipeEnabled);
            aspectRatio = attributes.getFloat(R.styleable.DynamicViewPager_aspectRatio, 0);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, touches are neither intercepted nor handled here, so children still
        // receive them.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a measured width of 1080 and a ratio of 0.5625 give a height of 607,
        // because the fraction is dropped.
        if (aspectRatio != 0) {
            // -- Get the widthMeasured here; the width is known
            final int widthMeasured = getMeasuredWidth();
            // -- Calculate height from the configured aspect ratio
            final int heightCalculated = (int) (widthMeasured * aspectRatio);
            // -- Measure again at that height, so the pages get it too
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightCalculated, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Programmatic page changes still happen while swiping is off, but they never scroll
        // smoothly.
        super.setCurrentItem(item, swipeEnabled && smoothScroll);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
