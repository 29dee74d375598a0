/*
 * Observes an account deletion Completable; on completion it runs the base observer's handling
 * first, then logs.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.view.home.pages.me.account.base.AccountListView
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver

class DeleteAccountObserver(view: AccountListView) : WorkerDisposableCompletableObserver(view) {
    public override fun onComplete() {
        super.onComplete()

        Logger.debug(tag, "onComplete() called")
    }
}
