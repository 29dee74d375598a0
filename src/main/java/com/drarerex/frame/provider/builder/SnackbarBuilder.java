package com.drarerex.frame.provider.builder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Help building of a Snackbar
 */
public class SnackbarBuilder {
    protected final String tag = getClass().getSimpleName();

    private String text;
    private String actionText;
    private View.OnClickListener actionListener;

    private int duration = Snackbar.LENGTH_LONG;

    @ColorRes
    private int textColorRes = R.color.q;
    @ColorRes
    private int backgroundColorRes = R.color.n;

    @ColorRes
    private int actionColorRes = -1;

    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private int maxLines = 7;

    @DimenRes
    private int textSizeRes = R.dimen.k;

    private View anchorView;

    // << Builder >>

    /**
     * set the text in String
     *
     * @param text text
     * @return this
     */
    public SnackbarBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * set the action text with String
     *
     * @param actionText actionText
     * @return this
     */
    public SnackbarBuilder setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    /**
     * set the action text's listener
     *
     * @param listener listener
     * @return this
     */
    public SnackbarBuilder setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * set the color of action text with color resource id
     *
     * @param actionColorRes actionColorRes
     * @return this
     */
    public SnackbarBuilder setActionColor(@ColorRes int actionColorRes) {
        this.actionColorRes = actionColorRes;
        return this;
    }

    /**
     * set the color of the text via color resource id
     *
     * @param textColorRes textColorRes
     * @return this
     */
    public SnackbarBuilder setTextColor(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    /**
     * set the background color by the resource id of color
     *
     * @param backgroundColorRes backgroundColorRes
     * @return this
     */
    public SnackbarBuilder setBackgroundColor(@ColorRes int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }

    /**
     * display the built Snackbar
     */
    public synchronized void show4(AppCompatActivity appCompatActivity) {
        // Logged before the null check, so calls with a null activity are still recorded.
        BreadcrumbHelper.info(tag, "show() called with: appCompatActivity = [" + appCompatActivity + "]");

        if (appCompatActivity == null) {
            return;
        }

        // The current activity's content view is the anchor for this show4 call only; it is not
        // kept on the builder afterwards.
        if (anchorView == null) {
            anchorView = appCompatActivity.findViewById(android.R.id.content);
        }

        final Snackbar snackbar = Snackbar.make(anchorView, text, duration);
        anchorView = null;

        final View view = snackbar.getView();

        // The cast assumes the bar's view sits in FrameLayout params; gravity defaults to
        // bottom-centered.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        view.setLayoutParams(params);

        // The action is added only when both its text and its listener are set.
        if (TextUtilsFrame.isNotEmptyString(actionText) && actionListener != null) {
            snackbar.setAction(actionText, actionListener);
        }

        // -1 keeps the default action color.
        if (actionColorRes != -1) {
            snackbar.setActionTextColor(ResourceHelper.getColor(actionColorRes));
        }

        TextView snackbarText = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (snackbarText != null) {
            // The text background color is set only together with the text color. It uses
            // backgroundColorRes even when that is -1.
            if (textColorRes != -1) {
                snackbarText.setTextColor(ResourceHelper.getColor(textColorRes));
                snackbarText.setBackgroundColor(ResourceHelper.getColor(backgroundColorRes));
            }

            if (maxLines != -1) {
                snackbarText.setMaxLines(maxLines);
            }
            if (textSizeRes != -1) {
                // COMPLEX_UNIT_PX because the dimension is already converted to pixels; a scaled
                // unit would enlarge it twice.
                snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelSize2(textSizeRes));
            }
        }

        if (backgroundColorRes != -1) {
            view.setBackgroundColor(ResourceHelper.getColor(backgroundColorRes));
        }

        // With accessibility on, a tap anywhere on the bar runs dismissSnackbar.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            view.setOnClickListener(v -> dismissSnackbar(snackbar, v));
        }

        snackbar.show();
    }

    private static void dismissSnackbar(Snackbar snackbar, View v) {
        snackbar.dismiss();
    }
}
