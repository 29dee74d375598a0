package com.drarerex.frame.view.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;

/**
 * FrameLayout that switches between its own children (the content) and one view per state.
 * State codes: 0 content, 1 error, 2 loading, 3 network error, 4 no data. The loading, error,
 * network error and no-data views are built the first time they are needed, unless a view was
 * registered for that state with addState or setStateView.
 */
public class MultiStateFrameLayout extends FrameLayout {

    /**
     * Receives the retry button clicks of the error and network error states.
     */
    public interface RetryListener {
        void onRetry();
    }

    private static final int STATE_CONTENT = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_NETWORK_ERROR = 3;
    private static final int STATE_NO_DATA = 4;

    private final String tag = getClass().getSimpleName();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;

    @Nullable
    private RetryListener retryListener;
    @Nullable
    private OnClickListener errorActionListener;
    @Nullable
    private OnClickListener noDataActionListener;

    private String errorText;
    private String noDataText = "";
    @DrawableRes
    private int noDataIcon = -1;
    @ColorRes
    private int noDataTintColorResId = -1;
    @ColorRes
    private int errorTintColorResId = -1;
    @ColorRes
    private int progressBarColorResId = -1;
    private boolean backgroundClickable = true;

    // Parts of the built-in state views, kept so later setter calls update them in place
    private TextView errorTextView;
    private Button errorActionButton;
    private TextView noDataTextView;
    private ImageView noDataIconView;
    private Button noDataActionButton;
    private ProgressBar progressBar;

