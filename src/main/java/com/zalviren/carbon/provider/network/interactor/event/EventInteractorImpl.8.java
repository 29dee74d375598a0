package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {

	/**
	 * Static, so every instance registers with and unregisters from the same event bus.
	 */
	private static final EventBusManager eventBus = BasePresenterImpl.getEventBusManager();

	/**
	 * Built from the runtime class, so a subclass logs under its own simple name.
	 */
	protected final String logTag = getClass().getSimpleName();

	private final SessionManager sessionManager;

	private final RealmInteractor realmInteractor;

	private final Single<EventService> eventService;

	private final HashMap<Class<?>, Set<Long>> idsByType;

	private final AttendeeHolderInteractor attendeeHolderInteractor;

	private final Single<AnnouncementGraphQlService> announcementService;

	private final DatabaseReference databaseReference;

	private CompositeDisposable disposables;
	private CompositeDisposable backgroundDisposables;

	@Override
	public Single<Boolean> hasCachedItems(Realm realm) {
		return queryStoredEvents(realm)
				.k(realmQuery -> countResults(realmQuery))
				.q(count -> isPositiveValue(count));
	}

	@Override
	public Single<RealmResults<Session>> getTrackSessions(Realm realm, long trackId) {
		return Single.create(emitter -> {
			emitTrackSessions(realm, trackId, emitter);
		});
	}

	public Single<List<Banner>> loadBanners(long eventId) {
		return eventService
				.k(eventService -> requestBanners(eventId, eventService))
				.k(banners -> convertBanners(banners))
				.k(banners -> storeBanners(eventId, banners));
	}

	public Single<LiveStream> loadLiveStream(long eventId, long entityId) {
		return eventService
				.k(eventService -> requestLiveStream(eventId, entityId, eventService))
				.k(liveStreamResponse -> toLiveStreamSingle(liveStreamResponse))
				.k(RealmInteractorImpl::copyToRealmOrUpdateAsync);
	}

	@Override
	public synchronized Completable unsubscribeFromEvent(long eventId) {
		Logger.debug(logTag, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");

		return Completable
				.j(emitter -> resetRealtimeState(eventId, emitter));
	}

	@Override
	public Single<List<LobbyBlock>> fetchLobbyBlocks(long eventId, long componentId) {
		// The stored timestamp is read first, so the remote fetch can be limited by it.
		return Single
				.n(() -> lobbyTimestamp(eventId, componentId))
				.k(timestamp -> fetchByTimestamp(eventId, componentId, timestamp))
				.s(throwable -> logLobbyError(throwable));
	}

	@Override
	public Single<StreamSseTokenJsonApi> fetchStreamToken(long eventId, String eventSlug, long entityId) {
		return eventService
				.k(eventService -> requestStreamSseToken(eventId, eventSlug, entityId, eventService))
				.k(streamSseTokenResp -> extractStreamSseToken(streamSseTokenResp));
	}

	@Override
	public Single<List<Event>> fetchEvents(boolean isNotLoadForCommunity) {
		return queryAllEvents()
				.k(jsonApiObjects -> toEvents(jsonApiObjects))
				.k(events -> toEventList(events))
				.k(mappedObjects -> persistEventList(mappedObjects))
				.s(throwable -> fallbackToCachedEvents(isNotLoadForCommunity, throwable));
	}

	@Override
	public Completable clearCache() {
		return RealmInteractorImpl.openRealmAsync()
				.k(this::hasCachedRegions)
				.l(hasCache -> clearRealmCache(hasCache));
	}

	@Override
	public Single<Component> getComponent(Realm realm, long componentId) {
		return getComponentQuery(realm, componentId, false)
				.k(findFirst -> findAgendaComponent(realm, componentId, findFirst));
	}

	public Single<RealmResults<Post>> queryPosts(Realm realm, long eventId, int limitCount) {
		return queryWallPosts(realm, eventId, limitCount, -1L);
	}

	public Single<List<LobbyBlockContent>> loadLobbyBlockContents(long eventId, long componentId, long type, String status) {
		return fetchLobbyBlockContents(eventId, componentId, type, status);
	}

	@Override
	public Single<ArrayList<Attendee>> loadAttendees(Realm realm, int hashCode, long eventId, long cacheDuration) {
		return Single.create(emitter -> {
			emitAttendeeList(realm, hashCode, eventId, cacheDuration, emitter);
		});
	}

	@Override
	public Single<RealmQuery<Attendee>> queryAttendees(Realm realm, long eventId) {
		return Single
				.n(() -> queryAttendeeList(realm, eventId));
	}

	public Single<RealmResults<Post>> queryWallPosts(Realm realm, long eventId, int limitCount, long wallId) {
		return Single.create(emitter -> {
			emitRecentPosts(realm, eventId, limitCount, wallId, emitter);
		});
	}

	@Override
	public Single<ArrayList<Track>> fetchTracks(List<Session> sessions) {
		return Single.create(emitter -> {
			emitDistinctTracks(sessions, emitter);
		});
	}

	@Override
	public Single<Attendee> fetchAttendeeProfile(long eventId, long userId) {
		return eventService
				.k(eventService -> requestAttendee(eventId, userId, eventService))
				.k(response -> mapAttendee(eventId, userId, response))
				.k(attendee -> attendeeSingle(attendee))
				.k(RealmInteractorImpl::copyToRealmOrUpdateAsync);
	}

	@Override
	public Single<RealmResults<LiveStream>> getLiveStreams(Realm realm, long eventId) {
		return Single.create(emitter -> {
			emitLiveStreams(realm, eventId, emitter);
		});
	}

	@Override
	public RealmQuery<Component> queryComponentList(Realm realm, long eventId) {
		return queryComponents(realm, eventId, false);
	}

	/**
	 * Load component list
	 */
	public Single<List<Component>> loadComponents(long eventId) {
		return eventService
				.k(eventService -> requestComponents(eventId, eventService))
				.k(jsonApiObject -> saveComponents(jsonApiObject))
				.k(mappedObjects -> postComponentListUpdate(eventId, mappedObjects));
	}

	public Single<List<LobbyBlock>> loadLobbyBlocks(long eventId, long componentId) {
		return fetchLobbyBlocksRemote(eventId, componentId);
	}

	public synchronized Completable scheduleReminders(Realm realm, @Nullable Long componentId) {
		List reminders = new ArrayList<>();
		// Only exchanges the user attends that have a reminderTime above zero are considered. They
		// are copied out of Realm before the loop, so the loop works on detached objects.
		for (SessionExchange sessionExchange : RealmInteractorImpl.copyListFromRealm(realm, realm.where(SessionExchange.class).equalTo("isAttending", Boolean.TRUE).greaterThan("reminderTime", 0).findAll())) {
			Session session = SessionHelper.findSession(realm, sessionExchange.getSessionId());
			// A null componentId schedules reminders for every component. An exchange whose
			// session is not found in the local database is skipped rather than failing the batch.
			if (session != null && (componentId == null || componentId.longValue() == session.getComponentId())) {
				reminders.add(SessionHelper.createReminder(session, sessionExchange).schedule(Boolean.TRUE));
			}
		}
		// When no exchange qualifies, the combining step is skipped. Nothing is scheduled, and the
		// Completable returned here stands in for an empty batch.
		if (ListUtils.isNotEmpty(reminders)) {
			return Single.zip(reminders, objects -> combineReminderResults(objects)).o();
		} else {
			return Completable.complete();
		}
	}

	@Override
	public Single<List<Session>> fetchSchedule(long eventId, long componentId) {
		// The stored timestamp is read first, so the remote fetch can be limited by it.
		return Single
				.n(() -> sessionTimestamp(eventId, componentId))
				.k(timestamp -> fetchOrdered(eventId, componentId, timestamp))
				.s(throwable -> onSessionsDifferenceError(throwable));
	}

	/**
	 * Check the updates of current event by Google firebase real-time database
	 *
	 * @param eventId
	 * @return a pair of result and event, or a pair of false and null when offline
	 */
	@Override
	public synchronized Single<Pair<Boolean, Event>> checkGroupUpdate(final long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
		// Pair semantics: the first value is the update result and the second the event. Offline,
		// the result is always (FALSE, null) and no realtime reference is built.
		Logger.debug(logTag, "checkGroupUpdate() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

		if (NetworkUtil.isConnected()) {

			List observables = new ArrayList<>();
			// All five sources below read children of the same "v6" group reference for this
			// event.
			DatabaseReference reference = buildGroupReference(eventId, "v6");
			observables.add(doSimpleRealTimeUpdate(reference, "track"));

			observables.add(doSimpleRealTimeUpdate(reference, "category"));
			observables.add(doSimpleRealTimeUpdate(reference, "announcement"));
			observables.add(doSimpleRealTimeUpdate(reference, "component"));

			// Attendee is the only source that receives the progress setter. The four simple
			// sources do not report progress.
			observables.add(fetchAttendeeRealtime(reference, "attendee", eventProgressOnAsyncSetter));

			// A one-element array lets storeFlag change the counter while the captured reference
			// stays effectively final, as the lambda requires.
			final int[] count = new int[1];
			Arrays.fill(count, 0);

			// Sized to the number of sources added above, currently five, so there is one flag
			// slot per source. Adding or removing a source changes this length automatically.
			final boolean[] isUpdateAtLeast = new boolean[observables.size()];
			Arrays.fill(isUpdateAtLeast, false);
			return Single
					.d(observables)
					.f(data -> storeFlag(isUpdateAtLeast, count, data))
					.n()
					.k(data -> fetchEventIfChanged(isUpdateAtLeast, eventId, data));
		} else {
			return Single.just(new Pair<>(Boolean.FALSE, null));
		}
	}

	public RealmQuery<ConsentActionButtonSettings> queryConsentSettings(Realm realm, long eventId) {
		// The id is boxed so the Long overload of equalTo is used, matching a long eventId field.
		return realm.where(ConsentActionButtonSettings.class)
				.equalTo("eventId", Long.valueOf(eventId));
	}

	/**
	 * After ClearSessionEvent this instance leaves the bus. Later events, including
	 * RemoveChangeListenerEvent, no longer reach it until it is registered again.
	 */
	@Subscribe
	protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
		Logger.debug(logTag, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");

		eventBus.unregister(this);
	}

	@Subscribe
	protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
		Logger.debug(logTag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
		// Both disposable sets and the loaded-id cache are reset together by this one event.
		clearPrimaryDisposable();
		clearSecondaryDisposable();
		clearLoadedIds();
	}

	/**
	 * Load the event data from the remote server by event Id without adding it to my events
	 */
	@Override
	public Single<Event> loadEvent(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

		// Same as the full load, but with willBeAddedMyEvents fixed to false.
		return loadEventCompletely(eventId, false, eventProgressOnAsyncSetter);
	}

	@Override
	public Single<RealmResults<Session>> getFilteredSessions(Realm realm, long trackId, long categoryId, long day, Integer interval, boolean timelineSeparator) {
		return queryFilteredSessions(realm, trackId, false, categoryId, day, interval, timelineSeparator);
	}

	@Override
	public Single<Event> loadEventCompletely(long eventId, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
		Logger.debug(logTag, "loadEventCompletely() called with: id = [" + eventId + "], willBeAddedMyEvents = [" + willBeAddedMyEvents + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

		// App info is requested first and the component list second. loadEventComponents only
		// receives the components once both have run.
		return CarbonAppInfoHelper.loadAppInfo()
				.f(loadComponents(eventId))
				.k(components -> loadEventComponents(eventProgressOnAsyncSetter, eventId, willBeAddedMyEvents, components));
	}

	@Override
	public Single<Post> fetchPost(long eventId, long wallId, long postId) {
		return eventService
				.k(eventService -> requestPost(eventId, wallId, postId, eventService))
				.k(WallHelper::handlePostResponse)
				.k(realmObject -> storePost(eventId, realmObject))
				.s(throwable -> logPostError(postId, throwable));
	}

	@Override
	public Single<RealmResults<Announcement>> getCachedAnnouncements(Realm realm, long eventId, boolean isNotLoadForCommunity) {
		return Single.create(emitter -> {
			emitAnnouncements(realm, eventId, isNotLoadForCommunity, emitter);
		}).k(results -> filterAnnouncements(realm, eventId, results));
	}

	/**
	 * Fetch events.
	 */
	@Override
	public Single<List<Event>> fetchAllEvents() {
		return requestAllEvents()
				.k(jsonApiObjects -> parseEvent(jsonApiObjects))
				.k(events -> mapToEventList(events))
				.k(mappedObjects -> saveMyEvents(mappedObjects))
				.s(throwable -> fallbackMyEvents(throwable));
	}

	/**
	 * Get the realtime reference of the event dependent data
	 */
	public DatabaseReference getEventDependentReference(@Nullable String... keys) {
		// "event_dependent" is appended after the path built from keys, so it is always the
		// deepest child.
		return buildReference(keys)
				.child("event_dependent");
	}

	/**
	 * Load the map data of current event from remote server.
	 */
	public Single<Map> loadMap(long eventId, long wallId, long mapId) {
		return eventService
				.k(eventService -> requestMap(eventId, wallId, mapId, eventService))
				.k(document -> saveMap(document));
	}

	@Override
	public Single<Event> fetchEventBySlug(String slug) {
		return eventService
				.k(eventService -> requestEventBySlug(slug, eventService))
				.k(document -> toFirstEvent(document));
	}

	@Override
	public Single<PaginationHolder<List<Post>>> fetchPostPage(String url, long eventId, long wallId) {
		return requestPostsPage(url, eventId, wallId)
				.k(jsonApiObjects -> toPosts(jsonApiObjects))
				.k(paginationHolder -> filterPaginatedWall(eventId, wallId, paginationHolder));
	}

	@Override
	public Single<Boolean> hasCachedRegions(Realm realm) {
		return queryCommunityEvents(realm)
				.k(query -> emitCount(query))
				.q(count -> isPositive(count));
	}

	/**
	 * Fetch maps.
	 *
	 * @param eventId
	 * @param wallId
	 * @return Event's maps
	 */
	public Single<List<Map>> loadMaps(long eventId, long wallId) {
		return eventService
				.k(eventService -> requestMaps(eventId, wallId, eventService))
				.k(document -> saveMaps(document))
				.k(RealmInteractorImpl::copyListToRealmOrUpdateAsync);
	}

	/**
	 * Fetch items.
	 *
	 * @param eventId
	 * @param componentId
	 * @return Items
	 */
	@Override
	public Single<List<Item>> fetchItems(long eventId, long componentId) {
		// The stored timestamp is read first, so the remote fetch can be limited by it.
		return Single
				.n(() -> getItemUpdateTime(eventId, componentId))
				.k(timestamp -> loadItems(eventId, componentId, timestamp))
				.s(throwable -> onItemsDifferenceError(throwable));
	}

	/**
	 * Remove the event and its related data from the local db.
	 *
	 * @param eventId the id of deleted event.
	 */
	@Override
	public synchronized Completable removeEvent(final long eventId) {

		// No progress setter is passed, so callers of this overload get no removal progress.
		return removeEventCompletely(eventId, null);
	}

	@Override
	public Single<PaginationHolder<List<Question>>> fetchQuestionsPage(long eventId, long wallId, Long questionId, Long answerId) {
		return requestQuestionsPage("", eventId, wallId, questionId, answerId);
	}

	@Override
	public Single<RealmResults<Post>> getPosts(Realm realm, long wallId) {
		return queryPosts(realm, wallId, -1);
	}

	public synchronized Completable removeComponentMembers(long componentId) {
		Logger.debug(logTag, "removeComponentMembers() called with: componentId = [" + componentId + "]");
		return RealmInteractorImpl.executeRealmTransactionCompletable(createComponentMembersRemover(componentId));
	}

	@Override
	public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
		return RealmInteractorImpl.fetchRealmResultsAsync(realm, RealmMyEvents.class);
	}

	@Override
	public Single<ConsentActionButtonSettings> fetchConsentButtons(long eventId) {
		return fetchConsentSettings(eventId)
				.k(consentCards -> loadConsentSettings(eventId, consentCards));
	}

	@Override
	public Completable contactPlanner(long eventId, String email) {

		ContactPlannerRequest contactPlannerRequest = new ContactPlannerRequest();
		// Only the email goes into the request body. The event id is passed separately to
		// sendContactPlannerRequest.
		contactPlannerRequest.setEmail(email);

		return eventService
				.k(eventService -> sendContactPlannerRequest(eventId, contactPlannerRequest, eventService))
				.o();
	}

	@Override
	public Single<QuestionAndAnswer[]> fetchQuestionsAndAnswers(long eventId, long itemId, @Nullable Long questionId, @Nullable Long answerId) {
		return eventService
				.k(eventService -> requestQuestionsAndAnswers(questionId, eventId, itemId, answerId, eventService))
				.k(document -> toQuestionAndAnswers(document));
	}

	@Override
	public Single<RealmResults<Event>> getEvents(Realm realm) {
		return queryStoredEvents(realm)
				.k(events -> findStoredEvents(events));
	}

	/**
	 * Remove the event from local db completely, together with the data relevant with the event.
	 *
	 * @param eventId
	 * @return
	 */
	public synchronized Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
		Logger.debug(logTag, "removeEventCompletely() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

		// Component removal runs first. The cleanups below follow in the order written, each in
		// its own Realm transaction. The Event row is deleted last, so it stays findable while its
		// related data is removed.
		return Single.create(emitter -> {
			emitEventRemoval(eventId, emitter);
		})
				.l(components -> removeComponentsWithProgress(eventProgressOnAsyncSetter, components))
				.y(throwable -> onRemoveEventError(throwable))
				//Clean Attendee list
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						// Passing true drops the "banned" status filter, so banned attendees of
						// the event are deleted too.
						RealmResults<Attendee> cachedAttendees = queryAttendeesByEvent(realm, eventId, true).findAll();
						if (ListUtils.isNotEmpty(cachedAttendees)) {
							RealmInteractorImpl.deleteListCascade(realm, cachedAttendees);
						}
					}
				}))
				//Clean reported, liked and commented post ids
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						// One record per type is keyed by the event id converted with
						// WallHelper.idToString. A missing record is simply skipped.
						ReportedPostIds reportedPostIds = RealmInteractorImpl.findModelByStringId(realm, ReportedPostIds.class, WallHelper.idToString(eventId));
						if (reportedPostIds != null) {
							RealmInteractorImpl.deleteModelCascade(realm, reportedPostIds);
						}

						LikedPostIds likedPostIds = RealmInteractorImpl.findModelByStringId(realm, LikedPostIds.class, WallHelper.idToString(eventId));
						if (likedPostIds != null) {
							RealmInteractorImpl.deleteModelCascade(realm, likedPostIds);
						}

						CommentedPostIds commentedPostIds = RealmInteractorImpl.findModelByStringId(realm, CommentedPostIds.class, WallHelper.idToString(eventId));

						if (commentedPostIds != null) {
							RealmInteractorImpl.deleteModelCascade(realm, commentedPostIds);
						}
					}
				}))
				//Clean attendees linked to the event
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						// Only mini attendees whose parent type is "event" are removed. The event
						// id is given both as the parent id and as the event id.
						List miniAttendees = AttendeeHelper.queryMiniAttendeesByParent(realm, "event", eventId, eventId);
						if (ListUtils.isNotEmpty(miniAttendees)) {
							RealmInteractorImpl.deleteListCascade(realm, miniAttendees);
						}
					}
				}))
				//Clean Region
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						RealmResults<Region> regions = regionQuery(realm, eventId).findAll();
						if (ListUtils.isNotEmpty(regions)) {
							RealmInteractorImpl.deleteListCascade(realm, regions);
						}
					}
				}))
				//Clean Banner
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						RealmResults<Banner> banners = queryBanners(realm, eventId).findAll();
						if (ListUtils.isNotEmpty(banners)) {
							RealmInteractorImpl.deleteListCascade(realm, banners);
						}
					}
				}))
				//Clean Track
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						// Only tracks with isNoLane FALSE are deleted here. No-lane tracks of the
						// event are left in the database.
						RealmResults<Track> tracks = trackQuery(realm, eventId).equalTo("isNoLane", Boolean.FALSE).findAll();
						if (ListUtils.isNotEmpty(tracks)) {
							RealmInteractorImpl.deleteListCascade(realm, tracks);
						}
					}
				}))
				//Clean ConsentActionButtonSettings
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						RealmResults<ConsentActionButtonSettings> consentActionButtonSettingsRealmResults = queryConsentSettings(realm, eventId).findAll();
						if (ListUtils.isNotEmpty(consentActionButtonSettingsRealmResults)) {
							RealmInteractorImpl.deleteListCascade(realm, consentActionButtonSettingsRealmResults);
						}
					}
				}))
				//Clean Event
				.i(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
					@Override
					public void onValue(Realm realm) {
						// A missing Event is not an error. The step completes without deleting
						// anything.
						Event event = RealmInteractorImpl.findModelById(realm, Event.class, eventId);
						if (event != null) {
							RealmInteractorImpl.deleteModelCascade(realm, event);
						}
					}
				}));
	}

	@Override
	public Completable clearAllEvents() {
		return eventService
				.k(service -> clearEventsRemote(service))
				.l(response -> checkResponseError(response));
	}

	@Override
	public Single<PollListResponse> fetchPolls(long eventId, long wallId, Long pollId, Long ballotCardId) {
		return eventService
				.k(eventService -> requestPolls(pollId, eventId, wallId, ballotCardId, eventService))
				.k(document -> toPollListResponse(document));
	}

	@Override
	public Single<List<Event>> fetchEventList() {
		// Always requests with isNotLoadForCommunity set to true.
		return fetchEvents(true);
	}

	@Override
	public Single<String> fetchAccessToken() {
		return eventService
				.k(eventService -> fetchVersionCheck(eventService))
				.k(jsonApiDocs -> extractVersionCheck(jsonApiDocs))
				.k(jsonApiVcFilter -> resolvePlayStoreUrl(jsonApiVcFilter))
				.s(throwable -> handleVersionCheckError(throwable));
	}

	@Override
	public Single<WatcherResponse> fetchWatchers(long eventId, String eventSlug, long entityId) {
		return eventService
				.k(eventService -> requestWatcher(eventId, eventSlug, entityId, eventService))
				.k(streamSseTokenResp -> toWatcherResponse(streamSseTokenResp))
				.s(throwable -> onStreamWatcherError(throwable));
	}

	public Single<QrItem> loadQrItem(long eventId, long itemId) {
		return eventService
				.k(eventService -> requestQrItem(eventId, itemId, eventService))
				.k(streamSseTokenResp -> toQrItem(eventId, itemId, streamSseTokenResp));
	}

	@Override
	public Single<RealmResults<Component>> getComponents(Realm realm, long eventId) {
		return Single
				.e(emitter -> {
					emitComponents(realm, eventId, emitter);
				});
	}

	public Completable submitReview(boolean addingAnonymously, long eventId, String eventSlug, String agendaTitle, long rating) {
		return Single.create(emitter -> {
			emitReview(addingAnonymously, eventId, eventSlug, agendaTitle, rating, emitter);
		})
				.k(review -> sendReview(review))
				.l(realmObject -> recordTelemetry(eventId, addingAnonymously, eventSlug, realmObject));
	}

	@Override
	public Single<RealmResults<Event>> getArchivedEvents(Realm realm) {
		return queryEvents(realm)
				.k(events -> findEvents(events));
	}

	@Override
	public RealmQuery<Session> querySessionsByTrack(Realm realm, long trackId) {
		return typedSessionQuery(realm, trackId, false);
	}

	/**
	 * Excludes attendees whose status is "banned". Use queryAttendeesByEvent with true to include
	 * them.
	 */
	public RealmQuery<Attendee> queryActiveAttendees(Realm realm, long eventId) {
		return queryAttendeesByEvent(realm, eventId, false);
	}

	@Override
	public Single<ArrayList<Attendee>> loadAttendeesPage(Realm realm, int filterType, long eventId) {
		return loadAttendees(realm, filterType, eventId, -1L);
	}

	/**
	 * With isNoEventCommunity false, banned attendees are filtered out. With true, every attendee
	 * of the event matches, whatever its status.
	 */
	public RealmQuery<Attendee> queryAttendeesByEvent(Realm realm, long eventId, boolean isNoEventCommunity) {
		RealmQuery<Attendee> query = realm.where(Attendee.class)
				.equalTo("eventId", Long.valueOf(eventId));

		if (!isNoEventCommunity) {
			query = query.notEqualTo("status", "banned");
		}

		return query;
	}

	public Single<List<Region>> loadRegions(long eventId) {
		return eventService
				.k(eventService -> requestRegions(eventId, eventService))
				.k(document -> toRegions(document));
	}

	@Override
	public Single<RealmQuery<Session>> querySessionsByDay(Realm realm, long eventId, long day) {

		return fetchSessionQueryAsync(realm, eventId, false, day);
	}

	public RealmQuery<Banner> queryBanners(Realm realm, long eventId) {
		// The id is boxed so the Long overload of equalTo is used, matching a long eventId field.
		return realm.where(Banner.class)
				.equalTo("eventId", Long.valueOf(eventId));
	}

	@Override
	public Single<RealmResults<WebItem>> getWebItems(Realm realm, long eventId) {
		return Single.create(emitter -> {
			emitWebItems(realm, eventId, emitter);
		});
	}

	public <T extends RealmModel> Single<RealmResults<T>> queryTypedResults(Realm realm, Class<T> clazz, long eventId, Integer[] types, boolean isNoLanguageTrack, List<Long> componentIds) {
		return buildQuery(realm, clazz, eventId, types, isNoLanguageTrack, componentIds)
				.k(realmQuery -> findAllTyped(realmQuery));
	}

	@Override
	public Single<RealmResults<Item>> getCachedItems(Realm realm, long eventId) {
		return Single.create(emitter -> {
			emitSortedItems(realm, eventId, emitter);
		});
	}

	public <T extends RealmModel> Single<ArrayList<T>> loadTypedList(Realm realm, Class<T> clazz, long eventId, Integer[] componentTypeId, boolean isNoLanguageTrack, List<Long> componentIds) {
		return queryTypedResults(realm, clazz, eventId, componentTypeId, isNoLanguageTrack, componentIds)
				.k(results -> unmanagedCopy(realm, results));
	}

	@Override
	public Single<PaginationHolder<List<Attendee>>> fetchAttendeesPage(String paginationUrl, long eventId, long cacheDuration) {
		return fetchPaginatedAttendees(false, paginationUrl, eventId, cacheDuration, "", false, null, 2);
	}

	public <T extends RealmModel> RealmQuery<T> queryTypedItems(Realm realm, Class<T> clazz, long eventId,
																Integer[] componentTypeId,
																boolean isNoLanguageTrack,
																List<Long> componentIds) {
		// Components are narrowed to the requested typeIds before they are used as a filter.
		RealmResults<Component> components = queryComponents(realm, eventId, isNoLanguageTrack).in("typeId", componentTypeId).findAll();

		// componentIds must not be null; toArray on a null list throws NullPointerException. The
		// query is built on the raw type, so the result is only as typed as clazz.
		RealmQuery itemQuery = realm.where(clazz).in("id", componentIds.toArray(new Long[0]));

		// The item query is further narrowed by the components found above.
		itemQuery = addComponentFilter(components, itemQuery);

		return itemQuery;
	}

	public Single<List<Session>> loadSessionList(long eventId, long entityId) {
		return getSessions(eventId, entityId);
	}

	/**
	 * Pairs an update flag with its GroupIdsRealtime. Both fields are final, so a holder never
	 * changes after construction.
	 */
	private static class GroupIdsRealtimeHolder {
		private final boolean isUpdated;
		private final GroupIdsRealtime groupIdsRealtime;

		public GroupIdsRealtimeHolder(boolean isUpdated, GroupIdsRealtime groupIdsRealtime) {
			this.isUpdated = isUpdated;
			this.groupIdsRealtime = groupIdsRealtime;
		}
	}
}
