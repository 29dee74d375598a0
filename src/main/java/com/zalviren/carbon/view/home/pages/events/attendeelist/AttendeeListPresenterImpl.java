/*
 * Shows an event component's attendees as a paginated list grouped by letter, and the event's
 * groups as filters with per-group attendee counts. A refresh runs three steps in order: a
 * one-time attendee fetch gated by refreshAllowed, loading and showing the event's groups from
 * Realm, then the first page, which falls back to a locally stored page when offline. Later pages
 * are merged with the rows already in the view, deduplicated and regrouped. Realm changes to the
 * observed groups trigger a debounced group reload. The stored query and listType feed every fetch
 * until they are replaced.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterMeta;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendeeListPresenterImpl extends BasePaginatedAttendeeListPresenterImpl<Attendee, AttendeeListView> implements AttendeeListPresenter {

    /**
     * Holds only the group-reload subscription. loadGroupList clears it before each reload, and
     * attachView also registers it to be cleared with the list operations.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Realm results carrying this presenter's change listener. Non-null means a listener is
     * registered. listenGroupChanges sets it and releaseGroupResults resets it.
     */
    private RealmResults<Group> groupResults;
    /**
     * Search text passed to every first-page fetch. It starts empty and is set by
     * updateSearchQuery or refreshAttendeeList.
     */
    private String query = "";
    /**
     * Order type passed to the fetch, to letter grouping and to name sorting. refreshAttendee,
     * refreshAttendeeList and sortAttendees replace the initial value.
     */
    private int listType = 2;
    /**
     * Gates the page-opening attendee fetch. runPageOpening turns it off only after that fetch
     * succeeds, so a failed fetch is retried on the next refresh.
     */
    private boolean refreshAllowed = true;

    public AttendeeListPresenterImpl(
        EventInteractor eventInteractor,
        AttendeeInteractor attendeeInteractor,
        ConnectionInteractor connectionInteractor
    ) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Only the first results passed in get a listener. Later calls are ignored until
     * releaseGroupResults nulls the field, so repeated refreshes do not stack listeners.
     */
    private synchronized void listenGroupChanges(RealmResults<Group> results) {
        if (groupResults == null) {
            groupResults = results;
            groupResults.addChangeListener(this::onGroupsChanged);
        }
    }

    /**
     * Ignores the delivered results and reloads through a new query in loadGroupList.
     */
    private void onGroupsChanged(RealmResults<Group> results) {
        loadGroupList();
    }

    private void addGroupDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Cancels pending list operations through the base class and logs. It starts no new fetch.
     */
    private synchronized void executeAttendeeListUpdate() {
        clearListOperationsDisposable();
        Logger.debug(tag, "executeAttendeeListUpdate() called");
    }

    /**
     * Clearing first cancels a reload still waiting on its timer, so bursts of Realm changes
     * collapse into one reload. For example, changes at 0, 200 and 400 ms produce a single reload
     * at about 1150 ms.
     */
    private synchronized void loadGroupList() {
        clearDisposables();

        Component currentComponent = component;
        if (currentComponent != null) {
            final long eventId = currentComponent.getEventId();
            final String name = component.getName();
            // The groups are queried on the main thread after the timer. toGroupList copies them
            // out of Realm before they reach the view.
            Disposable disposable = Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor.getGroups(realm, eventId))
                .flatMap(this::toGroupList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<ArrayList<Group>>() {
                    @Override
                    public void onSuccess(ArrayList<Group> groups) {
                        super.onSuccess(groups);
                        view.showGroupsNamed(name, groups);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.errorWithThrowable(AttendeeListPresenterImpl.this.tag, "onError: ", e);
                    }
                });

            addGroupDisposable(disposable);
        }
    }

    /**
     * getNextUrl is read when the Single is subscribed, not when it is built, so each subscription
     * uses the current page position. The pagination holder is unwrapped by fromPaginationHolder
     * and delivered on the main thread.
     */
    private Single<ArrayList<Attendee>> fetchAttendeeList(Component component, String query, int listType) {
        return Single
            .fromCallable(() -> getNextUrl())
            .flatMap(stepUrl -> fetchAttendeesForStep(component, query, listType, stepUrl))
            .flatMap(this::fromPaginationHolder)
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The filter document is requested for the current event id, or -1 without a component, and is
     * then combined with the caller's groups into counts.
     */
    private Single<AttendeeFilterHolder> fetchFilterHolder(List<Group> groupList) {
        return Single
            .fromCallable(this::getEventIdOrDefault)
            .flatMap(attendeeInteractor::getAttendeeFilters)
            .flatMap(document -> buildFilterHolder(groupList, document));
    }

    /**
     * Called on the io thread when used from appendItemsToView, because that chain subscribes on
     * Schedulers.io().
     */
    private ArrayList<Attendee> getAttendeesFromView() throws Exception {
        return view.getItems();
    }

    private ArrayList getCurrentGroups() throws Exception {
        return view.getGroups();
    }

    private Long getEventIdOrDefault() throws Exception {
        Component currentComponent = component;
        return currentComponent != null ? currentComponent.getEventId() : -1L;
    }

    /**
     * Used for a list that replaces the view's items. The current listType, the favorite setting
     * for the event and the view's sort flag shape the grouping.
     */
    private ArrayList<Attendee> combineAttendees(ArrayList<Attendee> newAttendees) throws Exception {
        return AttendeeHelper.groupAttendeesByLetter(
            componentId,
            newAttendees,
            listType,
            false,
            isFavoriteEnabledForEvent(),
            view.isSortEnabled()
        );
    }

    private static Iterable<Attendee> toIterable(ArrayList<Attendee> attendees) throws Throwable {
        return attendees;
    }

    /**
     * Rows whose list item type is 1 are dropped before merging, so only the remaining rows are
     * combined with the new page and regrouped.
     */
    private static boolean isNotSectionItem(Attendee attendee) throws Throwable {
        return attendee.getListItemType() != 1;
    }

    /**
     * Mutates the list built by toList, not the view's own list. The new page is appended and
     * duplicates are then removed, so an attendee returned again by the next page is kept once.
     */
    private static SingleSource<List<Attendee>> mergeLists(ArrayList<Attendee> newAttendees, List<Attendee> currentAttendees) throws Throwable {
        currentAttendees.addAll(newAttendees);
        ListUtils.removeDuplicates(currentAttendees);
        return Single.just(currentAttendees);
    }

    /**
     * The whole merged list is regrouped, so letter sections span both old and new pages.
     */
    private SingleSource<ArrayList<Attendee>> buildCombinedList(List<Attendee> combinedList) throws Throwable {
        Logger.debug(tag, "addItemList: combinedList: " + combinedList.size());
        ArrayList processedList = AttendeeHelper.groupAttendeesByLetter(
            componentId,
            combinedList,
            listType,
            false,
            isFavoriteEnabledForEvent(),
            view.isSortEnabled()
        );
        return Single.just(processedList);
    }

    private SingleSource<ArrayList<Group>> toGroupList(RealmResults<Group> results) throws Throwable {
        ArrayList<Group> groupList = RealmInteractorImpl.copyListFromRealm(realm, results);
        return Single.just(groupList);
    }

    /**
     * Sorts the list in place by name according to listType before emitting it. Only the offline
     * fallback page uses this.
     */
    private SingleSource<ArrayList<Attendee>> prepareAttendees(ArrayList<Attendee> attendeeList) throws Throwable {
        AttendeeHelper.sortAttendeesByName(attendeeList, listType);
        return Single.just(attendeeList);
    }

    /**
     * Only offline errors are recovered: the view shows a message and page 1 for componentId is
     * loaded from Realm. Any other error is passed on to the subscriber unchanged.
     */
    private SingleSource<ArrayList<Attendee>> handleFetchError(Throwable fetchThrowable) throws Throwable {
        if (OfflineErrorManager.isOfflineError(fetchThrowable)) {
            view.showMessage(R.string.w1);
            return eventInteractor
                .loadAttendeesPage(realm, 1, componentId)
                .flatMap(this::prepareAttendees);
        } else  {
            return Single.error(fetchThrowable);
        }
    }

    /**
     * The favorite flag is read from the view when the request is made. groupList holds the groups
     * currently selected in the view.
     */
    private SingleSource<PaginationHolder<List<Attendee>>> requestAttendeePage(Component component, String query, int listType, ArrayList groupList) throws Throwable {
        final boolean isFavoriteEnabled = view.isFavoriteEnabled();
        Logger.debug(tag, "fetchAttendeeListTask: lastActiveFilterList: " + groupList + ", isFavoriteEnabled: " + isFavoriteEnabled);
        return eventInteractor.fetchAttendeesByGroups(
            true,
            component.getEventId(),
            component.getId(),
            query,
            isFavoriteEnabled,
            groupList,
            listType
        );
    }

    /**
     * A non-empty URL is followed directly. Otherwise the first-page request is built, and the
     * view's groups are read only at subscription.
     */
    private SingleSource<PaginationHolder<List<Attendee>>> fetchAttendeesForStep(Component component, String query, int listType, String stepDynamicUrl) throws Throwable {
        Logger.debug(tag, "fetchAttendeeListTask: stepDynamicUrl: " + stepDynamicUrl);

        if (TextUtilsFrame.isNotEmptyString(stepDynamicUrl)) {
            return eventInteractor.fetchAttendeesPage(stepDynamicUrl, component.getEventId(), component.getId());
        } else {
            return Single
                .fromCallable(this::getCurrentGroups)
                .flatMap(groupList -> requestAttendeePage(component, query, listType, groupList));
        }
    }

    /**
     * Builds filter counts. For example, entries {ids [3], count 5}, {ids [3, 7], count 2} and
     * {ids [-1], count 4} give sumOfAllCount 11, noLaneCount 4, group 3 a count of 7, group 7 a
     * count of 2, and the no-lane group 4. favoriteCount is 0 when the meta parses to null.
     */
    private static SingleSource<AttendeeFilterHolder> buildFilterHolder(List<Group> groupList, CarbonArrayDocument<AttendeeFilterJsonApi> attendeeFilterArray) throws Throwable {
        AttendeeFilterMeta attendeeFilterMeta = MoshiHelper.getInstance().parseObject(attendeeFilterArray.getMeta(), AttendeeFilterMeta.class);

        int favoriteCount = attendeeFilterMeta != null ? attendeeFilterMeta.getFavoriteCount() : 0;
        int noLaneCount = 0;
        int sumOfAllCount = 0;

        for (AttendeeFilterJsonApi filterJsonApi : attendeeFilterArray) {
            int filterCount = filterJsonApi.getCount();

            // A group id of -1 marks attendees without a lane
            if (filterJsonApi.getFilteredGroupIdList().contains(-1L)) {
                // This is an assignment, so if several entries contain -1, the last one's count
                // wins.
                noLaneCount = filterCount;
            }

            sumOfAllCount += filterCount;
        }

        // Shallow copy: the list is new, but setCount below changes the same Group objects the
        // caller passed in.
        ArrayList<Group> filterGroupList = new ArrayList<>(groupList);

        for (Group group : filterGroupList) {
            // Resetting to 0 keeps counts from accumulating when the same groups are processed
            // again.
            group.setCount(0);
            if (group.isNoLane()) {
                group.setCount(noLaneCount);
                continue;
            }
            // An entry listing several group ids adds its count to each of those groups.
            for (AttendeeFilterJsonApi filterJsonApi : attendeeFilterArray) {
                int filterCount = filterJsonApi.getCount();
                if (filterJsonApi.getFilteredGroupIdList().contains(group.getId())) {
                    group.setCount(group.getCount() + filterCount);
                }
            }
        }

        AttendeeFilterHolder attendeeFilterHolder = new AttendeeFilterHolder(
            attendeeFilterArray,
            filterGroupList,
            favoriteCount,
            noLaneCount,
            sumOfAllCount
        );

        return Single.just(attendeeFilterHolder);
    }



    private void disableRefresh() throws Throwable {
        setRefreshAllowed(false);
    }

    /**
     * The fetched attendee is discarded. Only completing the fetch matters, since it then switches
     * refresh off. With a null component, or refresh already off, nothing is fetched.
     */
    private CompletableSource runPageOpening(Component component, Boolean isRefreshAllowed) throws Throwable {
        if (isRefreshAllowed && component != null) {
            return eventInteractor
                .fetchAttendee(component.getEventId())
                .ignoreElement()
                .andThen(Completable.fromAction(this::disableRefresh));
        } else {
            return Completable.complete();
        }
    }

    /**
     * Logs the failure and swallows it, so group sync and the list fetch still run.
     */
    private CompletableSource onPageOpeningError(Throwable pageOpeningThrowable) throws Throwable {
        Logger.errorWithThrowable(tag, "pageOpeningTask: ", pageOpeningThrowable);
        return Completable.complete();
    }

    /**
     * Registers the change listener (first time only), then copies the results into a plain list
     * for the view.
     */
    private SingleSource<ArrayList<Group>> onRealmGroupsLoaded(RealmResults<Group> eventGroupResults) throws Throwable {
        Logger.debug(tag, "attendeeListCheck event groups has come");
        listenGroupChanges(eventGroupResults);
        ArrayList<Group> groupList = RealmInteractorImpl.copyListFromRealm(realm, eventGroupResults);
        return Single.just(groupList);
    }

    private CompletableSource showGroupsForComponent(Component component, ArrayList<Group> groupList) throws Throwable {
        view.showGroupsForComponent(component.getName(), groupList, true);
        return Completable.complete();
    }

    /**
     * The order type is saved for componentId before completion, so the refresh in sortAttendees'
     * onComplete starts only after the save.
     */
    private void persistListType(int listType, CompletableEmitter emitter) throws Throwable {
        AttendeeHelper.saveOrderType(listType, componentId);
        emitter.onComplete();
    }


    /**
     * isRefreshAllowed is read at subscription, so a flag switched off by an earlier refresh is
     * honoured.
     */
    private Completable createPageOpeningTask(Component attendeeComponent) {
        return Single
            .fromCallable(this::isRefreshAllowed)
            .flatMapCompletable(isRefreshAllowed -> runPageOpening(attendeeComponent, isRefreshAllowed))
            .onErrorResumeNext(this::onPageOpeningError);
    }

    /**
     * After the groups are shown, a 500 ms timer on the io scheduler delays the attendee fetch
     * that createRefreshSingle chains next.
     */
    private Completable createGroupSyncTask(Component component) {
        return eventInteractor.getGroups(realm, component.getEventId())
            .flatMap(this::onRealmGroupsLoaded)
            .flatMapCompletable(groupList -> showGroupsForComponent(component, groupList))
            .andThen(Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io()));
    }




    /**
     * Removes the listeners and clears the field so a later listenGroupChanges can register again.
     * Both detachView and RemoveChangeListenerEvent call it.
     */
    private synchronized void releaseGroupResults() {
        RealmInteractorImpl.removeResultsChangeListeners(groupResults);
        groupResults = null;
    }

    /**
     * Returns true when there is no component or no current attendee for the event. Otherwise the
     * view decides for that attendee.
     */
    private synchronized boolean isFavoriteEnabledForEvent() {
        Component currentComponent = component;
        boolean defaultValue = true;

        if (currentComponent != null) {
            Attendee currentAttendee = AttendeeHelper.getCurrentAttendee(currentComponent.getEventId());
            if (currentAttendee != null) {
                return view.isAttendeeEnabled(currentAttendee);
            }
        }

        return defaultValue;
    }

    @Subscribe
    protected synchronized void handleUpdate(UpdateAttendeeListEvent updateAttendeeListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateAttendeeListEvent = [" + updateAttendeeListEvent + "]");
        // Only events whose parent id equals this presenter's componentId cancel the pending
        // operations.
        if (componentId == updateAttendeeListEvent.getParentId()) {
            executeAttendeeListUpdate();
        }
    }

    @Subscribe
    protected synchronized void handleUpdate(UpdateConnectionListEvent updateConnectionListEvent) {
        Logger.debug(tag, "handleUpdate() called with: updateConnectionListEvent = [" + updateConnectionListEvent + "]");
        executeAttendeeListUpdate();
    }

    public synchronized boolean isRefreshAllowed() {
        return refreshAllowed;
    }

    @Override
    protected synchronized void setItemsToView(ArrayList<Attendee> attendees) {
        Logger.debug(tag, "fillItemList() called with: list.size = [" + attendees.size() + "]");

        addListOperationsDisposable(Single
            .fromCallable(() -> combineAttendees(attendees))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new MergeListObserver())
        );
    }

    @Override
    public void applyFilter(String filterName, ArrayList<Group> groupList) {
        // On success the view shows the holder under filterName. On failure the view shows message
        // E3.
        addListOperationsDisposable(fetchFilterHolder(groupList)
            .subscribeWith(new WorkerDisposableSingleObserver<AttendeeFilterHolder>(view, false) {
                @Override
                public void onSuccess(AttendeeFilterHolder attendeeFilterHolder) {
                    super.onSuccess(attendeeFilterHolder);
                    AttendeeListPresenterImpl.this.view.showFilterHolder(filterName, attendeeFilterHolder);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showMessage(R.string.E3);
                }
            }));
    }

    @Override
    public void detachView(boolean isChangingConfig) {
        // The Realm listener is released before the base detach.
        releaseGroupResults();
        super.detachView(isChangingConfig);
    }

    @Override
    public void refreshAttendee(long eventId) {
        // The stored order type for eventId replaces listType before the base refresh runs.
        listType = AttendeeHelper.findOrderType(eventId);
        super.refreshAttendee(eventId);
    }

    @Override
    public void attachView(AttendeeListView _view, CompositeDisposable disposables) {
        super.attachView(_view, disposables);
        // Registers clearing of this presenter's group reloads with the list operations after the
        // base attach.
        addListOperationsDisposable(Disposable.fromAction(this.disposables::clear));
    }

    @Override
    protected Single<ArrayList<Attendee>> createRefreshSingle() {
        // Page opening, group sync and the first page run strictly in sequence. Only this
        // first-page fetch gets the offline fallback.
        return createPageOpeningTask(component)
            .andThen(createGroupSyncTask(component))
            .andThen(fetchAttendeeList(component, query, listType)
                .onErrorResumeNext(this::handleFetchError));
    }

    @Override
    protected Single<ArrayList<Attendee>> createPageSingle() {
        // Fetches the next page from the stored query and listType without the offline fallback.
        return fetchAttendeeList(component, query, listType);
    }

    @Override
    public synchronized void search(String query) {
        // Reuses the order type stored for componentId. refreshAttendeeList then stores the new
        // query.
        refreshAttendeeList(query, AttendeeHelper.findOrderType(componentId));
    }

    @Subscribe
    public synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        releaseGroupResults();
    }

    @Override
    public void sortAttendees(ArrayList<Attendee> attendees, int listType) {
        // Persists the new order type, then reloads from the first page with the current query and
        // the new listType.
        addListOperationsDisposable(Completable
            .create(emitter -> persistListType(listType, emitter))
            .subscribeWith(new FrameCompletableObserver() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    refreshAttendeeList(query, listType);
                }
            }));
    }

    @Override
    public synchronized void updateSearchQuery(String query) {
        Logger.debug(tag, "setQuery() called with: query = [" + query + "]");
        // Only stores the text. It takes effect on the next fetch.
        this.query = query;
    }

    @Override
    protected synchronized void appendItemsToView(ArrayList<Attendee> attendees) {
        Logger.debug(tag, "addItemList() called with: list.size = [" + attendees.size() + "]");

        // Reads the view's current rows, drops type-1 rows, appends the new page, removes
        // duplicates and regroups everything. The work runs on io and the result arrives on the
        // main thread.
        addListOperationsDisposable(Single
            .fromCallable(this::getAttendeesFromView)
            .toObservable()
            .flatMapIterable(AttendeeListPresenterImpl::toIterable)
            .filter(AttendeeListPresenterImpl::isNotSectionItem)
            .toList()
            .flatMap(combinedList -> mergeLists(attendees, combinedList))
            .flatMap(this::buildCombinedList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new MergeListObserver()));
    }

    /**
     * When offline, the method shows a message and returns without storing query or listType. With
     * no component, both are stored but nothing is fetched.
     */
    public synchronized void refreshAttendeeList(String query, int listType) {
        if (!NetworkUtil.isInternetAvailable()) {
            view.showMessage(R.string.w1);
            return;
        }

        this.query = query;
        this.listType = listType;

        if (component != null) {
            resetListState();
            // resetListState runs before this first-page fetch, whose result goes to
            // ItemListPageObserver with true.
            addListOperationsDisposable(fetchAttendeeList(component, query, listType)
                .subscribeWith(new ItemListPageObserver(true)));
        }
    }

    public synchronized void setRefreshAllowed(boolean refreshAllowed) {
        this.refreshAllowed = refreshAllowed;
    }

}
