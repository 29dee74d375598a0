/*
 * A BottomNavigationView that runs a helper after each menu inflation unless removeShiftMode is
 * false in XML. It can also attach number or dot badges to menu items. A badge is added by
 * inflating a badge layout into the item view at a position, and removed by looking up a view id.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.BottomNavigationViewHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

public class FrameBottomNavigationView extends BottomNavigationView {

    protected final String tag = getClass().getSimpleName();
    /**
     * Read once from XML and defaults to true.
     */
    private final boolean helperEnabled;

    public FrameBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FrameBottomNavigationView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        TypedArray bb = context.obtainStyledAttributes(attrs, R.styleable.FrameBottomNavigationView);
        try {
            helperEnabled = bb.getBoolean(R.styleable.FrameBottomNavigationView_removeShiftMode,true);
        } finally {
            bb.recycle();
        }
    }

    @Override
    public void inflateMenu(int menuRes) {
        super.inflateMenu(menuRes);
        // Posted, so the helper runs on a later turn of the message queue after inflateMenu
        // returns; a failure is only logged.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (helperEnabled) {
                        BottomNavigationViewHelper.removeShiftMode2(FrameBottomNavigationView.this);
                    }
                } catch (Exception e) {
                    BreadcrumbHelper.logWarning(tag, "run: inflateMenu() ", e);
                }
            }
        });
    }

    public void addDotBadge(int itemPosition) {
        setBadgeCount(itemPosition, -1);
    }

    public void setBadgeCount(int itemPosition, int count) {
        // Assumes the first child is the menu view and itemPosition is a valid item index;
        // otherwise this throws.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(itemPosition);
        TextView badgeView = itemView.findViewById(R.id.badge_text);

        // A badge is inflated only for an item that has none; an existing badge is logged and then
        // reused with the new text.
        if (badgeView == null) {
            View badge = LayoutInflater.from(getContext()).inflate(R.layout.layout_badge, bottomNavigationMenuView, false);
            badgeView = badge.findViewById(R.id.badge_text);
            itemView.addView(badge);
        } else {
            Logger.error(tag, "addBadge: badgeView is already added");
        }

        // -1 shows a blank dot. Counts below 10 are shown as they are, and 10 or more as '9+', so
        // 12 becomes '9+'.
        if (count == -1) {
            badgeView.setText("  ");
        } else {
            String value = count < 10 ? String.valueOf(count) : "9+";
            badgeView.setText(value);
        }
    }

    /**
     * The id that removeBadge looks up; a subclass can override it to match its badge layout.
     */
    protected int getBadgeViewId() {
        return R.id.badge;
    }

    public void removeBadge(int itemPosition) {
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(itemPosition);
        itemView.removeView(itemView.findViewById(getBadgeViewId()));
    }

}
