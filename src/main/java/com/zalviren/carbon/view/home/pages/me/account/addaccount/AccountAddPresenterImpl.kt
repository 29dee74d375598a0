/*
 * Supplies the fixed list of account types when a view attaches and creates accounts through
 * AccountInteractor. A progress dialog from the app's dialog manager stays visible while each
 * create request is in flight. Subscriptions are registered with addDisposable, so their lifetime
 * follows the presenter's disposables.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.enums.AccountTypeVisibleName
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The AccountInteractor comes through the constructor; the fragment receives this presenter by
 * injection as AccountAddPresenter.
 */
@Suppress("OPT_IN_USAGE")
class AccountAddPresenterImpl(private val accountInteractor: AccountInteractor) : BaseListFragmentPresenterImpl<Account, AccountAddView>(), AccountAddPresenter {

    override fun attachView(view: AccountAddView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        // Runs after super.attachView, so view is set before setItems is called on it.
        loadAccountTypes()
    }

    /**
     * Builds a fixed list of 14 Account entries, pairing each type id with a visible name, and
     * passes it to the view in the order added. Ids 1, 2, 7 and 16 are the ones the fragment
     * expands into submenus.
     */
    private fun loadAccountTypes() {

        val list = arrayListOf<Account>()

        list.add(Account(5,
                         AccountTypeVisibleName.EMAIL.visibleName))
        list.add(Account(8,
                         AccountTypeVisibleName.PHONE.visibleName))
        list.add(Account(10,
                         AccountTypeVisibleName.WEBSITE.visibleName))
        list.add(Account(19,
                         AccountTypeVisibleName.ADDRESS.visibleName))
        list.add(Account(7,
                         AccountTypeVisibleName.LINKEDIN.visibleName))
        list.add(Account(1,
                         AccountTypeVisibleName.FACEBOOK.visibleName))
        list.add(Account(2,
                         AccountTypeVisibleName.TWITTER.visibleName))
        list.add(Account(3,
                         AccountTypeVisibleName.INSTAGRAM.visibleName))
        list.add(Account(6,
                         AccountTypeVisibleName.SNAPCHAT.visibleName))
        list.add(Account(16,
                         AccountTypeVisibleName.YOUTUBE.visibleName))
        list.add(Account(9,
                         AccountTypeVisibleName.SKYPE.visibleName))
        list.add(Account(20,
                         AccountTypeVisibleName.SLACK.visibleName))
        list.add(Account(21,
                         AccountTypeVisibleName.WECHAT.visibleName))
        list.add(Account(11,
                         AccountTypeVisibleName.PINTEREST.visibleName))

        view.setItems(list)
    }

    /**
     * Wraps the type and detail in a new Account and sends it to the interactor. Completion and
     * errors are handled by the observer, whose lifecycle calls also drive the progress dialog.
     */
    override fun addAccount(typeId: Int, detail: String) {
        Logger.debug(tag,
                     "addAccount() called with: typeId = [$typeId], detail = [$detail]")

        // One dialog instance is fetched per call and captured by the observer below, so the same
        // instance is shown and then dismissed.
        val progressDialog = CarbonApp.getInstance().dialogManager.progressDialog

        // ignoreElement drops the created value and keeps only completion or error; the list shown
        // here is not updated with the result.
        addDisposable(accountInteractor.createAccount(Account(typeId, detail))
                              .ignoreElement().subscribeWith(object :
                                                         WorkerDisposableCompletableObserver(
                                                                 view,
                                                                 true) {
                                  override fun onStart() {
                                      super.onStart()

                                      // Shown on subscription, after super.onStart.
                                      progressDialog.show()
                                  }

                                  override fun onComplete() {
                                      super.onComplete()

                                      // Dismissed on both success and failure, so the dialog does
                                      // not stay open after either outcome.
                                      progressDialog.dismiss()
                                  }

                                  override fun onError(e: Throwable) {
                                      super.onError(e)

                                      progressDialog.dismiss()
                                  }
                              }))
    }
}
