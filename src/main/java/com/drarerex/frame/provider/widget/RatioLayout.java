/*
 * FrameLayout that measures normally and then replaces its own height with its measured width
 * times an XML ratio; only a positive ratio takes effect.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.R;

public class RatioLayout extends FrameLayout {

    /**
     * Stays -1 when there are no attributes and becomes 0 when the attribute is missing; both
     * values keep the normal height.
     */
    private float ratio = -1;

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A view created in code with null attrs skips the read and keeps ratio at -1.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            try {
                ratio = a.getFloat(R.styleable.RatioLayout_ratio, 0F);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int estimatedWidth = getMeasuredWidth();
        // Width 400 and ratio 0.75 give height 300. The children were measured against the
        // original specs and are not measured again for the new height.
        setMeasuredDimension(estimatedWidth, ratio > 0 ? (ratio != 0 ? (int) (estimatedWidth * ratio) : getMeasuredHeight()) : getMeasuredHeight());
    }
}
