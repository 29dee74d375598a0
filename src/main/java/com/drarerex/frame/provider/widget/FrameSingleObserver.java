/*
 * Base Single subscriber: onSuccess ignores the value, and errors are logged with the runtime
 * class's simple name as tag. Subclasses override onSuccess to use results.
 */
package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class FrameSingleObserver<T> extends DisposableSingleObserver<T> {
    private final String tag = getClass().getSimpleName();

    @Override
    public void onSuccess(T value) {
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
