/*
 * Finds a Toolbar in the fragment's layout and configures it from overridable hooks. setupLayouts
 * locates the toolbar and decorateView later applies title, subtitle, logo, menu and navigation
 * icon, so the lookup must happen first. Resource hooks use -1 for "none". Menu clicks reach
 * onMenuItemClick, which reports them unhandled, and navigation clicks reach showRequestSuccess,
 * which only logs.
 */
package com.drarerex.frame.view.fragment.toolbar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

public abstract class BaseToolbarFragment<ViewBindingType extends ViewBinding, BaseToolbarFragmentViewT extends BaseToolbarFragmentView,
        BaseToolbarFragmentPresenterT extends BaseToolbarFragmentPresenter<BaseToolbarFragmentViewT>>
        extends BaseFragment<ViewBindingType, BaseToolbarFragmentViewT, BaseToolbarFragmentPresenterT>
        implements BaseToolbarFragmentView, Toolbar.OnMenuItemClickListener {

    protected Toolbar toolbar;
    /**
     * One listener instance is kept so each setup reuses it.
     */
    private final View.OnClickListener navigationClickListener = this::handleNavigationClick;

    private void handleNavigationClick(View view) {
        showRequestSuccess();
    }

    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            if (shouldShowTitle()) {
                String title = getTitle();
                // An empty title leaves the toolbar's current title; the default title is the
                // concrete class's simple name, and setToolbarTitle2 also announces it for
                // accessibility.
                if (TextUtilsFrame.isNotEmptyString(title)) setToolbarTitle2(title);
            } else {
                // A hidden title is cleared explicitly rather than left as inflated.
                toolbar.setTitle("");
            }
            if (shouldShowSubtitle()) {
                String subtitle = getSubtitle();
                if (TextUtilsFrame.isNotEmptyString(subtitle))
                    toolbar.setSubtitle(subtitle);
            } else {
                toolbar.setSubtitle("");
            }
            int logoRes = getLogoRes();
            int menuRes = getMenuRes();
            int navIconRes = getNavigationIconRes();
            if (logoRes != -1) toolbar.setLogo(logoRes);
            // Icons are tinted before the click listener is attached; no listener is set when
            // there is no menu.
            if (menuRes != -1) {
                toolbar.inflateMenu(menuRes);
                Menu menu = toolbar.getMenu();
                tintMenuIcons(menu);
                toolbar.setOnMenuItemClickListener(this);
            }
            if (navIconRes != -1) {
                toolbar.setNavigationIcon(navIconRes);
                toolbar.setNavigationOnClickListener(navigationClickListener);
            }
        }
    }

    public void tintMenuIcons(Menu menu) {
        if (shouldTintMenuIcons()) {
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable itemIcon = item.getIcon();
                if (itemIcon != null)
                    itemIcon.setColorFilter(new PorterDuffColorFilter(ResourceHelper.getColor(R.color.menu_icon_tint), PorterDuff.Mode.SRC_ATOP));
                item.setIcon(itemIcon);
            }
        }
    }

    @DrawableRes
    protected int getNavigationIconRes() {
        return -1;
    }

    protected String getSubtitle() {
        return "";
    }

    protected boolean shouldTintMenuIcons() {
        return false;
    }

    protected boolean shouldShowSubtitle() {
        return false;
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected String getTitle() {
        return getClass().getSimpleName();
    }

    @MenuRes
    protected int getMenuRes() {
        return -1;
    }

    @DrawableRes
    protected int getLogoRes() {
        return -1;
    }

    protected void setToolbarTitleRes(@StringRes int resID) {
        setToolbarTitle2(ResourceHelper.getString(resID));
    }

    protected Toolbar findToolbar(View view) {
        // Screens that include the toolbar layout under the app's id Rb hold it there.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        return toolbar != null ? toolbar : view.findViewById(R.id.Rb);
    }

    protected void setToolbarTitle2(String title) {
        // Does nothing before setupLayouts has found a toolbar.
        if (toolbar != null) {
            toolbar.setTitle(title);
            AccessibilityHelper.announceToolbarTitle(toolbar, title, getView());
        }
    }

    public void showRequestSuccess() {
        Logger.debug(tag, "onNavigationClick() called");
    }

    @Override
    protected View setupLayouts(View view) {
        View v = super.setupLayouts(view);
        toolbar = findToolbar(v);
        return v;
    }

    @Override
    protected View decorateView(View view) {
        View v = super.decorateView(view);
        setupToolbar(toolbar);
        return v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every menu click as unhandled.
        return false;
    }
}
