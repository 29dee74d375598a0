/*
 * Drives the wall post detail screen: each action calls an interactor, and the Rx result replaces
 * the view's post, is published as an UpdatePostItemEvent on the event bus, or is reported to the
 * view. Loading a post first reads it from the local Realm database to get its componentId, then
 * fetches it from the network. A Realm instance opened in attachView and closed in detachView
 * serves the event handlers and the connection check. Incoming post and attendee events go through
 * scheduleRefresh, which keeps only the latest 750 ms timer before re-applying a post.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class WallPostDetailPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor,
) : BaseToolbarFragmentPresenterImpl<WallPostDetailView>(), WallPostDetailPresenter {

    /**
     * Being lateinit, any read before attachView throws UninitializedPropertyAccessException; it
     * is read by removeConnection and handleUpdateAttendeeEvent, and closed in detachView.
     */
    private lateinit var realm: Realm

    // Refreshes the shown post after a short delay if it is the post currently displayed
    @Synchronized
    private fun scheduleRefresh(post: Post?) {
        // A null post, or one not equal to the post on screen by Post's equals, is ignored.
        post?.takeIf { it == view.getPost() }?.let {
            // Clearing the pending timer before adding a new one means that three events 100 ms
            // apart lead to one update, 750 ms after the last.
            clearPendingDisposables()
            val disposable =
                Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()
                            // Goes through updatePost, the non-forced path, so setPost is skipped
                            // when the post prints the same as the one shown.
                            updatePost(it)
                        }
                    })

            addPendingDisposable(disposable)
        }
    }


    // ====================== FETCH POST DETAILS ======================
    override fun fetchPost(
        eventId: Long,
        postId: Long,
        refresh: Boolean
    ) {
        // Zero or negative IDs never reach Realm or the network; the view still gets
        // showRequestSuccess, the same call made when the fetch fails.
        if (postId <= 0) {
            Logger.error(
                tag,
                "fetchPost() called with invalid postId"
            )
            view.showRequestSuccess()
        } else {
            // The stored post supplies componentId for the network call; if it is not stored, the
            // chain fails before any request and onError runs.
            val observable = Single.create { emitter: SingleEmitter<Post> ->
                loadPostFromRealm(
                    postId,
                    emitter
                )
            }
                .flatMap {
                    eventInteractor.fetchPost(
                        eventId,
                        it.componentId,
                        postId
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Success forces setPost even when the post is unchanged, unlike the timer-driven
            // updates.
            addDisposable(observable.subscribeWith(object :
                WorkerDisposableSingleObserver<Post>(view, true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)
                    applyPostUpdate(
                        post,
                        true
                    )
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    this@WallPostDetailPresenterImpl.view.showRequestSuccess()
                }
            }))
        }
    }

    override fun refreshPost(
        eventId: Long,
        postId: Long
    ) {
        fetchPost(
            eventId,
            postId,
            false
        )
    }

    override fun attachView(
        view: WallPostDetailView,
        compositeDisposable: CompositeDisposable
    ) {
        // Opened before super.attachView so it is set once the view is attached; a Realm instance
        // belongs to the thread that opened it.
        realm = Realm.getDefaultInstance()
        super.attachView(
            view,
            compositeDisposable
        )
    }


    @Synchronized
    private fun updatePost(post: Post?) {
        applyPostUpdate(
            post,
            false
        )
    }

    @Synchronized
    private fun applyPostUpdate(
        post: Post?,
        forceRefresh: Boolean
    ) {
        try {
            // ListUtils.equalsAsString compares the two posts by their string form, so a fetched
            // post that prints the same as the shown one is not set again unless forceRefresh is
            // true.
            if (forceRefresh || !ListUtils.equalsAsString(post, view.getPost())) {
                view.setPost(post)
            }

        } catch (exception: Exception) {
            // Any exception from the view or the comparison is logged and swallowed, leaving the
            // previous post shown.
            Logger.errorWithThrowable(tag, "updatePost: ", exception)
        }
    }

    private fun loadPostFromRealm(
        postId: Long,
        emitter: SingleEmitter<Post>
    ) {
        // A separate instance is opened because this runs on the io scheduler, not the thread that
        // owns the field; use closes it before the emitter is called.
        val post = Realm.getDefaultInstance().use {
            RealmInteractorImpl.findCopyById(it, Post::class.java, postId)
        }
        if (post != null) {
            emitter.onSuccess(post)
        } else {
            // This error ends the fetch chain, so fetchPost's onError calls showRequestSuccess.
            emitter.onError(RuntimeException("Couldn't find post"))
        }
    }

    // ====================== LIKE POST ======================
    override fun likePost(
        eventId: Long,
        post: Post
    ) {
        // Sends the opposite of the current like state: a post with isLiked true is sent false.
        val observable = wallInteractor.updateLikeStatus2(
            eventId, post.componentId,
            post.id, !post.isLiked
        )
        addDisposable(object :
            WorkerDisposableSingleObserver<Post>(view, true) {
            override fun onSuccess(result: Post) {
                super.onSuccess(result)
                applyPostUpdate(
                    result,
                    true
                )
                // Publishes the result on the event bus. If this presenter gets the event too,
                // scheduleRefresh re-applies the same post after 750 ms, and the string comparison
                // makes that step a no-op.
                eventBus.post(UpdatePostItemEvent(result))
            }
        }.let { observable.subscribeWith(it) })
    }

    override fun detachView(retainInstance: Boolean) {
        // Closes the instance opened in attachView before the base class detaches.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(retainInstance)
    }

    // ====================== DELETE POST ======================
    override fun deletePost(
        eventId: Long,
        post: Post
    ) {
        addDisposable(
                wallInteractor.deletePost(
                    eventId, post.componentId,
                    post.id
                ).subscribeWith(
                    object :
                        WorkerDisposableCompletableObserver(view, true) {
                        override fun onComplete() {
                            super.onComplete()
                            // Publishes the original post with true as the second argument;
                            // handleUpdatePostItemEvent here skips events whose isRemoved() is
                            // true.
                            eventBus.post(
                                UpdatePostItemEvent(
                                    post,
                                    true
                                )
                            )
                            this@WallPostDetailPresenterImpl.view.showRequestSuccess()
                        }
                    }
                )
        )
    }

    // ====================== REMOVE CONNECTION ======================
    override fun removeConnection(userId: Long) {
        Logger.debug(
            tag,
            "removeConnection() called with: userId = [$userId]"
        )
        // The removal is sent only when the local Realm holds a connection for this user.
        // Otherwise nothing happens and the view gets no callback.
        if (ConnectionHelper.findConnectionByUserId(
                realm,
                userId
            ) != null
        ) {
            addDisposable(
                connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        }
    }

    // ====================== ADD CONNECTION ======================
    override fun addConnection(userId: Long) {
        Logger.debug(
            tag,
            "addConnection() called with: userId = [$userId]"
        )
        // Unlike removeConnection, no local check is made before the request.
        addDisposable(
            connectionInteractor.createConnection(userId).subscribeWith(
                WorkerDisposableSingleObserver(
                    view,
                    true
                )
            )
        )
    }

    // ====================== CLOSE DETAIL ======================
    override fun closeDetail() {
        // Inside HomeActivity only the event is posted and the view is not dismissed.
        if (view.getBaseActivity2() is HomeActivity) {
            eventBus.post(OpenMePageWithEditEvent())
        } else {
            // Steps run in order: dismiss, a 750 ms wait on the main thread, then
            // OpenMePageWithEditEvent, so subscribers see the event only after the dismissal and
            // the pause.
            Completable.create { emitter: CompletableEmitter ->
                closeView(emitter)
            }
                .andThen(
                    Completable.timer(
                        750L,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    )
                )
                .andThen(Completable.create { emitter: CompletableEmitter ->
                    openMePage(
                        emitter
                    )
                })
                .subscribe(
                    WorkerDisposableCompletableObserver(
                        view,
                        true
                    )
                )
        }
    }

    private fun closeView(emitter: CompletableEmitter) {
        view.dismiss()
        emitter.onComplete()
    }

    private fun openMePage(emitter: CompletableEmitter) {
        eventBus.post(OpenMePageWithEditEvent())
        emitter.onComplete()
    }

    // ====================== ADD COMMENT ======================
    override fun addComment(
        eventId: Long,
        postId: Long,
        message: String
    ) {
        addDisposable(
            attendeeInteractor.addContact(
                eventId,
                postId,
                message
            ).subscribeWith(object :
                WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    // Shows a fixed string resource on success; the post on screen is not updated
                    // here.
                    view.showToastRes(R.string.f1)
                }
            })
        )
    }

    // ====================== HANDLE EVENTS ======================
    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.debug(
            tag, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = ["
                    + updateAttendeeEvent + "]"
        )
        // Events without an attendee are ignored, as are those that arrive while the view shows no
        // post.
        val attendee = updateAttendeeEvent.getObject()
        attendee?.let {
            val post = view.getPost()
            if (post != null) {
                // The post read from Realm by the shown post's id is what gets scheduled, not the
                // view's own instance.
                val realmPost = RealmInteractorImpl.findCopyById(realm, Post::class.java, post.id)
                // Only an attendee whose id equals the post's attendeeId triggers a refresh.
                // scheduleRefresh then also requires the Realm post to equal the one on screen.
                if (realmPost != null && attendee.id == post.attendeeId) scheduleRefresh(
                    realmPost
                )
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdatePostItemEvent(updatePostItemEvent: UpdatePostItemEvent) {
        Logger.debug(
            tag, "handleUpdatePostItemEvent() called with: updatePostItemEvent = ["
                    + updatePostItemEvent + "]"
        )

        // Removal events never schedule a refresh.
        if (!updatePostItemEvent.isRemoved()) {
            scheduleRefresh(
                updatePostItemEvent.getObject()
            )
        }
    }

    // ====================== REPORT POST ======================
    override fun reportPost(
        eventId: Long,
        post: Post
    ) {
        // Like deletePost, success publishes the post with true as the second argument and calls
        // showRequestSuccess; the view's post is left unchanged.
        addDisposable(
                wallInteractor.reportPost(
                    eventId, post.componentId,
                    post.id
                ).subscribeWith(
                    object :
                        WorkerDisposableCompletableObserver(view, true) {
                        override fun onComplete() {
                            super.onComplete()
                            eventBus.post(
                                UpdatePostItemEvent(
                                    post,
                                    true
                                )
                            )
                            this@WallPostDetailPresenterImpl.view.showRequestSuccess()
                        }
                    }
                )
        )
    }

    // ====================== EDIT CAPTION ======================
    override fun editCaption(
        eventId: Long,
        post: Post,
        caption: String
    ) {
        // The new caption is sent through wallInteractor.createComment, along with the post's
        // componentId and id.
        addDisposable(wallInteractor.createComment(
            eventId,
            post.componentId, post.id,
            caption
        ).subscribeWith(object :
            WorkerDisposableSingleObserver<Post>(view, true) {
            override fun onSuccess(
                result: Post
            ) {
                super.onSuccess(result)
                // showEditSuccess runs before the forced setPost, and the result is then published
                // on the event bus.
                this@WallPostDetailPresenterImpl.view.showEditSuccess()
                applyPostUpdate(
                    result,
                    true
                )
                eventBus.post(UpdatePostItemEvent(result))
            }
        }))
    }


}
