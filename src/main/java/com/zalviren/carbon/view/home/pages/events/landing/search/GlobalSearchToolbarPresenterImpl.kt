/*
 * Searches one event's content for a query: sessions, announcements, items, social accounts and
 * regions stored in Realm are matched by case-insensitive substring, and attendees come from the
 * server page by page. removeFromSchedule must run first. It sets eventId, fills componentIds and
 * components, and rebuilds the filter lanes that searches read. setSessionStatus then waits
 * briefly, runs searchGlobal and appends the attendee rows from createRefreshSingle, and gives the
 * result to the paginated base class. Later attendee pages come through createPageSingle, and only
 * while an attendee lane is selected. Bus events either drop one removed row or rerun the current
 * query, and a Realm change listener on the event reloads the components.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.FilterPopupItem
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.event.UpdateAnnouncementEvent
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateItemListEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit
import kotlin.Pair

class GlobalSearchToolbarPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val sessionInteractor: SessionInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor,
    private val telemetry: CarbonTelemetryListener
) : BasePaginatedListFragmentPresenterImpl<GlobalSearchItem, GlobalSearchToolbarView>(),
    GlobalSearchToolbarPresenter {
    private val tag = "GlobalSearchToolbarPresenterImpl"

    /**
     * Valid only between attachView and detachView; onItemClick, setRegion and loadEventTimezone
     * all read it directly.
     */
    private lateinit var realm: Realm
    /**
     * Non-null means a change listener is registered on this object, so observeEvent adds at most
     * one until removeEventListener resets it.
     */
    private var event: Event? = null
    /**
     * Holds only the pending global search, so a new query can cancel the previous one through
     * clearDisposables. It becomes null on detach, after which adds through ?. are skipped.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()
    /**
     * Stays -1 until removeFromSchedule sets it; searches, history writes, attendee lookups and
     * history deletion all read it.
     */
    private var eventId: Long = -1

    /**
     * Ids loaded by removeFromSchedule; searchGlobal restricts sessions, announcements, items and
     * social accounts to components in this array.
     */
    private var componentIds: Array<Long> = emptyArray()
    /**
     * Same components as componentIds, replaced as a whole by updateComponents and read by
     * rebuildFilterLanes.
     */
    private val components: MutableList<Component> = mutableListOf()
    /**
     * Last query given to setSessionStatus; bus handlers rerun it, createPageSingle pages with it,
     * and resetListState clears it.
     */
    private var searchQuery: String = ""

    // component type ids included in the global search
    private val typeIds = listOf(2, 4, 8, 6, 14, 5, 3)

    /**
     * Rebuilt from components after each load; read through filterLanes and copied into the view
     * after each successful search.
     */
    private val filterLaneList = ArrayList<FilterLane>()

    /**
     * The Realm is opened before delegating, so it exists by the time the base class attaches the
     * view.
     */
    override fun attachView(view: GlobalSearchToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * The change listener is removed while the Realm is still open. After the base detach, the
     * pending search is cancelled and the container dropped, so later searches are no longer
     * tracked here.
     */
    override fun detachView(viewAvailable: Boolean) {
        removeEventListener()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(viewAvailable)
        disposables?.clear()
        disposables = null
    }

    /**
     * Only the first event seen gets a listener; later calls, even with another event, are ignored
     * until removeEventListener clears the field. Any change to the observed object triggers
     * scheduleReload.
     */
    @Synchronized
    private fun observeEvent(event: Event) {
        if (this.event == null) { //  add change listener once
            this.event = event
            RealmInteractorImpl.addModelChangeListener(event) { _, _ -> scheduleReload() }
        }
    }

    /**
     * Waits 750 ms on the main thread, then reruns removeFromSchedule with the current eventId to
     * reload the components and filter lanes. The subscription goes to the base class's
     * list-operations container, not to disposables, so clearDisposables does not cancel it.
     */
    private fun scheduleReload() {
        addListOperationsDisposable(
            Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction { this.removeFromSchedule(eventId) })
                .subscribeWith(FrameCompletableObserver())
        )
    }

    /**
     * setSessionStatus calls this and then stores the new query, so the query must be written
     * after this reset, not before.
     */
    override fun resetListState() {
        super.resetListState()
        searchQuery = ""
    }

    /**
     * Only records the query in search history, with eventId, text and the current time in
     * seconds, through an async Realm transaction; it runs no search. setSessionStatus calls it
     * after a successful search when saveQuery is true.
     */
    override fun search(query: String) {
        val searchHistory = SearchHistory()
        searchHistory.eventId = eventId
        searchHistory.query = query
        searchHistory.searchDate = DateHelper.nowSeconds()

        RealmInteractorImpl.copyModelAsyncTransaction(searchHistory)
    }

    /**
     * Only removals change the visible list; other single-session updates leave the current
     * results as they are.
     */
    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateSessionEvent: UpdateSessionEvent) {
        if (updateSessionEvent.isRemoved) {
            view.removeItem(updateSessionEvent.`object`)
        }
    }

    /**
     * Any session list change reruns the current query for the current event; with an empty query
     * this only shows no results.
     */
    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateSessionListEvent: UpdateSessionListEvent) {
        refreshSearch(eventId, searchQuery)
    }

    /**
     * Like the session handler, only a removed announcement is taken out of the shown results.
     */
    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateAnnouncementEvent: UpdateAnnouncementEvent) {
        if (updateAnnouncementEvent.isRemoved) {
            view.removeItem(updateAnnouncementEvent.`object`)
        }
    }

    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateAnnouncementListEvent: UpdateAnnouncementListEvent) {
        refreshSearch(eventId, searchQuery)
    }

    /**
     * Unlike the session, announcement and item handlers, this removes the attendee row without
     * checking isRemoved, and returns whether the view removed it.
     */
    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateAttendeeEvent: UpdateAttendeeEvent): Boolean {
        return view.removeItem(updateAttendeeEvent.`object`)
    }

    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {
        refreshSearch(eventId, searchQuery)
    }

    /**
     * Only removed items are dropped from the shown results; a list-wide item change is handled by
     * the next handler as a full rerun.
     */
    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateListItemEvent: UpdateListItemEvent) {
        if (updateListItemEvent.isRemoved) {
            view.removeItem(updateListItemEvent.`object`)
        }
    }

    @Synchronized
    @Subscribe
    protected fun handleUpdate(updateItemListEvent: UpdateItemListEvent) {
        refreshSearch(eventId, searchQuery)
    }

    /**
     * After this, changes to the event no longer call scheduleReload until observeEvent registers
     * again through removeFromSchedule.
     */
    @Synchronized
    @Subscribe
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(
            tag,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        removeEventListener()
    }

    /* Disposables */

    @Synchronized
    private fun addSearchDisposable(disposable: Disposable) {
        // Once detachView has nulled the container, the add is skipped and the subscription is not
        // tracked.
        disposables?.add(disposable)
    }

    /**
     * Disposes the pending search so that a query that has been replaced cannot deliver results;
     * the container stays usable for the next add.
     */
    @Synchronized
    private fun clearDisposables() {
        disposables?.clear()
    }

    /**
     * Both this method and rebuildFilterLanes lock the presenter, so the rebuild never reads a
     * half-filled list.
     */
    @Synchronized
    private fun updateComponents(components: List<Component>) {
        this.components.clear()
        this.components.addAll(components)
    }

    /**
     * sortForGlobalSearch receives a mutable copy of components, and its result replaces the lanes
     * in the same list instance that filterLanes returns.
     */
    @Synchronized
    private fun rebuildFilterLanes(components: List<Component>, typeIds: List<Int>) {
        filterLaneList.clear()
        filterLaneList.addAll(ComponentHelper.sortForGlobalSearch(components.toMutableList(), typeIds))
    }

    /**
     * Clearing the field lets observeEvent register a listener again.
     */
    @Synchronized
    private fun removeEventListener() {
        RealmInteractorImpl.removeModelChangeListeners(event)
        event = null
    }

    /**
     * Reruns with saveQuery true, so every bus-triggered rerun that succeeds also adds another
     * search-history entry.
     */
    @Synchronized
    private fun refreshSearch(eventId: Long, query: String) {
        setSessionStatus(eventId, query, true)
    }

    /**
     * Reads the lanes from the view, then on a Realm from openRealmAsync looks up each selected
     * lane's component and emits true at the first one of type 3. It emits false if no lane is
     * selected or none matches; lanes whose component is not found are skipped. Example: selected
     * lanes of type 2 and type 3 give true at the second; if only the type-2 lane is selected, the
     * result is false.
     */
    private fun checkAttendeeComponentSelection(): Single<Boolean> {
        return Single.fromCallable { view.getFilterLanes() }.flatMap { filterLaneList ->
            RealmInteractorImpl.openRealmAsync().flatMap { realm ->
                for (data in filterLaneList) {
                    if (!data.isNotSelected) {
                        val component = ComponentHelper.detachComponent(realm, data.componentId)
                        component?.let {
                            // type 3 is the attendee component
                            if (3 == it.typeId) {
                                return@flatMap Single.just(true)
                            }
                        }
                    }
                }
                return@flatMap Single.just(false)
            }
        }
    }

    /**
     * The lookup runs when subscribed, not when called. A missing component becomes a
     * NullPointerException error, which fails the refresh or filter chain built on it.
     */
    @Synchronized
    private fun getAttendeeComponent(eventId: Long): Single<Component> {
        return Single.create { emitter: SingleEmitter<Component> ->
            val attendeeComponent = AttendeeHelper.getEventComponent(eventId)
            if (attendeeComponent != null) {
                emitter.onSuccess(attendeeComponent)
            } else {
                emitter.onError(NullPointerException("couldn't fetch attendee component by eventId: $eventId"))
            }
        }
    }

    /**
     * getNextUrl from the paginated base gives the next-page link. When it is empty, the first
     * page is requested with the query; otherwise the link is followed and the query is not sent
     * again. The page is widened to GlobalSearchItem and passed with its meta and links to the
     * base class's fromPaginationHolder; results are observed on the main thread.
     */
    private fun fetchAttendeeList(query: String): Single<ArrayList<GlobalSearchItem>> {
        return Single.fromCallable { getNextUrl() }
            .flatMap { stepDynamicUrl: String ->
                getAttendeeComponent(eventId)
                    .flatMap { attendeeComponent: Component ->
                        Logger.debug(
                            tag,
                            "fetchAttendeeListTask: stepDynamicUrl: $stepDynamicUrl"
                        )
                        if (TextUtilsFrame.isNotEmptyString(stepDynamicUrl)) {
                            eventInteractor.fetchAttendeesPage(
                                stepDynamicUrl,
                                attendeeComponent.eventId, attendeeComponent.id
                            )
                        } else {
                            getAttendeePage(attendeeComponent, query)
                        }
                    }
                    .flatMap { listPaginationHolder: PaginationHolder<List<Attendee>> ->
                        val attendeeListHolder = PaginationHolder<List<GlobalSearchItem>>(
                            ArrayList(listPaginationHolder.paginatedData),
                            listPaginationHolder.metaJsonApi,
                            listPaginationHolder.linkJsonApi
                        )
                        fromPaginationHolder(attendeeListHolder)
                            .observeOn(AndroidSchedulers.mainThread())
                    }
            }
    }

    /**
     * Used only when there is no next-page link; the search text reaches the server only on this
     * path.
     */
    private fun getAttendeePage(
        attendeeComponent: Component,
        query: String
    ): Single<PaginationHolder<List<Attendee>>> {
        return eventInteractor.fetchAttendeePage(
            false,
            attendeeComponent.eventId,
            attendeeComponent.id,
            query
        )
    }

    /**
     * Runs synchronously on the caller's thread with its own Realm. Results are appended in a
     * fixed order: sessions, announcements, items, social accounts, then regions. Non-empty
     * results become filter entries plus headed rows through ComponentHelper. Success is emitted
     * inside use, while the Realm is still open. An exception from a query leaves the method
     * without onSuccess, and Single.create passes it on as an error.
     */
    private fun searchGlobal(
        query: String,
        eventId: Long,
        emitter: SingleEmitter<Pair<List<FilterPopupItem>, List<GlobalSearchItem>>>
    ) {
        val filterList: MutableList<FilterPopupItem> = mutableListOf()
        val searchList = mutableListOf<GlobalSearchItem>()
        // use closes this instance on normal exit and on exception.
        Realm.getDefaultInstance().use { realm ->
            //query session
            RealmInteractorImpl.copyListFromRealm<Session>(
                realm,
                realm.where(Session::class.java)
                    .`in`("componentId", componentIds)
                    .and()
                    .beginGroup()
                    .contains("name", query, Case.INSENSITIVE)
                    .or()
                    .contains("overview", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort("startTime")
                    .findAll()
            ).takeIf { ListUtils.isNotEmpty(it) }?.also {
                // Sessions are sorted again by SessionHelper after the startTime order from the
                // query.
                SessionHelper.sortSessions(it)
                val findItemPair = ComponentHelper.prepareListWithHeaders<Session>(realm, it)
                val tempPairFirstData = findItemPair.first
                val tempPairSecondData = findItemPair.second
                filterList.addAll(tempPairFirstData)
                searchList.addAll(tempPairSecondData)
            }
            //query announcements
            RealmInteractorImpl.copyListFromRealm<Announcement>(
                realm,
                realm.where(Announcement::class.java)
                    .`in`("componentId", componentIds)
                    .and()
                    .beginGroup()
                    .contains("title", query, Case.INSENSITIVE)
                    .or()
                    .contains("body", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort("postTime")
                    .findAll()
            ).takeIf { ListUtils.isNotEmpty(it) }?.also {
                val findItemPair = ComponentHelper.prepareListWithHeaders(realm, it)
                val tempPairFirstData = findItemPair.first
                val tempPairSecondData = findItemPair.second
                filterList.addAll(tempPairFirstData)
                searchList.addAll(tempPairSecondData)
            }
            //query items
            RealmInteractorImpl.copyListFromRealm<Item>(
                realm,
                realm.where(Item::class.java)
                    .`in`("componentId", componentIds)
                    .and()
                    .beginGroup()
                    .contains("name", query, Case.INSENSITIVE)
                    .or()
                    .contains("info", query, Case.INSENSITIVE)
                    .or()
                    .contains("overview", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort("orderValue")
                    .findAll()
            ).takeIf { ListUtils.isNotEmpty(it) }?.also {
                // Items are grouped by component order, unlike the other types, which use
                // prepareListWithHeaders.
                val findItemPair = ComponentHelper.prepareListWithHeaderByComponentOrder(realm, it, true)
                val tempPairFirstData = findItemPair.first
                val tempPairSecondData = findItemPair.second
                filterList.addAll(tempPairFirstData)
                searchList.addAll(tempPairSecondData)
            }
            // Lets a query match social accounts by account type as well as by detail text; the
            // returned types feed the `in` clause below.
            val matchingTypes = AccountHelper.getMatchingTypes(query)
            //social account
            RealmInteractorImpl.copyListFromRealm<SocialAccount>(
                realm,
                realm.where(SocialAccount::class.java)
                    .`in`("componentId", componentIds)
                    .and()
                    .beginGroup()
                    .contains("detail", query, Case.INSENSITIVE)
                    .or()
                    .`in`("typeId", matchingTypes)
                    .endGroup()
                    .findAll()
            ).takeIf { ListUtils.isNotEmpty(it) }?.also {
                val findItemPair = ComponentHelper.prepareListWithHeaders(realm, it)
                val tempPairFirstData = findItemPair.first
                val tempPairSecondData = findItemPair.second
                filterList.addAll(tempPairFirstData)
                searchList.addAll(tempPairSecondData)
            }
            //rooms
            val regionList = RealmInteractorImpl.copyListFromRealm<Region>(
                realm, realm.where(Region::class.java)
                    .contains("name", query, Case.INSENSITIVE).findAll()
            )
            if (ListUtils.isNotEmpty(regionList)) {
                // Builds one filter entry, a Track with a resource name and the current eventId,
                // and in the rows a Header of that name followed by all matching regions. Example:
                // two matching regions add one filter entry and three rows.
                val temp = Pair<MutableList<Any>, MutableList<Any>>(
                    mutableListOf<Any>(),
                    mutableListOf<Any>()
                )
                val filterTrack = Track()
                filterTrack.name = ResourceHelper.getString(R.string.P2)
                filterTrack.eventId = eventId
                temp.first.add(filterTrack)
                temp.second.add(Header(filterTrack.name))
                temp.second.addAll(regionList)
                filterList.addAll(temp.first as MutableList<FilterPopupItem>)
                searchList.addAll(temp.second as MutableList<GlobalSearchItem>)
            }
            // first holds the filter entries and second the rows. setSessionStatus appends
            // attendees to second, which works because it is the local mutable list.
            emitter.onSuccess(Pair<List<FilterPopupItem>, List<GlobalSearchItem>>(filterList, searchList))
        }
    }

    /**
     * Returns the live list under the lock. rebuildFilterLanes clears and refills the same
     * instance, so onSuccess copies it before handing it to the view.
     */
    val filterLanes: List<FilterLane>
        @Synchronized get() = filterLaneList

    val query: String
        @Synchronized get() = searchQuery

    /**
     * Attendee half of a search and the base class's refresh source. If the fetched page is
     * non-empty, a Header goes in at index 0, named after the event's attendee component, or an
     * empty name if that component is not found. An offline error becomes an empty list after a
     * toast and setSelectedTab(0), the size of that fresh list. Any other error also selects tab 0
     * and is passed on, which fails the whole combined search in setSessionStatus.
     */
    override fun createRefreshSingle(): Single<ArrayList<GlobalSearchItem>> {
        return fetchAttendeeList(searchQuery)
            .flatMap { attendeeList: ArrayList<GlobalSearchItem> ->
                RealmInteractorImpl.openRealmAsync()
                    .flatMap { realm: Realm ->
                        if (ListUtils.isNotEmpty(attendeeList)) {
                            var headerName = ""
                            val component = AttendeeHelper.findEventComponent(realm, eventId)
                            component?.name?.let {
                                headerName = it
                            } ?: run {
                                Logger.error(tag, "No attendee component found for event")
                            }
                            attendeeList.add(0, Header(headerName))
                        }
                        Single.just(ArrayList(attendeeList))
                    }
            }
            .onErrorResumeNext { throwable: Throwable ->
                if (OfflineErrorManager.isOfflineError(throwable)) {
                    val globalSearchItems = ArrayList<GlobalSearchItem>()
                    view.showToastRes(R.string.w1)
                    view.setSelectedTab(globalSearchItems.size)
                    Single.just(globalSearchItems)
                } else {
                    view.setSelectedTab(0)
                    Single.error(throwable)
                }
            }
    }

    /**
     * Next-page source for the base class. It fetches more attendees only when an attendee lane is
     * selected; otherwise it calls setFilterVisible(true) and returns an empty page.
     */
    override fun createPageSingle(): Single<ArrayList<GlobalSearchItem>> {
        return checkAttendeeComponentSelection()
            .flatMap { isAttendeesSelected: Boolean ->
                if (isAttendeesSelected) {
                    fetchAttendeeList(query)
                } else {
                    setFilterVisible(true)
                    return@flatMap Single.just(ArrayList<GlobalSearchItem>())
                }
            }
    }

    /* Global List Actions */

    override fun setAttendeeFavorite(item: Attendee, eventId: Long, openUserDialog: Boolean) {
        // Only chooses how the attendee is shown: the status view with the attendee's id when
        // openUserDialog is true, otherwise the detail view. eventId is logged but not used.
        Logger.debug(
            tag,
            "findItemForAction() called with: item = [$item], eventId = [$eventId], openUserDialog = [$openUserDialog]"
        )
        if (openUserDialog) {
            view.showAttendeeStatus(item, item.id)
        } else {
            view.showAttendee(item)
        }
    }

    /**
     * If a local connection exists for userId, its removal is started on the server and counts as
     * done. Otherwise AttendeeHelper's notify call decides, through its result, whether anything
     * was removed. A toast appears only when neither path removed anything.
     */
    override fun onItemClick(userId: Long) {
        Logger.debug(tag, "removeConnection() called with: userId = [$userId]")
        val item = ConnectionHelper.findConnectionByUserId(realm, userId)
        val anyDataRemoved = if (item != null) {
            addDisposable(
                connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
            true
        } else {
            AttendeeHelper.notifyProfileAttendeesUpdated(realm, BasePresenterImpl.getEventBus(), userId)
        }
        if (!anyDataRemoved) {
            view.showToastRes(R.string.E3)
        }
    }

    /**
     * Requests a new connection; the result and any error are handled by
     * WorkerDisposableSingleObserver with the view.
     */
    override fun onAttendeeClick(userId: Long) {
        Logger.debug(tag, "addConnection() called with: userId = [$userId]")
        addDisposable(connectionInteractor.createConnection(userId)
            .subscribeWith(WorkerDisposableSingleObserver<Connection?>(view, true)))
    }

    /**
     * From HomeActivity, the edit event is posted at once. Elsewhere, the no-results state is
     * shown first, and after 750 ms on the main thread the same event is posted.
     */
    override fun clearSearch() {
        if (view.baseActivity2 is HomeActivity) {
            BasePresenterImpl.getEventBus().post(OpenMePageWithEditEvent())
        } else {
            Completable.create { emitter: CompletableEmitter ->
                view.showNoResults()
                emitter.onComplete()
            }
                .andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .andThen(Completable.create { emitter: CompletableEmitter ->
                    BasePresenterImpl.getEventBus().post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                })
                .subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    /**
     * Passes straight to the base class's end-reached flag; createPageSingle sets it to true when
     * no attendee lane is selected.
     */
    override fun setFilterVisible(filterVisible: Boolean) {
        setEndReached(filterVisible)
    }

    /**
     * The message appears only after the server completes the call; failures are left to the base
     * observer.
     */
    override fun onSessionAction(userId: Long, sessionId: Long, sessionName: String) {
        addDisposable(
            attendeeInteractor.addContact(userId, sessionId, sessionName)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        this@GlobalSearchToolbarPresenterImpl.view.showMessage(R.string.f1)
                    }
                })
        )
    }

    /**
     * Sets eventId and reloads what searches depend on, in this order. It observes the event and
     * sets the hint, then loads the components matched by the typeIds filter or by the hidden
     * type-6 group with a resource name. It stores their ids and the list, and finally rebuilds
     * the filter lanes. Each step needs the one before it, and an error stops the chain and goes
     * to the view's observer.
     */
    override fun removeFromSchedule(eventIdNew: Long) {
        eventId = eventIdNew
        addDisposable(Completable.fromAction { this.loadEventTimezone(eventIdNew) }
            .andThen(RealmInteractorImpl.fetchListAsync<Component>(object :
                OnAsyncGetter<Single<RealmResults<Component>>, Realm> {
                override fun validate(realm: Realm): Single<RealmResults<Component>> {
                    return Single.just(
                        eventInteractor.queryComponentsByEvent(realm, eventIdNew)
                            .`in`("typeId", typeIds.toTypedArray())
                            .or()
                            .beginGroup()
                            .equalTo("eventId", eventIdNew)
                            .equalTo("settings.isHidden", true)
                            .equalTo("typeId", 6)
                            .equalTo("name", ResourceHelper.getString(R.string.C0))
                            .endGroup()
                            .findAll()
                    )
                }
            }))
            .flatMapCompletable { loadedComps ->
                componentIds = loadedComps.map { it.id }.toTypedArray()
                updateComponents(loadedComps)
                Completable.complete()
            }
            .andThen(Completable.fromAction { rebuildFilterLanes(components, typeIds) })
            .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * Joins when not attending and leaves otherwise, passing the reminder minutes or null. Success
     * broadcasts the returned session. On failure, joining is cleared on the local session and
     * that session is broadcast. Then a Session payload is also broadcast with a titled message,
     * conflicts are listed, other OnPurposeException payloads show the message, and offline errors
     * show a toast.
     */
    override fun setReminder(userId: Long, session: Session, reminderOption: ReminderOption?) {
        val isToJoin = !SessionHelper.isAttending(session)
        addDisposable(sessionInteractor.joinSession(
            userId,
            session.componentId,
            session.id,
            isToJoin,
            reminderOption?.minutes
        )
            .subscribeWith(object : FrameSingleObserver<Session>() {
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)
                    BasePresenterImpl.getEventBus().post(UpdateSessionEvent(session))
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    session.setJoining(false)
                    BasePresenterImpl.getEventBus().post(UpdateSessionEvent(session))
                    val searchView = this@GlobalSearchToolbarPresenterImpl.view
                    if (error is OnPurposeException) {
                        when (val data = error.data) {
                            is Session -> {
                                BasePresenterImpl.getEventBus().post(UpdateSessionEvent(data))
                                searchView.showMessage(error.title, error.message ?: "")
                            }
                            is ConflictedSessionHolder -> {
                                searchView.showConflicts(
                                    error.title,
                                    error.message ?: "",
                                    data.conflictedSessionList
                                )
                            }
                            else -> {
                                searchView.showMessage(error.message)
                            }
                        }
                    } else if (OfflineErrorManager.isOfflineError(error)) {
                        searchView.showToastRes(R.string.w1)
                    }
                }
            }))
    }

    /**
     * Scrolls to the row of the attendee's connection id, converted to Long; with no connection or
     * no id it shows a toast instead.
     */
    override fun connectAttendee(item: Attendee) {
        Logger.debug(tag, "findConnectionForDetail() called with: item = [$item]")
        item.connection?.id?.let {
            view.scrollToItem(it.toLong())
        } ?: run {
            view.showToastRes(R.string.E3)
        }
    }

    /**
     * Looks up the map synchronously on the presenter's Realm. The callback either opens the
     * region map with the event, location and timezone it resolved, or shows a toast.
     */
    override fun setRegion(userId: Long, region: Region) {
        MapHelper.findMapForEvent(
            realm,
            userId,
            region,
            object : MapHelper.MapHelperCallback {
                override fun onMapFound(
                    eventId: Long,
                    region: Region,
                    map: Map,
                    locationId: Long,
                    timezone: String
                ) {
                    this@GlobalSearchToolbarPresenterImpl.view.showRegionMap(eventId, region, map, locationId, timezone)
                }

                override fun onError() {
                    this@GlobalSearchToolbarPresenterImpl.view.showToastRes(R.string.E3)
                }
            }
        )
    }

    /**
     * Deletes, in one transaction, every search-history entry of the current eventId through
     * deleteListCascade; an empty result skips the delete.
     */
    override fun loadFilters() {
        Logger.debug(tag, "clearSearchHistory() called")
        addDisposable(
            RealmInteractorImpl.executeRealmTransactionCompletable(object : OnAsyncSetter<Realm> {
                override fun onValue(realmExecutor: Realm) {
                    val items = realmExecutor.where(SearchHistory::class.java)
                        .equalTo("eventId", eventId)
                        .findAll()
                    if (ListUtils.isNotEmpty(items)) {
                        RealmInteractorImpl.deleteListCascade(realmExecutor, items)
                    }
                }
            }).subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * Runs inside removeFromSchedule's chain on the presenter's Realm. A missing event skips both
     * the listener and the hint, and a missing location skips only the hint, which is set from the
     * location's timezone.
     */
    private fun loadEventTimezone(eventId: Long) {
        EventHelper.findEventById(realm, eventId)?.apply {
            observeEvent(this)
            eventLocation?.apply {
                this@GlobalSearchToolbarPresenterImpl.view.setSearchHint(timezone)
            }
        }
    }

    /**
     * Entry point of a search. It resets the list, stores the query and cancels any pending search
     * first, so only the latest query can deliver. A non-empty query waits 750 ms on the
     * computation scheduler, records telemetry, runs searchGlobal and appends the attendees from
     * createRefreshSingle, and results arrive on the main thread. An empty query only shows no
     * results. Example: typing three characters within 750 ms cancels the first two searches
     * before their timers end.
     */
    @Synchronized
    override fun setSessionStatus(eventId: Long, query: String, saveQuery: Boolean) {
        Logger.debug(
            tag,
            "search() called with: eventId = [$eventId], query = [$query], saveQuery = [${saveQuery}]"
        )
        resetListState()
        setLoading(false)
        searchQuery = query
        clearDisposables()

        if (TextUtilsFrame.isNotEmptyString(query)) {
            Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                .doOnComplete { telemetry.trackTimedString(DateHelper.nowSeconds(), eventId, query) } // wait a bit, then track the query
                .andThen(Single.create { emitter: SingleEmitter<Pair<List<FilterPopupItem>, List<GlobalSearchItem>>> ->
                    searchGlobal(
                        query,
                        eventId,
                        emitter
                    )
                })                                                                  // global search
                .flatMap { pairResult ->
                    createRefreshSingle()
                        .flatMap { attendeeList ->
                            (pairResult.second as MutableList<GlobalSearchItem>).addAll(attendeeList)
                            Single.just(pairResult)
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { single ->
                    addSearchDisposable(single.subscribeWith(object :
                        WorkerDisposableSingleObserver<Pair<List<FilterPopupItem>, List<GlobalSearchItem>>>(
                            view, true
                        ) {
                        override fun onStart() {
                            super.onStart()
                            Logger.debug(
                                tag,
                                "onStart() searchGlobal called"
                            )
                        }

                        // Saves history only when asked, pushes a copy of the lanes, and gives a
                        // copy of the merged rows to the base class's checkAndFillMore2.
                        override fun onSuccess(pairResult: Pair<List<FilterPopupItem>, List<GlobalSearchItem>>) {
                            super.onSuccess(pairResult)
                            Logger.debug(
                                tag,
                                "onSuccess() searchGlobal called with: pairResult = [${pairResult.second.size}]"
                            )
                            if (saveQuery) {
                                search(query)
                            }
                            this@GlobalSearchToolbarPresenterImpl.view.updateFilterLanes(ArrayList(filterLanes))
                            checkAndFillMore2(ArrayList(pairResult.second))
                        }
                    }) as Disposable)
                }
        } else {
            view.showNoResults()
        }
    }

    /* Filter list implementation */
    override fun applyFilters(componentFilterLaneList: ArrayList<FilterLane>) {
        // Overwrites the counts in the given lanes: the attendee component's lane gets the view's
        // current result count, and every other lane gets 0. Example: lanes for components 10 and
        // 12, with 12 the attendee component and 25 results, get 0 and 25. Without an attendee
        // component nothing is shown, and the error goes to the observer.
        addDisposable(
            getAttendeeComponent(eventId).flatMap { component ->
                //update count for attendees in the list
                val resultCount: Int = view.getResultCount()
                componentFilterLaneList.forEach {
                    if (it.componentId == component.id) {
                        it.count = resultCount
                    } else {
                        it.count = 0
                    }
                }
                Single.just(component)
            }.subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, true) {
                override fun onSuccess(attendeeComponent: Component) {
                    super.onSuccess(attendeeComponent)
                    this@GlobalSearchToolbarPresenterImpl.view.showFilterLanes(componentFilterLaneList, attendeeComponent.id)
                }
            })
        )
    }

}
