/*
 * The contract a presenter uses to drive its screen. It switches the multi-state layout between
 * content, loading, error and no-data states, shows messages, toasts and dialogs, and hands work
 * to runOnUi.
 */
package com.drarerex.frame.view.base;

import androidx.annotation.StringRes;

import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public interface BaseView extends MultiStateFrameLayout.RetryListener {

    void showContentState();

    void showLoadingState();

    void showMessage(@StringRes int stringId);

    void showMessage(String message);

    void showToastRes(@StringRes int stringId);

    void showToast(String stringId);

    void showDialogMessage(String message);

    void showTitledError(@StringRes int resId, @StringRes int subjectResId);

    void showInfo(String formatted);

    void showErrorRes(@StringRes int resId);

    void showConfirmDialog(@StringRes int title, @StringRes int message, OnAsyncSetter<Integer> callback);

    void showNoData();

    void showErrorState();

    void showLoading();

    void runOnUi(Runnable runnable);
}
