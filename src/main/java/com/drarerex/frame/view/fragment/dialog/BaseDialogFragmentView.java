package com.drarerex.frame.view.fragment.dialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.drarerex.frame.view.base.BaseView;

/**
 * View side of a dialog fragment. BaseDialogFragment implements it; presenters drive the dialog's
 * state layout and snackbars through it.
 */
public interface BaseDialogFragmentView extends BaseView {

    /**
     * Called when the user returns to the dialog; children are told about their visibility.
     */
    void onResumeOnReturn();

    void showSnackbar(String message);

    void showSnackbarRes(@StringRes int messageRes);

    void showEmptyState();

    void showError();

    void showContent();

    boolean isFullScreen();

    /**
     * Layout shown while the dialog is loading, or 0 for none.
     */
    @LayoutRes
    int getLoadingRes();
}
