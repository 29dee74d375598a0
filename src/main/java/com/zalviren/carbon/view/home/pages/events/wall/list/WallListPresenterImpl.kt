/*
 * Shows a paginated wall of posts for one event component. Pages come from the network, posts
 * flagged as reporting are dropped, and a refresh that fails offline falls back to the posts
 * stored in Realm for the component. The Realm is opened in attachView and closed in detachView,
 * so every method that reads it only works between those two calls. loadWall must set eventId and
 * componentId first. Event-bus handlers and action callbacks send list changes through updateItem,
 * which delays them. latestCreatedAt tracks the newest post seen, so timestamp events can decide
 * whether to show the new-items hint.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.ReportedPostIds
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.event.InsertPostItemEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.OpenPostDetailEvent
import com.zalviren.carbon.model.event.PostTimestampEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.WallHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class WallListPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor,
) : BaseCarbonPaginatedListFragmentPresenterImpl<Post, WallListView>(), WallListPresenter {

    private lateinit var realm: Realm
    /**
     * Both ids stay -1 until loadWall runs, and createWallListTask only fetches while both are
     * positive.
     */
    private var eventId: Long = -1L
    private var componentId: Long = -1L
    /**
     * Newest createdAt seen so far. It only grows, and only through updateLatestCreatedAt.
     */
    private var latestCreatedAt: Long = -1L

    /**
     * Id of the post whose update is pending. A newer update of the same post replaces the pending
     * one; an update of another post leaves it running.
     */
    private var currentItemId: Long = -1L

    /**
     * Keeps latestCreatedAt from going backwards. With 200 stored, 150 is ignored and 300 replaces
     * it.
     */
    @Synchronized
    private fun updateLatestCreatedAt(createdAt: Long) {
        if (createdAt > latestCreatedAt) {
            latestCreatedAt = createdAt
        }
    }

    /**
     * A null post, or a post of another component, is ignored. Otherwise the view update waits 500
     * ms on the main thread. Repeated updates of one post within that window reach the view only
     * as the last one. An exception thrown by the view is logged, not passed on.
     */
    @Synchronized
    private fun updateItem(post: Post?, isRemoved: Boolean) {
        if (post != null && componentId == post.componentId) {
            val postId = post.id
            if (postId != currentItemId) {
                currentItemId = postId
                renewDisposables()
            } else {
                // Same post as the pending one: its waiting timer is cleared, so only this newer
                // state is delivered.
                clearPendingDisposables()
            }
            addPendingDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    try {
                        view.updateItem(post, isRemoved)
                    } catch (e: Exception) {
                        Logger.errorWithThrowable(tag, "updateItem: ", e)
                    }
                }
            }))
        }
    }

    @Synchronized
    private fun createWallListTask(): Single<ArrayList<Post>> {
        // getNextUrl is read on each subscription, not when the Single is built, so every page
        // request uses the paging state current at that moment.
        val itemListTask = Single
            .fromCallable { getNextUrl() }
            .flatMap { stepDynamicUrl ->
                if (eventId > 0 && componentId > 0) {
                    return@flatMap eventInteractor.fetchPostPage(stepDynamicUrl, eventId, componentId)
                        .flatMap { paginationHolder: PaginationHolder<List<Post>> ->
                            fromPaginationHolder(paginationHolder)
                        }
                } else {
                    // With no valid ids no request is made, and the page is an empty list.
                    return@flatMap Single.just(ArrayList<Post>())
                }
            }
            .toObservable()
            .flatMapIterable { posts: ArrayList<Post> -> posts }
            .filter { post: Post -> !post.isReporting }
            .toList().map { posts: List<Post> -> ArrayList(posts) }
        return itemListTask
    }

    override fun reportPost(post: Post) {
        // Once the server accepts the report, the post is removed from this list and an
        // UpdatePostItemEvent marked as removed is posted on the bus.
        addDisposable(wallInteractor.reportPost(eventId, componentId, post.id).subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                updateItem(post, true)
                BasePresenterImpl.eventBus.post(UpdatePostItemEvent(post, true))
            }
        }))
    }

    override fun detachView(force: Boolean) {
        // Closes the Realm opened in attachView before the base class detaches.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(force)
    }

    override fun createRefreshSingle(): Single<ArrayList<Post>> {
        // On an offline error the user sees a message, and the posts stored in Realm for this
        // component are served instead. Any other error is passed on unchanged.
        return createWallListTask().onErrorResumeNext { throwable ->
                Logger.debug(tag, "getInitialLoadTask: throwable: $throwable")
                if (OfflineErrorManager.isOfflineError(throwable)) {
                    view.showMessage(R.string.w1)
                    return@onErrorResumeNext eventInteractor.getPosts(realm, componentId)
                        .flatMap {
                            val posts = RealmInteractorImpl.copyListFromRealm(realm, it)
                            return@flatMap Single.just(posts)
                        }
                }
                return@onErrorResumeNext Single.error(throwable)
            }.flatMap { posts ->
                if (ListUtils.isNotEmpty(posts)) {
                    updateLatestCreatedAt(posts[0].createdAt)
                }
                return@flatMap Single.just(posts)
            }
    }

    /**
     * Later pages use the plain task, with no offline fallback and no update of latestCreatedAt.
     */
    override fun createPageSingle(): Single<ArrayList<Post>> {
        return createWallListTask()
    }

    override fun removeConnection(userId: Long) {
        Logger.debug(tag, "removeConnection() called with: userId = [$userId]")
        // The server call is made only when a connection for userId is found in Realm. Otherwise
        // the call does nothing.
        val connection = ConnectionHelper.findConnectionByUserId(realm, userId)
        if (connection != null) {
            addDisposable(
                connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        }
    }

    override fun addConnection(userId: Long) {
        Logger.debug(tag, "addConnection() called with: userId = [$userId]")
        addDisposable(
            connectionInteractor.createConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    override fun openMyProfile() {
        // Inside HomeActivity the event is posted at once. Elsewhere the view is dismissed first,
        // and the event is posted 750 ms later on the main thread.
        if (view.getBaseActivity2() is HomeActivity) {
            BasePresenterImpl.eventBus.post(OpenMePageWithEditEvent())
        } else {
            Completable.create { emitter: CompletableEmitter ->
                view.dismissView()
                emitter.onComplete()
            }
                .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .andThen(Completable.create { emitter: CompletableEmitter ->
                    BasePresenterImpl.eventBus.post(
                        OpenMePageWithEditEvent()
                    )
                    emitter.onComplete()
                }).subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    override fun getItemComparator(): Comparator<Post> {
        // Sorts newest first: a higher createdAt comes earlier, so a post at 300 precedes one at
        // 200.
        return Comparator { p1: Post, p2: Post ->
            p2.createdAt.compareTo(p1.createdAt)
        }
    }

    override fun postWallMessage(
        eventId: Long,
        profileId: Long,
        body: String,
    ) {
        // When the call completes, a confirmation message is shown.
        addDisposable(attendeeInteractor.addContact(eventId, profileId, body)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    view.showMessage(R.string.f1)
                }
            }))
    }

    override fun likePost(post: Post) {
        // Sends the opposite of the current like state. The post returned by the server replaces
        // the list item and is posted on the bus.
        addDisposable(
            wallInteractor.updateLikeStatus2(eventId, post.componentId, post.id, !post.isLiked)
                .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view, true) {
                    override fun onSuccess(post: Post) {
                        super.onSuccess(post)
                        updateItem(post, false)
                        BasePresenterImpl.eventBus.post(
                            UpdatePostItemEvent(post)
                        )
                    }
                })
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleInsertPostItemEvent(insertPostItemEvent: InsertPostItemEvent) {
        Logger.debug(
            tag,
            "handleInsertPostItemEvent() called with: insertPostItemEvent = [$insertPostItemEvent]"
        )
        val post = insertPostItemEvent.`object`
        // Posts of this component are inserted at the top, and they raise latestCreatedAt so a
        // later timestamp event for them does not show the hint.
        if (post != null && componentId == post.componentId) {
            updateLatestCreatedAt(post.createdAt)
            view.insertItem(0, post)
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenPostDetailEvent(openPostDetailEvent: OpenPostDetailEvent) {
        Logger.debug(
            tag,
            "handleOpenPostDetailEvent() called with: openPostDetailEvent = [$openPostDetailEvent]"
        )
        val post = openPostDetailEvent.post
        view.showPostDetail(post, openPostDetailEvent.isFocusCommentInput)
    }

    @Subscribe
    @Synchronized
    protected fun handlePostTimestampEvent(postTimestampEvent: PostTimestampEvent) {
        Logger.debug(
            tag,
            "handlePostTimestampEvent() called with: postTimestampEvent = [$postTimestampEvent]"
        )
        val post = postTimestampEvent.`object`
        if (post != null && componentId == post.componentId) {
            val postId = post.id
            // Post ids in this event's ReportedPostIds record never trigger the new-items hint.
            val reportedPostIds =
                WallHelper.findDetachedModel(realm, ReportedPostIds::class.java, eventId)
            if (reportedPostIds != null && reportedPostIds.reportedPostIds.contains(postId)) {
                return
            }
            // A newer post, or one not yet in the list, shows the new-items hint
            var needShowNewItem = false
            val createdAt = post.createdAt
            // With latestCreatedAt at 200, a post at 300 shows the hint and stores 300. A post at
            // 150 shows the hint only when no list item equals Post(postId).
            if (createdAt > latestCreatedAt) {
                needShowNewItem = true
                updateLatestCreatedAt(createdAt)
            }
            if (!needShowNewItem) {
                needShowNewItem = !view.getItems().contains(Post(postId))
            }
            if (needShowNewItem) {
                view.showNewItems(true)
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.debug(
            tag,
            "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [$updateAttendeeEvent]"
        )
        val attendee = updateAttendeeEvent.`object`
        if (attendee != null) {
            val isRemoved = updateAttendeeEvent.isRemoved
            // Each stored Post of this attendee is updated. It is marked removed when the attendee
            // is removed or the post is reporting, and updateItem still skips posts of other
            // components.
            val attendeePosts = RealmInteractorImpl.copyListFromRealm(
                realm,
                realm.where(Post::class.java).equalTo("attendeeId", attendee.id).findAll()
            )
            if (ListUtils.isNotEmpty(attendeePosts)) {
                for (post in attendeePosts) {
                    updateItem(post, isRemoved || post.isReporting)
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.debug(
            tag,
            "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]"
        )
        val connection = updateConnectionEvent.`object`
        if (connection != null) {
            // A connection change is handed to AttendeeHelper with the connected user's id and the
            // shared event bus.
            AttendeeHelper.notifyProfileAttendeesUpdated(
                realm,
                BasePresenterImpl.eventBus,
                connection.user.id
            )
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdatePostItemEvent(updatePostItemEvent: UpdatePostItemEvent) {
        Logger.debug(
            tag,
            "handleUpdatePostItemEvent() called with: updatePostItemEvent = [$updatePostItemEvent]"
        )
        // A null post or a post of another component is dropped inside updateItem.
        updateItem(updatePostItemEvent.`object`, updatePostItemEvent.isRemoved)
    }

    override fun loadWall(eventId: Long, componentId: Long) {
        this.eventId = eventId
        this.componentId = componentId
        // Stores the ids before reloading, because the page task reads them when it runs.
        reloadFirstPage()
    }

    override fun deletePost(post: Post) {
        val completable = wallInteractor.deletePost(eventId, componentId, post.id)
        addDisposable(completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                updateItem(post, true)
                BasePresenterImpl.eventBus.post(UpdatePostItemEvent(post, true))
            }
        }))
    }

    override fun refresh() {
        super.refresh()
        // Reloads with the ids already stored, so refresh before loadWall yields an empty page.
        loadWall(eventId, componentId)
    }

    override fun attachView(
        view: WallListView,
        compositeDisposable: CompositeDisposable,
    ) {
        // The Realm is opened before the base attach, so it exists for anything that runs during
        // it.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }
}
