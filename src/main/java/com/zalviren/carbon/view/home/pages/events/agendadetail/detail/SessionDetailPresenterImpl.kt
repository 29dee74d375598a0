/*
 * Presents one session's detail screen: it loads the session's items, shows the session, sets
 * reminders, groups video rooms by component and opens region maps. attachView opens the default
 * Realm instance and detachView closes it, so showRegionMap only works between those two calls.
 * loadSession runs the item fetch on the io scheduler and shows the items on the main thread. It
 * shows the session only after that fetch completes. setReminder and loadSession add their
 * subscriptions through addDisposable, while updateVideoRooms and showRegionMap report to the view
 * directly.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LinkedVideoRoomListHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.network.error.exception.NoConnectionException
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class SessionDetailPresenterImpl(
        private val eventInteractor: EventInteractor,
        private val sessionInteractor: SessionInteractor) : BaseFragmentPresenterImpl<SessionDetailView>(), SessionDetailPresenter {
    /**
     * Set by attachView and read only by showRegionMap; reading it before the first attachView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    override fun attachView(view: SessionDetailView, compositeDisposable: CompositeDisposable) {
        // A new instance is opened on every attach, and each one is released by the matching
        // detachView.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(isConfigChanging: Boolean) {
        // Closed on every detach, including configuration changes, so the next attachView opens a
        // fresh instance.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(isConfigChanging)
    }

    /**
     * Emits the fetched items to the view on the main thread, then completes; a fetch error skips
     * showItems and reaches the subscriber's onError.
     */
    private fun loadSessionItems(eventId: Long, session: Session): Completable {
        return ListItemHelper
                .fetchItemList(eventInteractor, eventId, session.getItemIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable({ result: ArrayList<Item> ->
                    view.showItems(result)
                    // Turning the item list into a completion lets loadSession's onComplete run
                    // only after showItems.
                    Completable.complete()
                })
    }

    override fun updateVideoRooms(videoRooms: List<VideoRoom>) {
        // When offline, the method returns and no video rooms are shown at all.
        if (!NetworkUtil.isInternetAvailable()) {
            // We're offline
            return
        }
        if (ListUtils.isNotEmpty(videoRooms)) {
            val subList = ArrayList<VideoRoom>()
            // Keyed by component id, so two rooms sharing componentId 5 give one map entry while
            // both rooms stay in subList.
            val componentList = HashMap<Long, Component>()
            for (videoRoom in videoRooms) {
                // Rooms whose component cannot be found are dropped from both collections.
                val component = ComponentHelper.findComponent(videoRoom.componentId)
                if (component != null) {
                    componentList[component.id] = component
                    subList.add(videoRoom)
                }
            }
            // The view receives one showVideoRooms call per component id in the grouping result.
            val roomsMap = LinkedVideoRoomListHelper.groupRoomsByComponent(componentList, subList)
            for (componentId in roomsMap.keys) {
                val rooms = roomsMap[componentId]
                if (rooms != null && ListUtils.isNotEmpty(subList)) {
                    val component = componentList[componentId]
                    if (component != null) {
                        // The rooms are copied into a new ArrayList because showVideoRooms takes
                        // an ArrayList.
                        view.showVideoRooms(component, ArrayList(rooms))
                    }
                }
            }
        }
    }

    override fun setReminder(eventId: Long, session: Session, option: ReminderOption) {
        addDisposable(
                sessionInteractor
                        .setReminder(eventId, session.componentId, session.id, option.minutes)
                        .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true, false) {
                            override fun onSuccess(session: Session) {
                                super.onSuccess(session)
                                // The session returned by the interactor is posted on the shared
                                // event bus, so any subscriber to UpdateSessionEvent gets the
                                // updated reminder state.
                                BasePresenterImpl.eventBus.post(UpdateSessionEvent(session))
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // A NoConnectionException shows its own message, and any other
                                // error shows the R.string.v1 text.
                                this@SessionDetailPresenterImpl.view.showSnackbarText(
                                        if (e is NoConnectionException) {
                                            e.message
                                        } else {
                                            ResourceHelper.getString(R.string.v1)
                                        })
                            }
                        })
        )
    }

    override fun loadSession(eventId: Long, session: Session) {
        addDisposable(
                loadSessionItems(eventId, session)
                        .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                            override fun onComplete() {
                                super.onComplete()
                                // Called only on completion, so a failed item fetch leaves the
                                // session unshown.
                                this@SessionDetailPresenterImpl.view.showSession(session)
                            }
                        })
        )
    }

    override fun showRegionMap(eventId: Long, region: Region) {
        // Uses the instance opened in attachView, so calling this before attach or after detach
        // fails.
        MapHelper.findMapForEvent(realm, eventId, region, object : MapHelper.MapHelperCallback {
            override fun onMapFound(eventId: Long, region: Region, map: Map, viewId: Long, timezone: String) {
                view.showMap(eventId, region, map, viewId, timezone)
            }

            override fun onError() {
                // Any lookup failure gives the user only the generic R.string.E3 snackbar.
                view.showSnackbarRes(R.string.E3)
            }
        })
    }
}
