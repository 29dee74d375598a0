/*
 * Presenter that runs the base attach first and then, for a non-null view, calls openFragment on
 * every attach, with NestFragment's own opened guard keeping the child to one add; a null view
 * only reaches the base.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NestFragmentPresenterImpl() :
    BaseToolbarFragmentPresenterImpl<NestFragmentView?>(),
    NestFragmentPresenter {
    public override fun attachView(view: NestFragmentView?, disposables: CompositeDisposable?) {
        super.attachView(view, disposables)
        if (view != null) {
            // Open the nested fragment once the view is attached
            view.openFragment()
        }
    }
}
