/*
 * Presenter for the legal screen that, on every view attach, loads terms details and passes the
 * resulting pair to the view.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal

import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.TosHelper
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LegalPresenterImpl(
    private val userInteractor: UserInteractor
) : BaseToolbarFragmentPresenterImpl<LegalView>(), LegalPresenter {

    override fun attachView(
        view: LegalView?,
        viewCompositeDisposable: CompositeDisposable?
    ) {
        super.attachView(view, viewCompositeDisposable)

        // The interactor's load must complete before TosHelper's async load is subscribed; if
        // either one fails, onSuccess never runs and the view gets no details. The subscription is
        // registered through addDisposable.
        addDisposable(
            userInteractor.loadTosDetails()
                .andThen(TosHelper.loadTosDetailsAsync())
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<Pair<TosDetail?, TosDetail?>>(
                        view, true
                    ) {
                    override fun onSuccess(tosDetails: Pair<TosDetail?, TosDetail?>) {
                        super.onSuccess(tosDetails)
                        // The pair's first goes to tosDetail and its second to privacyDetail, and
                        // either may be null.
                        view?.showTosDetails(tosDetails.first, tosDetails.second)
                    }
                })
        )
    }
}
