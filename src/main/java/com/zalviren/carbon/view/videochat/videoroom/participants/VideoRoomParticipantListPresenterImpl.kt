/*
 * Keeps the video room participant list current by reacting to reload requests and to event-bus
 * updates. Participant-list events are debounced for 750 ms on the main thread in a private
 * CompositeDisposable, which attachView registers with the base disposables and detachView clears.
 * Connection-list events re-read the shown items from Realm after one second on a computation
 * thread. Before a participant list reaches the view, buildParticipantList asks Firestore for the
 * users behind unknown profiles and then emits the list unchanged. The companion holds the
 * blocking steps that run inside Single.create.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdateConnectionListEvent
import com.zalviren.carbon.model.event.UpdateVideoRoomParticipantListEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class VideoRoomParticipantListPresenterImpl(
        eventInteractor: EventInteractor,
        attendeeInteractor: AttendeeInteractor,
        connectionInteractor: ConnectionInteractor,
        videoChatInteractor: VideoChatInteractor,
        val firestoreInteractor: FirestoreInteractor
) : BaseAttendeeListPresenterImpl<AttendeeItem, VideoRoomParticipantListView>(eventInteractor, attendeeInteractor, connectionInteractor), VideoRoomParticipantListPresenter {

    /**
     * Holds only the pending debounced update, so clearing it cancels that timer and leaves the
     * last event to win.
     */
    private val disposables = CompositeDisposable()

    private fun addDebouncedDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    override fun attachView(view: VideoRoomParticipantListView, parentDisposable: CompositeDisposable) {
        super.attachView(view, parentDisposable)
        // Registers the composite with the base so it is disposed along with the presenter's other
        // work.
        addDisposable(disposables)
    }

    override fun detachView(aboutToDestroy: Boolean) {
        // Clears before the base detaches, so a pending debounced update cannot reach a detached
        // view.
        clearDisposables()
        super.detachView(aboutToDestroy)
    }

    override fun refreshAttendee(attendeeId: Long) {
        super.refreshAttendee(attendeeId)
        // Rebuilds from the view's current attendees, which is an empty list when none are held.
        // Its subscription goes into the base disposables, not the debounced set, so a later
        // participant event does not cancel it.
        val listRefreshObserver = buildParticipantList(view.getAttendees())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<AttendeeItem>>(view, true, false) {
                    override fun onSuccess(participantList: ArrayList<AttendeeItem>) {
                        super.onSuccess(participantList)
                        this@VideoRoomParticipantListPresenterImpl.view.setItems(participantList)
                    }
                })
        addDisposable(listRefreshObserver)
    }

    override fun reloadParticipants() {
        // Passes -1 as the attendee id to the base refresh before rebuilding the list.
        refreshAttendee(-1)
    }

    @Subscribe
    @Synchronized
    internal fun handleConnectionUpdate(updateConnectionListEvent: UpdateConnectionListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateConnectionListEvent = [$updateConnectionListEvent]")
        reloadAttendeesFromRealm()
    }

    @Subscribe
    @Synchronized
    internal fun handleParticipantListUpdate(updateVideoRoomParticipantListEvent: UpdateVideoRoomParticipantListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateVideoRoomParticipantListEvent = [$updateVideoRoomParticipantListEvent]")
        val participantList = updateVideoRoomParticipantListEvent.`object`
        // A null payload is ignored.
        if (participantList != null) {
            updateParticipantsDebounced(participantList)
        }
    }

    @Synchronized
    private fun updateParticipantsDebounced(participantList: ArrayList<AttendeeItem>) {
        // Events at 0 ms and 500 ms: the second clears the first timer, so only the second list is
        // built, at about 1250 ms.
        clearDisposables()
        addDebouncedDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(buildParticipantList(participantList))
                .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                    override fun onSuccess(participantList: ArrayList<AttendeeItem>) {
                        super.onSuccess(participantList)
                        view.setItems(participantList)
                        view.refreshList()
                    }
                }))
    }

    @Synchronized
    private fun reloadAttendeesFromRealm() {
        // Uses the base list-operation slot, so each new connection event cancels a reload still
        // waiting on its timer.
        clearListOperationsDisposable()
        // The timer emits on the computation scheduler, so the Realm query in Single.create runs
        // off the main thread, and the result is moved back to the main thread before setItems.
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(Single.create<ArrayList<AttendeeItem>> { emitter -> queryRealmAttendees(this@VideoRoomParticipantListPresenterImpl, emitter) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                    override fun onSuccess(items: ArrayList<AttendeeItem>) {
                        super.onSuccess(items)
                        view.setItems(items)
                    }
                }))
    }

    override fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        super.handleUpdateConnectionEvent(updateConnectionEvent)
        val connection = updateConnectionEvent.`object`
        if (connection != null) {
            // The updated connection replaces its shown item, if present.
            view.updateItem(connection, false)
        }
    }

    // Fetches the users of unknown profiles before the list is emitted
    private fun buildParticipantList(participantList: List<AttendeeItem>): Single<ArrayList<AttendeeItem>> {
        val collectUnknownIdsCall = Single.create<List<Long>> { emitter -> collectUnknownUserIds(participantList, emitter) }

        return collectUnknownIdsCall
                .flatMapCompletable(Function { unknownUserIds -> firestoreInteractor.getUsersByIds(HashSet(unknownUserIds)).ignoreElement() })
                .andThen(Single.create<ArrayList<AttendeeItem>> { emitter -> emitParticipantList(participantList, emitter) })
    }

    companion object {

        private fun queryRealmAttendees(presenter: VideoRoomParticipantListPresenterImpl, emitter: SingleEmitter<ArrayList<AttendeeItem>>) {
            val itemList = ArrayList(presenter.view.getItems())
            // An empty list emits at once without opening Realm.
            if (ListUtils.isEmpty(itemList)) {
                emitter.onSuccess(ArrayList())
                return
            }

            val realmPredictions = ArrayList<AttendeeItem>()
            val ids = ArrayList<Long>()
            for (i in itemList.indices) {
                ids.add(itemList[i].id)
            }

            // The first item's type picks which Realm class is searched for all ids; any other
            // type emits an empty list.
            val firstItem = itemList[0]

            // use closes the Realm instance even if the query throws.
            Realm.getDefaultInstance().use { realm ->
                if (firstItem is Attendee) {
                    val realmResults = RealmInteractorImpl.findAllByIds(realm, Attendee::class.java, ids)

                    val dbPredictions = RealmInteractorImpl.copyListFromRealm(realm, realmResults)
                    if (ListUtils.isNotEmpty(dbPredictions)) {
                        realmPredictions.addAll(dbPredictions)
                    }
                } else if (firstItem is Connection) {
                    val realmResults = RealmInteractorImpl.findAllByIds(realm, Connection::class.java, ids)

                    val dbPredictions = RealmInteractorImpl.copyListFromRealm(realm, realmResults)
                    if (ListUtils.isNotEmpty(dbPredictions)) {
                        realmPredictions.addAll(dbPredictions)
                    }
                }
            }
            // Ids not found in Realm are dropped from the emitted list.
            emitter.onSuccess(realmPredictions)
        }

        private fun collectUnknownUserIds(participantList: List<AttendeeItem>, emitter: SingleEmitter<List<Long>>) {
            // The item id is taken as the user id for each unknown profile.
            val unknownUserIds = participantList.filter { participant ->
                participant.getProfile().isUnknown
            }.map { it.id }
            emitter.onSuccess(unknownUserIds)
        }

        private fun emitParticipantList(participantList: List<AttendeeItem>, emitter: SingleEmitter<ArrayList<AttendeeItem>>) {
            // Emits a copy, so later changes to the caller's list do not reach the view.
            emitter.onSuccess(ArrayList(participantList))
        }
    }
}
