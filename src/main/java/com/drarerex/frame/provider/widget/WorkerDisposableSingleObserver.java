/*
 * An RxJava single-result observer tied to a BaseView that shows loading when subscribed, restores
 * the content state, and turns failures into a message for the user. onStart shows loading if
 * enabled. onError stores the throwable and a timestamp in static state shared by every instance,
 * then logs it and restores the content state. It then picks a message, optionally toasts it, and
 * calls handleError and then onComplete2. onSuccess restores the content state only when
 * dismissOnSuccess is set, then calls onComplete2. Subclasses react through the onErrorMessage,
 * handleError and onComplete2 hooks.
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

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class WorkerDisposableSingleObserver<T> extends DisposableSingleObserver<T> {

	public String tag = getClass().getSimpleName();

	/**
	 * Shared by all instances and subclasses; setLastError always writes both fields together.
	 */
	private static Throwable lastError;
	private static long lastErrorTime;
	protected final BaseView view;
	protected final boolean dismissOnSuccess;
	protected boolean showErrorToast;
	protected boolean showLoading;

	/**
	 * Show error toast
	 */
	public WorkerDisposableSingleObserver(final BaseView inBaseView) {
		// The constructor chain defaults to no dismiss on success, error toast on, and loading on.
		this(inBaseView, false);
	}

	public WorkerDisposableSingleObserver(final BaseView inBaseView, final boolean inDismiss) {
		this(inBaseView, inDismiss, true);
	}


	public WorkerDisposableSingleObserver(final BaseView inBaseView, final boolean inDismiss,
										  final boolean inShowErrorToast) {
		this(inBaseView, inDismiss, inShowErrorToast, true);
	}

	public WorkerDisposableSingleObserver(final BaseView inBaseView, final boolean inDismiss,
										  final boolean inShowErrorToast, final boolean inShowLoading) {
		super();
		this.view = inBaseView;
		this.dismissOnSuccess = inDismiss;
		this.showErrorToast = inShowErrorToast;
		this.showLoading = inShowLoading;
	}

	/**
	 * Hook that runs last on both the success path and the error path, after any view updates.
	 */
	protected void onComplete2() {
	}


	public static synchronized Throwable getLastError() {
		return lastError;
	}

	public static long getLastErrorTime() {
		return lastErrorTime;
	}

	/**
	 * Stamps the time with DateHelper.nowMillis() at the moment of recording, not when the error
	 * happened upstream.
	 */
	public static synchronized void setLastError(Throwable inThrowable) {
		WorkerDisposableSingleObserver.lastError = inThrowable;
		lastErrorTime = DateHelper.nowMillis();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (showLoading) {
			// View calls are wrapped so that a failing view only logs and does not break the
			// subscription.
			try {
				view.showLoading();
			} catch (Exception e) {
				Logger.errorWithThrowable(tag, "onStart: ", e);
			}
		}
	}

	protected void onErrorMessage(String errorMessage) {
	}

	/**
	 * The default passes only the message on; overriders also receive the original throwable.
	 */
	protected void handleError(String errorMessage, Throwable throwable) {
		onErrorMessage(errorMessage);
	}

	@Override
	public void onError(Throwable e) {
		setLastError(e);
		DialogManager.logUnexpectedError2(tag + "onError: view: " + view, e);
		// The content state is restored on every error, whatever dismissOnSuccess says.
		try {
			view.showContentState();
		} catch (Exception e2) {
			Logger.errorWithThrowable(tag, "onError: ", e2);
		}

		String errorMessage;
		// An OnPurposeException shows its own message. Otherwise the offline string is chosen when
		// the device reports no internet or OfflineErrorManager classifies the throwable as
		// offline, and a generic string is used in all other cases.
		if (e instanceof OnPurposeException) {
			errorMessage = e.getMessage();
		} else if (!NetworkUtil.isInternetAvailable() || OfflineErrorManager.isOfflineError(e)) {
			errorMessage = ResourceHelper.getString(R.string.l);
		} else {
			errorMessage = ResourceHelper.getString(R.string.v);
		}

		if (showErrorToast) {
			try {
				// An empty or null message, for example an OnPurposeException without one, skips
				// the toast.
				if (TextUtilsFrame.isNotEmptyString(errorMessage)) {
					view.showToast(errorMessage);
				}
			} catch (Exception e2) {
				Logger.errorWithThrowable(tag, "onError: ", e2);
			}
		}

		// Runs even when showErrorToast is false, so subclasses always get the message.
		handleError(errorMessage, e);
		onComplete2();
	}

	@Override
	public void onSuccess(T t) {
		// With the one-argument constructor this is false, so loading stays visible after success
		// unless a subclass clears it.
		if (dismissOnSuccess) {
			try {
				view.showContentState();
			} catch (Exception e) {
				Logger.errorWithThrowable(tag, "onSuccess: ", e);
			}
		}
		onComplete2();
	}
}
