/*
 * Hosts the account editing screen: a toolbar page that embeds an update list and an add form as
 * child fragments, both wired to one shared MeSubComponent. The component either comes from the
 * Builder, which sets it on the new fragment before it starts, or is created lazily from the home
 * activity's controller component during onPreInit, which also injects this fragment. The cached
 * component is then handed to both children in onViewCreated. When a request reports success, the
 * screen navigates back.
 */
package com.zalviren.carbon.view.home.pages.me.account.editaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule
import com.zalviren.carbon.databinding.FragmentEditAccountsBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class EditAccountsFragment : SimpleToolbarFragment<FragmentEditAccountsBinding>() {
    /**
     * Null until the Builder supplies one or obtainComponent creates it; after onPreInit it is
     * always set.
     */
    private var component: MeSubComponent? = null

    private fun obtainComponent(): MeSubComponent {
        // Reuses a cached or Builder-supplied component, so repeated calls and both child
        // fragments share one instance.
        component?.let { return it }
        component = HomeActivity.getHomeControllerComponent().me(MeModule())
        return component!!
    }

    private fun setComponent(component: MeSubComponent?) {
        this.component = component
    }

    override fun onPreInit() {
        super.onPreInit()
        obtainComponent().account(AccountModule()).inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentEditAccountsBinding {
        return FragmentEditAccountsBinding.inflate(inflater, container, attachToRoot)
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()

        pressActivityBack()
    }

    override fun getDefaultResId(): Int =
        2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add fragments
        addFragment(
            R.id.container_account_update,
            AccountUpdateFragment.Builder()
                .setRetainState(true)
                .withSubComponent(component)
                .build2()
        )
        // Relies on onPreInit having run first, which guarantees component is non-null here; the
        // update and add children both receive this same instance.
        addFragment(
            R.id.container_account_add,
            AccountAddFragment.Builder()
                .setRetainState(true)
                .withSubComponent(component!!)
                .build2()
        )
    }

    override fun getNavigationIconRes(): Int
        {
            toolbar.setNavigationContentDescription(R.string.navigation_content_description)

            return R.drawable.ic_navigation
        }

    override fun getTitle(): String =
        ResourceHelper.getStringRes(R.string.edit_accounts_title)

    class Builder : BaseFragment.CoreBuilder<Builder, EditAccountsFragment>() {
        private var component: MeSubComponent? = null

        fun setComponent(component: MeSubComponent?): Builder {
            this.component = component

            return this
        }

        override fun getFragmentClass(): Class<EditAccountsFragment> {
            return EditAccountsFragment::class.java
        }

        // The component is set right after construction and before onPreInit, so obtainComponent
        // picks it up instead of creating a new one.
        override fun build2(): EditAccountsFragment {
            val fragment = super.build2()!!
            fragment.setComponent(component)

            return fragment
        }
    }
}
