package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.base.BaseView;

/**
 * A simple Interface for views that are implemented by a Fragment
 *
 */
public interface BaseFragmentView extends BaseView, BaseFragmentCallback {

    /**
     * Safely press the current activity's back button
     *
     */
    void pressActivityBack();

    /**
     * Return the current activity being used
     *
     * @return {@link BaseActivity}
     */
    BaseActivity getBaseActivity2();

    /**
     * Return the current fragment
     */
    BaseFragment getCurrentFragment();

    /**
     * BaseFragment passes getCurrentFragment() to FragmentHelper.handleBackPressed and returns its
     * result.
     */
    boolean onBackPressed();
}
