/*
 * Keeps the members shown in the chat member list in step with local Realm data. Attendee list and
 * connection list events from the event bus both lead to a delayed reload. The reload reads the
 * view's current list, looks its ids up again in Realm off the main thread, and pushes the fresh
 * copies back to the view on the main thread. A single connection update instead removes that
 * connection from the view after the base handling has run.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdateConnectionListEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class MemberListPresenterImpl(eventInteractor: EventInteractor,
                              attendeeInteractor: AttendeeInteractor,
                              connectionInteractor: ConnectionInteractor) : BaseAttendeeListPresenterImpl<AttendeeItem, MemberListView>(eventInteractor, attendeeInteractor, connectionInteractor), MemberListPresenter {

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateAttendeeListEvent = [$updateAttendeeListEvent]")

        loadMembers()
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateConnectionListEvent: UpdateConnectionListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateConnectionListEvent = [$updateConnectionListEvent]")

        loadMembers()
    }

    // Reloads the current members from Realm after a one second delay
    @Synchronized
    private fun loadMembers() {
        // Disposing the pending reload first turns a burst of events into one reload: events at 0
        // s and 0.5 s leave only the second timer, which fires at 1.5 s.
        clearListOperationsDisposable()

        // The timer runs on the computation scheduler, so the Realm work in the Single that
        // follows also runs off the main thread.
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(Single.create { emitter: SingleEmitter<ArrayList<AttendeeItem>> ->
                    val list = ArrayList(view!!.getAttendees())

                    // With no members there is nothing to look up, and the view is given an empty
                    // list.
                    if (ListUtils.isEmpty(list)) {
                        emitter.onSuccess(arrayListOf())

                        return@create
                    }

                    val localList = ArrayList<AttendeeItem>()
                    val ids = ArrayList<Long>()

                    list.forEach {
                        ids.add(it.id)
                    }

                    // The first item picks the Realm class used for every id, so all items are
                    // looked up as one kind; if that item is neither Attendee nor Connection, the
                    // result stays empty.
                    val item = list[0]

                    // use closes the Realm instance after the block, and copyListFromRealm
                    // detaches the rows so they can still be read on the main thread afterwards.
                    Realm.getDefaultInstance().use { realm ->
                        if (item is Attendee) {
                            // For Attendees with ids 4, 7 and 9 the query is made with [4, 7, 9];
                            // a member whose row is no longer in Realm drops out of the reloaded
                            // list.
                            val fetchedList = RealmInteractorImpl.copyListFromRealm(realm, RealmInteractorImpl.findAllByIds(realm, Attendee::class.java, ids))

                            if (ListUtils.isNotEmpty(fetchedList)) {
                                localList.addAll(fetchedList)
                            }
                        } else if (item is Connection) {
                            val fetchedList = RealmInteractorImpl.copyListFromRealm(realm, RealmInteractorImpl.findAllByIds(realm, Connection::class.java, ids))

                            if (ListUtils.isNotEmpty(fetchedList)) {
                                localList.addAll(fetchedList)
                            }
                        }
                    }

                    emitter.onSuccess(localList)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                    override fun onSuccess(items: ArrayList<AttendeeItem>) {
                        super.onSuccess(items)

                        view!!.setItems(items)
                    }
                }))
    }

    @Synchronized
    override fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        super.handleUpdateConnectionEvent(updateConnectionEvent)

        // The backticks are needed because object is a Kotlin keyword.
        val connection = updateConnectionEvent.`object`
        // When the event carries no connection, only the base handling applies.
        if (connection != null) {
            view!!.removeItem(connection)
        }
    }
}
