package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implemented functionality for {@link EventInteractor}.
 */
public class EventInteractorImpl implements EventInteractor {

    /**
     * getClass() names the runtime class, so subclasses log under their own name.
     */
    protected final String logTag = getClass().getSimpleName();
    private final Single<EventService> eventService;
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private final SessionManager sessionManager;
    private final CarbonTelemetryListener telemetryListener;
    private CompositeDisposable disposables;
    private CompositeDisposable backgroundDisposables;

    private static SingleSource toBanners(CarbonArrayDocument document) throws Throwable {
        return Single.just(Banner.fromJsonApi(document));
    }

    private static SingleSource requestItems(String href, EventService service) throws Throwable {
        return service.getItems(href).P();
    }

    private static SingleSource requestQuestions(Long sessionId, long eventId, long componentId, Long liveStreamId,
                                                 String query, EventService service) throws Throwable {
        // The session path wins over the live-stream path when both ids are positive. If neither
        // is positive, the qa_item path is used. For example, eventId 5, componentId 7 and
        // sessionId 9 give "v1/events/5/components/7/sessions/9/question_and_answer/questions".
        String path = sessionId != null && sessionId.longValue() > 0L
                ? String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/sessions", sessionId)
                : liveStreamId != null && liveStreamId.longValue() > 0L
                ? String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/live_streams", liveStreamId)
                : String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId));
        // The query is appended verbatim with no separator inserted. A null or empty query appends
        // nothing, so the bare path is requested.
        return service.getQuestions(new StringBuilder().append(path)
                .append(TextUtilsFrame.isNotEmpty(query) ? query : "").toString()).P();
    }

    private static SingleSource toItemList(List list) throws Throwable {
        return Single.just(ListItemHelper.getItemListFromResponseListExchange(list));
    }

    private void emitReview(boolean isAppReview, long eventId, String feedback, String triggerType, long submitTime,
                            SingleEmitter emitter) throws Throwable {
        Review review = new Review(isAppReview);
        // -1 means no event, and the review is then left without an event id.
        if (eventId != -1L) {
            review.setEventId(eventId);
        }
        review.setUserId(currentProfile().getUserId());
        review.setFeedback(feedback);
        review.setTriggerType(triggerType);
        review.setSubmitTime(submitTime);
        emitter.onSuccess(review);
    }

    /**
     * Fetch, then store. Any failure in either step is handed to onItemsError.
     */
    private Completable refreshItems(long eventId, long componentId) {
        return eventService.flatMap(
            service -> fetchItemsFromService(eventId, componentId, service)
        ).flatMapCompletable(
            document -> storeItemDocument(eventId, document)
        ).onErrorResumeNext(
            error -> onItemsError(error)
        );
    }

    private OnAsyncSetter<Realm> removeRealtimeGroup(
        final GroupIdsRealtime realtimeGroup,
        GroupIdRealtimeUpdateType updateType) {
        // Only SESSION, ITEM and BANNER updates are handled. Any other type leaves model null and
        // deletes nothing, as does an id with no stored row.
        return realm -> {
            long id = realtimeGroup.getId();
            RealmModel model = null;
            if (GroupIdRealtimeUpdateType.SESSION == updateType) {
                model =
                    SessionHelper.querySession(realm, id);
            } else if (GroupIdRealtimeUpdateType.ITEM == updateType) {
                model =
                    ListItemHelper.queryItem(realm, id);
            } else if (GroupIdRealtimeUpdateType.BANNER == updateType) {
                // Banners are matched on both eventId and id, so a banner with the same id under
                // another event is left alone.
                model = realm.where(Banner.class)
                    .equalTo("eventId", Long.valueOf(realtimeGroup.getEventId()))
                    .equalTo("id", Long.valueOf(id))
                    .findFirst();
            }
            if (model != null) {
                // The delete is cascading, so rows hanging off the model are removed with it.
                RealmInteractorImpl.deleteModelCascade(realm, model);
            }
        };
    }

    private Completable checkResponse(CarbonBaseDocumentResponse response) {
        // Any error entry in the response fails the completable with the response's code, title
        // and message. A response without one completes even if it carries no data.
        if (response.getFirstErrorMetaJsonApi() != null) {
            return Completable.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(),
                    response.getRetMessage()));
        }
        return Completable.complete();
    }

    /**
     * The list only marks that the save has finished. The component passes through unchanged.
     */
    private static Component componentAfterList(Component component, List list) throws Throwable {
        return component;
    }

    private SingleSource replaceForComponent(long componentId, List list) throws Throwable {
        // Existing rows for the component are deleted before the new list is copied. If the delete
        // fails, nothing is copied.
        return deleteByComponent(componentId).andThen(RealmInteractorImpl.copyListToRealmOrUpdateAsync(list));
    }

    private static Long getItemBoardTimestamp(long eventId, long componentId) throws Exception {
        UserBoard board = EventHelper.getUserBoard("item", eventId, componentId);
        // A missing board yields timestamp 0.
        return board != null ? board.getTimestamp() : 0L;
    }

    private static SingleSource toPaginationHolder(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private static SingleSource postItemListUpdate(long eventId, List list) throws Throwable {
        // Listeners are notified only for a non-empty list and a positive event id. toItems passes
        // -1, so it never posts.
        if (ListUtils.isNotEmpty(list) && eventId > 0L) {
            postEvent(new UpdateItemListEvent(eventId));
        }
        return Single.just(list);
    }

    private static SingleSource sendReviewRequest(Review review, EventService service) throws Throwable {
        return service.sendReview(new ReviewRequest(review), CarbonAppInfoHelper.getClientInfo()).P();
    }

    private OnAsyncSetter<Realm> applyWallInteractions(
        final CarbonObjectDocument<WallAttendeeSpecificJsonApi> document, final long userId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void set(Realm realm) {
                // The lock is this setter instance, so only concurrent set calls on the same
                // returned object are serialized, not calls on setters built by separate
                // applyWallInteractions calls.
                synchronized (this) {
                    WallAttendeeSpecificJsonApi data = document.get();
                    if (data != null) {
                        List reportedPostIds =
                            Arrays.asList(data.getReportedPostIds());
                        if (ListUtils.allNotEmpty(reportedPostIds)) {
                            // Each interaction kind is merged into the user's existing detached
                            // record, or into a new one keyed by userId. It is then written in its
                            // own async transaction, so the three kinds are saved independently of
                            // each other.
                            ReportedPostIds reportedIds =
                                WallHelper.findDetachedModel(realm, ReportedPostIds.class, userId);
                            if (reportedIds == null) {
                                reportedIds = new ReportedPostIds(userId);
                            }
                            reportedIds.addInteractedPostIdList(reportedPostIds);
                            RealmInteractorImpl.copyModelAsyncTransaction(reportedIds);
                        }

                        List likedPostIds =
                            Arrays.asList(data.getLikedPostIds());
                        if (ListUtils.allNotEmpty(likedPostIds)) {
                            LikedPostIds likedIds =
                                WallHelper.findDetachedModel(realm, LikedPostIds.class, userId);
                            if (likedIds == null) {
                                likedIds = new LikedPostIds(userId);
                            }
                            likedIds.addInteractedPostIdList(likedPostIds);
                            RealmInteractorImpl.copyModelAsyncTransaction(likedIds);
                        }

                        List commentedPostIds =
                            Arrays.asList(data.getCommentedPostIds());
                        if (ListUtils.allNotEmpty(commentedPostIds)) {
                            CommentedPostIds commentedIds =
                                WallHelper.findDetachedModel(realm, CommentedPostIds.class, userId);
                            if (commentedIds == null) {
                                commentedIds = new CommentedPostIds(userId);
                            }
                            commentedIds.addInteractedPostIdList(commentedPostIds);
                            RealmInteractorImpl.copyModelAsyncTransaction(commentedIds);
                        }
                    }
                }
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> fetchItemDocument(String href) {
        return eventService.flatMap(
            service ->
                requestItems(href, service)
        );
    }

    /**
     * -1 suppresses the UpdateItemListEvent.
     */
    private Single<List<Item>> toItems(List<ItemJsonApi> items) {
        return toItemsAndNotify(items, -1L);
    }

    /**
     * The attendee is ignored, and the component passes through unchanged.
     */
    private static Component componentAfterAttendee(Component component, Attendee attendee) throws Throwable {
        return component;
    }

    private void emitQueryResults(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryForId(realm, id).findAll());
    }

    private SingleSource requestItemsDifference(long eventId, long componentId, Long timestamp) throws Throwable {
        return getItemsDifference(eventId, componentId, timestamp);
    }

    private static SingleSource toQuestionPage(CarbonArrayDocument document) throws Throwable {
        return Single.just(Question.fromJsonApi(document)).flatMap(list -> toPaginationHolder(document, list));
    }

    private static List toLobbyBlockContentList(List list) throws Exception {
        return LobbyBlockContent.fromJsonApi(list);
    }

    private SingleSource submitReview(Review review) throws Throwable {
        return eventService.flatMap(service -> sendReviewRequest(review, service));
    }

    /**
     * Only completion matters, so the saved result is dropped. Errors go to
     * onItemExchangeListError instead of failing the caller directly.
     */
    private Completable syncLobbyBlocks(long eventId, long componentId) {
        return eventService.flatMap(
            service ->
                fetchEventByIds(eventId, componentId, service)
        ).flatMap(
            document -> saveItemExchanges(document)
        ).ignoreElement().onErrorResumeNext(
            error -> onItemExchangeListError(error)
        );
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>
    createItemFetcher(
        long eventId,
        long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            // Every page fetched through this getter stores its board under the "item" key for
            // this event and component.
            private static SingleSource saveItemBoards(long eventId, long componentId,
                                                       CarbonArrayDocument document) throws Throwable {
                return EventHelper.saveUserBoardsFromResponse(document, "item", eventId, componentId);
            }

            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> validate(
                String href) {
                return EventInteractorImpl.this.fetchItemDocument(href)
                    .flatMap(
                        document -> saveItemBoards(eventId, componentId, document)
                    );
            }
        };
    }

    /**
     * The order is convert to Item, apply the list exchange, save to Realm, then notify. The event
     * is posted only after the save has succeeded.
     */
    private Single<List<Item>> toItemsAndNotify(List<ItemJsonApi> items, long eventId) {
        return Single.just(
            Item.fromJsonApi(items)
        ).flatMap(list -> toItemList(list)).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).flatMap(savedItems ->
            postItemListUpdate(
                eventId,
                savedItems
            ));
    }

    private static Component componentAfterListSync(Component component, List list) throws Throwable {
        return component;
    }

    private static SingleSource findAllAsSingle(RealmQuery query) throws Throwable {
        // findAll runs at assembly time on the caller's thread, not at subscription.
        return Single.just(query.findAll());
    }

    /**
     * The failure is logged and replaced with an empty list, so subscribers see no change instead
     * of an error.
     */
    private SingleSource onItemsDifferenceError(Throwable error) throws Throwable {
        Logger.e(logTag, "getItemsDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource requestEventComponent(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getEventComponent(eventId, componentId).P();
    }

    private static void collectSessions(List list, SingleEmitter emitter) throws Throwable {
        List sessionList = new ArrayList<>();
        // This is an unchecked cast, so every element must be a LobbyBlockContentJsonApi. Contents
        // whose relation yields no session are skipped rather than failing the list.
        for (LobbyBlockContentJsonApi contentJsonApi : (List<LobbyBlockContentJsonApi>) list) {
            Session session = Session.fromJsonApi(contentJsonApi.getBlockSessionRelation());
            if (session != null) {
                sessionList.add(session);
            }
        }
        emitter.onSuccess(sessionList);
    }

    private CompletableSource recordTelemetry(long eventId, boolean isAppReview, String triggerType,
                                              CarbonBaseDocumentResponse document)
        throws Throwable {
        // Telemetry is sent only after the review request succeeded. The response document itself
        // is not inspected.
        telemetryListener.sendTelemetry(eventId, isAppReview, triggerType);

        return Completable.complete();
    }

    private Single<List<LobbyBlockContent>> toLobbyBlockContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        return Single.fromCallable(() ->
            toLobbyBlockContentList(lobbyBlockContentJsonApiList)
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        );
    }

    private static Component componentAfterListSave(Component component, List list) throws Throwable {
        return component;
    }

    private static SingleSource requestComponentDetails(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponentDetails(eventId, componentId).P();
    }

    private static SingleSource requestComponentEntries(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponentEntries(eventId, componentId).P();
    }

    private static SingleSource saveRegion(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    private static SingleSource toSessionList(List sessions) throws Throwable {
        return Single.just(SessionHelper.loadSessionExchanges(sessions));
    }

    private static SingleSource requestWatcher(long eventId, String watcherType, long userId, EventService service)
            throws Throwable {
        return service.sendWatcher(eventId, new WatcherRequest(watcherType, userId)).P();
    }

    private Single<List<LobbyBlockContent>> toLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        // Live streams are written first, and contents are converted and saved only after that
        // completes. A failed live-stream save skips the contents entirely.
        return toLiveStreams(
            lobbyBlockContentJsonApiList
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).ignoreElement().andThen(
            toLobbyBlockContents(lobbyBlockContentJsonApiList)
        );
    }

    private static Component componentAfterListLoad(Component component, List list) throws Throwable {
        return component;
    }

    private static SingleSource saveComponent(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
            Component.fromJsonApi((ComponentJsonApi) document.get()));
    }

    /**
     * A missing payload or a failed conversion both end in a NullPointerException error, never in
     * a null value.
     */
    private static SingleSource toLiveStream(CarbonObjectDocument document) throws Throwable {
        LiveStreamJsonApi liveStreamJsonApi = (LiveStreamJsonApi) document.get();
        if (liveStreamJsonApi != null) {
            LiveStream stream = LiveStream.fromJsonApi(liveStreamJsonApi);
            if (stream != null) {
                return Single.just(stream);
            }
        }
        return Single.error(new NullPointerException("Couldn't retrieve live stream"));
    }

    private static SingleSource requestEventData(long eventId, EventService service) throws Throwable {
        return service.getEventData(eventId).P();
    }

    private static SingleSource markSessionsUpdated(boolean updated, List list) throws Throwable {
        // The sessions are flagged in place on the same list objects, which are then passed on.
        if (updated) {
            for (Session session : (List<Session>) list) {
                session.setUpdated(true);
            }
        }
        return Single.just(list);
    }

    private static SingleSource toWatcherResponse(CarbonObjectDocument document) throws Throwable {
        // The viewer count and its enabled flag are unboxed, so both must be present in the
        // payload.
        WatcherJsonApi watcherJsonApi = (WatcherJsonApi) document.get();
        return Single.just(
            new WatcherResponse(watcherJsonApi.getViewerCount().longValue(),
                watcherJsonApi.getViewerCountEnabled().booleanValue())
        );
    }

    private Single<RealmQuery<Event>> queryCommunityEvents(Realm realm) {
        return queryEventsForRealm(realm, "community");
    }

    private Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> fetchLobbyDocument(String href) {
        return eventService.flatMap(
            service -> requestLobbyDocument(href, service)
        );
    }

    private Single<List<LobbyBlock>> toLobbyBlocks(List<LobbyBlockJsonApi> items) {
        return Single.just(
            LobbyBlock.fromJsonApi(items)
        ).flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync);
    }

    private static Component componentAfterListUpdate(Component component, List list) throws Throwable {
        return component;
    }

    private void emitAnnouncements(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        RealmQuery query = queryByComponent(Announcement.class, realm, componentId)
            .sort("postTime", Sort.DESCENDING);
        // A separate default Realm is opened only to look up the component's event timezone, and
        // it is closed before emitting. The emitted query still runs on the realm passed in.
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.findById(defaultInstance, Component.class, componentId);
            if (component != null) {
                Event event = component.getEvent(defaultInstance);
                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();
                    if (eventLocation != null) {
                        String timezone = eventLocation.getTimezone();
                        if (TextUtilsFrame.isNotEmpty(timezone)) {
                            // hide announcements scheduled for later than now in the event's timezone
                            query = query.lessThan("postTime", DateHelper.nowInTimezone(timezone));
                        }
                    }
                }
            }
        }
        // The time filter applies only when the component, its event, its location and a non-empty
        // timezone all exist. Otherwise every announcement of the component is returned. The
        // comparison is strict, so a post timed exactly at now is hidden.
        emitter.onSuccess(query.findAll());
    }

    private static SingleSource requestLobbyDocument(String href, EventService service) throws Throwable {
        return service.getLobbyBlockContents(href).P();
    }

    private static SingleSource saveRegions(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(Region.fromJsonApi(document));
    }

    private static SingleSource loadSessionList(List sessions) throws Throwable {
        return Single.just(SessionHelper.loadSessionExchanges(sessions));
    }

    private SingleSource onStreamWatcherError(Throwable error) throws Throwable {
        // On failure, a default WatcherResponse is emitted, so the caller never receives the
        // error.
        Logger.e(logTag, "sendStreamWatcher: ", error);
        return Single.just(new WatcherResponse());
    }

    private <T extends RealmModel> RealmQuery<T> queryByComponent(Class<T> model, Realm realm, long componentId) {
        // The model class must have a componentId field, or the Realm query throws.
        return realm.where(model).equalTo("componentId", Long.valueOf(componentId));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>
    createLobbyFetcher(
        long eventId,
        long componentId,
        long userId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>() {
            // Lobby pages store their boards with the user id and the response timestamp.
            private static SingleSource saveLobbyBoards(long eventId, long componentId, long userId,
                                                        CarbonArrayDocument document) throws Throwable {
                return EventHelper.saveUserBoardsFromResponseWithTimestamp(document, "lobby", eventId,
                    componentId, userId);
            }

            @Override
            public Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> validate(
                String href) {
                return EventInteractorImpl.this.fetchLobbyDocument(href)
                    .flatMap(
                        document -> saveLobbyBoards(eventId, componentId, userId, document)
                    );
            }
        };
    }

    private Single<List<LobbyBlockContent>> fetchLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        // Same order as toLobbyContents: lobby items are saved first, and the contents follow only
        // if that save succeeds.
        return toLobbyItems(
            lobbyBlockContentJsonApiList
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).ignoreElement().andThen(
            toLobbyBlockContents(lobbyBlockContentJsonApiList)
        );
    }

    /**
     * The web item is ignored, and the component passes through unchanged.
     */
    private static Component componentAfterWebItem(Component component, WebItem item) throws Throwable {
        return component;
    }

    private void emitCategories(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(Category.class, realm, componentId).findAll());
    }

    private static Long getLobbyBoardTimestamp(long eventId, long componentId, long userId) throws Exception {
        // The lobby board is looked up per user as well as per event and component, and is 0 when
        // none is stored.
        UserBoard board = EventHelper.getUserBoardForUser("lobby", eventId, componentId, userId);
        return board != null ? board.getTimestamp() : 0L;
    }

    private static SingleSource sendRoomRequest(RoomRequest request, EventService service) throws Throwable {
        return service.createRoom(request).P();
    }

    private static SingleSource postSessionListUpdate(long eventId, List list) throws Throwable {
        // Same rule as postItemListUpdate: there is no session-list event for an empty list or a
        // non-positive event id.
        if (ListUtils.isNotEmpty(list) && eventId > 0L) {
            postEvent(new UpdateSessionListEvent(eventId));
        }
        return Single.just(list);
    }

    // components of type 3 come first, the rest keeps id order
    private static int compareComponents(Component component, Component otherComponent) {
        // Type 3 ranks before any other type. Two components of the same kind, both type 3 or both
        // not, fall back to ascending id. Long.compare avoids the overflow that subtracting ids
        // could cause. For example, (type 5, id 1) and (type 3, id 9) order as id 9 then id 1.
        if (3 == component.getTypeId() && 3 != otherComponent.getTypeId()) {
            return -1;
        }
        if (3 == otherComponent.getTypeId() && 3 != component.getTypeId()) {
            return 1;
        }
        return Long.compare(component.getId(), otherComponent.getId());
    }

    private Single<List<LobbyBlockContent>> toSortedLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        // Sessions are pulled out of the contents and saved first. The contents returned
        // afterwards are converted fresh from the JSON list, not the saved copies.
        return Single.create(
            emitter -> collectSessions(lobbyBlockContentJsonApiList, emitter)
        ).flatMap(
            sessions -> toSessionList((List) sessions)
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).ignoreElement().andThen(
            Single.just(LobbyBlockContent.fromJsonApi(lobbyBlockContentJsonApiList))
        );
    }

    /**
     * The QR item is ignored, and the component passes through unchanged.
     */
    private static Component componentAfterQrItem(Component component, QrItem item) throws Throwable {
        return component;
    }

    private void emitSortedItems(Realm realm,
                                 long componentId,
                                 SingleEmitter emitter) throws
        Throwable {
        emitter.onSuccess(
            queryByComponent(Item.class, realm, componentId)
                .sort("orderValue", Sort.ASCENDING)
                .findAll()
        );
    }

    private SingleSource requestLobbyBlocksDifference(long eventId, long componentId, long userId, String type,
                                                      Long timestamp) throws Throwable {
        return getLobbyBlocksDifference(eventId, componentId, userId, type, timestamp);
    }

    private static SingleSource toRoomId(CarbonObjectDocument document) throws Throwable {
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    private CompletableSource scheduleRemindersForEvent(long eventId, Realm realm) throws Throwable {
        return scheduleSessionReminders(realm, eventId);
    }

    private static SingleSource requestPollVote(Long sessionId, Long optionId, long eventId, long componentId,
                                                Long pollId, Long liveStreamId, EventService service)
            throws Throwable {
        // A positive session id takes precedence over a live-stream id. With neither, the plain
        // component poll is voted.
        if (sessionId != null && sessionId > 0L) {
            return service.voteSessionPoll(new VotePollRequest(optionId), eventId, componentId, sessionId, pollId)
                .P();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.voteLiveStreamPoll(new VotePollRequest(optionId), eventId, componentId, liveStreamId,
                pollId).P();
        }
        return service.votePoll(new VotePollRequest(optionId), eventId, componentId, pollId).P();
    }

    private Single<CarbonArrayDocument<LobbyBlockJsonApi>> fetchLobbyBlockDocument(String href) {
        return eventService.flatMap(
            service ->
                fetchByService(href, service)
        );
    }

    private Single<List<Session>> toSessions(List<SessionJsonApi> sessions) {
        return convertSessions(sessions, -1L, false);
    }

    /**
     * The live stream is ignored, and the component passes through unchanged.
     */
    private static Component componentAfterLiveStream(Component component, LiveStream stream) throws Throwable {
        return component;
    }

    private void emitLiveStreams(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(LiveStream.class, realm, componentId).findAll());
    }

    /**
     * As with items, a failed difference request becomes an empty list after logging.
     */
    private SingleSource onLobbyBlocksDifferenceError(Throwable error) throws Throwable {
        Logger.e(logTag, "getLobbyBlocksDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource requestDocumentByUrl(String href, EventService service) throws Throwable {
        return service.getDocumentByUrl(href).P();
    }

    /**
     * The results are ignored, and reaching this point alone yields true.
     */
    private static Boolean toTrue(Object[] results) throws Throwable {
        return Boolean.TRUE;
    }

    private static SingleSource toPollResponse(CarbonObjectDocument document) throws Throwable {
        return Single.just(new PollResponse(Poll.fromJsonApi((PollJsonApi) document.get())));
    }
}
