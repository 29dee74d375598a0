/*
 * RxJava completable observer that ties a task to a BaseView: it can show loading on subscribe,
 * return the view to its content state, and turn an error into a toast message. onError records
 * the error in static fields shared by all instances, picks a message from the error type and
 * connectivity, passes it to notifyError and then calls onFinished. onComplete also ends in
 * onFinished, so subclasses override onFinished for work that must run on both outcomes and
 * onErrorMessage to receive the message. View calls are wrapped so that a view failure is logged
 * and the terminal handling still runs.
 */
package com.drarerex.frame.provider.widget;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public class WorkerDisposableCompletableObserver extends DisposableCompletableObserver {

    protected String tag = getClass().getSimpleName();
    protected final BaseView view;
    /**
     * When true, onComplete restores the content state; onError restores it in every case.
     */
    protected final boolean hideViewOnComplete;
    protected boolean showErrorToast;
    protected boolean showLoadingOnStart;

    /**
     * Shared across all instances and threads, and written only through the synchronized
     * recordLastError.
     */
    private static Throwable lastError;
    private static long lastErrorTime;

    public WorkerDisposableCompletableObserver(BaseView view) {
        this(view, false);
    }

    public WorkerDisposableCompletableObserver(BaseView view, boolean hideViewOnComplete) {
        this(view, hideViewOnComplete, true);
    }

    public WorkerDisposableCompletableObserver(BaseView view, boolean hideViewOnComplete, boolean showErrorToast) {
        this(view, hideViewOnComplete, showErrorToast, true);
    }

    public WorkerDisposableCompletableObserver(BaseView view, boolean hideViewOnComplete, boolean showErrorToast, boolean showLoadingOnStart) {
        this.view = view;
        this.hideViewOnComplete = hideViewOnComplete;
        this.showErrorToast = showErrorToast;
        this.showLoadingOnStart = showLoadingOnStart;
    }

    public static synchronized Throwable getLastError() {
        return lastError;
    }

    public static long getLastErrorTime() {
        return lastErrorTime;
    }

    public static synchronized void recordLastError(Throwable lastError) {
        WorkerDisposableCompletableObserver.lastError = lastError;
        WorkerDisposableCompletableObserver.lastErrorTime = DateHelper.nowMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (showLoadingOnStart) {
                view.showLoading();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "onStart: ", e);
        }
    }

    protected void onFinished() {
    }

    protected void onErrorMessage(String message) {
    }

    protected void notifyError(String message, Throwable throwable) {
        onErrorMessage(message);
    }

    @Override
    public void onComplete() {
        try {
            if (hideViewOnComplete) {
                view.showContentState();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "onComplete: ", e);
        }
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        recordLastError(e);
        DialogManager.logUnexpectedError2(tag + "onError: view: " + view, e);
        try {
            view.showContentState();
        } catch (Exception e2) {
            Logger.errorWithThrowable(tag, "onError: ", e2);
        }
        String errorMessage;
        // An OnPurposeException shows its own message. Otherwise, a connected device with an error
        // not classed as offline gets the generic message, and anything else gets the no-internet
        // message.
        if (e instanceof OnPurposeException) {
            errorMessage = e.getMessage();
        } else if (NetworkUtil.isInternetAvailable() && !OfflineErrorManager.isOfflineError(e)) {
            errorMessage = ResourceHelper.getString(R.string.error_unexpected);
        } else {
            errorMessage = ResourceHelper.getString(R.string.error_no_internet);
        }
        if (showErrorToast) {
            try {
                // A message the helper counts as empty skips the toast but still reaches
                // notifyError.
                if (TextUtilsFrame.isNotEmptyString(errorMessage)) {
                    view.showToast(errorMessage);
                }
            } catch (Exception e3) {
                Logger.errorWithThrowable(tag, "onError: ", e3);
            }
        }
        // Called even when showErrorToast is false, so subclasses receive the message either way.
        notifyError(errorMessage, e);
        onFinished();
    }
}
