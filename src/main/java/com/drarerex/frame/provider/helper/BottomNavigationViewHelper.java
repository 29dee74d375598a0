/*
 * Turns off the shifting mode of every item in a BottomNavigationView and reapplies each item's
 * checked state.
 */
package com.drarerex.frame.provider.helper;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewHelper {

    private static final String TAG = "BottomNavigationViewHelper";

    private BottomNavigationViewHelper() {
    }

    public static void removeShiftMode2(BottomNavigationView view) {
        Logger.debug(TAG, "removeShiftMode() called with: view = [" + view + "]");
        // Assumes the navigation view's first child is its menu view; any other child type throws
        // ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setShifting(false);
            // Setting checked again from the menu item refreshes the item's look after shifting is
            // turned off.
            itemView.setChecked(itemView.getItemData().isChecked());
        }
    }
}
