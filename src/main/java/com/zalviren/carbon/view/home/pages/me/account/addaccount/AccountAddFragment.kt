/*
 * Shows a list of account types to add and turns a tap into either a submenu of related types or a
 * text-input dialog for one type id. The presenter fills the list when it attaches. A tap on a
 * list item goes through the adapter's click listener, either to one of four menu builders or
 * straight to showInputDialog. Each menu item also ends in showInputDialog with a fixed type id.
 * Entered text is validated through AccountHelper and, if valid, its extracted handle goes to
 * presenter.addAccount. Dependencies are injected from a MeSubComponent, which the Builder may
 * supply before the fragment is created.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import android.content.DialogInterface
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter.AccountAddAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The fragment is also the AccountAddView its presenter drives: the presenter pushes items into
 * it, and it sends validated handles back through presenter.addAccount.
 */
@Suppress("OPT_IN_USAGE")
class AccountAddFragment : BaseListFragment<FragmentAccountListBinding, Account, RecyclerView, AccountAddAdapter, AccountAddView, AccountAddPresenter>(), AccountAddView {

    /**
     * Stays uninitialised until onPreInit runs the injection, so reading it earlier, for example
     * through createPresenter, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterAccountAdd: AccountAddPresenter

    /**
     * Either set by Builder.build2 through setSubComponent or created lazily by
     * getOrCreateSubComponent; once set, the same instance is reused on later calls.
     */
    private var subComponent: MeSubComponent? = null

