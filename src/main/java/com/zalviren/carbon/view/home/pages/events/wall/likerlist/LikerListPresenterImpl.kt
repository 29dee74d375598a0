/*
 * Loads the likers of a wall post page by page from WallInteractor and hands each list to the base
 * paginated presenter. When a refresh fails with an offline error, it shows a message and falls
 * back to Realm. Before initialize, that fallback only pushes the stored like count to the view
 * and returns an empty list. After initialize, it returns the stored likers, adding the current
 * user when the stored post is liked. Liker updates arrive through an event-bus handler and reach
 * the view after a 500 ms main-thread timer.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.event.UpdateMiniAttendeeEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

import java.util.concurrent.TimeUnit

class LikerListPresenterImpl(
    private val wallInteractor: WallInteractor,
    eventInteractor: EventInteractor,
    attendeeInteractor: AttendeeInteractor,
    connectionInteractor: ConnectionInteractor,
) : BasePaginatedAttendeeListPresenterImpl<MiniAttendee, LikerListView>(
    eventInteractor,
    attendeeInteractor,
    connectionInteractor
), LikerListPresenter {

    /**
     * False until initialize; prepareForOffline reads it to choose between only updating the count
     * and loading stored likers.
     */
    private var prepared = false
    /**
     * -1 until initialize; fetchLikerList emits an empty list while it is not positive.
     */
    private var eventId = -1L
    private var wallId = -1L

    /**
     * Id of the liker whose update arrived last, so repeated updates of one liker are told apart
     * from updates of another.
     */
    private var lastAttendeeIdQueried = -1L

    /**
     * Re-reads the next page URL on every subscription; a non-null URL tells the interactor to follow
     * it as the next page. Unless eventId, componentId and wallId are all positive, it emits an empty
     * list and makes no request, for example before initialize.
     */
    private val fetchLikerList: Single<ArrayList<MiniAttendee>>
        get() {

            return Single.fromCallable { getNextUrl() }
                .flatMap { stepDynamicUrl: String ->
                    if (eventId > 0 && componentId > 0 && wallId > 0)
                        wallInteractor.getLikerAttendees(
                            !TextUtilsFrame.isEmpty(stepDynamicUrl),
                            stepDynamicUrl,
                            eventId,
                            componentId,
                            wallId
                        )
                            .flatMap { paginationHolder: PaginationHolder<List<MiniAttendee>> ->
                                fromPaginationHolder(
                                    paginationHolder
                                )
                            }
                    else Single.just(
                        arrayListOf<MiniAttendee>()
                    )
                }
        }


    /**
     * Synchronized, so concurrent fallbacks read prepared and build their Single one at a time;
     * the Realm reads themselves run later, when the returned Single is subscribed.
     */
    @Synchronized
    private fun prepareForOffline(postId: Long): Single<ArrayList<MiniAttendee>> {

        return if (!prepared) {
            Single.fromCallable { updateLikeCountFromRealm(postId) }
        } else {
            Single.fromCallable { loadOfflineAttendees(postId) }
                .flatMap { likerList: ArrayList<MiniAttendee> ->
                    Realm.getDefaultInstance().use { realm ->
                        val post = RealmInteractorImpl.findCopyById(
                            realm,
                            Post::class.java,
                            postId
                        ) ?: return@flatMap Single.just(likerList)
                        // The view gets the stored likeCount, even if the stored liker list is
                        // shorter; without a stored post the loaded list is returned as is and the
                        // count is not touched.
                        this.view.setTotalParticipantCount2(post.likeCount.toLong())

                        //append current login liker
                        if (!post.isLiked)
                            return@flatMap Single.just(likerList)
                        // The current user's entry is added only when the stored post is marked
                        // liked and createPostMiniAttendee returns one; the list then goes through
                        // ListUtils.removeDuplicates before it is emitted.
                        val miniAttendee = AttendeeHelper.createPostMiniAttendee(
                            eventId, postId, SessionManager.getCurrentProfile().id
                        ) ?: return@flatMap Single.just(likerList)
                        likerList.add(miniAttendee)
                        ListUtils.removeDuplicates(likerList)
                        Single.just(likerList)
                    }
                }
        }
    }

    /**
     * Used while prepared is false: only the count from the stored post reaches the view, and the
     * empty list means no likers are shown; the use block closes the Realm instance afterwards.
     */
    private fun updateLikeCountFromRealm(postId: Long): ArrayList<MiniAttendee> {
        Realm.getDefaultInstance().use { realm ->
            val post: Post? = RealmInteractorImpl.findCopyById(
                realm,
                Post::class.java,
                postId
            )
            // update post like count
            if (post != null)
                this.view.setTotalParticipantCount2(post.likeCount.toLong())
        }
        return arrayListOf()
    }

    /**
     * Stored likers filed under parent type "post" with this postId in the current event.
     */
    private fun loadOfflineAttendees(postId: Long): ArrayList<MiniAttendee> =
        AttendeeHelper.getMiniAttendeesByParent(
            "post", postId, eventId
        )


    /**
     * Only the refresh path has an offline fallback: every error is logged, an offline one shows
     * R.string.w1 and switches to prepareForOffline, and any other error is passed on unchanged.
     */
    override fun createRefreshSingle(): Single<ArrayList<MiniAttendee>> {
        return fetchLikerList.onErrorResumeNext { throwable ->
            Logger.errorWithThrowable(tag, "getInitialLoadTask: ", throwable)
            if (OfflineErrorManager.isOfflineError(throwable)) {
                this.view.showMessage(R.string.w1)
                prepareForOffline(wallId)
            } else {
                Single.error(throwable)
            }
        }
    }


    /**
     * Later pages reuse fetchLikerList with no fallback, so an offline error while paging reaches
     * the base class as an error.
     */
    override fun createPageSingle(): Single<ArrayList<MiniAttendee>> {
        return fetchLikerList
    }

    /**
     * prepared is set before refreshAttendee, so any offline fallback from then on loads stored
     * likers instead of only the count; postId itself is not kept in a field here.
     */
    override fun initialize(eventId: Long, postId: Long, wallId: Long) {
        this.eventId = eventId
        this.wallId = wallId
        prepared = true
        refreshAttendee(postId)
    }

    /**
     * Updates with no attendee are ignored. For a different liker than the last one, the handler
     * records the new id and calls renewDisposables. For a repeat of the same liker, it calls
     * clearPendingDisposables. Either way it adds a new 500 ms timer on the main thread, and when
     * that completes the view receives the attendee and its removed flag. Synchronized so
     * lastAttendeeIdQueried and the disposables change under one lock per update.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateMiniAttendeeEvent(updateMiniAttendeeEvent: UpdateMiniAttendeeEvent) {
        Logger.debug(
            tag,
            "handleUpdateMiniAttendeeEvent() called with: updateMiniAttendeeEvent = [$updateMiniAttendeeEvent]"
        )

        val attendee = updateMiniAttendeeEvent.getObject()
        if (attendee != null) {
            val currentId = attendee.id
            if (currentId != lastAttendeeIdQueried) {
                lastAttendeeIdQueried = currentId
                renewDisposables()
            } else {
                clearPendingDisposables()
            }

            addDisposable(
                Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()
                            view.updateItem(attendee, updateMiniAttendeeEvent.isRemoved())
                        }
                    })
            )
        }
    }

}
