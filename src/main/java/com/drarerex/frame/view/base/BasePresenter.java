package com.drarerex.frame.view.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface BasePresenter<BaseViewType extends BaseView> {

    void detachView2(boolean retainInstance);

    /**
     * attachView2 and detachView2 bracket the period a view is bound.
     */
    void attachView2(BaseViewType baseView, CompositeDisposable viewDisposables);
}
