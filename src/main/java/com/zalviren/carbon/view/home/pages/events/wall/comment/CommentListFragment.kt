/*
 * Shows a paginated list of comments for one wall post and hands user actions to a
 * CommentListPresenter. The Builder copies ids, the text value, an optional sub component, a
 * comment list and a "load new items" view into a new fragment. onPreInit injects presenter and
 * telemetry, and createPresenter returns that presenter. onViewCreated attaches an ItemTouchHelper
 * and asks the presenter to load comments for eventId, postId and commentId. Tapping a comment
 * either opens connection detail for a friend or shows a profile dialog, and that dialog's click
 * runs checkAction, which picks one presenter call from the profile's state.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentCommentListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.comment.adapter.CommentAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class CommentListFragment : BasePaginatedListFragment<FragmentCommentListBinding, Comment, RecyclerView, CommentAdapter, CommentListView, CommentListPresenter>(), CommentListView {

    @Inject
    lateinit var presenter: CommentListPresenter
    /**
     * Stays null unless the Builder supplied one, in which case getPostDetailComponent builds it
     * on first use.
     */
    private var postDetailComponent: WallPostDetailSubComponent? = null
    /**
     * build2 replaces this list with the Builder's list, and createAdapter hands whichever list is
     * held at that moment to CommentAdapter.
     */
    private var comments = ArrayList<Comment>()
    /**
     * May be null, and then setNewCommentsAvailable changes nothing.
     */
    private var loadNewItemsView: TextView? = null

    private var text = ""
    /**
     * The ids default to -1 when the Builder was not given them, and checkAction skips the
     * attendee lookup unless eventId is above zero.
     */
    private var eventId: Long = -1
    private var postId: Long = -1
    private var commentId: Long = -1
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    @Synchronized
    fun setLoadNewItemsView(loadNewItemsView: TextView?) {
        this.loadNewItemsView = loadNewItemsView
    }

    /**
     * Adds text and the three ids to the base list, each paired with a lambda that writes an
     * incoming value back into its field.
     */
    override fun collectVariables(): List<VariableHolder> {
        val variables = super.collectVariables()!!
        addVariable(variables, text) { input -> text = input }
        addVariable(variables, eventId) { input -> eventId = input }
        addVariable(variables, postId) { input -> postId = input }
        addVariable(variables, commentId) { input -> commentId = input }
        return variables
    }

    override fun getPresenterView(): CommentListView {
        return this
    }

    /**
     * The first listener handles taps on a comment, text goes to the adapter as is, and the second
     * listener passes an item to presenter.dismissComment.
     */
    override fun createAdapter(): CommentAdapter {
        val adapter = CommentAdapter(comments, object : BaseRecyclerAdapter.ItemClickListener<Comment> {
            override fun onItemClicked2(data: Comment) {
                Logger.debug(tag, "onItemClicked() called with: comment = [$data]")
                val attendeeId = data.attendeeId
                telemetry.trackLongPair(eventId, attendeeId)
                val stepCommentProfile = data.profile
                val connection = stepCommentProfile.connection
                // A friend connection ends the tap here, so no profile dialog is shown and
                // checkAction is not reached.
                if (connection != null && connection.isFriend) {
                    openConnectionDetail(connection.id)
                    return
                }
                ProfileDialogFragment.Builder()
                        .profile(stepCommentProfile)
                        .attendeeId(attendeeId)
                        .eventId(eventId)
                        .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                            override fun onItemClicked2(profile: Profile) {
                                Logger.debug(tag, "onItemClicked() called with: profile = [$profile]")
                                // Uses the profile and attendeeId captured from the tapped
                                // comment, not the profile passed to this callback.
                                checkAction(stepCommentProfile, attendeeId)
                            }
                        }).show()
            }
        }, text, object : BaseRecyclerAdapter.ItemClickListener<Comment> {
            override fun onItemClicked2(item: Comment) {
                Logger.debug(tag, "onItemClicked() itemDismiss called with: item = [$item]")
                presenter.dismissComment(eventId, item)
            }
        })
        return adapter
    }

    /**
     * The checks run in order and the first match wins. For example, a profile that is both myself
     * and a friend opens the own profile. A pending profile whose source is not myself falls
     * through to the attendee check.
     */
    private fun checkAction(profile: Profile, attendeeId: Long) {
        Logger.debug(tag, "checkAction() called with: commentProfile = [$profile]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        var item: AttendeeItem? = null
        // With eventId at or below zero (the default -1), item stays null, so the active-attendee
        // branch cannot be taken.
        if (eventId > 0) {
            item = AttendeeHelper.getAttendeeItem(eventId, profile.id)
        }
        if (profile.isMyself) {
            presenter.openOwnProfile()
        } else if (profile.isFriend) {
            presenter.messageUser(profile.userId)
        } else if (profile.isPending && profile.isSourceMyself) {
            presenter.messageUser(profile.userId)
        } else if (item != null && item.isActive) {
            presenter.viewAttendeeProfile(profile.userId)
        } else {
            (dialogManager as CarbonDialogManager).showEditTextDialog(profile.firstName) { input ->
                Logger.debug(tag, "OnEditTextInputPost() called with: input = [$input]")
                // Only non-empty input is posted, with attendeeId as the second argument. Empty
                // input shows a snackbar instead.
                if (TextUtilsFrame.isNotEmptyString(input)) {
                    presenter.postComment(eventId, attendeeId, input)
                } else {
                    showSnackbarRes(R.string.e1)
                }
            }
        }
    }


    /**
     * Runs the base refresh first, then asks the presenter to reload.
     */
    override fun onRefresh() {
        super.onRefresh()
        presenter.refresh()
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * No endless scroll listener is supplied here, and resetEndlessScroll's null-checked call does
     * nothing when scrollListener is null.
     */
    override fun createScrollListener(): EndlessScrollListener? {
        return null
    }

    @Synchronized
    override fun setNewCommentsAvailable(isVisible: Boolean) {
        Logger.debug(tag, "updateLoadNewItemsVisibility() called with: isVisible = [$isVisible]")
        if (loadNewItemsView != null) {
            ViewUtils.setViewVisible(loadNewItemsView!!, isVisible)
        }
    }

    @Synchronized
    fun resetEndlessScroll() {
        val endlessScrollListener = scrollListener
        endlessScrollListener?.onLoadMore()
    }

    /**
     * Shows the progress bar before refreshing, and showContent hides it again once content is
     * shown.
     */
    fun refreshNewItems() {
        ViewUtils.setViewVisible(binding.progressBar, true)
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback wraps the adapter created by the base class, so this runs after
        // super.onViewCreated.
        val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter, false, true))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // load comments
        presenter.loadComments(eventId, postId, commentId)
    }

    /**
     * Adds the connection detail fragment to containerViewId with text as its source. The returned
     * result is ignored by the tap handler.
     */
    @Synchronized
    private fun openConnectionDetail(connectionId: Long): Boolean {
        return addFragmentToParent2(containerViewId, ConnectionDetailToolbarFragment.Builder().setSavedViewState(containerViewId).setConnectionId(connectionId).setSource(text).build2())
    }

    override fun onPreInit() {
        super.onPreInit()
        // presenter and telemetry are lateinit. Reading either before this injection
        // throws UninitializedPropertyAccessException, and createPresenter returns the injected
        // field.
        getPostDetailComponent().inject(this)
    }

    /**
     * Restarts HomeActivity with a cleared task instead of emptying the list in place.
     */
    override fun clearComments() {
        HomeActivity.Builder().setClearTask(true).start2(baseActivity2)
    }

    override fun showContent() {
        super.showContent()
        ViewUtils.setViewVisible(binding.progressBar, false)
    }

    // Builds the sub component lazily when the builder did not supply one
    private fun getPostDetailComponent(): WallPostDetailSubComponent {
        if (postDetailComponent == null) {
            // Depends on EventLandingFragment.getComponent() being available when onPreInit runs
            // without a supplied component.
            postDetailComponent = EventLandingFragment.getComponent().wall(WallListModule()).wallPost(WallPostDetailModule())
        }
        return postDetailComponent!!
    }


    /**
     * Holds values until build2 copies them onto the new fragment, so setters called after build2
     * have no effect on it.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, CommentListFragment>() {
        private var postId: Long = -1
        private var eventId: Long = -1
        private var commentId: Long = -1

        private var postDetailComponent: WallPostDetailSubComponent? = null
        private var comments = ArrayList<Comment>()
        private var loadNewItemsView: TextView? = null

        private var text: String = ""

        override fun getFragmentClass(): Class<CommentListFragment>? {
            return CommentListFragment::class.java
        }

        /**
         * The fields are set after the base build, and the view goes through the fragment's
         * synchronized setter.
         */
        override fun build2(): CommentListFragment {
            val fragment = super.build2()!!
            fragment.postDetailComponent = postDetailComponent
            fragment.text = text
            fragment.eventId = eventId
            fragment.postId = postId
            fragment.commentId = commentId
            fragment.setLoadNewItemsView(loadNewItemsView)
            fragment.comments = comments
            return fragment
        }


        fun setPostId(postId: Long): Builder {
            this.postId = postId
            return this
        }


        /**
         * The value is kept as text. It is later passed to CommentAdapter and used as the
         * connection detail source.
         */
        fun setText(timezone: String): Builder {
            this.text = timezone
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setCommentId(commentId: Long): Builder {
            this.commentId = commentId
            return this
        }


        fun setLoadNewItemsView(loadNewItemsView: TextView?): Builder {
            this.loadNewItemsView = loadNewItemsView
            return this
        }


        fun setPostDetailComponent(postDetailComponent: WallPostDetailSubComponent?): Builder {
            this.postDetailComponent = postDetailComponent
            return this
        }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val layout = binding.containerLayout
        layout.setNoDataIcon(-1)
        return layout
    }


    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentCommentListBinding {
        return FragmentCommentListBinding.inflate(layoutInflater, container, attachToRoot)
    }

    /**
     * Returns the injected field, so onPreInit must already have run or the lateinit read throws.
     */
    override fun createPresenter(): CommentListPresenter? {
        return presenter
    }
}
