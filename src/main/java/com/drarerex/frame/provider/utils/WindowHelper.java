package com.drarerex.frame.provider.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.drarerex.frame.provider.manager.FrameActivityManager;

public class WindowHelper {

    private WindowHelper() {
    }

    public static Activity getCurrentActivity() {
        return FrameActivityManager.getInstance().getCurrentActivity();
    }

    public static void keepScreenOn(Activity activity) {
        setKeepScreenOn(activity, true);
    }

    /**
     * A null activity or a null window is ignored.
     */
    public static void setKeepScreenOn(Activity activity, boolean shouldKeasep) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (shouldKeasep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * getCurrentActivity must return an activity here; a null activity throws
     * NullPointerException.
     */
    private static DisplayMetrics getDisplayMetrics2() {
        Resources resources = getCurrentActivity().getResources();
        return resources.getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    /**
     * @param view1 the first view
     * @param view2 the second view
     * @return whether the two views' visible areas overlap
     */
    public static boolean isViewOverlapping(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }

        Rect rect1 = new Rect();
        // A view with no visible part on screen never counts as overlapping.
        if (!view2.getGlobalVisibleRect(rect1)) {
            return false;
        }

        Rect rect2 = new Rect();
        if (!view1.getGlobalVisibleRect(rect2)) {
            return false;
        }
        // intersect overwrites rect2 with the shared area when it returns true; rect2 is not read
        // afterwards.
        return rect2.intersect(rect1);
    }

    /**
     * Hides or shows the window system bars, e.g the notification UI, etc.
     *
     * @param window            window to hide or show the bars on
     * @param shouldHideSysBars indicates whether the system bars should be hidden (true) :
     *                          or made visible (false)
     */
    public static void setSystemBarsHidden(Window window, boolean shouldHideSysBars) {
        if (window == null) {
            return;
        }

        // Hide both the status bar and the navigation bar
        WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
        // With no controller the call does nothing. WindowInsetsController needs API 30 or later.
        if (controller != null) {
            if (shouldHideSysBars) {
                controller.hide(WindowInsets.Type.systemBars());
            } else {
                controller.show(WindowInsets.Type.systemBars());
            }
        }
    }
}
