/*
 * Performs account updates and deletions through the inherited interactor, registers each
 * subscription with addDisposable, and reports results to the view through framework observers.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import org.apache.commons.beanutils.BeanUtils
import java.lang.reflect.InvocationTargetException

class AccountUpdatePresenterImpl(accountInteractor: AccountInteractor) :
    AccountListPresenterImpl(accountInteractor), AccountUpdatePresenter {
    override fun updateAccount(target: Account, detail: String) {
        Logger.debug(
            tag,
            "updateAccount() called with: account = [$target]"
        )

        // Works on a copy so the Account shown in the list is left unchanged; only the copy's
        // detail is replaced before it is sent.
        val account = Account()
        try {
            // Apache BeanUtils copies each readable property of target onto the copy and can throw
            // the two checked reflection exceptions caught below.
            BeanUtils.copyProperties(account, target)
            account.detail = detail

            addDisposable(
                getInteractor().updateAccount(account)
                    .subscribeWith(
                        WorkerDisposableSingleObserver(
                            view, true
                        )
                    )
            )
        } catch (e: IllegalAccessException) {
            // A failed copy sends no request; it is logged and the view shows an update error.
            BreadcrumbHelper.logWarning(tag, "updateAccount: ", e)
            view.showMessage(R.string.account_update_error)
        } catch (e: InvocationTargetException) {
            BreadcrumbHelper.logWarning(tag, "updateAccount: ", e)
            view.showMessage(R.string.account_update_error)
        }
    }

    override fun deleteAccount(account: Account) {
        Logger.debug(
            tag,
            "deleteAccount() called with: account = [$account]"
        )

        // Deletion uses a Completable observer, since no result value is needed.
        addDisposable(
            getInteractor().deleteAccount(account)
                .subscribeWith(DeleteAccountObserver(view))
        )
    }
}
