package com.zalviren.carbon.provider.network.interactor.event;

import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.StringJoinerFrame;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/*
 * Loads events, their components and attendees, and keeps them in sync with the real-time database.
 */
public class EventInteractorImpl implements EventInteractor {


    private static final EventBusManager eventBus = BasePresenterImpl.getEventBus();
    protected final String logTag = getClass().getSimpleName();
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventService;
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private final DatabaseReference databaseReference;
    private final CarbonReviewManager reviewManager;

    private final CarbonTelemetryListener telemetryListener;

    private final AttendeeHolderInteractor attendeeHolderInteractor;

    private CompositeDisposable disposables, backgroundDisposables;
    private final Single<AnnouncementGraphQlService> announcementService;

    public EventInteractorImpl(final SessionManager sessionManager,
                               final RealmInteractor realmInteractor,
                               final Single<EventService> eventService,
                               final RealTimeManager realTimeManager,
                               final CarbonReviewManager reviewManager,
                               final CarbonTelemetryListener telemetryListener,
                               final AttendeeHolderInteractor attendeeHolderInteractor,
                               final Single<AnnouncementGraphQlService> announcementService) {
        // This constructor never registers on the event bus or attaches the global listeners.
        this(sessionManager, realmInteractor, eventService, realTimeManager, reviewManager, telemetryListener, attendeeHolderInteractor, announcementService, false);
    }

