package com.drarerex.frame.provider.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.autofill.AutofillManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.manager.GlideProvider;

/**
 * Screen-reader support: announcements of screen and title changes, autofill requests, and images
 * loaded together with their alt text.
 */
public class AccessibilityHelper {

    private static final String TAG = "AccessibilityHelper";

    private AccessibilityHelper() {
    }

    /**
     * True while a screen reader (touch exploration) is running. False before the app exists.
     */
    public static boolean isAccessibilityEnabled() {
        FrameApp<?> app = FrameApp.getInstance();
        if (app == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * Hides the view of a hidden fragment from accessibility services and exposes it again once
     * shown. With announce, a shown fragment also reports a window change, so a screen reader
     * moves to the new screen. A fragment without a view is skipped.
     */
    public static void announceFragmentChange(@NonNull Fragment fragment, boolean announce) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        boolean shown = !fragment.isHidden();
        view.setImportantForAccessibility(shown
                ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        if (announce && shown && isAccessibilityEnabled()) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }

    /**
     * Reads a new toolbar title aloud while a screen reader runs. The announcement goes through
     * rootView, or through the toolbar when there is no root view.
     */
    public static void announceToolbarTitle(@NonNull Toolbar toolbar, @Nullable String title, @Nullable View rootView) {
        if (TextUtils.isEmpty(title) || !isAccessibilityEnabled()) {
            return;
        }
        View announcer = rootView != null ? rootView : toolbar;
        announcer.announceForAccessibility(title);
    }

    /**
     * Asks the autofill service to offer values for the view, when autofill is available.
     */
    public static void requestAutofill(@NonNull View view) {
        AutofillManager autofillManager = view.getContext().getSystemService(AutofillManager.class);
        if (autofillManager != null && autofillManager.isEnabled()) {
            autofillManager.requestAutofill(view);
        } else {
            Logger.debug(TAG, "requestAutofill: autofill is not available");
        }
    }

    /**
     * Loads the holder's URL into the view with the options applied in order, and sets the view's
     * accessibility from the holder: a decorative image is hidden from screen readers, any other
     * image gets its alt text as content description (none when announceAltText is false).
     */
    public static void loadImageWithAltText(@NonNull Context context,
                                            @NonNull ImageView imageView,
                                            @NonNull AccessibilityImageUrlHolder holder,
                                            RequestOptions... requestOptions) {
        if (Boolean.TRUE.equals(holder.getImageIsDecorative())) {
            imageView.setContentDescription(null);
            imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            imageView.setContentDescription(holder.getAnnounceAltText() ? holder.getImageAltText() : null);
        }
        GlideProvider.loadUrlDefault(context, holder.getImageUrl(), imageView, requestOptions);
    }
}