    /**
     * Both overrides read binding, so the base class must call them only after inflateBinding has
     * run.
     */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.contentLayout
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        // super.onPreInit runs first, then the field injection; the presenter must be injected
        // before the base class asks createPresenter for it.
        getOrCreateSubComponent().account(AccountModule()).inject(this)
    }

    /**
     * A component handed in by the Builder wins; if there is none, for example because the
     * fragment was instantiated without build2, one is built from the home controller component
     * and cached.
     */
    private fun getOrCreateSubComponent(): MeSubComponent {
        if (subComponent != null) return subComponent as MeSubComponent

        subComponent = HomeActivity.getHomeControllerComponent()
                .me(MeModule())
        return subComponent as MeSubComponent
    }

    /**
     * Called only from Builder.build2, before the fragment is shown, so onPreInit sees the
     * supplied component.
     */
    private fun setSubComponent(component: MeSubComponent?) {
        subComponent = component
    }

    override fun inflateBinding(inflater: LayoutInflater,
                                container: ViewGroup,
                                attachToRoot: Boolean): FragmentAccountListBinding {
        return FragmentAccountListBinding.inflate(inflater,
                                                  container,
                                                  attachToRoot)
    }

    /**
     * Returns the fragment itself, because the fragment implements AccountAddView.
     */
    override fun getPresenterView() = this

    override fun createPresenter(): AccountAddPresenter {
        return presenterAccountAdd
    }

    /**
     * The anonymous listener is the only click path out of the list; the item's typeId alone
     * decides which dialog comes next.
     */
    override fun createAdapter(): AccountAddAdapter {
        return AccountAddAdapter(object :
                                        BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked2(item: Account) {
                Logger.debug(tag,
                             "onItemClicked() delete called with: item = [$item]")

                // Some account types open a menu of related types first
                when (item.typeId) {
                    // Type 1 opens socialMenu, which offers types 1, 25, 26 and 27 before any
                    // input dialog appears.
                    1    -> {
                        dialogManager.showAlertDialogFragment(socialMenu)
                    }

                    // Type 2 opens webMenu, which offers types 2 and 22.
                    2    -> {
                        dialogManager.showAlertDialogFragment(webMenu)
                    }

                    // Type 16 opens messagingMenu, which offers types 16, 18 and 28.
                    16   -> {
                        dialogManager.showAlertDialogFragment(messagingMenu)
                    }

                    // Type 7 opens contactMenu, which offers types 7, 15, 17, 23 and 24.
                    7    -> {
                        dialogManager
                                .showAlertDialogFragment(contactMenu)
                    }

                    else -> {
                        // Every other listed type goes straight to input with empty text; for
                        // example, tapping type 8 calls showInputDialog(8, "").
                        showInputDialog(item.typeId)
                    }
                }
            }
        })
    }

    /**
     * Shows a dialog to input account handle
     *
     * @param typeId Account type id
     * @param detail Text the input starts with
     */
    private fun showInputDialog(typeId: Int, detail: String = "") {
        // Only type 5 gets a length cap, taken from the integer resource R.integer.e; for every
        // other type null is passed, so no filter array is set.
        val filters: Array<InputFilter>? = when (typeId) {
            5    -> {
                arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                                ResourceHelper.getInteger2(R.integer.e)))
            }

            else -> {
                null
            }
        }

        // The dialog requires input and is cancelable. Submitted text goes to
        // onAccountInputEntered with the same typeId. The neutral button only logs.
        dialogManager
                .createAlertDialogFromBuilder(
                        AlertDialogBuilder()
                                .setTitleRes(AccountHelper.getDefaultLabelResId())
                                .setMessageRes(AccountHelper.getTypeLabelResId(typeId))
                                .setShowInput(true)
                                .setCancelable(true)
                                .setInputHint(AccountHelper.getTypeLabel(typeId))
                                .setInputText(detail)
                                .setInputFilters(filters)
                                .setInputRequired(true)
                                .setInputType(AccountHelper.getInputType(typeId))
                                .setInputListener { input ->
                                    onAccountInputEntered(this, typeId, input)
                                }
                                .setNeutralListener { dialogInterface, which ->
                                    onDialogItemClicked(
                                            this, dialogInterface, which)
                                })
    }

    /**
     * Hides the keyboard, then validates the input for the type. Valid input is reduced to a
     * handle and sent to the presenter. Invalid input shows a message and reopens the dialog.
     */
    private fun onAccountInputEntered(fragment: AccountAddFragment, typeId: Int, input: String) {
        Logger.debug(fragment.tag, "OnEditTextInputPost() called with: input = [$input]")

        // The keyboard is hidden before validation, so it is closed on both the valid and the
        // invalid branch.
        KeyboardUtils.hideSoftKeyboard2(fragment.baseActivity2)

        if (AccountHelper.isValidInput(input, typeId)) {
            val handle = AccountHelper.extractHandle(input, typeId)

            // If extractHandle returns null, nothing is added and no message is shown.
            handle?.let { fragment.presenter.addAccount(typeId, it) }
        } else {
            fragment.showToastRes(R.string.p)

            // Reopens the dialog for the same type with the rejected text pre-filled. This repeats
            // until the text passes isValidInput or the user cancels.
            fragment.showInputDialog(typeId, input)
        }
    }

    /**
     * Only logs the button press; no account state changes here.
     */
    private fun onDialogItemClicked(fragment: AccountAddFragment, dialog: DialogInterface, which: Int) {
        Logger.debug(fragment.tag,
                     "onClick() called with: dialog = [$dialog], which = [$which]")
    }

    /**
     * The getter builds a new Builder on every read, so each tap shows a fresh menu. It has four
     * type entries (1, 25, 26, 27), followed by a cancel entry in R.color.j that only logs.
     */
    private val socialMenu: AlertDialogFragment.Builder
        get() {
            return AlertDialogFragment.Builder()
                    .setTitle(ResourceHelper.getString(R.string.z))
                    .setTitleColorRes(R.color.g)
                    .setMessage(ResourceHelper.getString(R.string.G))
                    .setCancelable(true)
                    .setLabelRes(R.string.t)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onFacebookClicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.s)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType25Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.r)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType26Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.q)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType27Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.J0)
                    .setTextColorRes(R.color.j)
                    .setListener { v: View -> onSocialCancelClicked(this, v) }
                    .addActionItem()
        }

    /**
     * Each handler here ignores the clicked view and opens the input dialog for the type id fixed
     * in its name.
     */
    private fun onFacebookClicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(1)
    }

    private fun onAccountType25Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(25)
    }

    private fun onAccountType26Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(26)
    }

    private fun onAccountType27Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(27)
    }

    /**
     * The cancel entry only logs; it starts no input dialog.
     */
    private fun onSocialCancelClicked(fragment: AccountAddFragment, v: View) {
        Logger.debug(fragment.tag, "onClick() cancel called with: v = [$v]")
    }

    /**
     * Rebuilt on each read with the shared title and message resources. It lists types 7, 15, 17,
     * 23 and 24, then a cancel entry that only logs.
     */
    private val contactMenu: AlertDialogFragment.Builder
        get() {
            return AlertDialogFragment.Builder()
                    .setTitle(ResourceHelper.getString(R.string.z))
                    .setTitleColorRes(R.color.g)
                    .setMessage(ResourceHelper.getString(R.string.G))
                    .setCancelable(true)
                    .setLabelRes(R.string.y)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType7Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.u)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType15Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.v)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType17Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.w)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType23Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.x)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType24Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.J0)
                    .setTextColorRes(R.color.j)
                    .setListener { v: View -> onContactCancelClicked(this, v) }
                    .addActionItem()
        }

    /**
     * Type 7 is also the id that opened this menu, so picking the first entry continues with the
     * tapped type itself.
     */
    private fun onAccountType7Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(7)
    }

    private fun onAccountType15Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(15)
    }

    private fun onAccountType17Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(17)
    }

    private fun onAccountType23Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(23)
    }

    private fun onAccountType24Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(24)
    }

    private fun onContactCancelClicked(fragment: AccountAddFragment, v: View) {
        Logger.debug(fragment.tag, "onClick() cancel called with: v = [$v]")
    }

    /**
     * Rebuilt on each read. It offers types 2 and 22, then a cancel entry that only logs.
     */
    private val webMenu: AlertDialogFragment.Builder
        get() {
            return AlertDialogFragment.Builder()
                    .setTitle(ResourceHelper.getString(R.string.z))
                    .setTitleColorRes(R.color.g)
                    .setMessage(ResourceHelper.getString(R.string.G))
                    .setCancelable(true)
                    .setLabelRes(R.string.A)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType2Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.B)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType22Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.J0)
                    .setTextColorRes(R.color.j)
                    .setListener { v: View -> onWebCancelClicked(this, v) }
                    .addActionItem()
        }

    private fun onAccountType2Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(2)
    }

    private fun onAccountType22Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(22)
    }

    private fun onWebCancelClicked(fragment: AccountAddFragment, v: View) {
        Logger.debug(fragment.tag, "onClick() cancel called with: v = [$v]")
    }

    /**
     * Rebuilt on each read. It offers types 16, 18 and 28 in that order, then a cancel entry that
     * only logs; 16 is the type that opened it.
     */
    private val messagingMenu: AlertDialogFragment.Builder
        get() {
            return AlertDialogFragment.Builder()
                    .setTitle(ResourceHelper.getString(R.string.z))
                    .setTitleColorRes(R.color.g)
                    .setMessage(ResourceHelper.getString(R.string.G))
                    .setCancelable(true)
                    .setLabelRes(R.string.E)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType16Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.C)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType18Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.D)
                    .setTextColorRes(android.R.color.black)
                    .setListener { v: View? -> onAccountType28Clicked(this, v) }
                    .addActionItem()
                    .setLabelRes(R.string.J0)
                    .setTextColorRes(R.color.j)
                    .setListener { v: View -> onMessagingCancelClicked(this, v) }
                    .addActionItem()
        }

    private fun onAccountType18Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(18)
    }

    private fun onAccountType16Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(16)
    }

    private fun onAccountType28Clicked(fragment: AccountAddFragment, v: View?) {
        fragment.showInputDialog(28)
    }

    private fun onMessagingCancelClicked(fragment: AccountAddFragment, v: View) {
        Logger.debug(fragment.tag, "onClick() cancel called with: v = [$v]")
    }

    @Synchronized
    override fun getCurrentFragment(): BaseFragment<*, *, *> {
        return this
    }

    /**
     * Creates the fragment through CoreBuilder and can pass it a sub component, so injection
     * reuses an existing component instead of building a new one.
     */
    class Builder : BaseFragment.CoreBuilder<AccountAddFragment.Builder, AccountAddFragment>() {
        /**
         * Null unless withSubComponent is called; build2 then hands null on, and the fragment
         * falls back to creating its own component.
         */
        private var subComponent: MeSubComponent? = null

        override fun getFragmentClass(): Class<AccountAddFragment> =
                AccountAddFragment::class.java

        /**
         * Sets the sub component the built fragment is injected from
         *
         * @param meSubComponent [MeSubComponent] component passed to a new fragment
         */
        fun withSubComponent(meSubComponent: MeSubComponent): AccountAddFragment.Builder {
            this.subComponent = meSubComponent

            return this
        }

        override fun build2(): AccountAddFragment {
            // The !! throws a NullPointerException if the base builder returns null.
            val fragment = super.build2()!!

            // Must happen before the fragment reaches onPreInit, which reads subComponent during
            // injection.
            fragment.setSubComponent(subComponent)
            // Every fragment built this way has isKeepInBackStack set to false.
            fragment.isKeepInBackStack = false

            return fragment
        }
    }
}