    public MultiStateFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorText = context.getString(R.string.error_unexpected);
    }

    public void setRetryListener(@Nullable RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Shows a support action button in the error state; null hides it.
     */
    public void setSupportActionListenerOnError(@Nullable OnClickListener listener) {
        this.errorActionListener = listener;
        bindActionButton(errorActionButton, listener);
    }

    /**
     * Shows a support action button in the no-data state; null hides it.
     */
    public void setSupportActionListenerOnNoData(@Nullable OnClickListener listener) {
        this.noDataActionListener = listener;
        bindActionButton(noDataActionButton, listener);
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Shows the view of the given state and hides every other one. An unknown state without a
     * registered view shows the content.
     */
    public void setViewState(int viewState) {
        Logger.debug(tag, "setViewState() called with: viewState = [" + viewState + "]");
        View stateView = viewState == STATE_CONTENT ? null : obtainStateView(viewState);
        this.viewState = stateView != null ? viewState : STATE_CONTENT;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            if (isStateView) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(stateView == null ? VISIBLE : INVISIBLE);
            }
        }
        if (stateView != null) {
            stateView.bringToFront();
        }
    }

    /**
     * Registers the view shown for the given state, replacing any earlier one.
     */
    public void addState(@NonNull View view, int viewState) {
        View old = stateViews.get(viewState);
        if (old != null) {
            removeView(old);
            forgetBuiltInParts(viewState);
        }
        stateViews.put(viewState, view);
        view.setClickable(backgroundClickable);
        view.setVisibility(this.viewState == viewState ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStateView(@NonNull View view, int viewState) {
        addState(view, viewState);
    }

    /**
     * The view currently registered or built for the state, or null when there is none yet.
     */
    @Nullable
    public View getStateView(int viewState) {
        return stateViews.get(viewState);
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText != null ? noDataText : "";
        if (noDataTextView != null) {
            noDataTextView.setText(this.noDataText);
            noDataTextView.setVisibility(this.noDataText.isEmpty() ? GONE : VISIBLE);
        }
    }

    public void setNoDataText(@StringRes int noDataTextRes) {
        setNoDataText(getContext().getString(noDataTextRes));
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText != null ? errorText : "";
        if (errorTextView != null) {
            errorTextView.setText(this.errorText);
        }
    }

    public void setErrorText(@StringRes int errorTextRes) {
        setErrorText(getContext().getString(errorTextRes));
    }

    /**
     * -1 shows no icon in the no-data state.
     */
    public void setNoDataIcon(@DrawableRes int noDataIcon) {
        this.noDataIcon = noDataIcon;
        if (noDataIconView != null) {
            bindIcon();
        }
    }

    public void setNoDataTintColorResId(@ColorRes int colorResId) {
        this.noDataTintColorResId = colorResId;
        if (noDataIconView != null) {
            bindIcon();
        }
        if (noDataTextView != null) {
            noDataTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    public void setErrorTintColorResId(@ColorRes int colorResId) {
        this.errorTintColorResId = colorResId;
        if (errorTextView != null) {
            errorTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    public void setProgressBarColorResId(@ColorRes int colorResId) {
        this.progressBarColorResId = colorResId;
        if (progressBar != null) {
            bindProgressColor();
        }
    }

    /**
     * When true, the state views take every touch, so the content below cannot be clicked
     * through them.
     */
    public void setBackgroundClickable(boolean clickable) {
        this.backgroundClickable = clickable;
        for (int i = 0, size = stateViews.size(); i < size; i++) {
            stateViews.valueAt(i).setClickable(clickable);
        }
    }

    @Nullable
    private View obtainStateView(int viewState) {
        View view = stateViews.get(viewState);
        if (view == null) {
            view = buildStateView(viewState);
            if (view != null) {
                addState(view, viewState);
                rememberBuiltInParts(viewState, view);
            }
        }
        return view;
    }

    @Nullable
    private View buildStateView(int viewState) {
        switch (viewState) {
            case STATE_LOADING:
                return buildLoadingView();
            case STATE_ERROR:
                return buildMessageView(errorText, true, errorActionListener);
            case STATE_NETWORK_ERROR:
                return buildMessageView(getContext().getString(R.string.error_no_internet), true, null);
            case STATE_NO_DATA:
                return buildMessageView(noDataText, false, noDataActionListener);
            default:
                return null;
        }
    }

    private View buildLoadingView() {
        FrameLayout container = new FrameLayout(getContext());
        ProgressBar bar = new ProgressBar(getContext());
        bar.setIndeterminate(true);
        container.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return container;
    }

    /**
     * A centered column: optional icon, message, retry button (error states) and support action.
     */
    private View buildMessageView(String message, boolean withRetry, @Nullable OnClickListener actionListener) {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.multi_state_padding);
        column.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setVisibility(GONE);
        column.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        text.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
        column.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (withRetry) {
            Button retry = new Button(context);
            retry.setText(R.string.retry);
            retry.setOnClickListener(v -> {
                Logger.debug(tag, "onRetry clicked");
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            });
            column.addView(retry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        Button action = new Button(context);
        action.setText(R.string.o);
        bindActionButton(action, actionListener);
        column.addView(action, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return column;
    }

    /**
     * Keeps references to the icon, text and action of a built-in view so the setters can update
     * it, and applies the current tints.
     */
    private void rememberBuiltInParts(int viewState, View view) {
        if (viewState == STATE_LOADING) {
            progressBar = (ProgressBar) ((FrameLayout) view).getChildAt(0);
            bindProgressColor();
            return;
        }
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout column = (LinearLayout) view;
        ImageView icon = (ImageView) column.getChildAt(0);
        TextView text = (TextView) column.getChildAt(1);
        Button action = (Button) column.getChildAt(column.getChildCount() - 1);
        if (viewState == STATE_ERROR) {
            errorTextView = text;
            errorActionButton = action;
            if (errorTintColorResId != -1) {
                text.setTextColor(ContextCompat.getColor(getContext(), errorTintColorResId));
            }
        } else if (viewState == STATE_NO_DATA) {
            noDataTextView = text;
            noDataIconView = icon;
            noDataActionButton = action;
            if (noDataTintColorResId != -1) {
                text.setTextColor(ContextCompat.getColor(getContext(), noDataTintColorResId));
            }
            bindIcon();
        }
    }

    private void forgetBuiltInParts(int viewState) {
        if (viewState == STATE_LOADING) {
            progressBar = null;
        } else if (viewState == STATE_ERROR) {
            errorTextView = null;
            errorActionButton = null;
        } else if (viewState == STATE_NO_DATA) {
            noDataTextView = null;
            noDataIconView = null;
            noDataActionButton = null;
        }
    }

    private void bindIcon() {
        if (noDataIcon == -1) {
            noDataIconView.setImageDrawable(null);
            noDataIconView.setVisibility(GONE);
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), noDataIcon);
        noDataIconView.setImageDrawable(drawable);
        noDataIconView.setImageTintList(noDataTintColorResId != -1
                ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), noDataTintColorResId))
                : null);
        noDataIconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    private void bindProgressColor() {
        if (progressBarColorResId != -1) {
            progressBar.setIndeterminateTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), progressBarColorResId)));
        }
    }

    private static void bindActionButton(@Nullable Button button, @Nullable OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
            button.setVisibility(listener != null ? VISIBLE : GONE);
        }
    }
}
