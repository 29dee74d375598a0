/*
 * Shows a list of shake results handed in by the Builder and lets the user open or act on each
 * user in it. Row taps and the second adapter listener both go through the presenter's
 * executeShakerUser. That method reads the local connection state and calls back either
 * showShakerUser or handleProfileAction. showShakerUser opens a connection detail screen for
 * friends and a profile dialog for everyone else. Clicking in that dialog feeds
 * handleProfileAction. The Builder must set the list before the adapter is created, because the
 * adapter is built over that list.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentShakerResultBinding
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.realm.Realm
import javax.inject.Inject

class ShakerResultFragment : BaseListFragment<FragmentShakerResultBinding, ShakerResultItem, RecyclerView, ShakeResultAdapter, ShakerResultView, ShakerResultPresenter>(), ShakerResultView {
    /**
     * Supplied by Builder.setShakeComponent or created lazily by getShakeComponent; once set, the
     * same component is reused for later injections.
     */
    private var shakeComponent: ShakeSubComponent? = null

    /**
     * Filled in onPreInit; createPresenter hands back this instance, so reading it before
     * injection throws.
     */
    @Inject
    lateinit var presenterShakerResult: ShakerResultPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider
    /**
     * The list the adapter is constructed over; Builder.build2 replaces it through setShakerList,
     * so the reference must be final before createAdapter runs.
     */
    private var shakerResults: ArrayList<ShakerResultItem> = ArrayList()

    /**
     * @return Created Connections Component
     */
    private fun createConnectionsComponent(): ConnectionsSubComponent {
        return HomeActivity.getHomeControllerComponent().connections(ConnectionsModule())
    }

    private fun getShakeComponent(): ShakeSubComponent {
        // A new component is built only when the Builder supplied none, so a component from the
        // caller takes precedence.
        if (shakeComponent == null) {
            shakeComponent = HomeActivity.getHomeControllerComponent().shake(ShakeModule())
        }

        return shakeComponent!!
    }

    private fun setShakerList(list: ArrayList<ShakerResultItem>) {
        shakerResults = list
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        // Must come after super.onPreInit and before any read of the lateinit fields.
        getShakeComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame
    }

    override fun showShakerUser(shakerUser: ShakerUser, isFriend: Boolean, isPending: Boolean, isSourceMyself: Boolean) {
        // Friends open the full connection detail screen and others get a profile dialog. The
        // detail screen needs a local connection row, so a missing row shows a general error
        // instead.
        if (isFriend) {
            // use closes this Realm instance when the block ends, so the connection is read only
            // inside it and only its id is passed on.
            Realm.getDefaultInstance().use { realm ->
                val connection = ConnectionHelper.findConnectionByUserId(realm, shakerUser.id)
                if (connection != null) {
                    addFragmentToParent2(savedViewState, ConnectionDetailToolbarFragment.Builder()
                            .setSavedViewState(savedViewState)
                            .setConnectionId(connection.id)
                            .setConnectionsComponent(createConnectionsComponent())
                            .build2())
                } else {
                    showSnackbarRes(R.string.error_general)
                }
            }
        } else {
            // This branch runs only when isFriend is false, so the dialog click forwards false for
            // it and keeps the pending and source flags the presenter found.
            ProfileDialogFragment.Builder()
                    .profile(Profile.Companion.fromShakerUser(shakerUser))
                    .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                        override fun onItemClicked2(inputProfile: Profile) {
                            handleProfileAction(inputProfile, false, isPending, isSourceMyself)
                        }
                    })
                    .show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentShakerResultBinding {
        return FragmentShakerResultBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): ShakerResultView {
        return this
    }

    override fun createPresenter(): ShakerResultPresenter {
        return presenterShakerResult
    }

    override fun createAdapter(): ShakeResultAdapter {
        // The first listener handles a row tap and asks for the detail view. The second asks
        // executeShakerUser for the direct add or remove action, with isDetail false.
        return ShakeResultAdapter(shakerResults, object : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem> {
            override fun onItemClicked2(searchResultItem: ShakerResultItem) {
                Logger.debug(tag, "onItemClicked() called with: searchResultItem = [$searchResultItem]")
                // item type 2 is a shaker user, other types are headers
                if (searchResultItem.itemType == 2) {
                    val user = searchResultItem as ShakerUser
                    presenterShakerResult.executeShakerUser(user, true)
                } else {
                    Logger.warning(tag, "onItemClicked: do nothing for header or unknown type")
                }
            }
        }, object : BaseRecyclerAdapter.ItemClickListener<ShakerResultItem> {
            override fun onItemClicked2(item: ShakerResultItem) {
                Logger.debug(tag, "onItemClicked() add called with: item = [$item]")
                if (item.itemType != 2) {
                    showSnackbarRes(R.string.error_general)
                    return
                }
                presenterShakerResult.executeShakerUser(item as ShakerUser, false)
            }
        })
    }

    override fun openHome() {
        // Called by the presenter when the current activity is not HomeActivity, before it posts
        // the edit event.
        HomeActivity.Builder().setClearTask(true).start2(baseActivity2)
    }

    /**
     * The order of checks matters: one's own profile always goes to the edit page. A friend is
     * removed, and so is a pending connection whose source is myself. Every other case calls
     * addConnection; for example, isFriend false, isPending true and isSourceMyself false ends in
     * addConnection.
     */
    override fun handleProfileAction(attendeeProfile: Profile, isFriend: Boolean, isPending: Boolean, isSourceMyself: Boolean) {
        Logger.debug(tag, "checkAction() called with: attendeeProfile = [$attendeeProfile], isFriend = [$isFriend], isPending = [$isPending], isSourceMyself = [$isSourceMyself]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        if (attendeeProfile.isMyself) {
            presenterShakerResult.openMePageWithEdit()
        } else if (isFriend) {
            presenterShakerResult.removeConnection(attendeeProfile.userId)
        } else if (isPending && isSourceMyself) {
            presenterShakerResult.removeConnection(attendeeProfile.userId)
        } else {
            presenterShakerResult.addConnection(attendeeProfile.userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadItems()
    }

    /**
     * Shows the list handed over by the Builder, which the adapter already holds; a copy is passed
     * because the base fill clears the adapter's list before adding.
     */
    private fun loadItems() {
        setItems(ArrayList(shakerResults))
    }

    @Synchronized
    override fun setItems(baseItemList: ArrayList<ShakerResultItem>) {
        try {
            super.setItems(baseItemList)
        } catch (e: Exception) {
            BreadcrumbHelper.logError(tag, "fillItemList: ", e)
        }
    }

    override fun onRemoveChangeListener() {
        adapter.removeChangeListener()
    }

    /**
     * Collects the component and the result list, then build2 copies both onto the fragment
     * created by the base builder.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ShakerResultFragment>() {
        private var shakeComponent: ShakeSubComponent? = null
        private var shakerList: ArrayList<ShakerResultItem> = ArrayList()

        override fun getFragmentClass(): Class<ShakerResultFragment> {
            return ShakerResultFragment::class.java
        }

        override fun build2(): ShakerResultFragment {
            val fragment = super.build2()!!
            fragment.shakeComponent = shakeComponent
            fragment.setShakerList(shakerList)
            return fragment
        }

        fun setShakeComponent(shakeComponent: ShakeSubComponent?): Builder {
            this.shakeComponent = shakeComponent
            return this
        }

        /**
         * The list is stored by reference, so later changes by the caller also reach the
         * fragment's list.
         */
        fun setShakerList(shakerList: ArrayList<ShakerResultItem>): Builder {
            this.shakerList = shakerList
            return this
        }
    }
}
