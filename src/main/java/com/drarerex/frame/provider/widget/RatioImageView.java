/*
 * Image view whose height is its measured width times a ratio read from XML; the default ratio of
 * 0 keeps the normal height.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarerex.frame.R;

public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {

    private final float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        try {
            ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0F);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int estimatedWidth = getMeasuredWidth();
        // Width 300 with ratio 0.5 gives height 150, and the int cast truncates. Only the height
        // is replaced, and the new value can exceed the height spec.
        setMeasuredDimension(estimatedWidth, ratio != 0 ? (int) (estimatedWidth * ratio) : getMeasuredHeight());
    }
}
