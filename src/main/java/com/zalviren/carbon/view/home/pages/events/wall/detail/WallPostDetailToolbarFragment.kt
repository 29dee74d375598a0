/*
 * Shows one event wall post with its author, caption, picture and like and comment counts, and
 * hosts a child comment list below it. The Builder stores the post, its id, eventId and timezone
 * on the instance. onPreInit injects the presenter from a lazily built component chain, and
 * onViewCreated either binds the stored post through showPost or asks the presenter to refresh it
 * by eventId and postId. setPost is the one binding path: it fills the header and counts, and
 * bindComments uses the commentsAutoLoad flag to decide whether to attach a CommentListFragment
 * now or only reveal the bodyText load-new-items view. Likes, deletes, reports, sends and the
 * liker list are passed to the presenter or open further fragments, and collectVariables registers
 * postId, timezone and eventId with setters that write values back.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentWallPostDetailBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListToolbarFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.ImageZoomActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class WallPostDetailToolbarFragment : BaseToolbarFragment<FragmentWallPostDetailBinding, WallPostDetailView, WallPostDetailPresenter>(), WallPostDetailView {
    /**
     * Stays -1 until build2 copies post.id or a collectVariables setter writes a value back; it is
     * passed with eventId to fetchPost and refreshPost.
     */
    private var postId: Long = -1
    /**
     * Holds the last post stored by the Builder or bound by setPost. The send, liker and
     * load-new-items handlers and trackPostView check it for null before use.
     */
    private var post: Post? = null
    /**
     * The default here is -1 but the Builder's is 0. checkAttendeeAction looks up attendee state
     * only when the value is above 0, so with either default that lookup is skipped.
     */
    private var eventId: Long = -1
    /**
     * Zone used by secondsToDateInZone for the post time, and handed on to the comment and liker
     * fragments. It stays empty unless the Builder sets it.
     */
    private var timezone: String = ""

    @Inject
    lateinit var presenter: WallPostDetailPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set only by replaceCommentListFragment. While it is null, the load-new-items click builds
     * the list instead of refreshing it, and getDefaultResId falls back to the base value.
     */
    private var commentListFragment: CommentListFragment? = null

    /**
     * The Builder may supply this; otherwise obtainWallListComponent creates it on first read.
     */
    private var wallListComponent: WallListSubComponent? = null
    /**
     * Cached child component, filled by obtainPostDetailComponent during onPreInit.
     * replaceCommentListFragment and the liker listener read this field directly.
     */
    private var postDetailComponent: WallPostDetailSubComponent? = null
    /**
     * True until the first setPost, so the first bound post with comments attaches the list
     * automatically. Later binds only show the load-new-items view, until onRefresh or
     * showEditSuccess sets it true again.
     */
    private var commentsAutoLoad: Boolean = true
    /**
     * One-shot flag from the Builder; showPost clears it right after focusing the input once.
     */
    private var focusCommentOnLoad: Boolean = false

    /**
     * Returns the component from the Builder if one was set. Otherwise it builds one from
     * EventLandingFragment's component and caches it, so later reads reuse the same instance.
     */
    private val obtainWallListComponent: WallListSubComponent
        get() {
            var wallListSubComponent: WallListSubComponent? = wallListComponent
            if (wallListSubComponent == null) {
                wallListSubComponent = EventLandingFragment.getComponent()
                        .wall(WallListModule())

                wallListComponent = wallListSubComponent
            }
            return wallListSubComponent
        }

    /**
     * Built from the wall list component on first use and then cached, so repeated reads,
     * including the one in onPreInit, return the same instance.
     */
    private val obtainPostDetailComponent: WallPostDetailSubComponent
        get() {
            var wallPostDetailSubComponent: WallPostDetailSubComponent? = postDetailComponent
            if (wallPostDetailSubComponent == null) {
                wallPostDetailSubComponent = obtainWallListComponent
                        .wallPost(
                                WallPostDetailModule())

                postDetailComponent = wallPostDetailSubComponent
            }
            return wallPostDetailSubComponent
        }

    /**
     * Turning auto load on also hides the load-new-items view, because the next bind will attach
     * the list itself. Turning it off leaves visibility to bindComments.
     */
    @Synchronized
    private fun setAutoLoadComments(autoLoad: Boolean) {
        commentsAutoLoad = autoLoad
        if (autoLoad) {
            setLoadNewItemsVisible(false)
        }
    }

    private fun setFocusCommentOnLoad(focusCommentOnLoad: Boolean) {
        this.focusCommentOnLoad = focusCommentOnLoad
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    /**
     * Shows the keyboard at once. After 200 ms it scrolls to the top and shows the keyboard again,
     * so the input ends up focused after layout settles. Failures in the delayed step are only
     * logged as warnings.
     */
    @Synchronized
    private fun focusCommentInput() {
        val commentInput = binding.commentInput

        KeyboardUtils.showSoftKeyboard2(baseActivity2, commentInput)
        binding.scrollView.postDelayed({
            try {
                scrollToTop()
                KeyboardUtils.showSoftKeyboard2(baseActivity2, commentInput)
            } catch (e: Exception) {
                BreadcrumbHelper.logWarning(tag, "scrollToCommentInput: ", e)
            }
        }, 200,)
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection must happen here, before createPresenter reads presenter;
        // reading that lateinit field earlier throws.
        obtainPostDetailComponent
                .inject(this)
    }

    /**
     * Binds the post and consumes the one-shot focus request, then installs a scroll listener.
     * Each scroll event checks whether the view can still move down, and at the bottom tells the
     * comment list to resetEndlessScroll. Calling this again replaces the earlier listener.
     */
    @Synchronized
    fun showPost(post: Post?) {
        setPost(post)
        if (focusCommentOnLoad) {
            focusCommentOnLoad = false
            focusCommentInput()
        }

        //listener
        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            @Synchronized
            private fun postLoadMore(scrollView: NestedScrollView) {
                try {
                    // canScrollVertically(1) is false only when no content is left below, meaning
                    // the user has reached the end.
                    if (!scrollView.canScrollVertically(1)) {
                        // bottom of scroll view
                        //endless scroll
                        Logger.debug(tag, "onScrollChange: load more",)
                        val commentListFragment = this@WallPostDetailToolbarFragment.commentListFragment
                        if (commentListFragment != null) {
                            commentListFragment.resetEndlessScroll()
                        }
                    }
                } catch (e: Exception) {
                    Logger.errorWithThrowable(tag, "postLoadMore: ", e)
                }
            }

            override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                postLoadMore(nestedScrollView)
            }
        })
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun createRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    override fun onResumeOnReturn2() {
        super.onResumeOnReturn2()
        trackPostView()
    }

    /**
     * Does not simply pop this screen: it restarts HomeActivity with the task cleared.
     */
    override fun dismiss() {
        HomeActivity.Builder()
                .setClearTask(true)
                .start2(baseActivity2)
    }

    override fun showContentState() {
        super.showContentState()
        showContent()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup,
                                attachToParent: Boolean): FragmentWallPostDetailBinding {
        return FragmentWallPostDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun getDefaultResId(): Int {
        // Returns 1 once a comment list fragment exists; otherwise it defers to the base class.
        return (if (commentListFragment != null) 1 else super.getDefaultResId())
    }

    override fun getPresenterView(): WallPostDetailView {
        return this
    }

    override fun createPresenter(): WallPostDetailPresenter {
        return presenter
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // Extends the base list with postId, timezone and eventId. Each is paired with a lambda
        // that writes a supplied value back into its field.
        val variableHolders: MutableList<VariableHolder> = super.collectVariables()!!
        variableHolders.addVariable(postId) { value: Long -> this.postId = value }
        variableHolders.addVariable(timezone) { input: String -> this.timezone = input }
        variableHolders.addVariable(eventId) { value: Long -> this.eventId = value }
        return variableHolders
    }

    override fun onDestroyView() {
        // Hides any keyboard opened by focusCommentInput before the base teardown runs.
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Auto load is turned on before the fetch, so the refreshed post attaches a new comment
        // list. The third fetchPost argument is true on this path.
        setAutoLoadComments(true)
        presenter.fetchPost(eventId, postId, true)
    }

    override fun onResume() {
        super.onResume()
        trackPostView()
    }

    /**
     * Both onResume and onResumeOnReturn2 report a view, but only once a post is bound.
     */
    private fun trackPostView() {
        val post = this.post
        if (post != null) {
            telemetry.trackPostView(post)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A post stored by the Builder is bound at once. Otherwise the presenter is asked to
        // refresh it by eventId and postId.
        val post = this.post
        if (post != null) {
            showPost(post)
        } else {
            presenter.refreshPost(eventId, postId)
        }
        // These bindings run on every view creation, whichever path above was taken. timeText
        // serves as the send control and footerLayout opens the liker list.
        bindLoadNewItemsButton()
        binding.timeText.setOnClickListener(this.sendCommentClickListener)
        binding.footerLayout.setOnClickListener(this.relativeLikeLineClickListener)
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation content description as a side effect before returning the icon.
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    /**
     * After a successful edit, clears the input and re-arms auto load, so the next setPost
     * attaches a new comment list.
     */
    override fun showEditSuccess() {
        setAutoLoadComments(true)
        binding.commentInput.setText("")
        scrollToTop()
    }

    /**
     * A null post leaves the views untouched but still turns auto load off at the end.
     */
    @Synchronized
    override fun setPost(post: Post?) {
        if (post != null) {
            this.post = post
            bindCaption(post.caption)
            val postItem = binding.postItem

            // Apart from the caption and the comment watcher, all binding below depends on the
            // profile. With no profile, the counts, image and handlers keep whatever an earlier
            // bind set.
            val profile = post.profile
            //update profile data
            if (profile != null) {
                val imageViewAvatar = postItem.imageView1
                GlideProvider.loadUrlDefault(imageViewAvatar.context, profile.pictureUrl, imageViewAvatar, RequestOptions.circleCropTransform(), RequestOptions()
                        .placeholder(R.drawable.o0))
                postItem.headerLayout.setOnClickListener { v: View? -> this.showProfileDialog(post, profile) }
                postItem.textView8.text = profile.fullName
                TextUtilsFrame.setPlainTextOrHide(profile.title, postItem.textView9)
                TextUtilsFrame.setPlainTextOrHide(profile.company, postItem.textView4)

                //update post item layout
                val serverTime = DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds())
                // The post's creation seconds are read in the event timezone and compared with
                // server time from ChatHelper rather than the device clock.
                val postTime = DateHelper.secondsToDateInZone(post.createdAt, timezone)
                val relativeTime = DateHelper.getRelativeTime(serverTime, postTime)
                postItem.textView5.text = relativeTime
                bindPostImage(AccessibilityImageUrlHolder(post.pictureUrl, post.pictureAltText, post.pictureIsDecorative))
                bindLikeCount(post.likeCount)
                bindLikedState(post.isLiked)
                // bindComments reads commentsAutoLoad. The flag is still true on the first bind,
                // because it is set false only at the end of setPost.
                bindComments(post)
                bindCommentedState(post.isCommented)
                // Each bind replaces these listeners, so they capture the post object passed to
                // this call.
                postItem.footerLayout.setOnClickListener { v: View? ->
                    //handle like clicked
                    Logger.debug(tag, "onClick() linearLike called with: v = [" + v + "]")
                    presenter.likePost(eventId, post)
                }
                postItem.contentLayout.setOnClickListener { v: View? ->
                    //do comment focus
                    Logger.debug(tag, "onClick() linearComment called with: v = [" + v + "]")
                    focusCommentInput()
                }
                postItem.imageView4.setOnClickListener { view: View? ->
                    //show post actions
                    Logger.debug(tag, "onClick() called with: view = [" + view + "]")
                    showPostActionsSheet(post, profile)
                }
            } else {
                postItem.imageView1.setOnClickListener(null)
            }

            //bind comment input
            val editTextComment = binding.commentInput
            // Removing before adding keeps exactly one copy of the watcher attached across
            // repeated binds.
            editTextComment.removeTextChangedListener(commentTextWatcher)
            editTextComment.addTextChangedListener(commentTextWatcher)
        }

        setAutoLoadComments(false)
    }

    /**
     * When the URL is empty, the view is hidden and its drawable and click listener are cleared,
     * so a previous picture cannot linger. Otherwise the picture loads with its alt text, and a
     * tap opens a zoom screen that shows a close button only when accessibility is enabled.
     */
    private fun bindPostImage(image: AccessibilityImageUrlHolder) {
        val imageViewPost = binding.postItem.squareImageView
        if (TextUtilsFrame.isNotEmptyString(image.imageUrl)) {
            AccessibilityHelper.loadImageWithAltText(imageViewPost.context, imageViewPost, image, RequestOptions()
                    .placeholder(R.drawable.s0))
            imageViewPost.visibility = View.VISIBLE
            imageViewPost.setOnClickListener {
                ImageZoomActivity.Builder()
                        .setImageUrl(image.imageUrl)
                        .setShowCloseButton(AccessibilityHelper.isAccessibilityEnabled())
                        .start2(baseActivity2)
            }
        } else {
            imageViewPost.visibility = View.GONE
            imageViewPost.setImageDrawable(null)
            imageViewPost.setOnClickListener(null)
        }
    }

    override fun getTitle(): String {
        return ResourceHelper.getString(R.string.t6)
    }

    override fun getPost(): Post? {
        return post
    }

    /**
     * Called only from build2. It stores the post without binding; binding happens later, in
     * onViewCreated.
     */
    private fun storePost(post: Post?) {
        this.post = post
    }

    /**
     * Posted to the scroll view's queue so it runs after pending layout. It scrolls only when
     * canScrollVertically(-1) reports the view is not already at the top.
     */
    fun scrollToTop() {
        Logger.debug(tag, "scrollToTopComment() called",)
        val scrollView = binding.scrollView
        scrollView.post(Runnable {
            try {
                if (scrollView.canScrollVertically(-1)) {
                    scrollView.scrollTo(0, 0)
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "scrollToTop run: ", e)
            }
        },
                )
    }

    @Synchronized
    private fun setLoadNewItemsVisible(visible: Boolean) {
        ViewUtils.setViewVisible(binding.bodyText, visible)
    }

    /**
     * Picks one action from the profile, and the first match wins. Self closes the detail; a
     * friend, or a pending request the user sent, removes the connection; an active attendee entry
     * adds one. Anything else opens a text dialog whose non-empty input goes to addComment with
     * the postId argument, while empty input shows a snackbar.
     */
    private fun checkAttendeeAction(attendeeProfile: Profile, postId: Long) {
        Logger.debug(tag, "checkAction() called with: attendeeProfile = [" + attendeeProfile + "]",)

        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        // check attendee possible connection
        var state: AttendeeItem? = null
        if (eventId > 0) {
            state = AttendeeHelper.getAttendeeItem(eventId, attendeeProfile.id)
        }

        if (attendeeProfile.isMyself) {
            presenter.closeDetail()
        } else if (attendeeProfile.isFriend) {
            presenter.removeConnection(attendeeProfile.userId)
        } else if (attendeeProfile.isPending && attendeeProfile.isSourceMyself) {
            presenter.removeConnection(attendeeProfile.userId)
        } else if (state != null && state.isActive) {
            presenter.addConnection(attendeeProfile.userId)
        } else {
            (dialogManager as CarbonDialogManager)
                    .showEditTextDialog(attendeeProfile.firstName, { input: String ->
                        Logger.debug(tag, "OnEditTextInputPost() called with: input = [" + input + "]",)
                        if (TextUtilsFrame.isNotEmptyString(input)) {
                            presenter.addComment(eventId, postId, input)
                        } else {
                            showSnackbarRes(R.string.e1)
                        }
                    })
        }
    }

    /**
     * Ignores null or unknown profiles. Otherwise post.attendeeId is tracked together with
     * eventId, given to the dialog, and passed on to checkAttendeeAction when a dialog item is
     * clicked.
     */
    @Synchronized
    private fun showProfileDialog(post: Post, profile: Profile?) {
        if (profile == null || profile.isUnknown) {
            //skip for probably null data
            return
        }
        val postId = post.attendeeId

        //tracking
        telemetry.trackLongPair(eventId, postId)

        ProfileDialogFragment.Builder()
                .profile(profile)
                .attendeeId(postId)
                .eventId(eventId)
                .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked2(attendeeProfile: Profile) {
                        Logger.debug(tag, "onItemClicked() called with: profile = [" + attendeeProfile + "]",)
                        checkAttendeeAction(attendeeProfile, postId)
                    }
                })
                .show()
    }

    /**
     * With a list present, the click scrolls up, clears its new-comments flag and refreshes its
     * items. Without one, it hides the button and builds the list from the current post, or shows
     * an error snackbar when no post is bound yet.
     */
    @Synchronized
    private fun bindLoadNewItemsButton() {
        binding.bodyText.setOnClickListener { v: View? ->
            Logger.debug(tag, "setOnClickLoadNewItems() called")
            val commentListFragment = this@WallPostDetailToolbarFragment.commentListFragment
            if (commentListFragment != null) {
                scrollToTop()
                commentListFragment.setNewCommentsAvailable(false)
                commentListFragment.refreshNewItems()
            } else {
                val post = this.post
                if (post != null) {
                    setLoadNewItemsVisible(false)
                    replaceCommentListFragment(post)
                } else {
                    showSnackbarRes(R.string.E3)
                }
            }
        }
    }

    /**
     * Builds a retained CommentListFragment kept out of the back stack, configured with timezone,
     * eventId, the post's componentId and id, and the bodyText view. It then stores the fragment
     * and adds it into u1, so every call creates a new list. A null post is logged with a
     * NullPointerException as the throwable and shown as a snackbar, not thrown.
     */
    @Synchronized
    private fun replaceCommentListFragment(post: Post?) {
        if (post != null) {
            val fragment = CommentListFragment.Builder()
                    .setSavedViewState(R.id.G2)
                    .setPostDetailComponent(postDetailComponent)
                    .setKeepInBackStack(false)
                    .setRetainState(true)
                    .setText(timezone)
                    .setEventId(eventId)
                    .setPostId(post.componentId)
                    .setCommentId(post.id)
                    .setLoadNewItemsView(binding.bodyText)
                    .build2()
            commentListFragment = fragment
            addFragment(R.id.u1, fragment)
        } else {
            val runtimeException = NullPointerException("replaceCommentListFragment: input post is null")
            Logger.errorWithThrowable(tag, "replaceCommentListFragment: input post is null", runtimeException)
            showSnackbarRes(R.string.E3)
        }
    }

    /**
     * Empty or null captions hide the view and clear its text, so a previous caption cannot stay
     * visible.
     */
    private fun bindCaption(postContent: String?) {
        val textView = binding.postItem.textView1

        //caption
        if (TextUtilsFrame.isNotEmptyString(postContent)) {
            textView.text = postContent
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
            textView.text = ""
        }
    }

    /**
     * The liked flag changes only the colour of textView6 and the icon of imageView3.
     */
    private fun bindLikedState(liked: Boolean) {
        val postItem = binding.postItem
        if (liked) {
            //liked
            postItem.textView6.setTextColor(ResourceHelper.getColor(R.color.o))
            postItem.imageView3.setImageResource(R.drawable.Z)
        } else {
            //not liked
            postItem.textView6.setTextColor(ResourceHelper.getColor(R.color.j))
            postItem.imageView3.setImageResource(R.drawable.Y)
        }
    }

    /**
     * The commented flag changes only the colour of textView2 and the icon of imageView2.
     */
    private fun bindCommentedState(commented: Boolean) {
        val postItem = binding.postItem
        if (commented) {
            //commented self
            postItem.textView2.setTextColor(ResourceHelper.getColor(R.color.i))
            postItem.imageView2.setImageResource(R.drawable.H)
        } else {
            //not commented
            postItem.textView2.setTextColor(ResourceHelper.getColor(R.color.j))
            postItem.imageView2.setImageResource(R.drawable.G)
        }
    }

    /**
     * A count above 0 shows the label and container. With auto load on, a new list is built;
     * otherwise an existing list is given bodyText to manage, or bodyText is shown directly when
     * there is no list. For example, commentCount 3 while the flag is true builds a list, and the
     * same count after the flag is false, with a list present, only hands over bodyText.
     */
    private fun bindComments(post: Post) {
        val commentCount = post.commentCount
        val textCommentCount = binding.postItem.textView3

        if (commentCount > 0) {
            if (commentsAutoLoad) {
                //auto show comments
                replaceCommentListFragment(post)
            } else {
                //show load more view when exist comment list fragment
                val fragment = commentListFragment
                if (fragment != null) {
                    fragment.setLoadNewItemsView(binding.bodyText)
                } else {
                    setLoadNewItemsVisible(true)
                }
            }

            // The count is passed both as the plural quantity and as the format argument.
            val commentText = ResourceHelper.getQuantityStringFormatted(R.plurals.h, commentCount, commentCount)
            textCommentCount.text = commentText
            textCommentCount.visibility = View.VISIBLE

            //comments layout
            binding.bodyContainer.visibility = View.VISIBLE
        } else {
            //hide comment bar
            textCommentCount.visibility = View.GONE
            // The text is cleared as well as hidden, so a count of 0 leaves no old number behind.
            textCommentCount.text = ""

            //hide comment layout
            binding.bodyContainer.visibility = View.GONE
        }
    }

    /**
     * A positive count fills both the post's label and the titleText header and shows
     * footerLayout, which opens the liker list. A count of 0 or less hides the footer and clears
     * both texts, so the liker list cannot be opened then.
     */
    private fun bindLikeCount(likeCount: Int) {
        val likeCountText = binding.postItem.textView7

        if (likeCount > 0) {
            likeCountText.text = ResourceHelper.getQuantityStringFormatted(R.plurals.i, likeCount, likeCount)
            likeCountText.visibility = View.VISIBLE

            //update header like
            binding.titleText.text = ResourceHelper.getQuantityStringFormatted(R.plurals.j, likeCount, likeCount)

            //relative line
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            likeCountText.visibility = View.GONE
            likeCountText.text = ""

            //relative line
            binding.footerLayout.visibility = View.GONE
            binding.titleText.text = ""
        }
    }

    /**
     * Collects the post and its context, and build2 copies them onto the instance made by the base
     * builder. setPost must be called, because post is lateinit and build2 reads it.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, WallPostDetailToolbarFragment>() {
        private var wallListComponent: WallListSubComponent? = null
        private lateinit var post: Post
        private var focusCommentOnLoad: Boolean = false
        /**
         * Defaults to 0 here, unlike the fragment's -1.
         */
        private var eventId: Long = 0

        fun setWallListComponent(wallListComponent: WallListSubComponent?): Builder {
            this.wallListComponent = wallListComponent
            return this
        }

        fun setFocusCommentOnLoad(focusCommentOnLoad: Boolean): Builder {
            this.focusCommentOnLoad = focusCommentOnLoad
            return this
        }

        private var timezone: String = ""

        override fun getFragmentClass(): Class<WallPostDetailToolbarFragment> =
            WallPostDetailToolbarFragment::class.java

        fun setPost(post: Post): Builder {
            this.post = post
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        /**
         * postId is taken from post.id. A wallListComponent set here stops obtainWallListComponent
         * from creating its own.
         */
        override fun build2(): WallPostDetailToolbarFragment {
            val fragment = super.build2()!!
            fragment.wallListComponent = wallListComponent
            fragment.storePost(post)
            fragment.postId = post.id
            fragment.setTimezone(timezone)
            fragment.setFocusCommentOnLoad(focusCommentOnLoad)
            fragment.setEventId(eventId)
            return fragment
        }
    }

    /**
     * Enables the send control, timeText, only while the input holds any text; the other two
     * callbacks only log.
     */
    private val commentTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            Logger.debug(tag, "beforeTextChanged() called with: s = [" + s + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]",)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Logger.debug(tag, "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]",)
            binding.timeText.isEnabled = !TextUtils.isEmpty(s)
        }

        override fun afterTextChanged(s: Editable) {
            Logger.debug(tag, "afterTextChanged() called with: s = [$s]")
        }
    }

    /**
     * Non-empty input is sent to presenter.editCaption with eventId and the current post; empty
     * input shows a snackbar instead. The control is turned off at the start and back on at the
     * end in both cases. The input is cleared only later, by showEditSuccess.
     */
    private val sendCommentClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        Logger.debug(tag, "onTextSendCommentClick() called")

        //disable post button
        binding.timeText.isEnabled = false

        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        val text = binding.commentInput.getText().toString()
        if (TextUtilsFrame.isNotEmptyString(text)) {
            val post = this.post

            if (post != null) {
                presenter.editCaption(eventId, post, text)
            } else {
                Logger.error(tag, "onTextSendCommentClick() called when post=null")
            }
        } else {
            showSnackbarRes(R.string.D3)
        }

        //enable post button
        binding.timeText.isEnabled = true
    }

    /**
     * Opens a LikerListToolbarFragment as a child in G2. It passes postDetailComponent, eventId,
     * the post's componentId and id, and timezone, each to the builder method shown.
     */
    private val relativeLikeLineClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        Logger.debug(tag, "onRelativeLikeLine() called")

        val post = this.post
        if (post != null) {
            addChildFragment(R.id.G2, LikerListToolbarFragment.Builder().setSavedViewState(R.id.G2) //with layout
                    .withComponent(postDetailComponent)
                    .withPostId(eventId)
                    .withWallId(post.componentId)
                    .withEventId(post.id)
                    .withTimezone(timezone)
                    .build2())
        } else {
            Logger.error(tag, "onRelativeLikeLine() called when post=null")
        }
    }

    /**
     * Builds a sheet of two items. The first deletes the post if it is the user's own or reports
     * it otherwise, in both cases through the presenter with eventId; it is followed by a red
     * cancel item that only logs.
     */
    private fun showPostActionsSheet(post: Post, profile: Profile) {
        //check action
        val builder = BottomSheetBuilder()

        if (profile.isMyself) {
            //mine
            builder
                    .setItemTitleRes(R.string.p1)
                    .setItemListener { v: View? -> presenter.deletePost(eventId, post) }
        } else {
            //other
            builder
                    .setItemTitleRes(R.string.d4)
                    .setItemListener { v: View? -> presenter.reportPost(eventId, post) }
        }
        builder.addActionItem()

        //cancel
        dialogManager.createBottomSheetDialog(builder
                .setItemTitleRes(R.string.J0)
                .setItemColor(android.R.color.holo_red_light)
                .setItemListener { v: View -> Logger.debug(tag, "onClick() cancel called with: v = [$v]") }
                .addActionItem())
    }
}
