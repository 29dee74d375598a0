/*
 * Presenter base for activity screens; it can close the view's activity half a second later on the
 * main thread and logs any failure of that call.
 */
package com.drarerex.frame.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarerex.frame.view.base.BasePresenterImpl;

public abstract class BaseActivityPresenterImpl<BaseViewType extends BaseActivityView> extends BasePresenterImpl<BaseViewType> implements BaseActivityPresenter<BaseViewType> {
    public void finishSelfDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishSelfSafely, 500);
    }

    /**
     * Exceptions are caught and logged, so they never propagate from the delayed main-thread
     * callback.
     */
    private void finishSelfSafely() {
        try {
            view.getBaseActivity().finishSelf();
        } catch (Exception e) {
            Log.e(tag, "removeSelfDelayed: ", e);
        }
    }
}
