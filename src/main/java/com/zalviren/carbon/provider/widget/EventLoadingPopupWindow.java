/*
 * Full-screen popup that shows the progress of an event load. An OnAsyncSetter fed with
 * EventProgress values fills in the event's name and picture once and updates the progress bar on
 * every value. The plain dismiss() does nothing, so the window closes only through
 * dismissWindow(), called either by its owner or by the cancel button on non-modal windows.
 * Showing the window with showAsDropDown registers it on the event bus. The internal dismiss
 * listener unregisters it, then forwards the dismissal to any listener set by callers.
 */
package com.zalviren.carbon.provider.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.databinding.LayoutEventLoadingBinding;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.BasePopupWindow;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

public class EventLoadingPopupWindow extends BasePopupWindow<LayoutEventLoadingBinding> {

    private final EventBusManager eventBusManager = BasePresenterImpl.getEventBus();
    /**
     * This setter is handed out through getProgressSetter. Its onValue may be called off the UI
     * thread, which is why the update is posted to an activity.
     */
    private final OnAsyncSetter<EventProgress> progressSetter;
    /**
     * The name and picture fields start null. They are filled from the first progress value that
     * carries an event and are not replaced afterwards.
     */
    private String eventName;
    private String pictureUrl;
    private String pictureAltText;
    private Boolean pictureIsDecorative;

    /**
     * This is the caller's listener. It is stored here because setOnDismissListener is overridden,
     * which leaves the base window holding the internal listener.
     */
    private PopupWindow.OnDismissListener onDismissListener;

    public EventLoadingPopupWindow(Context context, OnAsyncSetter<?> setter, boolean isModal) {
        super(context);
        // A BitmapDrawable wrapping a null bitmap gives the popup a background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setupProgressBar();
        final View button = binding.button;
        // Modal windows hide the button with INVISIBLE, which keeps its space in the layout.
        if (isModal) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's setter is flagged before the window closes. dismissWindow is
                    // used here because dismiss() is a no-op.
                    setter.onFlag(true);
                    dismissWindow();
                }
            });
        }
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                eventBusManager.unregister(EventLoadingPopupWindow.this);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        progressSetter = new OnAsyncSetter<EventProgress>() {

            private void updateProgress(EventProgress eventProgress) {
                final Event event = eventProgress.getEvent();
                if (event != null) {
                    // The name is set only while eventName is empty, so later progress values
                    // don't rewrite the text. The picture below follows the same rule, keyed on
                    // pictureUrl.
                    if (!TextUtilsFrame.isNotEmptyString(eventName)) {
                        eventName = event.getName();
                        binding.textView.setText(ResourceHelper.getFormattedString(R.string.J2, eventName));
                    }
                    if (!TextUtilsFrame.isNotEmptyString(pictureUrl)) {
                        pictureUrl = event.getPictureUrl();
                        pictureAltText = event.getPictureAltText();
                        pictureIsDecorative = event.getPictureIsDecorative();
                        AccessibilityImageUrlHolder htmlHolder = new AccessibilityImageUrlHolder(pictureUrl, pictureAltText, pictureIsDecorative);
                        AccessibilityHelper.loadImageWithAltText(getContentView().getContext(), binding.imageView,
                                htmlHolder, RequestOptions.placeholderOf(R.drawable.r0),
                                GlideProvider.getDefaultBorderOptions());
                    }
                }
                // The max is set before the progress so the index is measured against the current
                // total. For example, total 10 and index 4 shows the bar 40% full.
                binding.progressBar.setMax(eventProgress.getTotal());
                binding.progressBar.setProgress(eventProgress.getIndex());
            }

            @Override
            public void onValue(final EventProgress eventProgress) {
                Logger.debug(tag, "onObjectResult() called with: eventProgress = [" + eventProgress + "]");
                try {
                    // The update runs on the UI thread of the current activity. If no activity is
                    // current, or the current one is finishing, the value is dropped and the bar
                    // skips that update.
                    Activity activity = CarbonApp.getInstance().getActivityManager().getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> updateProgress(eventProgress));
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(tag, "onObjectResult: ", e);
                }
            }
        };
    }

    private void setupProgressBar() {
        TypedValue typedValue = new TypedValue();
        // R.dimen.e is read as a raw float, with references resolved, and used as a vertical scale
        // factor. This changes how thick the bar is drawn without changing its layout height.
        ResourceHelper.getResources().getValue(R.dimen.e, typedValue, true);
        float ratio = typedValue.getFloat();
        binding.progressBar.setScaleY(ratio);
    }

    @Override
    protected LayoutEventLoadingBinding inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return LayoutEventLoadingBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Left empty so that calls to dismiss() leave the window open while loading; only
     * dismissWindow() closes it.
     */
    @Override
    public void dismiss() {
        Logger.debug(tag, "dismiss() called and overridden with empty block");
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The window registers after it is shown. The matching unregister is in the dismiss listener
     * installed by the constructor.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        eventBusManager.register(this);
    }

    public void dismissWindow() {
        super.dismiss();
    }

    public OnAsyncSetter<EventProgress> getProgressSetter() {
        return progressSetter;
    }
}
