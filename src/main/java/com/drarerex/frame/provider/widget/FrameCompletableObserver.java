/*
 * Base Completable subscriber: completion does nothing, and errors are logged with the runtime
 * class's simple name as tag. Subclasses override onComplete to do real work.
 */
package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public class FrameCompletableObserver extends DisposableCompletableObserver {
    private final String tag = getClass().getSimpleName();

    @Override
    public void onComplete() {
        // DEFAULT IMPLEMENTATION
    }

    @Override
    public void onError(Throwable e) {
        Logger.errorWithThrowable(tag, "onError: ", e);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
