/*
 * Shows the user's accounts as a list where each row can be edited or deleted, and forwards both
 * actions to an injected AccountUpdatePresenter. Editing opens an input dialog prefilled with the
 * account's detail plus its type prefix. The posted text is validated and reduced to a handle
 * before the presenter is asked to update, and invalid input brings the dialog back with what the
 * user typed. The sub-component must be set through the Builder, since onPreInit uses it to inject
 * the presenter that createPresenter returns.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import android.content.DialogInterface
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter.AccountUpdateAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class AccountUpdateFragment : AccountListFragment() {
    @Inject
    lateinit var accountUpdatePresenter: AccountUpdatePresenter

    override fun onPreInit() {
        super.onPreInit()
        // Injection must happen here, before createPresenter reads the lateinit field, or that
        // read would throw.
        getSubComponent().account(AccountModule()).inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val binding = binding as FragmentAccountListBinding
        val multiStateLayout: MultiStateFrameLayout = binding.contentLayout
        multiStateLayout.setNoDataIcon(-1)
        multiStateLayout.setNoDataText(R.string.no_accounts)
        multiStateLayout.setNoDataTintColorResId(R.color.no_data_tint)
        return multiStateLayout
    }

    override fun createPresenter(): AccountUpdatePresenter {
        return accountUpdatePresenter
    }

    override fun createAdapter(): AccountUpdateAdapter {
        // The adapter receives the edit listener first and the delete listener second.
        return AccountUpdateAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked2(item: Account) {
                Logger.debug(
                    tag,
                    "onItemClicked() edit called with: item = [$item]"
                )

                // Editing starts from the detail combined with its type prefix, not from the bare
                // stored detail.
                showEditDialog(item, AccountHelper.withTypePrefix(item.detail, item.typeId))
            }
        }, object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked2(item: Account) {
                Logger.debug(
                    tag,
                    "onItemClicked() delete called with: item = [$item]"
                )

                // Deletion is sent at once, with no confirmation dialog.
                accountUpdatePresenter.deleteAccount(item)
            }
        })
    }

    /**
     * initialValue lets a retry reopen the dialog with the rejected text instead of the stored
     * value.
     */
    private fun showEditDialog(account: Account, initialValue: String?) {
        // The type is captured when the dialog is built, so the input hint, keyboard type and
        // later validation all use this account's type.
        val inputType = account.typeId
        val fragment = this

        dialogManager.createAlertDialogFromBuilder(
            AlertDialogBuilder()
                .setTitleRes(AccountHelper.getDefaultLabelResId())
                .setMessageRes(AccountHelper.getTypeLabelResId(inputType))
                .setShowInput(true)
                .setInputHint(AccountHelper.getTypeLabel(inputType))
                .setInputText(initialValue)
                .setInputType(AccountHelper.getInputType(inputType))
                .setInputListener { input -> fragment.onEditInputPosted(inputType, account, input) }
                .setNeutralListener { dialog, which -> fragment.onEditDialogClick(dialog, which) })
    }

    /**
     * The neutral button does nothing beyond logging the click.
     */
    private fun onEditDialogClick(dialog: DialogInterface, which: Int) {
        Logger.debug(
            tag,
            "onClick() called with: dialog = [$dialog], which = [$which]"
        )
    }

    private fun onEditInputPosted(inputType: Int, target: Account, input: String) {
        Logger.debug(
            tag,
            "OnEditTextInputPost() called with: input = [$input]"
        )

        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2())

        // Both checks must pass and extractHandle must return non-null; for example, an empty
        // string fails the first check and goes straight to the toast.
        if (TextUtilsFrame.isNotEmptyString(input) &&
            AccountHelper.isValidInput(input, inputType)
        ) {
            val handle = AccountHelper.extractHandle(input, inputType)
            if (handle != null) {
                accountUpdatePresenter.updateAccount(target, handle)
                return
            }
        }

        // Every rejected input reaches this point, and the dialog reopens with the user's text so
        // it can be corrected rather than retyped.
        showToastRes(R.string.invalid_account_input)
        // re-show edit dialog
        showEditDialog(target, input)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, AccountUpdateFragment>() {
        private var subComponent: MeSubComponent? = null

        fun withSubComponent(subComponent: MeSubComponent?): Builder {
            this.subComponent = subComponent

            return this
        }

        override fun getFragmentClass(): Class<AccountUpdateFragment> {
            return AccountUpdateFragment::class.java
        }

        override fun build2(): AccountUpdateFragment {
            val fragment = super.build2()!!
            fragment.setSubComponent(subComponent)
            // The built fragment is excluded from the back stack and gets the sub-component before
            // it starts, which onPreInit needs.
            fragment.setKeepInBackStack(false)

            return fragment
        }
    }
}
