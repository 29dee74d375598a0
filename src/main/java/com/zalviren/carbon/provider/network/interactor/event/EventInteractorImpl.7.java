package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {
    /**
     * The tag comes from the runtime class, so a subclass logs under its own name.
     */
    protected final String logTag = getClass().getSimpleName();
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventService;
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private final CarbonReviewManager reviewManager;
    private final DatabaseReference databaseReference;
    private CompositeDisposable disposables;
    private CompositeDisposable backgroundDisposables;

    /**
     * A document that maps to no attendee becomes a NullPointerException naming both ids, instead
     * of passing null downstream.
     */
    private static SingleSource toAttendee(long eventId, long attendeeId, CarbonObjectDocument document) throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " attendeeId: " + attendeeId));
        }
        return Single.just(attendee);
    }

    private void emitQuery(Realm realm, Class objectTypeClass, long eventId, Integer[] typeIdArray, boolean visible, List attendeeIds, SingleEmitter singleEmitter) throws Throwable {
        singleEmitter.onSuccess(queryTypedItems(realm, objectTypeClass, eventId, typeIdArray, visible, attendeeIds));
    }

    // Falls back to the cached "my events" list; clears the cache and rethrows when nothing is cached.
    private SingleSource loadCachedMyEvents(Throwable throwable) throws Throwable {
        Logger.debug(logTag, "apply() called with: throwable = [" + throwable + "]");
        // The list is copied out before the try block closes the realm, because the managed list
        // would stay tied to the closed instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMyEvents myEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List events = myEvents.getEvents();
                if (events != null) {
                    ArrayList list = RealmInteractorImpl.copyListFromRealm(realm, events);
                    // An empty cached list counts the same as no cache at all.
                    if (ListUtils.isNotEmpty(list)) {
                        return Single.just(list);
                    }
                }
            }
        }
        // The cache is reset to an empty list, which the emptiness check above also treats as
        // nothing cached.
        return realmInteractor.saveModel(new RealmMyEvents(new RealmList<Event>())).f(Single.error(throwable));
    }

    private SingleSource parseJson(String questionsPath) throws Throwable {
        return MoshiHelper
                .getInstance()
                .fetchPaginatedList(questionsPath,
                        questionsGetter());
    }

    /**
     * Works on the stored event found by id, not on the event passed in. It sets a flag on a
     * managed object, so it must run inside a write transaction, which
     * markEventLoadedInTransaction provides.
     */
    private static void markEventLoaded(Event event, SingleEmitter singleEmitter, Realm realm) {
        Event existing = RealmInteractorImpl.findModelById(realm, Event.class, event.getId());
        if (existing != null) {
            existing.setSuccessfullyLoaded(true);
            RealmMyEvents myEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List<Event> events = myEvents.getEvents();
                // Only a non-empty my-events list gains the event. A null or empty list is left
                // untouched, and an event already in the list is not added twice.
                if (ListUtils.isNotEmpty(events) && !events.contains(existing)) {
                    events.add(existing);
                    RealmInteractorImpl.copyModelAsyncTransaction(myEvents);
                }
            }
            // The emitted event is a detached copy, so callers can keep using it after the realm
            // opened in markEventLoadedInTransaction is closed.
            existing = RealmInteractorImpl.copyObjectFromRealm(realm, existing);
            if (existing != null) {
                singleEmitter.onSuccess(existing);
                return;
            }
        }
        // Reached both when no event with this id is stored and when the detached copy comes back
        // null.
        singleEmitter.onError(new NullPointerException("Event is null"));
    }

    private Completable deleteBanner(long eventId, long bannerId) {
        return RealmInteractorImpl.executeTransactionAsync(new OnAsyncSetter<Realm>() {
            @Override
            public void set(Realm realm) {
                // Both the event id and the banner id must match, so a banner id belonging to
                // another event deletes nothing. A banner that is not found is a no-op.
                Banner banner = realm.where(Banner.class).equalTo("eventId", Long.valueOf(eventId))
                        .equalTo("id", Long.valueOf(bannerId)).findFirst();
                if (banner != null) {
                    RealmInteractorImpl.deleteObject(realm, banner);
                }
            }
        });
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> sessionDocumentsGetter(long eventId, long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            private static SingleSource processDocument(long forEventId, long forComponentId, CarbonArrayDocument document) throws Throwable {
                // Each fetched page is processed as the "session" include type for the event and
                // component captured by sessionDocumentsGetter.
                return EventHelper.processIncludedDocument(document, "session", forEventId, forComponentId);
            }

            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> get(String url) {
                return EventInteractorImpl.this.fetchSessionDocuments(url).k(document -> processDocument(eventId, componentId, document));
            }
        };
    }

    /**
     * The lock is the instance itself, which is shared with the synchronized methods of this
     * class. index is a one-element array used as a shared cursor: each call writes at index[0]
     * and then advances it. Callers must make no more than results.length calls, or the write
     * throws ArrayIndexOutOfBoundsException. A null value throws NullPointerException when it is
     * unboxed.
     */
    private void recordResult(boolean[] results, int[] index, Boolean value) throws Throwable {
        synchronized (this) {
            results[index[0]] = value;
            index[0]++;
        }
    }

    private static SingleSource toNormalizedAttendee(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.normalize(attendee));
    }

    private static SingleSource fetchEventCall(long eventId, EventService service) throws Throwable {
        return service.getEvent(eventId).P();
    }

    private static SingleSource toResults(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource mapQuestions(List jsonApi) throws Throwable {
        return Single.just(Question.fromJsonApi(jsonApi));
    }

    private static void markEventLoadedInTransaction(Event event, SingleEmitter singleEmitter) throws Throwable {
        // The realm is opened for this call only and is closed by the try block. The emitter is
        // signalled from inside the transaction, before it commits.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transactionRealm -> markEventLoaded(event, singleEmitter, transactionRealm));
        }
    }

    private Completable deleteBanners(long eventId) {
        return RealmInteractorImpl.executeTransactionAsync(new OnAsyncSetter<Realm>() {
            @Override
            public void set(Realm realm) {
                // Deletes every banner of the event and does nothing when there are none.
                RealmResults results = realm.where(Banner.class).equalTo("eventId", Long.valueOf(eventId)).findAll();
                if (ListUtils.isNotEmpty(results)) {
                    RealmInteractorImpl.deleteResults(realm, results);
                }
            }
        });
    }

    private static SingleSource pairWithLoadedFlag(Event event) throws Throwable {
        return Single.just(new Pair<>(Boolean.TRUE, event));
    }

    private static SingleSource copyResults(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    /**
     * A document that maps to no event becomes a NullPointerException naming the event id.
     */
    private static SingleSource mapEvent(long eventId, CarbonObjectDocument document) throws Throwable {
        Event entity = Event.fromJsonApi((EventJsonApi) document.get());
        return entity != null
                ? Single.just(entity)
                : Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    private static SingleSource filterPastEvents(RealmQuery query) throws Throwable {
        // Realm matches a condition on a list link field when any element matches. So an event is
        // kept as soon as any one of its locations ended before ChatHelper.getCurrentTime().
        return Single.just(query.lessThan("eventLocations.endTime", ChatHelper.getCurrentTime()));
    }

    /**
     * nextUrl is appended as is, so it must be a suffix of the posts path. For example, eventId
     * 12, componentId 34 and nextUrl "?page=2" give "v1/events/12/components/34/posts?page=2". An
     * empty nextUrl leaves the bare path.
     */
    private static SingleSource fetchComponentPosts(long eventId, long componentId, String nextUrl, EventService service) throws Throwable {
        return service.getComponentPosts(
                String.format("v1/events/%1$s/components/%2$s/posts", Long.valueOf(eventId), Long.valueOf(componentId))
                        + (TextUtilsFrame.isNotEmpty(nextUrl) ? nextUrl : "")).P();
    }

    /**
     * The upstream value is ignored; the event captured here is the one that gets marked as
     * loaded.
     */
    private static SingleSource markLoadedAfter(Event event, Object ignored) throws Throwable {
        return Single.create(singleEmitter -> markEventLoadedInTransaction(event, singleEmitter));
    }

    @Override
    public Single<Boolean> hasCachedEvents(Realm realm) {
        return queryEvents(realm)
                .k(query -> countResults(query))
                .q(count -> hasAny(count));
    }

    public <T extends RealmModel> Single<RealmQuery<T>> buildQuery(Realm realm, Class<T> objectTypeClass, long eventId, Integer[] typeIdArray, boolean visible, List<Long> attendeeIds) {
        return Single.create(singleEmitter -> emitQuery(realm, objectTypeClass, eventId, typeIdArray, visible, attendeeIds, singleEmitter));
    }

    @Override
    public Single<RealmResults<Group>> getGroups(Realm realm, long eventId) {
        return Single.create(singleEmitter -> collectGroupsForEvent(realm, eventId, singleEmitter));
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long attendeeId, long seqId, String blocksPath) {
        return Single
                .n(() -> getLobbyUpdateTime(eventId, attendeeId, seqId))
                .k(updateTime -> loadLobbyContents(eventId, attendeeId, seqId, blocksPath, updateTime))
                .s(throwable -> onLobbyBlocksDifferenceError(throwable));
    }

    public Single<SocialAccount> getSocialAccount(long eventId, long attendeeId, long socialAccountId) {
        return eventService
                .k(service -> requestEventSegment(eventId, attendeeId, socialAccountId, service))
                .k(document -> saveSocialAccount(document));
    }

    @Override
    public Completable setAttendeeVisibility(
            boolean isHiddenFromAttendeeList,
            String sessionId) {
        // Only the visibility flag and sessionId come from the caller. The rating, email and
        // timestamp are the values reviewManager holds at the moment of the call.
        return submitReview(
                isHiddenFromAttendeeList,
                reviewManager.getRating(),
                sessionId,
                reviewManager.getEmail(),
                reviewManager.getTimestamp()
        );
    }

    @Override
    public Single<Boolean> refreshEventProgress(long eventId, OnAsyncSetter<EventProgress> presenceGetter) {
        return updateEventProgress(eventId, databaseReference, presenceGetter)
                .k(isCommunityOpen -> fetchForProfile(eventId, presenceGetter, isCommunityOpen));
    }

    public Single<Event> fetchEventById(long eventId) {
        return eventService
                .k(service -> fetchEventCall(eventId, service))
                .k(document -> mapEvent(eventId, document))
                .k(event -> updateEventInRealm(event))
                .s(throwable -> fallbackToRealmEvent(eventId, throwable))
                .k(event -> loadAndPrepare(event));
    }

    public Single<List<SocialAccount>> getSocialAccounts(long eventId, long attendeeId) {
        return eventService
                .k(service -> requestEventRecord(eventId, attendeeId, service))
                .k(document -> saveSocialAccounts(document));
    }

    @Override
    public Single<VideoRoomResponse> fetchVideoRoom(long eventId, long attId, long mediaId) {
        return eventService.k(service -> fetchByIds(eventId, attId, mediaId, service))
                .k(document -> toVideoRoomResponse(document));
    }

    @Override
    public Single<PollResponse> fetchPoll(long eventId, long attId, Long voteId, Long sessionId, Long optionId, Long itemId) {
        return eventService.k(service -> submitPollVote(voteId, itemId, eventId, attId, optionId, sessionId, service))
                .k(document -> toSubmittedPollResponse(document));
    }

    @Override
    public Completable cancelRegistration(long eventId) {
        return eventService
                .k(service -> requestRegistrationCancel(eventId, service))
                .l(response -> checkResponseError(response));
    }

    @Override
    public Single<Question> postQuestion(String text, boolean isGlobal, long eventId, long sessionId,
                                         @Nullable Long ownerId,
                                         @Nullable Long itemId) {
        return eventService
                .k(service -> fetchWaitingQuestions(text, isGlobal, ownerId, eventId, sessionId, itemId, service))
                .k(document -> toQuestion(document));
    }

    @Override
    public Completable leaveGroup(long eventId, long groupId) {
        return eventService
                .k(service -> fetchEventData(eventId, groupId, service))
                .k(document -> saveSessionExchanges(document))
                .o()
                .y(throwable -> onSessionExchangeError(throwable));
    }

    @Override
    public Single<String> fetchAuthCode(String latitude, String longitude) {
        RoomRequest request = new RoomRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return eventService.k(service -> sendRoomRequest(request, service))
                .k(document -> toRoomId(document));
    }

    @Override
    public Single<RealmResults<Event>> getEventsFromRealm(Realm realm) {
        return queryCommunityEvents(realm)
                .k(query -> findAllResults(query));
    }

    @Override
    public Single<List<Question>> fetchQuestions(long eventId, long userId, @Nullable Long itemId, @Nullable Long itemType) {
        return Single
                .n(() -> buildWaitingQuestionsPath(itemId,
                        eventId,
                        userId,
                        itemType))
                .k(questionsPath -> parseJson(questionsPath))
                .k(list -> mapQuestions(list));
    }

    @Override
    public Single<Profile> fetchProfile(Event event, String passphrase) {
        return eventService
                .k(service -> joinEventWithPassphrase(passphrase, event, service))
                .k(document -> handleAttendeeProfileDocument(document))
                .k(profile -> saveEventAndProfile(event, profile))
                .k(profile -> updateProfile(profile));
    }

    @Override
    public Single<RealmResults<Category>> getCategories(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitCategories(realm, eventId, singleEmitter));
    }

    @Override
    public Single<Component> fetchComponent(long eventId, long componentId) {
        return eventService
                .k(service -> requestSessionChanges(eventId, componentId, service))
                .k(document -> toComponentSingle(document));
    }

    @Override
    public DatabaseReference getFirebaseReference() {
        return getDatabaseReference("");
    }

    public RealmQuery<Region> regionQuery(Realm realm, long eventId) {
        return realm.where(Region.class).equalTo("eventId", Long.valueOf(eventId));
    }

    @Override
    public Single<Region> fetchRegion(long eventId, long regionId) {
        return eventService.k(service -> requestChanges(eventId, regionId, service))
                .k(document -> toRegionSingle(document));
    }

    @Override
    public Single<RealmResults<Session>> getSessions(Realm realm, long eventId, boolean isSessionExchange) {
        return fetchSessionQuery(realm, eventId, isSessionExchange)
                .k(query -> toSessionResults(query));
    }

    public Single<WebItem> getWebItem(long eventId, long webItemId) {
        return eventService.k(service -> fetchSingleEvent(eventId, webItemId, service))
                .k(document -> toWebItemSingle(document));
    }

    @Override
    public Single<ArrayList<VideoRoom>> fetchVideoRooms(long eventId, long attendeeId) {
        return eventService.k(service -> fetchVideoRoomDocuments(eventId, attendeeId, service))
                .k(document -> toVideoRoomList(document));
    }

    @Override
    public Single<PollResponse> fetchPollVotes(long eventId, long attendeeId, Long pollId, Long optionId, long sessionId) {
        return eventService.k(service -> fetchPagedEvents(pollId, eventId, attendeeId, sessionId, optionId, service))
                .k(document -> toPollResponse(document));
    }

    public Single<ArrayList<Session>> getSessionList(Realm realm, long communityId, boolean isSessionExchange) {
        return getSessions(realm, communityId, isSessionExchange)
                .k(sessions -> copySessionList(realm, sessions));
    }

    @Override
    public Single<PaginationHolder<List<Event>>> fetchEventPage(@Nullable String nextUrl, String communityCode, String passphrase) {
        // Same suffix rule as the component posts path: nextUrl "?page=3" gives
        // "v1/events/search?page=3", and an empty nextUrl gives the bare search path.
        return getEventsPage(
                "v1/events/search" + (TextUtilsFrame.isNotEmpty(nextUrl) ? nextUrl : ""),
                communityCode,
                passphrase
        ).k(document -> toPaginatedEvents(document));
    }

    @Override
    public Single<Question[]> fetchQuestionArray(long eventId, long attendeeId,
                                                 @Nullable Long ownerId,
                                                 @Nullable Long itemId,
                                                 long userId) {
        return eventService
                .k(service -> fetchFilteredEvents(ownerId, eventId, attendeeId, userId,
                        itemId, service))
                .k(document -> toQuestions(document));
    }

    public Single<RealmResults<Session>> getFilteredSessions(Realm realm, long eventId, boolean queryExisted, long from, long to,
                                                             Integer mediaId, boolean orderedMode) {
        return querySessionsAsync(realm, eventId, queryExisted, from, to)
                .k(query -> filterSessionQuery(orderedMode, mediaId, query));
    }

    @Override
    public Single<Announcement> fetchAnnouncement(long eventId, long userId, long announceId) {
        return eventService
                .k(service -> fetchAnnouncementCall(eventId, userId, announceId, service))
                .k(document -> saveAnnouncement(document));
    }

    @Override
    public Completable submitFeedback(boolean anonymous, String comment, String email, long eventId) {
        // Passes -1L where setAttendeeVisibility passes the stored rating, and stamps the review
        // with the current time.
        return submitReview(anonymous, -1L, comment, email,
                DateHelper.nowSeconds());
    }

    public RealmQuery<Session> sessionQuery(Realm realm, long eventId, boolean queryExisted,
                                            long from, long to) {
        return addComponentFilter(componentQuery(realm, eventId, queryExisted).findAll(),
                querySessionsBetween(realm, from, to));
    }

    @Override
    public Single<Attendee> getMyAttendee(long eventId) {
        return eventService
                .k(service -> fetchMyAttendee(eventId, service))
                .k(document -> mapAttendeeDocument(eventId, document))
                .k(attendee -> normalizeAttendee(attendee))
                .k(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .s(throwable -> getMyAttendeeOnError(eventId, throwable));
    }

    /**
     * The isSessionExchange argument is matched against settings.isHidden, so passing true selects
     * only hidden components. Results come back in ascending orderValue.
     */
    @Override
    public RealmQuery<Component> queryComponents(Realm realm, long eventId, boolean isSessionExchange) {
        return realm.where(Component.class)
                .equalTo("eventId", Long.valueOf(eventId))
                .equalTo("settings.isHidden", Boolean.valueOf(isSessionExchange))
                .sort("orderValue", Sort.ASCENDING);
    }

    public Single<RealmQuery<Session>> querySessionsAsync(Realm realm, long eventId, boolean queryExisted, long from, long to) {
        return Single.create(singleEmitter -> emitQueriedItems(realm, eventId, queryExisted, from, to, singleEmitter));
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(long componentId) {
        Logger.debug(logTag, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        return deleteComponent(componentId).d(RealmInteractorImpl.executeTransactionAsync(createComponentDeleter(componentId)));
    }

    @Override
    public Single<ConsentActionButtonSettings> getConsentSettings(long eventId) {
        return RealmInteractorImpl.defaultRealm().k(realm -> findConsentSettings(eventId, realm));
    }

    public RealmQuery<Session> sortedSessionQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return addComponentFilter(queryComponents(realm, eventId, isSessionExchange).equalTo("typeId", Integer.valueOf(2)).findAll(),
                querySessionsSorted(realm));
    }

    @Override
    public synchronized Completable updateEventDetails(long eventId) {
        return RealmInteractorImpl.defaultRealm().l(realm -> saveEventDetails(eventId, realm));
    }

    @Override
    public Single<RealmQuery<Session>> getSessionQueryBetween(Realm realm, long eventId, long from, long to) {
        return querySessionsAsync(realm, eventId, false, from, to);
    }

    public RealmQuery<Component> componentQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return queryComponents(realm, eventId, isSessionExchange).equalTo("typeId", Integer.valueOf(2));
    }

    public Single<RealmQuery<Session>> fetchSessionQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return Single.create(singleEmitter -> emitSessionQuery(realm, eventId, isSessionExchange, singleEmitter));
    }

    @Override
    public Single<RealmResults<Item>> getItems(Realm realm, long eventId, int typeId, boolean isHidden) {
        return Single.create(singleEmitter -> queryComponentsByType(realm, eventId, isHidden, typeId, singleEmitter))
                .k(results -> queryItemsSorted(realm, results));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendees(boolean refresh, long eventId, long attendeeId, String nextUrl) {
        return getAttendeePage(refresh, eventId, attendeeId, nextUrl, false, null, -1);
    }

    public Single<RealmQuery<Component>> componentQueryAsync(Realm realm, long eventId, boolean isSessionExchange) {
        return Single.create(singleEmitter -> emitComponentQuery(realm, eventId, isSessionExchange, singleEmitter));
    }

    public RealmQuery<Track> trackQuery(Realm realm, long eventId) {
        return realm.where(Track.class).equalTo("eventId", Long.valueOf(eventId));
    }

    @Override
    public Single<List<Session>> fetchSessionsByIds(long eventId, Set<Long> sessionMediaIds) {
        return getSessionsForEvent(eventId, EventHelper.joinUnknownIds(sessionMediaIds))
                .k(list -> toSessions(list));
    }

    @Override
    public Single<RealmResults<Banner>> getBanners(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitQueryResults(realm, eventId, singleEmitter));
    }

    public Single<List<Announcement>> getAnnouncements(long eventId, long userId) {
        return eventService
                .k(service -> fetchByEventAndId(eventId, userId, service))
                .k(document -> saveAnnouncements(document))
                .k(announcements -> notifyAnnouncementListEmpty(userId, announcements));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeePage(boolean refresh, long eventId, long attendeeId, String nextUrl,
                                                                    boolean filterGroups, @Nullable List<Group> groups, int pageSize) {
        return fetchPaginatedAttendees(refresh, "", eventId, attendeeId, nextUrl, filterGroups, groups, pageSize);
    }

    @Override
    public Single<ArrayList<Session>> getCachedSessions(long eventId) {
        return RealmInteractorImpl.queryListAsync(sessionQueryGetter(eventId));
    }

    public RealmQuery<Session> sessionQueryWithRoom(Realm realm, long eventId, boolean queryExisted,
                                                    long roomId) {
        return addComponentFilter(componentQuery(realm, eventId, queryExisted).findAll(),
                trackQueryForRoom(realm, roomId));
    }

    @Override
    public Single<ArrayList<Session>> loadSessions(Realm realm, long communityId) {
        return getSessionList(realm, communityId, false);
    }

    @Override
    public Single<List<Item>> fetchItemsByIds(long eventId, Set<Long> joinToString) {
        return getItemsForEvent(eventId, EventHelper.joinUnknownIds(joinToString))
                .k(document -> toItems(document));
    }

    public Single<RealmQuery<Session>> querySessionsWithRoomAsync(Realm realm, long eventId, boolean queryExisted, long roomId) {
        return Single.create(singleEmitter -> emitRoomSessionQuery(realm, eventId, queryExisted, roomId, singleEmitter));
    }

    @Override
    public Single<RealmResults<SocialAccount>> getCachedSocialAccounts(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitSocialAccounts(realm, eventId, singleEmitter));
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQuestions(long eventId, long attendeeId, @Nullable Long ownerId,
                                                                 @Nullable Long itemId, String nextUrl) {
        return fetchQuestionPage(nextUrl, eventId, attendeeId, ownerId, itemId);
    }

    @Override
    public synchronized Completable subscribeToEvent(long eventId) {
        Logger.debug(logTag, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        return hardRefreshEvent(eventId, false).o();
    }

    @Override
    public Single<List<Map>> getMaps(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitSortedMaps(realm, eventId, singleEmitter));
    }

    @Override
    public <T extends RealmModel> Single<ArrayList<T>> getTypedItems(Realm realm, Class<T> objectTypeClass, long eventId,
                                                                     Integer[] typeIdArray, List<Long> attendeeIds) {
        // getTypedItems always queries with visible set to false.
        return queryTypedItemList(realm, objectTypeClass, eventId, typeIdArray, false, attendeeIds);
    }

    @Override
    public Single<PollAnswersResponse> getPollAnswers(long eventId, long attendeeId, Long pollId, Long sessionId) {
        return eventService.k(service -> fetchPollAnswers(pollId, eventId, attendeeId, sessionId, service))
                .k(document -> toPollAnswersResponse(document));
    }

    @Override
    public Single<RealmResults<Announcement>> getCachedAnnouncements(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitAnnouncements(realm, eventId, singleEmitter));
    }

    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        return RealmInteractorImpl.findAllOfType(realm, RealmFeaturedEvents.class);
    }

    public Single<Banner> getBanner(long eventId, long bannerId) {
        return eventService
                .k(service -> fetchBanner(eventId, bannerId, service))
                .k(document -> toBanner(eventId, bannerId, document))
                .k(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    public Single<List<Item>> getItemList(long communityId, long groupId) {
        return loadItemsFromCache(communityId, groupId);
    }
}
