/*
 * Builds a row of star-shaped progress bars with a seek bar laid over them, sized from the view's
 * own width once it is attached to a window. The constructor reads the star count and spacing from
 * XML once. Each attach posts a rebuild that clears the children and recreates the frame, the star
 * row and the seek bar, so the sizes come from the width at that moment. Every star starts at
 * progress 0 of a maximum of 1, and the seek bar's listener only logs its callbacks.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class RatingView extends LinearLayout {

    /**
     * Logging tag, also used as the prefix of each star's view tag; getClass() makes a subclass
     * use its own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Star count from the starCount attribute, default 5; it must be positive because it divides
     * the row width to get the star height.
     */
    private final int starCount;
    /**
     * Read with getInteger and used directly as pixels, default 0; half of it becomes each star's
     * margin on every side.
     */
    private final int spacing;

    public RatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The default style arguments are not passed here, so they don't supply starCount or
        // spacing.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatingView);
        try {
            starCount = a.getInteger(R.styleable.RatingView_starCount, 5);
            spacing = a.getInteger(R.styleable.RatingView_spacing, 0);
        } finally {
            // Recycled in finally, so the array is returned even if a read throws.
            a.recycle();
        }
    }

    private void initStars2() {
        Logger.debug(tag, "initStars() called");
        // Posted so the rebuild runs after the pending layout pass; called directly during attach,
        // getWidth() may still be 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Integer half of the spacing: spacing 10 gives a 5 px margin on each side of each
                // star, and 0 or a negative value gives none.
                int dividedSpacing = spacing > 0 ? spacing / 2 : 0;
                // Usable width: width 500, padding 10 at each end and spacing 10 give 500 - 20 - 5
                // = 475.
                int starLineWidth = RatingView.this.getWidth() - (getPaddingStart() + getPaddingEnd()) - dividedSpacing;

                // Clears the previous build so that repeated attaches don't stack extra rows.
                removeAllViews();
                LinearLayout layout;
                FrameLayout frameLayout;
                LayoutParams layoutParams;

                frameLayout = new FrameLayout(getContext());
                frameLayout.setLayoutParams(new LayoutParams(-1, -2));

                layout = new LinearLayout(getContext());
                layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                // A weight sum equal to the star count, with weight 1 per star, gives every star
                // an equal share of the row.
                layout.setWeightSum(starCount);
                layout.setOrientation(HORIZONTAL);

                layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.weight = 1;
                layoutParams.setMargins(dividedSpacing, dividedSpacing, dividedSpacing, dividedSpacing);
                // Star height is the usable width split evenly, with integer division: 475 / 5 =
                // 95 px.
                layoutParams.height = starLineWidth / starCount;

                // Every star shares this one layoutParams instance, so a later change to it
                // affects all of them.
                for (int i = 0; i < starCount; i++) {
                    ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.rating_star));
                    progressBar.setMax(1);
                    progressBar.setProgress(0);
                    progressBar.setLayoutParams(layoutParams);
                    // The tag is the class tag plus "ProgressBar" plus the index, so the third
                    // star gets "RatingViewProgressBar2".
                    progressBar.setTag(buildTag(progressBar, i));
                    progressBar.setFocusable(false);
                    layout.addView(progressBar);
                }
                frameLayout.addView(layout);

                // The seek bar is added after the star row, so it is drawn over the stars, spans
                // the full width and takes the star height.
                SeekBar starFrameProgressBar = new SeekBar(getContext());
                starFrameProgressBar.setMax(starCount);
                starFrameProgressBar.setLayoutParams(new FrameLayout.LayoutParams(-1, layoutParams.height));
                starFrameProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Logger.debug(tag, "onProgressChanged() called with: seekBar = [" + seekBar + "], progress = [" + progress + "], fromUser = [" + fromUser + "]");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        Logger.debug(tag, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Logger.debug(tag, "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                    }
                });
                starFrameProgressBar.setVisibility(VISIBLE);
                frameLayout.addView(starFrameProgressBar);
                addView(frameLayout);

                requestLayout();
            }
        });
    }

    private String buildTag(ProgressBar progressBar, int index) {
        return tag + progressBar.getClass().getSimpleName() + index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a detached and reattached view rebuilds its stars.
        initStars2();
    }
}
