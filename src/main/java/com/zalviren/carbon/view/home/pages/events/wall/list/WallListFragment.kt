/*
 * Shows an event's wall as a paginated list of posts and turns taps on a post, its like, comment,
 * options and poster into presenter calls or new screens. The Builder stores an event id, a post
 * id, a timezone and an optional landing component, then copies them into the fragment in build2.
 * In onPreInit the fragment builds the wall subcomponent from the landing component and injects
 * the presenter and telemetry. onViewCreated then asks the presenter to load the wall. Poster taps
 * pass through continueWithUser and checkAction, which choose between opening a profile, changing
 * a connection and posting a wall message. The adapter and the post detail screen both receive the
 * timezone field.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.databinding.FragmentWallListBinding
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.WallPostAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class WallListFragment : BasePaginatedListFragment<FragmentWallListBinding, Post, RecyclerView,
        WallPostAdapter, WallListView, WallListPresenter>(), WallListView {
    /**
     * Set by the Builder. It stays null when the caller gave none, and the getter below then fills
     * it.
     */
    private var eventLandingComponent: EventLandingSubComponent? = null
    /**
     * Built on the first read of wallListSubComponent and reused afterwards, and also handed to
     * the post detail screen.
     */
    private var wallListComponent: WallListSubComponent? = null

    @Inject
    lateinit var presenter: WallListPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    /**
     * These defaults stay in place when the Builder leaves a value unset. With eventId at -1,
     * checkAction skips the attendee lookup.
     */
    private var timezone: String = ""
    private var eventId: Long = -1
    private var postId: Long = -1

    /**
     * The three private setters are called only from Builder.build2.
     */
    private fun setPostId(postId: Long) {
        this.postId = postId
    }

    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    override fun getPresenterView(): WallListView = this

    /**
     * Returns the lateinit injected presenter, so reading it before onPreInit has injected throws.
     */
    override fun createPresenter(): WallListPresenter = presenter

    // Falls back to the landing screen's component when none was handed over by the builder
    private val eventLandingSubComponent: EventLandingSubComponent
        get() {
            // Caches the fallback so that later reads reuse the same component.
            var component = eventLandingComponent
            if (component == null) {
                component = EventLandingFragment.getComponent()
                eventLandingComponent = component
            }
            return component
        }

    private val wallListSubComponent: WallListSubComponent
        get() {
            // Created once with a new WallListModule, and every later read returns the same
            // subcomponent.
            if (wallListComponent == null) {
                wallListComponent = eventLandingSubComponent.wall(WallListModule())
            }
            return wallListComponent!!
        }

    protected override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentWallListBinding {
        return FragmentWallListBinding.inflate(inflater, container, attachToParent)
    }

    protected override fun createMultiStateLayout(): MultiStateFrameLayout {
        // Configures the state layout's empty view to show the no-posts message.
        return binding.stateLayout.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.wall_no_posts)
        }
    }

    protected override fun createRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    protected override fun createAdapter(): WallPostAdapter {
        // Going by their log messages, the five listeners handle a post tap, a like, a comment,
        // the options and a poster tap. A post tap and a comment both open the detail screen, and
        // the only difference is whether the comment input gets focus.
        return WallPostAdapter(
                timezone,
                object : BaseRecyclerAdapter.ItemClickListener<Post> {
                    override fun onItemClicked2(post: Post) {
                        Logger.debug(tag, "onItemClicked() called with: post = [$post]")
                        showPostDetail(post, false)
                    }
                },
                object : BaseRecyclerAdapter.ItemClickListener<Post> {
                    override fun onItemClicked2(post: Post) {
                        Logger.debug(tag, "onItemClicked() likeClicked called with: post = [$post]")
                        presenter.likePost(post)
                    }
                },
                object : BaseRecyclerAdapter.ItemClickListener<Post> {
                    override fun onItemClicked2(post: Post) {
                        Logger.debug(tag, "onItemClicked() commentClicked called with: post = [$post]")
                        showPostDetail(post, true)
                    }
                },
                object : BaseRecyclerAdapter.ItemClickListener<Post> {
                    override fun onItemClicked2(post: Post) {
                        Logger.debug(tag, "onItemClicked() optionsClicked called with: post = [$post]")
                        val attendeeProfile = post.profile
                        // A post without a profile opens no sheet.
                        if (attendeeProfile != null) {
                            val sheetBuilder = BottomSheetBuilder()
                            // The user's own posts get a delete item and other posts get a report
                            // item. A red cancel item is appended in both cases before the sheet
                            // is shown.
                            if (attendeeProfile.isMyself) {
                                sheetBuilder.setItemTitleRes(R.string.delete_post)
                                        .setItemListener { v: View ->
                                            presenter.deletePost(post)
                                        }
                            } else {
                                sheetBuilder.setItemTitleRes(R.string.report_post)
                                        .setItemListener { v: View ->
                                            presenter.reportPost(post)
                                        }
                                        .addActionItem()
                            }
                            sheetBuilder.addActionItem()
                            dialogManager.createBottomSheetDialog(sheetBuilder.setItemTitleRes(R.string.cancel)
                                    .setItemColor(android.R.color.holo_red_light)
                                    .setItemListener { v: View -> Logger.debug(tag, "onClick() cancel called with: v = [$v]") }
                                    .addActionItem())
                        }
                    }
                },
                object : BaseRecyclerAdapter.ItemClickListener<Post> {
                    override fun onItemClicked2(post: Post) {
                        Logger.debug(tag, "onItemClicked() posterUserClicked called with: post = [$post]")
                        continueWithUser(post, post.profile)
                    }
                })
    }

    /**
     * Routes a poster tap. A null or unknown profile returns before any telemetry. A friend opens
     * the connection detail, and the user's own profile goes to checkAction. Anyone else gets a
     * profile dialog whose click also ends in checkAction.
     */
    fun continueWithUser(inputPost: Post, inputProfile: Profile?) {
        Logger.debug(tag, "continueWithUser() called with: inputPost = [$inputPost], inputProfile = [$inputProfile]")
        if (inputProfile == null || inputProfile.isUnknown) {
            return
        }
        val attendeeId = inputPost.attendeeId
        // Records the event id paired with the poster's attendee id.
        telemetry.trackLongPair(eventId, attendeeId)
        if (inputProfile.isFriend) {
            openConnectionDetail(inputProfile.connection)
        } else if (inputProfile.isMyself) {
            checkAction(inputProfile, attendeeId)
        } else {
            ProfileDialogFragment.Builder()
                    .profile(inputProfile)
                    .attendeeId(attendeeId)
                    .eventId(eventId)
                    .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                        override fun onItemClicked2(profile: Profile) {
                            Logger.debug(tag, "onItemClicked() called with: profile = [$profile]")
                            checkAction(profile, attendeeId)
                        }
                    })
                    .show()
        }
    }

    /**
     * Chooses a single action, in this order: for the user's own profile it opens the profile, and
     * for a friend or an outgoing pending request it removes the connection. If there is an active
     * attendee entry for this event it adds a connection. Otherwise a dialog collects a wall
     * message. For example, a stranger with eventId -1 gets a null item, so the message dialog
     * opens.
     */
    private fun checkAction(attendeeProfile: Profile, attendeeId: Long) {
        Logger.debug(tag, "checkAction() called with: attendeeProfile = [$attendeeProfile]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        // The lookup runs only for a positive event id. Otherwise item is null and the
        // add-connection branch cannot be taken.
        val item = if (eventId > 0) AttendeeHelper.getAttendeeItem(eventId, attendeeProfile.id) else null
        if (attendeeProfile.isMyself) {
            presenter.openMyProfile()
        } else if (attendeeProfile.isFriend) {
            presenter.removeConnection(attendeeProfile.userId)
        } else if (attendeeProfile.isPending && attendeeProfile.isSourceMyself) {
            presenter.removeConnection(attendeeProfile.userId)
        } else if (item != null && item.isActive) {
            presenter.addConnection(attendeeProfile.userId)
        } else {
            (dialogManager as CarbonDialogManager).showEditTextDialog(attendeeProfile.firstName) { input: String ->
                Logger.debug(tag, "OnEditTextInputPost() called with: input = [$input]")
                // Empty input shows an error snackbar and posts nothing. Non-empty text is posted
                // to this event under the poster's attendee id.
                if (TextUtilsFrame.isNotEmptyString(input)) presenter.postWallMessage(eventId, attendeeId, input) else showSnackbarRes(R.string.error_empty_message)
            }
        }
    }

    private fun openConnectionDetail(inputConnection: Connection?) {
        Logger.debug(tag, "openConnectionDetail() called with: connection = [$inputConnection]")
        // A friend's profile may carry no connection, and then the only result is an error log and
        // a snackbar.
        if (inputConnection != null) {
            addFragmentToParent2(containerViewId, ConnectionDetailToolbarFragment.Builder()
                    .setSavedViewState(containerViewId)
                    .setConnectionId(inputConnection.id)
                    .setSource(timezone)
                    .build2())
        } else {
            Logger.error(tag, "openConnectionDetail: connection is null")
            showSnackbarRes(R.string.error_connection_not_found)
        }
    }

    override fun showPostDetail(post: Post, focusCommentInput: Boolean) {
        Logger.debug(tag, "openPostDetail() called with: post = [$post], focusCommentInput = [$focusCommentInput]")
        telemetry.trackPost(post)
        // Passes the backing field rather than the getter, so the detail screen gets whatever
        // subcomponent this list has built, or null if none exists yet.
        addFragmentToParent2(containerViewId, WallPostDetailToolbarFragment.Builder()
                .setWallListComponent(wallListComponent)
                .setPost(post)
                .setTimezone(timezone)
                .setFocusCommentOnLoad(focusCommentInput)
                .setEventId(eventId)
                .build2())
    }

    protected override fun createRecycler(): RecyclerView {
        return binding.postList
    }

    protected override fun createScrollListener() = scrollListener

    /**
     * Injection must happen here, before the presenter is used. presenter is lateinit and
     * throws if it is read before this.
     */
    override fun onPreInit() {
        super.onPreInit()
        // Reading the getter builds the landing and wall subcomponents before the presenter and
        // telemetry are injected into this fragment.
        val subComponent = wallListSubComponent
        subComponent.inject(this)
    }

    @Synchronized
    override fun showNewItems(show: Boolean) {
        ViewUtils.setViewVisible(binding.emptyText, show)
    }

    @Synchronized
    private fun initRefreshButton() {
        // Tapping the prompt hides it and then runs the same onRefresh as a swipe does.
        binding.emptyText.setOnClickListener { v: View ->
            showNewItems(false)
            onRefresh()
        }
    }

    protected override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onRefresh() {
        super.onRefresh()
        // Hides the prompt and then leaves the reload to the presenter.
        showNewItems(false)
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postId is passed as the presenter's nextPageToken argument. Both values are -1 when the
        // Builder left them unset.
        presenter.loadWall(eventId, postId)
        initRefreshButton()
    }

    override fun dismissView() {
        // Dismissing the view starts the home activity with its task cleared.
        HomeActivity.Builder().setClearTask(true).start2(baseActivity2)
    }

    /**
     * Holds the arguments until build2 is called. Any value left unset keeps the same default as
     * the matching fragment field.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, WallListFragment>() {
        private var eventLandingComponent: EventLandingSubComponent? = null
        private var timezone: String = ""
        private var eventId: Long = -1
        private var postId: Long = -1
        override fun getFragmentClass() = WallListFragment::class.java

        override fun build2(): WallListFragment {
            // The base builder's result is asserted non-null, and then each stored value is copied
            // onto it.
            val fragment = super.build2()!!
            fragment.eventLandingComponent = eventLandingComponent
            fragment.setPostId(postId)
            fragment.setTimezone(timezone)
            fragment.setEventId(eventId)
            return fragment
        }

        /**
         * Passing null makes the fragment fall back to the component from EventLandingFragment.
         */
        fun setEventLandingComponent(eventLandingComponent: EventLandingSubComponent?): Builder {
            this.eventLandingComponent = eventLandingComponent
            return this
        }

        fun setPostId(postId: Long): Builder {
            this.postId = postId
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}