    /**
     * @param tempRegister register on the event bus and attach the global change listeners
     */
    public EventInteractorImpl(final SessionManager sessionManager,
                               final RealmInteractor realmInteractor,
                               final Single<EventService> eventService,
                               final RealTimeManager realTimeManager,
                               final CarbonReviewManager reviewManager,
                               final CarbonTelemetryListener telemetryListener,
                               final AttendeeHolderInteractor attendeeHolderInteractor,
                               final Single<AnnouncementGraphQlService> announcementService,
                               boolean tempRegister) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.eventService = eventService;
        this.idsByType = new HashMap<>();
        this.reviewManager = reviewManager;
        this.telemetryListener = telemetryListener;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
        this.announcementService = announcementService;
        this.databaseReference = realTimeManager.getDatabaseReference();
        this.disposables = new CompositeDisposable();
        backgroundDisposables = new CompositeDisposable();
        // Registration comes last, so handlers and listeners only ever see a fully assigned
        // instance.
        if (tempRegister) {
            eventBus.register(this);
            addGlobalChangeListeners2();
        }
    }

    private Completable toCompletable() {
        return Single.create(this::emitEventsCompletion)
                .flatMapCompletable(Completable::t);
    }

    /**
     * Realm's between is inclusive, so sessions ending exactly at startTime or endTime are
     * included.
     */
    private RealmQuery<Session> querySessionsBetween(Realm realm, long startTime, long endTime) {
        Pair<String[], Sort[]> sorts = sortsForTimeFields(Sort.ASCENDING);
        return realm.where(Session.class).between("endTime", startTime, endTime).sort(sorts.first, sorts.second);
    }

    /**
     * The event is refetched only if at least one flag is set. An empty array fetches nothing and
     * yields (false, null).
     */
    private SingleSource fetchEventIfChanged(boolean[] components, long eventId, Boolean aBoolean) {
        boolean fetchNow = false;
        for (boolean component : components) {
            if (component) {
                fetchNow = true;
                break;
            }
        }
        Logger.debug(logTag, "checkGroupUpdate: fetchNew: " + fetchNow);
        if (fetchNow)
            return fetchEventById(eventId)
                    .flatMap(this::keepEventCheck);
        else return Single.just(new Pair<>(false, null));
    }

    private SingleSource<List<Group>> updateGroupsFromRealm(long eventId, Realm realm) {
        return getGroups(realm, eventId).flatMap(rr -> copyResults(realm, rr));
    }

    /**
     * A null result from the refresh becomes an error naming the event id instead of being stored.
     */
    private static SingleSource<Event> updateEventInRealm(Event event) {
        final Event eventFromRealm = EventHelper.refreshEvent(event);
        if (eventFromRealm != null)
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(eventFromRealm);

        return Single.error(new NullPointerException("Event is null after update from Realm with id: " + event.getId()));
    }

    /**
     * A positive eventId takes precedence, then a positive itemId. Null or non-positive ids fall
     * through to the polling item request.
     */
    private static SingleSource fetchPagedEvents(Long eventId, long t, long s, long siId, Long itemId, EventService eventService) {
        if (eventId != null && eventId > 0) {
            return eventService.getEventsPage(t, s, eventId, siId).P();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPoll(t, s, itemId, siId).P();
        } else return eventService.getPollingItemPoll(t, s, siId).P();
    }

    private static SingleSource fetchSingleEvent(long t, long siId, EventService eventService) {
        return eventService.getWebItem(t, siId).P();
    }

    /**
     * Progress is weighted per component after duplicates are removed. For types 2, 3 and 8 the
     * weights are 2, 1 and 2, so the total is 5. Each finished load subtracts the value it emits
     * and reports total minus remaining, climbing towards 5.
     */
    private SingleSource<Event> loadComponents(OnAsyncSetter<EventProgress> onAsyncSetter, boolean fetchComponentRegions, List<Component> components, Event event) {
        if (onAsyncSetter != null) onAsyncSetter.onValue(new EventProgress(100, 3));

        if (fetchComponentRegions) {
            saveEventToRealm(event);
        }
        removeDuplicates(components);
        List<Single<Integer>> singles = new ArrayList<>();
        int listSize = components.size();
        int totalWeight = 0;
        for (int i = 0; i < listSize; i++) {
            final Component component = components.get(i);
            int componentType = component.getTypeId();
            // sessions and item lists count twice towards the loading progress
            int weight = 1;
            if (componentType == 2 || componentType == 6 || componentType == 8) {
                weight = 2;
            }
            totalWeight += weight;
            int finalWeight = weight;
            singles.add(loadComponent(event, component)
                    .z(Schedulers.e())
                    .s(e -> handleComponentError(component, e))
                    .map(o -> toComponentIndex(finalWeight, o)));
        }
        // Progress hooks are attached only when there is a listener and at least one load to
        // track.
        if (onAsyncSetter != null && ListUtils.isNotEmpty(singles)) {
            final int[] remaining = {totalWeight};
            int size = singles.size();
            for (int i = 0; i < size; i++) {
                final int weight = totalWeight;
                singles.set(i, singles.get(i).h(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer increment) {
                        Logger.debug(logTag, "accept() called with increment = [" + increment + "]");
                        // All component loads share this one counter, so each subtract-and-report
                        // runs under its lock to keep the reported values consistent.
                        synchronized (remaining) {
                            remaining[0] -= increment;
                            onAsyncSetter.onValue(new EventProgress(event, weight, (weight - remaining[0])));
                        }
                    }
                }));
            }

        }
        // Zip waits for every component load before the event is loaded. loadEventComponents
        // rejects an empty component list before reaching this point.
        return Single.zip(singles, objects -> firstElement(objects)).flatMap(integer -> loadEventSingle(event, integer));
    }

    private synchronized Single<Boolean> checkRealTimeUpdate(DatabaseReference databaseReferenceUser, String referenceKey, OnAsyncGetter<Completable, RealTime> onAsyncGetter) {
        return doRealTimeUpdate(databaseReferenceUser, referenceKey, RealTime.class, onAsyncGetter);
    }

    /**
     * Path is event_dependent/<s>/hard_refresh under the given reference.
     */
    private DatabaseReference hardRefreshReference(DatabaseReference databaseReference, long s) {
        return databaseReference.child("event_dependent").child(String.valueOf(s)).child("hard_refresh");
    }

    private RealmQuery<Session> querySessionsSorted(Realm realm) {
        return realm.where(Session.class).sort("startTime", Sort.ASCENDING);
    }

    /**
     * The profile-dependent update runs only when nothing has changed yet and a profile exists.
     * Otherwise the incoming flag is passed on.
     */
    private SingleSource<Boolean> fetchForProfile(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter, Boolean changed2) {
        if (!changed2) {
            Profile profile = currentProfile();
            if (profile != null) {
                String userId = String.valueOf(profile.getUserId());
                return updateEventProgress(eventId, getUserDependentReference().child(userId), onAsyncSetter);
            }
        }
        return Single.just(changed2);
    }

    private static int compareGroupIds(Group g1, Group g2) {
        return Long.compare(g1.getId(), g2.getId());
    }

    /**
     * Only offline errors fall back to the locally stored event. Any other error, or an offline
     * error with no stored copy, is passed on unchanged.
     */
    private static SingleSource<Event> fallbackToRealmEvent(long eventId, final Throwable throwable) {
        if (OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Event event = RealmInteractorImpl.findCopyById(realm, Event.class, eventId);
                if (event != null) return Single.just(event);
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource<PollResponse> toPollResponse(CarbonObjectDocument<PollJsonApi> poll) {
        return Single.just(new PollResponse(Poll.fromJsonApi(poll.get())));
    }

    private static SingleSource<WebItem> toWebItemSingle(CarbonObjectDocument<WebItemJsonApi> doc) {
        WebItem webItem = WebItem.fromJsonApi(doc.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(webItem);
    }

    private static Event passThroughEvent(Event event, Boolean result) {
        return event;
    }


    /**
     * Without internet this reports false and touches nothing. A missing profile is an error.
     * Otherwise the user's timestamp is read first, then last_updated_at is written, and only then
     * is the snapshot refreshed.
     */
    private synchronized <RealTimeT extends RealTime> Single<Boolean> doRealTimeUpdate(DatabaseReference databaseReference, final String referenceKey, final Class<RealTimeT> tClass, OnAsyncGetter<Completable, RealTimeT> onAsyncGetter) {
        Logger.debug(logTag, "doGroupUpdate() called with: databaseReferenceGroup = [" + databaseReference + "], realtimeCommonKey = [" + referenceKey + "], onAsyncGetter = [" + onAsyncGetter + "]");
        if (!NetworkUtil.isInternetAvailable()) return Single.just(false);
        final Profile profile = currentProfile();
        if (profile == null) return Single.error(new NullPointerException("doBadgeUpdate: profile is null"));
        final DatabaseReference databaseReferenceGroup = databaseReference.child(referenceKey);
        return RealTimeManager.getUserBoardTimestamp(databaseReferenceGroup, profile.getUserId())
                .flatMap(lastUpdatedAt -> writeLastUpdatedAtSingle(databaseReferenceGroup, lastUpdatedAt))
                .flatMap(aBoolean -> refreshRealtimeSnapshot(tClass, onAsyncGetter, databaseReference, referenceKey,
                        profile, aBoolean));

    }

    private DatabaseReference notifyComponentReference(long eventId) {
        return eventReference(eventId).child("notify_user")
                .child("component");
    }

    /**
     * The value passed on is lastUpdatedAt plus one, as a double: 1500 becomes 1501.0. The emitter
     * is completed by the listener, not here.
     */
    private void setLastUpdatedAt(DatabaseReference database, Long
            lastUpdatedAt, SingleEmitter<Boolean> subscriber) {
        database
                .child("set")
                .child("single_item")
                .g("last_updated_at")
                .k((double) lastUpdatedAt + 1)
                .c(hardRefreshListener(subscriber));
    }

    /**
     * When query is non-empty it is appended to the URL and the search text, group filter and sort
     * field are all dropped. Otherwise an empty search text becomes null, "all groups" wins over
     * any group list, and sortType maps 1, 3 and 4 to a field while any other value sends no sort.
     */
    private static SingleSource requestAttendeesPage(long eventId, String query, String query1, boolean allGroups, List<Group> groups, int sortType, EventService eventService, ArrayList<Group> lifelist) {
        String urlPart = String.format("v1/events/%1$s/attendees", eventId) + (TextUtilsFrame.isNotEmptyString(query) ? query : "");
        String groupIds = null;
        String sortField = null;
        Boolean isSelectedAllGroups = null;
        if (!TextUtilsFrame.isNotEmptyString(query)) {
            query1 = !TextUtilsFrame.isNotEmptyString(query1) ? null : query1;

            if (allGroups)
                isSelectedAllGroups = true;
            else if (ListUtils.isNotEmpty(groups)) {
                boolean contains = true;

                // the group filter is only sent when the selection differs from the event's groups
                for (Group cg : lifelist) {
                    if (cg.isNoLane()) {
                        boolean noLaneSelected = false;
                        for (Group selected : groups) {
                            if (selected.isNoLane()) {
                                noLaneSelected = true;
                                break;
                            }
                        }
                        if (noLaneSelected) continue;
                    }
                    if (!groups.contains(cg)) {
                        contains = false;
                        break;
                    }
                }
                if (!contains) {
                    StringJoinerFrame stringJoiner = new StringJoinerFrame(",");
                    // This sorts the caller's list in place. The order uses the real ids, so the
                    // no-lane group keeps its slot and is then written as -1: selected ids 12, 5
                    // give "5,12".
                    groups.sort(EventInteractorImpl::compareGroupIds);
                    for (Group group : groups) {
                        // The no-lane group is always sent as -1, whatever its stored id.
                        long id = group.isNoLane() ? -1 : group.getId();
                        stringJoiner.add(String.valueOf(id));
                    }
                    String string = stringJoiner.toString();
                    if (TextUtilsFrame.isNotEmptyString(string))
                        groupIds = string;
                }
            }
            switch (sortType) {
                case 1:
                    sortField = "first_name";
                    break;
                case 3:
                    sortField = "title";
                    break;
                case 4:
                    sortField = "company";
                    break;

            }
        } else {
            query1 = null;
        }
        return eventService.searchAttendees(urlPart, query1, groupIds, sortField, isSelectedAllGroups).P();
    }

    private SingleSource<Event> loadAndPrepare(Event event) {
        return prepareEventData().andThen(Single.just(event));
    }

    /**
     * Same precedence as the other paged requests: a positive session id, then a positive item id,
     * else the polling item.
     */
    private static SingleSource fetchCompanionPage(Long sessionId, long t, long s, Long itemId, EventService eventService) {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollAnswers(t, s, sessionId).P();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPollAnswers(t, s, itemId).P();
        } else return eventService.getPollingItemAnswers(t, s).P();
    }

    private static String eventsPath() {
        return "v1/events";
    }

    private SingleSource<Event> refreshEventState(Event event) {
        return refreshEventStatus(event.getId(), true).map(b -> passThroughEvent(event, b));
    }

    /**
     * oldEvent is read once, before the chain is subscribed, so saveInsideEvent compares against
     * the state from before the refresh. The loading event is posted and the attendee removed
     * before any fetch starts.
     */
    private Single<Boolean> loadEventWithProgress(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Event oldEvent = RealmInteractorImpl.findCopyById(realm, Event.class, eventId);
            postEvent(new EventLoadingEvent(oldEvent));
            return removeAttendee(eventId)
                    .andThen(fetchEventAndSync(eventId, true, onAsyncSetter))
                    .flatMapCompletable(newEvent -> saveInsideEvent(oldEvent, newEvent))
                    .toSingleDefault(true)
                    .s(e -> onHardRefreshError(e));
        }
    }

    private SingleSource<?> setLastUpdatedSingle
            (DatabaseReference database, Long
                    lastUpdatedAt) {
        return Single.<Boolean>create(subscriber ->
                setLastUpdatedAt(database, lastUpdatedAt, subscriber));
    }

    private SingleSource loadAttendeesWithRealm(
            long eventId,
            String searchQuery,
            String attendeePath,
            boolean selectedAllGroups,
            List<Group> selectedGroups,
            int sortType, EventService eventService
    ) {
        return RealmInteractorImpl.openRealmAsync().flatMap(r -> updateGroupsFromRealm(eventId, r))
                .flatMap(
                        groups -> requestAttendeesPage(eventId, searchQuery, attendeePath,
                                selectedAllGroups, selectedGroups,
                                sortType, eventService, (ArrayList<Group>) groups)
                );
    }

    /**
     * When the event is stored, the result holds its non-null groups plus the event's no-lane
     * group, if any. Otherwise it holds every group with that eventId, ordered by id.
     */
    private static void collectGroupsForEvent(Realm r, long eventId, SingleEmitter<RealmResults<Group>> s) {
        Event realmEvent = RealmInteractorImpl.findCopyById(r, Event.class, eventId);
        if (realmEvent != null) {
            List<Long> groupIds = new ArrayList<>();
            List<Group> groups = realmEvent.getGroups();
            if (ListUtils.isNotEmpty(groups)) {
                int size = groups.size();
                for (int start = 0; start < size; start++) {
                    Group g = groups.get(start);
                    if (g != null)
                        groupIds.add(g.getId());
                }
            }
            Group allGroup = r.where(Group.class)
                    .equalTo("eventId", realmEvent.getId())
                    .equalTo("isNoLane", true)
                    .findFirst();
            if (allGroup != null)
                groupIds.add(allGroup.getId());
            s.onSuccess(RealmInteractorImpl.findAllByIds(r, Group.class, groupIds));
        } else
            s.onSuccess(r.where(Group.class)
                    .equalTo("eventId", eventId)
                    .sort("id", Sort.ASCENDING)
                    .findAll());
    }

    private static SingleSource<PollAnswersResponse> toPollAnswersResponse(CarbonArrayDocument response) {
        return Single.just(new PollAnswersResponse((new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(response)))));
    }

    private SingleSource parseResponse(String response) {
        final MoshiHelper moshiHelper = MoshiHelper.getInstance();
        return moshiHelper.fetchPaginatedList(response, jsonType());
    }

    private CompletableSource applyRealmUpdates(Realm realm) {
        return scheduleSessionReminders(realm, null);
    }

    /**
     * Dispatches on component type, and types 6, 8 and 14 share the item loader. Unknown types are
     * logged and returned as they are, so they still finish and count towards progress.
     */
    private synchronized Single<Component> loadComponent(Event event, Component component) {
        long eventId = event.getId();
        int componentType = component.getTypeId();
        final long componentId = component.getId();
        switch (componentType) {
            case 27:
                return loadLobbyBlocks2(eventId, componentId).map(lobbyBlocks -> passThroughComponent(component, lobbyBlocks));
            case 13:
                return loadQrItem(eventId, componentId).map(qs -> keepComponentForQrItem(component, qs));
            case 10:
                return loadMaps(eventId, componentId).map(maps -> keepComponentForWallPosts(component, maps));
            case 9:
                return getWebItem(eventId, componentId).map(saveResult -> keepComponentForWebItem(component, saveResult));
            case 15:
                return loadLiveStream(eventId, componentId).map(liveStreams -> keepComponentForLiveStream(component, liveStreams));
            case 7:
                return refreshItems(eventId, componentId).toSingleDefault(component);
            case 5:
                return getSocialAccounts(eventId, componentId).map(socialAccounts -> keepComponentForSocialAccounts(component, socialAccounts));
            case 6:
            case 8:
            case 14:
                return loadItemsWithFallback(eventId, componentId).map(items -> keepComponentForItems(component, items));
            case 2:
                return getSessions2(eventId, componentId).map(sessions -> keepComponentForSessions(component, sessions));
            case 3:
                return fetchAttendee(eventId).map(attendee -> keepComponentForAttendee(component, attendee));
            case 4:
                return getAnnouncements(eventId, componentId).map(announcements -> keepComponentForLobby(component, announcements));
            default:
                Logger.error(logTag, "loadEventCompletely: componentType was not fetched: componentType: "
                        + componentType + " componentId: " + componentId);
                return Single.just(component);
        }
    }

    /**
     * Only events already stored locally are refetched. A real-time change for an unknown id
     * completes without a network call.
     */
    private OnAsyncGetter<Completable, RealTime> eventExistsGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime value) {
                return Single.<Boolean>create(emitter -> {
                    try (Realm r = Realm.getDefaultInstance()) {
                        emitter.onSuccess(RealmInteractorImpl.findModelById(r, Event.class, value.getId()) != null);
                    }
                }).flatMapCompletable(isEventExist -> {
                    return isEventExist ? fetchEventById(value.getId()).ignoreElement() : Completable.complete();
                });
            }
        };
    }

    /**
     * s must take the event id as its first argument: "v1/events/%1$s" with 42 gives
     * "v1/events/42".
     */
    private OnAsyncGetter<String, Void> formattedPathGetter(final String s, long eventId) {
        return new OnAsyncGetter<String, Void>() {
            @Override
            public String getDefaultValue() {
                return String.format(s, eventId);
            }
        };
    }

    /**
     * The board time is stored locally only when the update succeeded, so a failed update is
     * retried on the next check.
     */
    private static void updateReferenceTime(Boolean eventStatus, RealTime realTime,
                                            DatabaseReference databaseReferenceGroup, long eventId, SingleEmitter<Boolean> emitter) {
        if (eventStatus) {
            RealTimeManager.setUserBoardToLocal(databaseReferenceGroup, realTime.getLastUpdatedAt(), eventId);
        }
        emitter.onSuccess(eventStatus);
    }

    private static SingleSource toAttendeeList(List realmResults) {
        return Single.just(AttendeeHelper.saveAttendees(realmResults));
    }

    private void queryComponentsByType(Realm className, long eventId, boolean md, int realmInteger, SingleEmitter<RealmResults<Component>> emitter) {
        emitter.onSuccess(queryComponents(className, eventId, md).equalTo("typeId", realmInteger).findAll());
    }

    /**
     * Positive session id first, then positive item id, otherwise polling item polls.
     */
    private static SingleSource fetchComponentsPage(Long sessionId, long t, long s, Long itemId, EventService eventService) {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPolls(t, s, sessionId).P();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPolls(t, s, itemId).P();
        } else return eventService.getPollingItemPolls(t, s).P();
    }

    /**
     * With eventId 42 and component 7 this gives "v1/events/42/components/7/items".
     */
    private static String itemsPath(long eventId, long component) {
        return String.format("v1/events/%1$s/components/%2$s/items", eventId, component);
    }

    /**
     * Waits 500 ms on the main thread before the Realm updates run, and then re-emits the same
     * event.
     */
    private SingleSource<Event> refreshAfterDelay(Event event) {
        return Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(RealmInteractorImpl.openRealmAsync())
                .flatMapCompletable(realm -> this.applyRealmUpdates(realm))
                .andThen(Single.just(event));
    }

    private synchronized Single<Boolean> doSimpleRealTimeUpdate(final DatabaseReference databaseRefGroup, String s) {
        return checkGroupRealTimeUpdate(databaseRefGroup, s, null);
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> fetchMidiEvents(String s) {
        return eventService.flatMap(eventService -> fetchMidiEventsByUrl(s, eventService));
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> fetchItems(String fetchUrl) {
        return eventService.flatMap(eventService -> requestEventByString(fetchUrl, eventService));
    }

    private static SingleSource<? extends Boolean> updateReferenceTimeSingle(RealTime realTime, DatabaseReference databaseReferenceGroup, long eventId, Boolean checkGroupRealTimeUpdate) {
        return Single.create(emitter -> updateReferenceTime(checkGroupRealTimeUpdate, realTime, databaseReferenceGroup, eventId, emitter));
    }

    /**
     * When unpublished for attendees, the holder is deleted first. The list itself is returned
     * unchanged either way.
     */
    private SingleSource maybeFetchAttendeeHolder(boolean isUnpublishedForAttendees, long eventId, List attendeeHolders) {
        return isUnpublishedForAttendees ?
                attendeeHolderInteractor.deleteComponentHolder(1, eventId)
                        .andThen(Single.just(attendeeHolders))

                : Single.just(attendeeHolders);
    }

    /**
     * Items come back ascending by orderValue, limited by the component filter.
     */
    private SingleSource<RealmResults<Item>> queryItemsSorted(Realm realm, RealmResults<Component> componentRealmResults) {
        return Single.just(addComponentFilter(componentRealmResults, realm.where(Item.class)
                .sort("orderValue", Sort.ASCENDING)).findAll());
    }

    private static SingleSource<PollListResponse> toPollListResponse(CarbonArrayDocument<PollJsonApi> pollDataCarbonArrayDocument) {
        return Single.just(new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(pollDataCarbonArrayDocument))));
    }

    private static SingleSource loadEventByKey(long eventId, String key) {
        return EventHelper.getUrlAsync(key, eventId);
    }

    /**
     * An empty component list is an error before any request is made. The event is fetched, its
     * banners and regions loaded, then its components, then its status refreshed, and finally
     * local updates run after a delay.
     */
    private SingleSource<Event> loadEventComponents(final OnAsyncSetter<EventProgress> onAsyncSetter, final long eventId, final boolean fetchComponentRegions, List<Component> components) {
        if (ListUtils.isEmpty(components)) {
            return Single.error(new NullPointerException("Component list is empty"));
        }

        if (onAsyncSetter != null) onAsyncSetter.onValue(new EventProgress(100, 2));

        return fetchEventById(eventId)
                .flatMap(this::loadEventBanners)
                .flatMap(this::fetchEventWithRegions)
                .flatMap(event -> loadComponents(onAsyncSetter, fetchComponentRegions, components, event))
                .flatMap(this::refreshEventState)
                .flatMap(this::refreshAfterDelay);
    }


}
