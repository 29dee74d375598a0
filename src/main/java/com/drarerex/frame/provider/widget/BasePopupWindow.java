/*
 * Base for popups whose content comes from a view binding. The constructor asks the subclass for
 * the binding, width and height, installs the binding root as content, and makes the popup
 * focusable and touchable. Showing as a drop-down is replaced by a showAtLocation call at the
 * anchor's bottom-left in window coordinates. When no positive height is set, the popup fills the
 * space below the anchor.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

public abstract class BasePopupWindow<ViewBindingType extends ViewBinding> extends PopupWindow {
    protected final String tag = getClass().getSimpleName();
    protected ViewBindingType binding;

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();

    protected abstract ViewBindingType inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    @Override
    public void showAsDropDown(View anchor) {
        // Passes zero offsets so that both overloads share the placement logic below.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Logger.debug(tag, "showAsDropDown() called with: anchor = [" + anchor + "], xOff = [" + xoff + "], yOff = [" + yoff + "]");
        if (anchor != null) {
            try {
                View rootView = anchor.getRootView();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                int anchorLeft = location[0];
                int anchorBottom = location[1] + anchor.getHeight();
                int popUpHeight = getHeight();
                Logger.debug(tag, "popUpHeight: " + popUpHeight);
                // A height of zero or less, such as a match or wrap constant, becomes the space
                // left below the anchor. A visible frame bottom of 1920 and an anchor bottom of
                // 400 give 1520.
                if (popUpHeight <= 0) {
                    setHeight(rect.bottom - anchorBottom);
                }
                showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLeft + xoff, anchorBottom + yoff);
            } catch (Exception e) {
                BreadcrumbHelper.logWarning(tag, "showAsDropDown: ", e);
            }
        }
    }

    public BasePopupWindow(Context context) {
        // The abstract methods run from here, before subclass constructors finish, so they cannot
        // rely on subclass fields set in those constructors.
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = inflateBinding(layoutInflater, null, false);
        View contentView = binding.getRoot();

        setContentView(contentView);
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        setFocusable(true);
        setTouchable(true);
    }
}
