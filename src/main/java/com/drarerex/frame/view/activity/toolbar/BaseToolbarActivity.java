/*
 * Adds a configurable toolbar and options menu to the base activity through overridable hooks. The
 * toolbar is looked up after the multi-state layout is set up, then configured on state restore
 * from the title, subtitle, home-as-up and icon hooks. The options menu is inflated from the menu
 * hook, and its icons can be tinted. A value of -1 from a resource hook means none.
 */
package com.drarerex.frame.view.activity.toolbar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.activity.BaseActivity;

public abstract class BaseToolbarActivity<ViewBindingType extends ViewBinding,
        BaseViewType extends BaseToolbarActivityView,
        BasePresenterType extends BaseToolbarActivityPresenter<BaseViewType>>
        extends BaseActivity<ViewBindingType,
        BaseViewType, BasePresenterType> implements BaseToolbarActivityView {

    /**
     * Null until setupMultiStateLayout runs, or when the layout has no toolbar view. Each use in
     * this class checks for null.
     */
    protected Toolbar toolbar;

    protected String getToolbarTitle() {
        // Defaults to the runtime class name, for example "NestActivity" for the nest screen.
        return getClass().getSimpleName();
    }

    protected String getSubtitle() {
        return null;
    }

    protected boolean shouldTintMenuIcons() {
        return false;
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }

    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @MenuRes
    protected int getMenuResId() {
        // A value of -1 means no menu, and onCreateOptionsMenu then defers to the base handling.
        return -1;
    }

    @DrawableRes
    protected int getHomeAsUpIconRes() {
        // A value of -1 keeps the action bar's default up indicator.
        return -1;
    }

    public void onHomeClicked() {
    }

    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            // The new title is also passed to AccessibilityHelper along with the window's content
            // view.
            AccessibilityHelper.announceToolbarTitle(toolbar, title, findViewById(android.R.id.content));
        }
    }

    protected Toolbar findToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void setupMultiStateLayout() {
        super.setupMultiStateLayout();

        // setupToolbar in onRestoreState reads this field, so the toolbar is configured only if
        // this lookup has already run.
        toolbar = findToolbar();
    }

    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            final String title = getToolbarTitle();
            final String subTitle = getSubtitle();

            // A null or empty title leaves the toolbar's title as it was. The default null
            // subtitle is skipped the same way.
            if (!TextUtils.isEmpty(title))
                setToolbarTitle(title);

            if (!TextUtils.isEmpty(subTitle))
                toolbar.setSubtitle(subTitle);

            // The action bar flags below are read from getSupportActionBar after this call, so
            // they apply to this toolbar.
            setSupportActionBar(toolbar);

            ActionBar supportActionBar = getSupportActionBar();

            final int iconResId = getHomeAsUpIconRes();

            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(isShowTitleEnabled());
                supportActionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
                if (iconResId != -1)
                    supportActionBar.setHomeAsUpIndicator(iconResId);
            }
        }
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        setupToolbar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final int resId = getMenuResId();

        if (resId != -1) {
            getMenuInflater().inflate(resId, menu);

            if (shouldTintMenuIcons()) {
                // Each icon gets a SRC_ATOP filter in the logo background colour, which recolours
                // its opaque pixels and keeps its transparency.
                for (int i = 0, size = menu.size(); i < size; i++) {
                    final MenuItem mi = menu.getItem(i);
                    Drawable icon = mi.getIcon();
                    if (icon != null)
                        icon.setColorFilter(new PorterDuffColorFilter(ResourceHelper.getColor(R.color.logo_background_color),
                                PorterDuff.Mode.SRC_ATOP));
                    mi.setIcon(icon);
                }
            }

            // Returning true makes the inflated menu show.
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // After onHomeClicked, home still falls through to the base handling, so both run.
        if (menuItem.getItemId() == android.R.id.home)
            onHomeClicked();

        return super.onOptionsItemSelected(menuItem);
    }
}
