/*
 * Asks the user interactor for a password reset for an email and, on success, shows the returned
 * text in a dialog and goes back.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class ForgotPasswordFragmentPresenterImpl(private val userInteractor: UserInteractor) : BaseFragmentPresenterImpl<ForgotPasswordFragmentView>(), ForgotPasswordFragmentPresenter {


    override fun requestPasswordReset(email: String) {
        // addDisposable hands the subscription to the base presenter; only onSuccess is
        // overridden, and super runs first, so the base observer's handling comes before the
        // dialog and the back press.
        addDisposable(userInteractor.requestPasswordReset(email)
                .subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true) {

                    override fun onSuccess(t: String) {
                        super.onSuccess(t)
                        this@ForgotPasswordFragmentPresenterImpl.view.showDialogText(t)
                        this@ForgotPasswordFragmentPresenterImpl.view.pressActivityBack()
                    }
                }))
    }
}
