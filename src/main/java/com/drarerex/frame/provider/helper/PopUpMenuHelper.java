package com.drarerex.frame.provider.helper;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.MenuRes;

/**
 * Static helpers for anchored popup menus. There is no instance.
 */
public class PopUpMenuHelper {

    private static final String TAG = "PopUpMenuHelper";

    private PopUpMenuHelper() {
    }

    /**
     * Shows a popup menu with all available options
     *
     * @param parentView The view the popup menu is anchored to
     */
    public static void showPopUpMenu(
            View parentView, @MenuRes int menu, int gravity, PopupMenu.OnMenuItemClickListener clickListener
    ) {
        // A null anchor is only logged. No menu is shown and nothing is thrown.
        if (parentView != null) {
            // Gravity places the popup relative to the anchor view.
            PopupMenu popupMenu = new PopupMenu(parentView.getContext(), parentView, gravity);
            popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(clickListener);
            popupMenu.show();
        } else {
            Logger.error(TAG, "showPopUpMenu: parentView is null");
        }
    }

    /**
     * Shows a popup menu with all available options with {@link android.view.Gravity#CENTER centre} as default position
     *
     * @param parentView         The view the popup menu is anchored to
     * @param menu               The menu resource
     * @param clickListener      The listener to be attached
     */
    public static void showPopUpMenuDefaultGravity(
            View parentView, @MenuRes int menu, PopupMenu.OnMenuItemClickListener clickListener
    ) {
        // Same as showPopUpMenu with the gravity fixed to center.
        showPopUpMenu(parentView, menu, Gravity.CENTER, clickListener);
    }
}
