package com.drarerex.frame.view.fragment;

import androidx.annotation.StringRes;

import com.drarerex.frame.provider.widget.OnAsyncSetter;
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

    /**
     * Shows the content of the state layout.
     */
    void showContent();

    /**
     * Shows the error state, with the given text when it is not empty.
     */
    void showErrorState(String error);

    /**
     * Shows the error state with the text the layout already has.
     */
    void showEmptyError();

    void showNetworkError();

    void showDialog(@StringRes int titleId, @StringRes int messageId);

    /**
     * The listener receives the clicked button through onProgress.
     */
    void showDialogWithCallback(@StringRes int titleRequest, @StringRes int messageRequest, OnAsyncSetter<Integer> listener);

    void showDialogText(String message);

    void showDialogRes(@StringRes int messageId);

    void showSnackbarText(String message);

    void showSnackbarRes(@StringRes int messageId);

    int getScreenId();

    void runOnMainThread(Runnable action);
}
