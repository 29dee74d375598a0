/*
 * Loads and keeps current a paginated list of comments for one post, chosen by the eventId, wallId
 * and postId that loadComments stores before reloading the first page. Refresh and page loads both
 * go through fetchCommentList. Refresh also falls back to locally stored comments when offline and
 * records the newest createdAt. Event-bus handlers insert, update or flag comments only when they
 * belong to the current post, and they share lastCreatedAt as the newest known timestamp. Updates
 * are delayed through pending disposables keyed by lastCommentId, and the user actions run
 * interactor calls whose results go to the view or back onto the bus.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.CommentTimestampEvent
import com.zalviren.carbon.model.event.InsertCommentEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateCommentEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.WallHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import java.util.concurrent.TimeUnit

class CommentListPresenterImpl(
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor
) : BaseCarbonPaginatedListFragmentPresenterImpl<Comment, CommentListView>(),
    CommentListPresenter {

    /**
     * Newest comment creation time seen so far. It only grows, through setLastCreatedAt or the
     * timestamp handler, and 0 means none has been seen yet.
     */
    private var lastCreatedAt = 0L
    /**
     * -1 means unset. fetchCommentList returns an empty list until eventId, wallId and postId are
     * all above zero.
     */
    private var eventId = -1L
    private var wallId = -1L
    private var postId = -1L

    /**
     * Id of the comment whose update is pending. A newer update of the same comment replaces the
     * pending one; an update of another comment leaves it running.
     */
    private var lastCommentId = -1L

    /**
     * Keeps the maximum: with 500 stored, 300 is ignored and 700 replaces it. It is synchronized
     * so concurrent callers cannot overwrite a larger value with a smaller one.
     */
    @Synchronized
    private fun setLastCreatedAt(lastCreatedAt: Long) {
        if (lastCreatedAt > this.lastCreatedAt) {
            this.lastCreatedAt = lastCreatedAt
        }
    }

    /**
     * Null comments and comments of another post are ignored. When the id differs from
     * lastCommentId, the id is recorded and renewDisposables is called. When the id matches, the
     * pending timer is cleared, so of quick repeated updates to one comment only the latest
     * reaches the view.
     */
    @Synchronized
    private fun updateCommentItem(comment: Comment?, remove: Boolean) {
        if (comment != null && postId == comment.postId) {
            val commentId = comment.id
            if (commentId != lastCommentId) {
                lastCommentId = commentId
                renewDisposables()
            } else {
                clearPendingDisposables()
            }

            // update the item after a short delay
            addPendingDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameCompletableObserver() {
                    public override fun onComplete() {
                        super.onComplete()
                        // A failure inside the view update is logged and goes no further, so the
                        // observer still completes normally.
                        try {
                            view.updateItem(comment, remove)
                        } catch (e: Exception) {
                            Logger.errorWithThrowable(tag, "updateItem: ", e)
                        }
                    }
                }))
        }
    }

    /**
     * Looks the post up in the default Realm by the comment's postId. On success it emits from
     * inside the use block and returns early, which still closes the Realm. If no post is found,
     * the Realm is closed first and then a NullPointerException is emitted.
     */
    private fun fetchPostForComment(comment: Comment, emitter: SingleEmitter<Post>) {
        val postId = comment.postId

        Realm.getDefaultInstance().use {
            val post = RealmInteractorImpl.findCopyById(it, Post::class.java, postId)
            if (post != null) {
                emitter.onSuccess(post)
                return
            }
        }
        emitter.onError(NullPointerException("Couldn't fetch post by id: $postId"))
    }

    /**
     * Offline errors show the offline message and are replaced by the comments stored locally for
     * postId. Any other error passes through unchanged.
     */
    private fun Single<ArrayList<Comment>>.handleNoInternetError(): Single<ArrayList<Comment>> {
        return onErrorResumeNext { throwable ->
            Logger.errorWithThrowable(tag, "getInitialLoadTask: ", throwable)
            if (OfflineErrorManager.isOfflineError(throwable)) {
                view.showErrorRes(R.string.error_offline)
                Single.just(WallHelper.loadComments(postId))
            } else {
                Single.error(throwable)
            }
        }
    }

    /**
     * getNextUrl is read lazily at subscribe time. The first argument to getComments is true only
     * when that value is an empty string. The responses are unpacked by fromPaginationHolder.
     */
    @Synchronized
    private fun fetchCommentList(): Single<ArrayList<Comment>> =
        Single.fromCallable { getNextUrl() }
            .flatMap { search: String ->
                if (eventId > 0 && wallId > 0 && postId > 0) {
                    wallInteractor.getComments(
                        !TextUtilsFrame.isNotEmptyString(search),
                        search,
                        eventId,
                        wallId,
                        postId
                    ).flatMap(this::fromPaginationHolder)
                } else {
                    Single.just(ArrayList<Comment>())
                }
            }

    /**
     * The arguments are reversed to give descending order, so createdAt 200 sorts before 100.
     */
    private fun compareByCreatedAt(lhs: Comment, rhs: Comment): Int =
        rhs.createdAt.compareTo(lhs.createdAt)

    /**
     * Treats the first comment as the newest and records its createdAt, so later timestamp events
     * are compared against it. An empty list leaves lastCreatedAt unchanged.
     */
    override fun createRefreshSingle(): Single<ArrayList<Comment>> =
        fetchCommentList().handleNoInternetError()
            .flatMap { comments ->
                if (ListUtils.isNotEmpty(comments)) {
                    val newestComment = comments[0]
                    setLastCreatedAt(newestComment.createdAt)
                }
                Single.just(comments)
            }

    /**
     * Later pages get no offline fallback and do not touch lastCreatedAt.
     */
    override fun createPageSingle(): Single<ArrayList<Comment>> =
        fetchCommentList()

    /**
     * Resolves the comment's post locally, then calls fetchPost with the post's componentId, the
     * post id and the comment id. Success posts the returned post on the bus. Failure re-posts the
     * original comment as an UpdateCommentEvent and shows an error message.
     */
    override fun dismissComment(eventId: Long, comment: Comment) {
        val single: Single<Post> =
            // fetch post by comment's post id
            Single.create { emitter ->
                fetchPostForComment(comment, emitter)
            }
                .flatMap { post: Post ->
                    wallInteractor.fetchPost(eventId, post.componentId, post.id, comment.id)
                }

        addDisposable(single.subscribeWith(object :
            WorkerDisposableSingleObserver<Post>(view, true) {
            override fun onSuccess(post: Post) {
                super.onSuccess(post)
                // update post in wall
                eventBus.post(UpdatePostItemEvent(post))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                eventBus.post(UpdateCommentEvent(comment))
                view.showErrorRes(R.string.error_delete_comment)
            }
        }))
    }

    /**
     * removeConnection is called only when a stored connection for userId exists; otherwise
     * nothing happens.
     */
    override fun messageUser(userId: Long) {
        Logger.debug(tag, "removeConnection() called with: userId = [$userId]")
        Realm.getDefaultInstance().use { realm ->
            if (ConnectionHelper.findConnectionByUserId(realm, userId) != null) {
                addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
            }
        }
    }

    /**
     * createConnection is called for userId with no local check first.
     */
    override fun viewAttendeeProfile(userId: Long) {
        Logger.debug(tag, "addConnection() called with: userId = [$userId]")
        addDisposable(connectionInteractor.createConnection(userId)
            .subscribeWith(WorkerDisposableSingleObserver(view, true)))
    }

    /**
     * Inside HomeActivity the event is posted at once. Elsewhere the comments are cleared first,
     * and the event is posted after 750 ms on the main thread. This chain is subscribed directly
     * and is not added to the disposables.
     */
    override fun openOwnProfile() {
        if (view.baseActivity2 is HomeActivity) {
            eventBus.post(OpenMePageWithEditEvent())
        } else {
            Completable.create { emitter ->
                view.clearComments()
                emitter.onComplete()

            }.andThen(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            ).andThen(
                Completable.create { emitter ->
                    eventBus.post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                }
            ).subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    override fun getItemComparator(): Comparator<Comment> = Comparator { o1, o2 -> compareByCreatedAt(o1, o2) }

    /**
     * Sends body through addContact for the given event and wall and shows a success message on
     * completion. Errors are left to the base observer.
     */
    override fun postComment(eventId: Long, wallId: Long, body: String) {
        addDisposable(attendeeInteractor.addContact(eventId, wallId, body)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                public override fun onComplete() {
                    super.onComplete()
                    view.showMessage(R.string.post_comment_success)
                }
            }))
    }

    /**
     * Only events for the current post count. A createdAt newer than lastCreatedAt advances it and
     * flags new comments.
     */
    @Subscribe
    @Synchronized
    protected fun handleCommentTimestampEvent(commentTimestampEvent: CommentTimestampEvent) {
        Logger.debug(
            tag,
            "handleCommentTimestampEvent() called with: commentTimestampEvent = [$commentTimestampEvent]"
        )
        val commentCreatedAtRealtime = commentTimestampEvent.`object`
        if (commentCreatedAtRealtime != null && postId == commentCreatedAtRealtime.postId) {
            val createdAt = commentCreatedAtRealtime.createdAt
            var hasNewComments = false

            // a newer timestamp means there are new comments
            if (createdAt > lastCreatedAt) {
                lastCreatedAt = createdAt
                hasNewComments = true
            }

            // otherwise check whether the comment is missing from the list
            if (!hasNewComments) {
                // For an older or equal timestamp, the comment still counts as new if no list item
                // equals a Comment built from its id, using Comment's own equality.
                val specimenComment = Comment(commentCreatedAtRealtime.id)
                val isNewComment = !view.getItems().contains(specimenComment)
                if (isNewComment) {
                    hasNewComments = true
                }
            }
            // The indicator is only ever switched on here, never cleared.
            if (hasNewComments) {
                view.setNewCommentsAvailable(true)
            }
        }
    }

    /**
     * Events for other posts are ignored. A matching comment goes to position 0, the top of the
     * descending list. It also advances lastCreatedAt, so a later timestamp event carrying the
     * same createdAt is not taken as newer.
     */
    @Subscribe
    @Synchronized
    protected fun handleInsertCommentEvent(insertCommentEvent: InsertCommentEvent) {
        Logger.debug(
            tag,
            "handleInsertCommentEvent() called with: insertCommentEvent = [$insertCommentEvent]"
        )
        val comment = insertCommentEvent.`object`
        if (comment != null && postId == comment.postId) {
            // update comment timestamp
            setLastCreatedAt(comment.createdAt)
            view.insertItem(0, comment)
        }
    }

    /**
     * Both removals and changes go through updateCommentItem and its 500 ms delay.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateCommentEvent(updateCommentEvent: UpdateCommentEvent) {
        Logger.debug(
            tag,
            "handleUpdateCommentEvent() called with: updateCommentEvent = [$updateCommentEvent]"
        )
        updateCommentItem(updateCommentEvent.comment, updateCommentEvent.isRemoved)
    }

    /**
     * Must be called before pages load, since fetchCommentList reads these ids. Each call restarts
     * from the first page.
     */
    override fun loadComments(eventId: Long, wallId: Long, postId: Long) {
        this.eventId = eventId
        this.wallId = wallId
        this.postId = postId
        reloadFirstPage()
    }

    /**
     * Reloads with the ids already stored. Before any loadComments call they are -1, and the load
     * yields an empty list.
     */
    override fun refresh() {
        super.refresh()
        loadComments(eventId, wallId, postId)
    }

}
