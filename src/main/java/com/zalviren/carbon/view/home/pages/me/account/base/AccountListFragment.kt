/*
 * Lists the user's accounts, with AccountListPresenter feeding the items and MultiStateFrameLayout
 * switching the content states. onPreInit injects dependencies through a MeSubComponent. That
 * component comes from the Builder, or is built lazily from HomeActivity's controller component
 * when none was supplied. The base list fragment gets the recycler, adapter, presenter and state
 * layout through the create hooks. Tapping an item opens a URI built from the account's type and
 * detail.
 */
package com.zalviren.carbon.view.home.pages.me.account.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentAccountListBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

open class AccountListFragment : BaseListFragment<FragmentAccountListBinding, Account, RecyclerView, AccountListAdapter, AccountListView, AccountListPresenter>(), AccountListView {

    /**
     * Set only by the inject call in onPreInit. createPresenter returns it, so calling
     * createPresenter before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterAccountList: AccountListPresenter

    private var subComponent: MeSubComponent? = null

    override fun onPreInit() {
        super.onPreInit()
        // The base pre-init runs first. Injection then goes through an account subcomponent made
        // from whichever MeSubComponent getSubComponent returns.
        getSubComponent().account(AccountModule()).inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) = FragmentAccountListBinding.inflate(inflater, container, attachToParent)

    override fun createRecycler(): RecyclerView = binding.recyclerView

    override fun createPresenter(): AccountListPresenter = presenterAccountList

    /**
     * On a click, the listener logs the item and opens the URL that AccountHelper builds from the
     * account's typeId and detail, using baseActivity2 as the context.
     */
    override fun createAdapter(): AccountListAdapter {
        return AccountListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked2(item: Account) {
                Logger.debug(this@AccountListFragment.tag, "onItemClicked() called with: item = [$item]")
                OpenUriProvider.openUriString(baseActivity2, AccountHelper.getOpenUrl(item.typeId, item.detail))
            }
        })
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.contentLayout

    override fun getPresenterView(): AccountListView = this

    protected fun setSubComponent(subComponent: MeSubComponent?) {
        this.subComponent = subComponent
    }

    /**
     * Builds the component on first use and caches it, so later calls reuse it. If setSubComponent
     * stores null, the next call builds a new one.
     */
    protected fun getSubComponent(): MeSubComponent {
        if (subComponent == null) {
            subComponent = HomeActivity.getHomeControllerComponent().me(MeModule())
        }
        return subComponent!!
    }

    class Builder : BaseFragment.CoreBuilder<Builder, AccountListFragment>() {
        private var subComponent: MeSubComponent? = null

        override fun getFragmentClass() = AccountListFragment::class.java

        /**
         * Hands over the builder's subComponent, which may be null and leaves the fragment to
         * build its own. It also turns off keeping this fragment in the back stack.
         */
        override fun build2(): AccountListFragment {
            val fragment = super.build2()
            fragment.setSubComponent(subComponent)
            fragment!!.setKeepInBackStack(false)
            return fragment
        }

        /**
         * Returns the builder itself so calls can be chained before build2.
         */
        fun withSubComponent(subComponent: MeSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }
    }
}
