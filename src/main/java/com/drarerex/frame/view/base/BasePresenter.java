package com.drarerex.frame.view.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface BasePresenter<BaseViewType extends BaseView> {

    void detachView(boolean retainInstance);

    /**
     * attachView and detachView bracket the period a view is bound.
     */
    void attachView(BaseViewType baseView, CompositeDisposable viewDisposables);
}
