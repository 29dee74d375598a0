package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupRelatedRealtime;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This loads event data from EventService, stores it in Realm, and applies realtime database
 * changes by refetching the affected records.
 */
public class EventInteractorImpl implements EventInteractor {
    private final DatabaseReference databaseReference;
    private final Single<AnnouncementGraphQlService> announcementService;
    private final Single<EventService> eventService;
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    protected final String logTag = getClass().getSimpleName();
    private CompositeDisposable disposables;
    private CompositeDisposable backgroundDisposables;
    private final CarbonReviewManager reviewManager;
    private final CarbonTelemetryListener telemetryListener;

    /**
     * This picks a realtime handler by key. Every handler drops or checks the local row first and
     * then refetches or refreshes from the server. Keys other than component, category, track,
     * announcement and attendee return null, so callers must handle a null Single.
     */
    private synchronized Single<Boolean> executeGroupUpdate(DatabaseReference reference, String realtimeCommonKey,
            OnAsyncSetter<EventProgress> progressSetter) {
        Logger.debug(logTag,
                "executeGroupUpdate() called with: databaseReferenceGroup = [" + reference + "], realtimeCommonKey = ["
                + realtimeCommonKey + "]");
        Single<Boolean> single;
        switch (realtimeCommonKey) {
            case "component":
                single = executeRealtimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    private SingleSource<Component> saveFetchedComponent(Event event, Component component)
                            throws Throwable {
                        return EventInteractorImpl.this.saveComponent(event, component);
                    }

                    private SingleSource<Component> fetchComponentForEvent(RealTime time, Event event)
                            throws Throwable {
                        return EventInteractorImpl.this.getComponent(time.getEventId(), time.getId())
                                .flatMap(component -> saveFetchedComponent(event, component));
                    }

                    private CompletableSource refreshComponentInRealm(Component component, Realm realm)
                            throws Throwable {
                        return EventInteractorImpl.this.refreshComponentRelations(realm, component.getId());
                    }

                    private CompletableSource refreshComponentFromRealm(Component component) throws Throwable {
                        return RealmInteractorImpl.getRealmInstance()
                                .flatMapCompletable(realm -> refreshComponentInRealm(component, realm));
                    }

                    // The order matters. The local component is deleted before the refetch starts,
                    // so if the fetch fails the stale copy stays deleted. The event is loaded
                    // first because saving a component needs its event. Relations are then rebuilt
                    // from Realm by the saved component's id.
                    @Override
                    public Completable validate(RealTime time) {
                        // Drop the local component, then fetch and store it again
                        return EventInteractorImpl.this.deleteComponent(time.getId())
                                .andThen(EventInteractorImpl.this.getEvent(time.getEventId())
                                        .flatMap(event -> fetchComponentForEvent(time, event)))
                                .flatMapCompletable(component -> refreshComponentFromRealm(component));
                    }
                });
                break;
            case "category":
                single = executeTypedRealtimeUpdate(reference, realtimeCommonKey, GroupRelatedRealtime.class,
                        new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable validate(GroupRelatedRealtime realtime) {
                        // A category already missing from Realm is not an error. The refresh for
                        // the event and component runs after the delete transaction completes
                        // either way.
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Category category = RealmInteractorImpl.findModelById(realm, Category.class,
                                        realtime.getId());
                                if (category != null) {
                                    RealmInteractorImpl.deleteModel(realm, category);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.refreshCategories(realtime.getEventId(),
                                realtime.getComponentId()));
                    }
                });
                break;
            case "track":
                single = executeTypedRealtimeUpdate(reference, realtimeCommonKey, GroupRelatedRealtime.class,
                        new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable validate(GroupRelatedRealtime realtime) {
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // A missing track is skipped. The event's tracks are refreshed
                                // after the delete transaction in every case.
                                Track track = RealmInteractorImpl.findModelById(realm, Track.class, realtime.getId());
                                if (track != null) {
                                    RealmInteractorImpl.deleteModel(realm, track);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.refreshTracks(realtime.getEventId()));
                    }
                });
                break;
            case "announcement":
                single = executeRealtimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime time) {
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // The fetched announcement value is dropped by ignoreElement. Only
                                // its completion or error reaches the caller.
                                Announcement announcement = RealmInteractorImpl.findModelById(realm,
                                        Announcement.class, time.getId());
                                if (announcement != null) {
                                    RealmInteractorImpl.deleteModel(realm, announcement);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.getAnnouncement(time.getEventId(), time.getComponentId(),
                                time.getId()).ignoreElement());
                    }
                });
                break;
            case "attendee":
                single = executeRealtimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    // An attendee missing from Realm counts as not myself. Only a change to the
                    // current user's own attendee triggers a full hard refresh of the event.
                    // Changes to other attendees complete without any work.
                    private SingleSource<Boolean> checkIsMyself(RealTime time, Realm realm) throws Throwable {
                        Logger.debug(EventInteractorImpl.this.logTag, "subscribe: executeGroupUpdate: starts");
                        Attendee attendee = AttendeeHelper.findAttendee(realm, time.getId());
                        if (attendee != null && attendee.getProfile().isMyself()) {
                            Logger.debug(EventInteractorImpl.this.logTag,
                                    "subscribe: executeGroupUpdate: user equals");
                            return Single.just(Boolean.TRUE);
                        }
                        return Single.just(Boolean.FALSE);
                    }

                    private CompletableSource refreshIfMyself(RealTime time, OnAsyncSetter<EventProgress> setter,
                            Boolean isMyself) throws Throwable {
                        if (isMyself) {
                            return EventInteractorImpl.this.hardRefreshEvent(time.getEventId(), setter)
                                    .ignoreElement();
                        }
                        return Completable.complete();
                    }

                    @Override
                    public Completable validate(RealTime time) {
                        return RealmInteractorImpl.getRealmInstance()
                                .flatMap(realm -> checkIsMyself(time, realm))
                                .flatMapCompletable(isMyself -> refreshIfMyself(time, progressSetter, isMyself));
                    }
                });
                break;
            default:
                Logger.debug(logTag, "executeGroupUpdate: we don't handle this type: " + realtimeCommonKey);
                single = null;
                break;
        }
        return single;
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getMidiEventDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> validate(String url) {
                return EventInteractorImpl.this.requestMidiEventDocument(url);
            }
        };
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getItemDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> validate(String url) {
                return EventInteractorImpl.this.requestItemDocument(url);
            }
        };
    }

    /**
     * A hard refresh always runs here. Its result is then passed on with the parsed realtime
     * object and the last update time.
     */
    private SingleSource checkHardRefreshForObject(long eventId, OnAsyncSetter<EventProgress> setter,
            DatabaseReference reference, long lastUpdateTime, RealTime time) throws Throwable {
        Logger.debug(logTag, "checkHardRefresh: getObject: " + time);
        return hardRefreshEvent(eventId, setter)
                .flatMap(refreshed -> handleHardRefresh(time, reference, lastUpdateTime, refreshed));
    }

    private SingleSource syncAttendeeHolders(long eventId, List attendees) throws Throwable {
        // The same attendee list is emitted only after the holder update completes. A failed
        // update fails the chain.
        return attendeeHolderInteractor.updateAttendeeHolders(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    private static SingleSource requestEventsByUrl(String url, EventService service) throws Throwable {
        return service.getEventsByUrl(url).P();
    }

    private static SingleSource requestItem(long eventId, long componentId, long itemId, EventService service)
            throws Throwable {
        return service.getItem(eventId, componentId, itemId).P();
    }

    private SingleSource parseLobbyBlocksJson(long eventId, long componentId, String json) throws Throwable {
        return MoshiHelper.getInstance().fromJson(json, getLobbyBlocksType(eventId, componentId), true);
    }

    private SingleSource findTypedComponents(long eventId, Realm realm) throws Throwable {
        return Single.just(queryComponents(realm, eventId, false).equalTo("typeId", Integer.valueOf(2)).findAll());
    }

    /**
     * Paging starts at offset 0.
     */
    private Single<List<Item>> getItems(long eventId, long componentId) {
        return getItemsFrom(eventId, componentId, 0L);
    }

    private Single<RealmQuery<Event>> queryEventsWithLocations(Realm realm) {
        return queryEvents(realm).flatMap(query -> filterEventsWithLocations(query));
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getSessionDocument(String url) {
        return eventService.flatMap(service -> requestSessionDocument(url, service));
    }

    private SingleSource checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> setter,
            DatabaseReference reference, long lastUpdateTime, DataSnapshot snapshot) throws Throwable {
        // An empty snapshot gives FALSE without any hard refresh. When the count is above zero the
        // loop runs at least once, so lastSnapshot is set before parsing. The whole iterator is
        // walked because the children Iterable offers no direct access to its last element.
        if (snapshot.getChildrenCount() > 0L) {
            // Only the newest child is checked
            Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
            DataSnapshot lastSnapshot = null;
            while (iterator.hasNext()) {
                lastSnapshot = iterator.next();
            }
            return RealTimeManager.parseSnapshot(lastSnapshot, RealTime.class)
                    .flatMap(time -> checkHardRefreshForObject(eventId, setter, reference, lastUpdateTime, time));
        }
        return Single.just(Boolean.FALSE);
    }

    private static SingleSource buildAttendeePage(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private static SingleSource<RealmQuery<Event>> filterEventsWithLocations(RealmQuery<Event> query)
            throws Throwable {
        // eventLocations is a link, so this keeps events with at least one location and at least
        // one location whose endTime is set.
        return Single.just(query.isNotEmpty("eventLocations").isNotNull("eventLocations.endTime"));
    }

    private static SingleSource preparePost(long eventId, Post post) throws Throwable {
        return WallHelper.preparePost(post, eventId);
    }

    /**
     * This maps a block type to a URL template with event, component and block ids in that order.
     * For example, agenda with eventId 5, componentId 7 and blockId 9 gives
     * "v1/events/5/components/7/blocks/9/sessions". Any other type leaves the url empty and emits
     * an error instead of a URL.
     */
    private static void emitBlockContentsUrl(String blockType, long eventId, long componentId, long blockId,
            SingleEmitter emitter) throws Throwable {
        String url;
        switch (blockType) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                url = "v1/events/%1$s/components/%2$s/blocks/%3$s/items";
                break;
            case "agenda":
                url = "v1/events/%1$s/components/%2$s/blocks/%3$s/sessions";
                break;
            case "live_stream":
                url = "v1/events/%1$s/components/%2$s/blocks/%3$s/live_streams";
                break;
            case "happening_now":
                url = "v1/events/%1$s/components/%2$s/blocks/%3$s/happening_now_sessions";
                break;
            default:
                url = "";
                break;
        }
        if (TextUtilsFrame.isNotEmpty(url)) {
            emitter.onSuccess(String.format(url, eventId, componentId, blockId));
            return;
        }
        emitter.onError(new RuntimeException("Couldn't decide url to get block contents of block with id " + blockId));
    }

    /**
     * One Completable is collected per stored component. They are returned to the caller here, not
     * subscribed.
     */
    private SingleSource collectComponentRefreshes(long eventId, RealmResults<Component> results) throws Throwable {
        List<Completable> list = new ArrayList<>();
        for (Component component : results) {
            list.add(refreshComponent(eventId, component.getId()).ignoreElement());
        }
        return Single.just(list);
    }

    private Single<List<Item>> getItemsFrom(long eventId, long componentId, long offset) {
        return fetchItemJsonApis(eventId, componentId, offset).flatMap(list -> saveItems(componentId, list));
    }

    private Single<RealmQuery<Event>> queryEvents(Realm realm) {
        return queryEventsByGatheringType(realm, "event");
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> getSessionDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> validate(String url) {
                return EventInteractorImpl.this.getSessionDocument(url);
            }
        };
    }

    /**
     * The flag is stored and the event published only when the value differs from the current one,
     * so repeated equal values publish nothing. hasCommunity is unboxed, so it must not be null.
     */
    private static void emitCommunityExistence(Boolean hasCommunity, CompletableEmitter emitter) throws Throwable {
        if (EventHelper.hasCommunity() != hasCommunity.booleanValue()) {
            EventHelper.setHasCommunity(hasCommunity);
            publishEvent(new UpdateCommunityExistenceEvent(hasCommunity));
            emitter.onComplete();
        }
        emitter.onComplete();
    }

    private SingleSource processAttendeeDocument(boolean clearOld, long eventId, CarbonArrayDocument document)
            throws Throwable {
        // Steps run in this order: parse, filter, save (clearOld decides whether older rows go),
        // then attendee holders are updated. Finally the saved list is wrapped with the document's
        // meta and links for paging.
        return Single.just(Attendee.fromJsonApi(document)).flatMap(list -> filterAttendees(list))
                .flatMap(list -> saveAttendees(clearOld, eventId, list))
                .flatMap(list -> syncAttendeeHolders(eventId, list))
                .flatMap(list -> buildAttendeePage(document, list));
    }

    private static void emitGatheringTypeQuery(Realm realm, String gatheringType, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(realm.where(Event.class).equalTo("gatheringType", gatheringType));
    }

    /**
     * Errors that are not offline errors, and offline errors with no stored post, are re-emitted
     * unchanged. The Realm instance is closed by the try block before the method returns.
     */
    private static SingleSource restoreCachedPost(long postId, Throwable e) throws Throwable {
        // When offline, fall back to the locally stored post
        if (OfflineErrorManager.isOfflineError(e)) {
            try (Realm defaultInstance = Realm.getDefaultInstance()) {
                Post post = RealmInteractorImpl.copyModelById(defaultInstance, Post.class, postId);
                if (post != null) {
                    return Single.just(post);
                }
            }
        }
        return Single.error(e);
    }

    private static SingleSource loadBlockContentsJson(long id, String url) throws Throwable {
        return EventHelper.loadJson(url, id);
    }

    private SingleSource syncItems(long eventId, long componentId, List items) throws Throwable {
        // The items are passed on only after syncing completes.
        return syncComponentItems(eventId, componentId, items).andThen(Single.just(items));
    }

    private Single<List<LobbyBlockContent>> getBlockContents(long eventId, long componentId, long blockId,
            String blockType) {
        // Paging starts at offset 0.
        return getBlockContentsFrom(eventId, componentId, blockId, blockType, 0L);
    }

    private Single<RealmQuery<Event>> queryEventsByGatheringType(Realm realm, String gatheringType) {
        return Single.create(emitter -> emitGatheringTypeQuery(realm, gatheringType, emitter));
    }

    private synchronized long getCurrentUserId() {
        return getSession().getUserId();
    }

    private static CompletableSource updateCommunityExistence(Boolean hasCommunity) throws Throwable {
        return Completable.create(emitter -> emitCommunityExistence(hasCommunity, emitter));
    }

    private static SingleSource requestComponent(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponentDocument(eventId, componentId).P();
    }

    private static SingleSource findAllResults(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static Profile getPostProfile(Post post) {
        return post.getProfileHolder().getProfile();
    }

    private SingleSource parseBlockContentsJson(long eventId, long componentId, long blockId, String json)
            throws Throwable {
        return MoshiHelper.getInstance().fromJson(json, getBlockContentsType(eventId, componentId, blockId), true);
    }

    private static SingleSource requestMyEvents(EventService service) throws Throwable {
        return service.getMyEventsDocument().P();
    }

    /**
     * Unlike the URL builder, an unknown block type here yields an empty list rather than an
     * error. agenda and happening_now share the session saving path even though they hit different
     * endpoints.
     */
    private Single<List<LobbyBlockContent>> getBlockContentsFrom(long eventId, long componentId, long blockId,
            String blockType, long offset) {
        switch (blockType) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                return fetchBlockContentJsonApis(eventId, componentId, blockId, blockType, offset)
                        .flatMap(list -> saveItemBlockContents(list));
            case "agenda":
            case "happening_now":
                return fetchBlockContentJsonApis(eventId, componentId, blockId, blockType, offset)
                        .flatMap(list -> saveSessionBlockContents(list));
            case "live_stream":
                return fetchBlockContentJsonApis(eventId, componentId, blockId, blockType, offset)
                        .flatMap(list -> saveLiveStreamBlockContents(list));
            default:
                return Single.fromCallable(ArrayList::new);
        }
    }

    private Single<CarbonArrayDocument<PostJsonApi>> getPostDocument(String url, long eventId, long componentId) {
        return eventService.flatMap(service -> requestPostDocument(eventId, componentId, url, service));
    }

    private static SingleSource requestContactPlanner(long eventId, ContactPlannerRequest request,
            EventService service) throws Throwable {
        return service.contactPlanner(eventId, request).P();
    }

    private CompletableSource saveDocument(long eventId, CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.insertOrUpdate(toRealmModel(document, eventId));
    }

    private static SingleSource copyResults(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    /**
     * Every post must have a profile holder with a profile, or the map step throws. Profiles are
     * written only when at least one exists, and the posts are passed on unchanged.
     */
    private static SingleSource savePostProfiles(List<Post> posts) throws Throwable {
        List<Profile> profiles = posts.stream().map(post -> getPostProfile(post)).collect(Collectors.toList());
        if (ListUtils.isNotEmpty(profiles)) {
            ProfileHelper.prepareProfiles(profiles);
            RealmInteractorImpl.insertOrUpdateAll(profiles);
        }
        return Single.just(posts);
    }

    private static String getLobbyBlocksUrl(long eventId, long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/blocks", eventId, componentId);
    }

    private static SingleSource requestEvent(long eventId, EventService service) throws Throwable {
        return service.getEventDocument(eventId).P();
    }

    private Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long componentId) {
        // Paging starts at offset 0.
        return getLobbyBlocksFrom(eventId, componentId, 0L);
    }

    /**
     * The filter is strictly greater than now on endTime, so sessions already started but not yet
     * ended are included. now must use the same unit as endTime.
     */
    private RealmQuery<Session> queryUpcomingSessions(Realm realm, long now) {
        Pair<String[], Sort[]> pair = getSortFields(Sort.ASCENDING);
        return realm.where(Session.class).greaterThan("endTime", now).sort(pair.first, pair.second);
    }

    /**
     * This emits deletion Completables without running them. There are three cases. With no stored
     * events the list is empty. With no RealmMyEvents record, or an empty events list in it, every
     * stored event is queued for deletion. Otherwise only events absent from that list are queued.
     */
    private void emitStaleEventDeletions(SingleEmitter emitter) throws Throwable {
        List<Completable> list = new ArrayList<>();
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            RealmResults<Event> results = defaultInstance.where(Event.class).findAll();
            if (ListUtils.isNotEmpty(results)) {
                RealmMyEvents myEvents = RealmInteractorImpl.findFirstModel(defaultInstance, RealmMyEvents.class);
                if (myEvents != null) {
                    List<Event> events = myEvents.getEvents();
                    if (ListUtils.isNotEmpty(events)) {
                        // Only events that are not in "my events" are deleted
                        for (Event event : results) {
                            if (!events.contains(event)) {
                                list.add(deleteEvent(event.getId()));
                            }
                        }
                        emitter.onSuccess(list);
                        return;
                    }
                }
                for (Event event : results) {
                    list.add(deleteEvent(event.getId()));
                }
            }
        }
        emitter.onSuccess(list);
    }

    private CompletableSource logAttendeeError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "getAttendeeSpecificForWall: ", e);
        return Completable.complete();
    }

    private SingleSource sortAndLimit(boolean ascending, Integer limit, RealmQuery query) throws Throwable {
        Pair<String[], Sort[]> pair = getSortFields(ascending ? Sort.ASCENDING : Sort.DESCENDING);
        RealmQuery sortedQuery = query.sort(pair.first, pair.second);
        // The limit is applied after sorting, so it keeps the first N rows in the chosen order. A
        // null limit returns every row.
        return Single.just((limit != null ? sortedQuery.limit(limit.intValue()) : sortedQuery).findAll());
    }

    private static SingleSource buildPage(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private static SingleSource loadLobbyBlocksJson(long id, String url) throws Throwable {
        return EventHelper.loadJson(url, id);
    }

    /**
     * This always emits a list, empty when the event has no stored components. The list comes from
     * copyListFromRealm rather than the live results, because the instance is closed on leaving
     * the try block.
     */
    private static void emitLocalComponents(long eventId, SingleEmitter emitter) throws Throwable {
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            RealmResults<Component> results = defaultInstance.where(Component.class)
                    .equalTo("eventId", Long.valueOf(eventId))
                    .findAll();
            if (ListUtils.isNotEmpty(results)) {
                ArrayList<Component> list = RealmInteractorImpl.copyListFromRealm(defaultInstance, results);
                if (ListUtils.isNotEmpty(list)) {
                    emitter.onSuccess(list);
                    return;
                }
            }
        }
        emitter.onSuccess(new ArrayList<>());
    }

    private Single<List<LobbyBlock>> getLobbyBlocksFrom(long eventId, long componentId, long offset) {
        return fetchLobbyBlockJsonApis(eventId, componentId, offset).flatMap(list -> saveLobbyBlocks(list));
    }

    private Single<List<MidiEventJsonApi>> getMidiEvents() {
        return Single.fromCallable(() -> getMidiEventsUrl()).flatMap(url -> fetchMidiEventJsonApis(url));
    }
}
