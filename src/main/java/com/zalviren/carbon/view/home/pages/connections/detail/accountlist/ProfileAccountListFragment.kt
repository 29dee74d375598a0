/*
 * Fragment that lists a profile's linked accounts and opens an account's link when its row is
 * tapped. A Builder copies the profile ID and an optional dependency component onto the new
 * instance. In onPreInit that component, or one built from the home controller component, injects
 * the presenter, which the list base class then receives through createPresenter. Once the view
 * exists, the presenter is asked to load the accounts for the profile ID, and each delivered list
 * refreshes both the adapter and the section title.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.databinding.FragmentAccountListUserBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class ProfileAccountListFragment :
    BaseListFragment<FragmentAccountListUserBinding, Account, RecyclerView, AccountListAdapter, ProfileAccountListView, ProfileAccountListPresenter>(),
    ProfileAccountListView {

    @Inject
    lateinit var presenterProfileAccountList: ProfileAccountListPresenter

    private var connectionDetailComponent: ConnectionDetailSubComponent? = null
    private var profileId: Long = 0L

    /**
     * Returns the component supplied by the Builder if there is one. Otherwise it builds one from
     * the home controller's connections component once and caches it in the field, so later reads
     * reuse the same instance.
     */
    private val connectionDetailComponent2: ConnectionDetailSubComponent
        get() {
            var localConnectionDetailComponent = connectionDetailComponent
            if (localConnectionDetailComponent != null) return localConnectionDetailComponent

            localConnectionDetailComponent = buildConnectionsComponent()
                .connectionDetail(ConnectionDetailModule())
            this.connectionDetailComponent = localConnectionDetailComponent

            return localConnectionDetailComponent!!
        }

    private fun buildConnectionsComponent(): ConnectionsSubComponent {
        return HomeActivity.getHomeControllerComponent()
            .connections(ConnectionsModule())
    }

    override fun createRecycler(): RecyclerView = binding!!.list

    override fun onPreInit() {
        super.onPreInit()
        // Must run before createPresenter reads presenterProfileAccountList, because reading that
        // lateinit field before injection throws UninitializedPropertyAccessException.
        connectionDetailComponent2.inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding!!.stateFrame

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentAccountListUserBinding =
        FragmentAccountListUserBinding.inflate(layoutInflater, container, attachToRoot)

    override fun getPresenterView(): ProfileAccountListView = this

    override fun createPresenter(): ProfileAccountListPresenter = presenterProfileAccountList

    override fun createAdapter(): AccountListAdapter =
        AccountListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Account> {
            override fun onItemClicked2(item: Account) {
                Logger.debug(tag, "onItemClicked() called with: item = [$item]")
                // The URL is derived from the account's type ID and detail value and opened via
                // the hosting activity.
                OpenUriProvider.openUriString(baseActivity2, AccountHelper.getOpenUrl(item.typeId, item.detail))
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // profileId is whatever the Builder set, or 0 when the Builder never called profileId().
        presenter.executeProfileAccountList(profileId)
    }

    /**
     * Synchronized so that updating the items and the title cannot interleave with another
     * synchronized call on this fragment.
     */
    @Synchronized override fun setItems(baseItemList: ArrayList<Account>) {
        super.setItems(baseItemList)
        // The title text is shown only when the list has items; for an empty list an empty string
        // is passed to the helper in its place.
        TextUtilsFrame.setPlainTextOrHide(
            if (ListUtils.isNotEmpty(baseItemList)) ResourceHelper.getString(R.string.profile_accounts_title) else "",
            binding!!.title.titleView
        )
    }

    class Builder : BaseFragment.CoreBuilder<Builder, ProfileAccountListFragment>() {
        private var connectionDetailComponent: ConnectionDetailSubComponent? = null
        private var profileId = 0L

        override fun getFragmentClass() = ProfileAccountListFragment::class.java

        /**
         * The fields are written directly onto the instance the base builder returns rather than
         * passed through the base builder.
         */
        override fun build2(): ProfileAccountListFragment {
            return super.build2()!!.apply {
                connectionDetailComponent = this@Builder.connectionDetailComponent
                profileId = this@Builder.profileId
            }
        }

        /**
         * Passing null leaves the fragment to build its own component on first use.
         */
        fun connectionDetailComponent(connectionDetailComponent: ConnectionDetailSubComponent?) =
            apply {
                this.connectionDetailComponent = connectionDetailComponent
            }

        fun profileId(profileId: Long) = apply { this.profileId = profileId }
    }
}
