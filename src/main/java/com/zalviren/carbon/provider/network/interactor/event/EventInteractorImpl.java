/*
 * Fetches events and their component content from a REST service, maps the JSON:API documents to
 * Realm entities and stores them, and keeps the stored copy current through Firebase Realtime
 * Database listeners. A full load in fetchEventAndSync reads the component list, then the event,
 * its banners and regions, then every component by typeId in parallel with weighted progress, then
 * attaches realtime listeners and reschedules reminders. Realtime nodes are read against a
 * per-user board timestamp, so only newer children cause a refetch or a delete. idsByType records
 * which entity class already listens for which event, and two CompositeDisposable fields hold
 * subscriptions until a RemoveChangeListenerEvent clears them.
 */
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
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupRelatedRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.view.home.HomeActivity;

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
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/*
 * Loads events, their components and attendees, and keeps them in sync with the real-time database.
 */
public class EventInteractorImpl implements EventInteractor {

    private static final EventBusManager eventBus = BasePresenterImpl.getEventBus();
    /**
     * Computed from the runtime class rather than written out, so a subclass logs under its own
     * simple name.
     */
    protected final String logTag = getClass().getSimpleName();
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    /**
     * Held as a Single so that every request flatMaps on it; the service is obtained when a
     * request chain is subscribed, not when this object is built.
     */
    private final Single<EventService> eventService;
    /**
     * Maps an entity class to the event ids whose realtime listener for that class has been
     * started. addIdIfAbsent fills it, handleSingleListError and removeListenerFor take ids back
     * out, removeIdFromAll drops an event, and clearLoadedIds empties it when listeners are torn
     * down. All access goes through synchronized methods or a block synchronized on this instance.
     */
    private final HashMap<Class<?>, Set<Long>> idsByType;
    /**
     * Root reference taken once from RealTimeManager; buildReference, buildUserDependentReference
     * and the event-wide hard refresh check in refreshEventProgress all start from it.
     */
    private final DatabaseReference databaseReference;
    private final CarbonReviewManager reviewManager;

    private final CarbonTelemetryListener telemetryListener;

    private final AttendeeHolderInteractor attendeeHolderInteractor;

    /**
     * backgroundDisposables receives the global event listener through addListenerDisposable.
     * Clearing either set also sets its field to null, after which addDisposable silently drops
     * further additions to it instead of failing.
     */
    private CompositeDisposable disposables, backgroundDisposables;
    private final Single<AnnouncementGraphQlService> announcementService;

    /**
     * Short form for callers that need no realtime wiring: it passes tempRegister as false, so
     * nothing is registered on the bus and no global listener is attached.
     */
    public EventInteractorImpl(final SessionManager sessionManager,
                               final RealmInteractor realmInteractor,
                               final Single<EventService> eventService,
                               final RealTimeManager realTimeManager,
                               final CarbonReviewManager reviewManager,
                               final CarbonTelemetryListener telemetryListener,
                               final AttendeeHolderInteractor attendeeHolderInteractor,
                               final Single<AnnouncementGraphQlService> announcementService) {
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
        // Every field is assigned before the tempRegister branch runs, because
        // addGlobalChangeListeners2 reads databaseReference and adds its subscription to
        // backgroundDisposables.
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.eventService = eventService;
        this.idsByType = new HashMap<>();
        this.reviewManager = reviewManager;
        this.telemetryListener = telemetryListener;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
        this.announcementService = announcementService;
        // The root reference is read here once and reused by every path builder in this class.
        this.databaseReference = realTimeManager.getDatabaseReference();
        this.disposables = new CompositeDisposable();
        backgroundDisposables = new CompositeDisposable();
        // Registering on the bus lets handleClearSessionEvent and handleRemoveChangeListenerEvent
        // run. addGlobalChangeListeners2 needs a current profile, since getCurrentUserId calls
        // getUserId on the SessionManager profile without a null check.
        if (tempRegister) {
            eventBus.register(this);
            addGlobalChangeListeners2();
        }
    }

    /**
     * Collects one removal Completable per stored event that emitStaleEventDeletions selects and
     * merges them, so the removals run concurrently and this completes once all of them have; an
     * empty list completes at once.
     */
    private Completable toCompletable() {
        return Single.<List<Completable>>create(this::emitStaleEventDeletions)
                .flatMapCompletable(Completable::merge);
    }

    /**
     * Realm's between is inclusive at both ends, so a session ending exactly at startTime or
     * endTime matches. Results are ordered by startTime, then endTime, then id, all ascending.
     */
    private RealmQuery<Session> querySessionsBetween(Realm realm, long startTime, long endTime) {
        Pair<String[], Sort[]> sorts = sortsForTimeFields(Sort.ASCENDING);
        return realm.where(Session.class).between("endTime", startTime, endTime).sort(sorts.first, sorts.second);
    }

    /**
     * components holds the per-check flags filled by recordResult in joinEvent, not Component
     * objects, and aBoolean, the last check's value, is not consulted. With flags {false, false,
     * true, false, false} the third check was true, so the event is fetched again and paired with
     * TRUE; all false gives (false, null) without any request.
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
                    .flatMap(EventInteractorImpl::pairWithLoadedFlag);
        else return Single.just(new Pair<>(false, null));
    }

    /**
     * Reads the event's groups through getGroups on the given Realm and turns them into a plain
     * list with copyListFromRealm; loadAttendeesWithRealm casts that list to ArrayList.
     */
    private SingleSource<List<Group>> updateGroupsFromRealm(long eventId, Realm realm) {
        return getGroups(realm, eventId).flatMap(rr -> copyResults(realm, rr));
    }

    /**
     * The server event is first merged with local state by EventHelper.mergeLocalState, then
     * written with copyToRealmOrUpdateAsync. A null merge result becomes a NullPointerException
     * carrying the event id, which then reaches fallbackToRealmEvent in fetchEventById.
     */
    private static SingleSource<Event> updateEventInRealm(Event event) {
        final Event eventFromRealm = EventHelper.mergeLocalState(event);
        if (eventFromRealm != null)
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(eventFromRealm);

        return Single.error(new NullPointerException("Event is null after update from Realm with id: " + event.getId()));
    }

    /**
     * Picks the poll request by which id is positive: eventId first gives the session poll, else
     * itemId gives the live stream poll, else the polling item poll. fetchPollVotes passes its
     * pollId into the eventId slot and its optionId into the itemId slot; a null or non-positive
     * id falls through to the next branch.
     */
    private static SingleSource<CarbonObjectDocument<PollJsonApi>> fetchPagedEvents(Long eventId, long t, long s, long siId, Long itemId, EventService eventService) {
        if (eventId != null && eventId > 0) {
            return eventService.getSessionPoll(t, s, eventId, siId).singleOrError();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPoll(t, s, itemId, siId).singleOrError();
        } else return eventService.getPollingItemPoll(t, s, siId).singleOrError();
    }

    /**
     * Fetches the web item document for the two ids; getWebItem passes the event id as t and the
     * component id as siId.
     */
    private static SingleSource<CarbonObjectDocument<WebItemJsonApi>> fetchSingleEvent(long t, long siId, EventService eventService) {
        return eventService.getWebItem(t, siId).singleOrError();
    }

    /**
     * Loads every component's content for one event. With a progress setter, each component
     * reports its weight when it finishes and the setter gets cumulative progress. A failing
     * component is logged and counted as done, so one bad component does not fail the load. After
     * all finish, markLoadedAfter flags the stored event as successfully loaded and emits it.
     */
    private SingleSource<Event> loadComponents(OnAsyncSetter<EventProgress> onAsyncSetter, boolean fetchComponentRegions, List<Component> components, Event event) {
        // Stage marker (100, 3) sent before any component work; loadEventComponents sent (100, 2)
        // earlier in the same load.
        if (onAsyncSetter != null) onAsyncSetter.onValue(new EventProgress(100, 3));

        // fetchComponentRegions carries willBeAddedMyEvents from fetchEventAndSync, so a true
        // value adds this event to the stored my events list before its content arrives.
        if (fetchComponentRegions) {
            saveEventToRealm(event);
        }
        // Sorting fixes the order of the singles list and therefore of the zip result array:
        // typeId 3 components come first, then ascending id.
        sortComponents(components);
        List<Single<Integer>> singles = new ArrayList<>();
        int listSize = components.size();
        int totalWeight = 0;
        for (int i = 0; i < listSize; i++) {
            final Component component = components.get(i);
            int componentType = component.getTypeId();
            // sessions and item lists count twice towards the loading progress
            int weight = 1;
            // Components of typeId 2, 6 or 8 weigh 2 and all others 1; with types [3, 2, 9] the
            // total weight is 4.
            if (componentType == 2 || componentType == 6 || componentType == 8) {
                weight = 2;
            }
            totalWeight += weight;
            int finalWeight = weight;
            // Each load subscribes on the io scheduler so zip runs them in parallel.
            // onErrorResumeNext logs a failure and emits the component instead, and the final map
            // replaces the component with this component's weight so the progress code can
            // subtract it.
            singles.add(loadComponent(event, component)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(e -> handleComponentError(component, e))
                    .map(o -> toComponentIndex(finalWeight, o)));
        }
        // The progress wrapping is skipped without a setter. An empty list cannot reach this
        // point, since loadEventComponents rejects an empty component list before calling here.
        if (onAsyncSetter != null && ListUtils.isNotEmpty(singles)) {
            // One-element array so the anonymous Consumer can change the count; the synchronized
            // block guards it because successes arrive on different io threads.
            final int[] remaining = {totalWeight};
            int size = singles.size();
            for (int i = 0; i < size; i++) {
                // weight holds the total for every wrapper, not the item's own weight; the item's
                // own weight arrives as increment.
                final int weight = totalWeight;
                singles.set(i, singles.get(i).doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer increment) {
                        Logger.debug(logTag, "accept() called with increment = [" + increment + "]");
                        synchronized (remaining) {
                            remaining[0] -= increment;
                            // Example with a total of 4: a weight-2 component finishes first,
                            // remaining drops to 2 and the setter receives (event, 4, 2); the two
                            // weight-1 components then move the progress to 3 and 4.
                            onAsyncSetter.onValue(new EventProgress(event, weight, (weight - remaining[0])));
                        }
                    }
                }));
            }

        }
        // zip waits for every component. firstElement picks the first weight, which
        // markLoadedAfter ignores while it flags the stored event as successfully loaded inside a
        // transaction.
        return Single.zip(singles, objects -> firstElement(objects)).flatMap(integer -> markLoadedAfter(event, integer));
    }

    /**
     * RealTime-typed shortcut to doRealTimeUpdate. synchronized holds only while the Single is
     * built; the reads and fetches run later, when it is subscribed.
     */
    private synchronized Single<Boolean> checkRealTimeUpdate(DatabaseReference databaseReferenceUser, String referenceKey, OnAsyncGetter<Completable, RealTime> onAsyncGetter) {
        return doRealTimeUpdate(databaseReferenceUser, referenceKey, RealTime.class, onAsyncGetter);
    }

    /**
     * Path <reference>/event_dependent/<s>/hard_refresh; markEventAsRead sets the board on this
     * node under both the root and the user-dependent reference.
     */
    private DatabaseReference hardRefreshReference(DatabaseReference databaseReference, long s) {
        return databaseReference.child("event_dependent").child(String.valueOf(s)).child("hard_refresh");
    }

    /**
     * Sessions sorted by startTime ascending only; callers narrow it by componentId afterwards.
     */
    private RealmQuery<Session> querySessionsSorted(Realm realm) {
        return realm.where(Session.class).sort("startTime", Sort.ASCENDING);
    }

    /**
     * Runs the user-specific hard refresh check only when the event-wide check gave false; a true
     * result, or no current profile, is passed on as it is. The node checked is
     * <userId>/event_dependent/<eventId>/hard_refresh under the user-dependent reference.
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

    /**
     * Ascending id order; requestAttendeesPage sorts the selected groups with it, so selecting ids
     * 9 and 4 sends "4,9".
     */
    private static int compareGroupIds(Group g1, Group g2) {
        return Long.compare(g1.getId(), g2.getId());
    }

    /**
     * Only an offline error is answered from Realm, and only when the event is stored; any other
     * error, or an offline error with nothing stored, is passed on unchanged. The Realm instance
     * is closed by try-with-resources before the Single is returned.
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

    /**
     * Maps the poll payload and wraps it in a PollResponse; voting and reading a poll both end
     * here.
     */
    private static SingleSource<PollResponse> toPollResponse(CarbonObjectDocument<PollJsonApi> poll) {
        return Single.just(new PollResponse(Poll.fromJsonApi(poll.get())));
    }

    /**
     * Maps the web item and stores it, emitting what copyToRealmOrUpdateAsync returns.
     */
    private static SingleSource<WebItem> toWebItemSingle(CarbonObjectDocument<WebItemJsonApi> doc) {
        WebItem webItem = WebItem.fromJsonApi(doc.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(webItem);
    }

    /**
     * Drops the hard refresh result so the event itself continues down the chain in
     * refreshEventState.
     */
    private static Event passThroughEvent(Event event, Boolean result) {
        return event;
    }


    /**
     * Offline, this gives false without reading Firebase, and without a profile it fails.
     * Otherwise it reads the user's board timestamp for <reference>/<referenceKey>, fetches the
     * children of set/single_item updated after it, and lets refreshRealtimeSnapshot handle the
     * newest one. Example: a stored timestamp of 1000 queries from 1001, so a change stamped
     * exactly 1000 is not handled twice.
     */
    private synchronized <RealTimeT extends RealTime> Single<Boolean> doRealTimeUpdate(DatabaseReference databaseReference, final String referenceKey, final Class<RealTimeT> tClass, OnAsyncGetter<Completable, RealTimeT> onAsyncGetter) {
        Logger.debug(logTag, "doGroupUpdate() called with: databaseReferenceGroup = [" + databaseReference + "], realtimeCommonKey = [" + referenceKey + "], onAsyncGetter = [" + onAsyncGetter + "]");
        if (!NetworkUtil.isInternetAvailable()) return Single.just(false);
        final Profile profile = currentProfile();
        if (profile == null) return Single.error(new NullPointerException("doBadgeUpdate: profile is null"));
        // Only the timestamp read and the query use this child; refreshRealtimeSnapshot receives
        // the parent reference and the key and builds the same child itself for storing the new
        // board time.
        final DatabaseReference databaseReferenceGroup = databaseReference.child(referenceKey);
        return RealTimeManager.getUserBoardTimestamp(databaseReferenceGroup, profile.getUserId())
                .flatMap(lastUpdatedAt -> setLastUpdatedSingle(databaseReferenceGroup, lastUpdatedAt))
                .flatMap(aBoolean -> refreshRealtimeSnapshot(tClass, onAsyncGetter, databaseReference, referenceKey,
                        profile, aBoolean));

    }

    /**
     * Path <eventReference>/notify_user/component; markEventAsRead sets the board here so the
     * component notification listener starts from the read time.
     */
    private DatabaseReference notifyComponentReference(long eventId) {
        return eventReference(eventId).child("notify_user")
                .child("component");
    }

    /**
     * A single read, not a live listener: the children under set/single_item ordered by
     * last_updated_at, starting one above the given value. startAt takes a double, hence the cast.
     * The snapshot or the cancellation goes to subscriber through hardRefreshListener.
     */
    private void setLastUpdatedAt(DatabaseReference database, Long
            lastUpdatedAt, SingleEmitter<DataSnapshot> subscriber) {
        database
                .child("set")
                .child("single_item")
                .orderByChild("last_updated_at")
                .startAt((double) lastUpdatedAt + 1)
                .addListenerForSingleValueEvent(hardRefreshListener(subscriber));
    }

    /**
     * Builds one attendee search request. urlPart is v1/events/<eventId>/attendees plus query when
     * query is not empty. Without query, query1 is the search text, allGroups sends
     * isSelectedAllGroups true, a group selection sends a comma list of ids only if it differs
     * from lifelist, the event's groups, and sortType picks the sort field. With query, only
     * urlPart goes out and every filter is null.
     */
    private static SingleSource<CarbonArrayDocument<AttendeeJsonApi>> requestAttendeesPage(long eventId, String query, String query1, boolean allGroups, List<Group> groups, int sortType, EventService eventService, ArrayList<Group> lifelist) {
        // query is appended verbatim, so a next-page suffix reaches the service as part of the
        // path.
        String urlPart = String.format("v1/events/%1$s/attendees", eventId) + (TextUtilsFrame.isNotEmptyString(query) ? query : "");
        String groupIds = null;
        String sortField = null;
        Boolean isSelectedAllGroups = null;
        if (!TextUtilsFrame.isNotEmptyString(query)) {
            // Empty search text is sent as null rather than as an empty string.
            query1 = !TextUtilsFrame.isNotEmptyString(query1) ? null : query1;

            // When allGroups is true the groups list is not looked at and groupIds stays null.
            if (allGroups)
                isSelectedAllGroups = true;
            else if (ListUtils.isNotEmpty(groups)) {
                boolean contains = true;

                // the group filter is only sent when the selection differs from the event's groups
                for (Group cg : lifelist) {
                    // A no-lane group of the event counts as covered when any selected group is
                    // no-lane, even if the two objects are not equal.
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
                    // contains relies on Group.equals; the first event group missing from the
                    // selection ends the check with contains false.
                    if (!groups.contains(cg)) {
                        contains = false;
                        break;
                    }
                }
                // Example: event groups with ids 5 and 7, both selected, send no group filter at
                // all; selecting only 7 sends "7".
                if (!contains) {
                    StringJoinerFrame stringJoiner = new StringJoinerFrame(",");
                    // Sorts the caller's list in place before joining, so the ids go out in
                    // ascending order of their own ids.
                    groups.sort(EventInteractorImpl::compareGroupIds);
                    for (Group group : groups) {
                        // The no-lane group is sent as -1 instead of its own id, at the position
                        // its real id sorts to.
                        long id = group.isNoLane() ? -1 : group.getId();
                        stringJoiner.add(String.valueOf(id));
                    }
                    String string = stringJoiner.toString();
                    // An empty join leaves groupIds null rather than sending an empty filter.
                    if (TextUtilsFrame.isNotEmptyString(string))
                        groupIds = string;
                }
            }
            // Sort codes 1, 3 and 4 map to first_name, title and company; any other value, such as
            // the -1 that fetchAttendeePage passes, sends no sort field.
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
            // A given query already carries its parameters in the path, so the search text is
            // dropped.
            query1 = null;
        }
        // singleOrError fails if the service emits no document or more than one.
        return eventService.searchAttendees(urlPart, query1, groupIds, sortField, isSelectedAllGroups).singleOrError();
    }

    /**
     * Each event coming out of fetchEventById first waits until the stored events chosen by
     * emitStaleEventDeletions are removed, then is emitted unchanged.
     */
    private SingleSource<Event> loadAndPrepare(Event event) {
        return toCompletable().andThen(Single.just(event));
    }

    /**
     * Poll answers, chosen like fetchPagedEvents: a positive sessionId, then a positive itemId,
     * else the polling item. fetchPollAnswers passes its pollId as sessionId and its sessionId as
     * itemId.
     */
    private static SingleSource<CarbonArrayDocument<PollAnswerJsonApi>> fetchCompanionPage(Long sessionId, long t, long s, Long itemId, EventService eventService) {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollAnswers(t, s, sessionId).singleOrError();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPollAnswers(t, s, itemId).singleOrError();
        } else return eventService.getPollingItemAnswers(t, s).singleOrError();
    }

    /**
     * Base path of the event list that getMidiEvents hands to parseResponse.
     */
    private static String eventsPath() {
        return "v1/events";
    }

    /**
     * Starts the event's realtime listeners through hardRefreshEvent with enoughTimeHasPassed
     * true, which first marks every node read, then passes the event on.
     */
    private SingleSource<Event> refreshEventState(Event event) {
        return hardRefreshEvent(event.getId(), true).map(b -> passThroughEvent(event, b));
    }

    /**
     * Full reload of one event. The stored copy is read and announced with EventLoadingEvent, the
     * event is removed completely, loaded again with willBeAddedMyEvents true, given back the old
     * inside flag and saved. Any failure is logged and turned into false, so realtime callers see
     * false instead of an error.
     */
    private Single<Boolean> loadEventWithProgress(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Event oldEvent = RealmInteractorImpl.findCopyById(realm, Event.class, eventId);
            // Posted before the removal starts; oldEvent is null when the event is not stored.
            postEvent(new EventLoadingEvent(oldEvent));
            // removeAttendee removes the whole event and its data, not a single attendee; the
            // reload starts only after that completes, so rows of the old copy are gone before new
            // ones are written.
            return removeAttendee(eventId)
                    .andThen(fetchEventAndSync(eventId, true, onAsyncSetter))
                    .flatMapCompletable(newEvent -> saveInsideEvent(oldEvent, newEvent))
                    .toSingleDefault(true)
                    .onErrorResumeNext(e -> onHardRefreshError(e));
        }
    }

    /**
     * Turns the callback-based setLastUpdatedAt into a Single that emits the snapshot or the
     * cancellation error.
     */
    private SingleSource<DataSnapshot> setLastUpdatedSingle
            (DatabaseReference database, Long
                    lastUpdatedAt) {
        return Single.<DataSnapshot>create(subscriber ->
                setLastUpdatedAt(database, lastUpdatedAt, subscriber));
    }

    /**
     * Opens a Realm asynchronously, reads the event's groups as a list and hands them to
     * requestAttendeesPage as lifelist. searchQuery is the path suffix and attendeePath the search
     * text.
     */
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
     * When the event is stored, returns its own groups plus its no-lane group, looked up by id;
     * null entries are skipped. When it is not stored, every group with that eventId is returned,
     * sorted by id. The result is delivered through the emitter.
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
            // The no-lane group is found by eventId and isNoLane, so it is included even when it
            // is not in the event's own groups list.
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

    /**
     * Maps every answer in the document and wraps them in a PollAnswersResponse.
     */
    private static SingleSource<PollAnswersResponse> toPollAnswersResponse(CarbonArrayDocument response) {
        return Single.just(new PollAnswersResponse((new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(response)))));
    }

    /**
     * response is a request path, not a body: MoshiHelper.fetchPaginatedList gets it together with
     * the getter that performs each page request.
     */
    private SingleSource parseResponse(String response) {
        final MoshiHelper moshiHelper = MoshiHelper.getInstance();
        return moshiHelper.fetchPaginatedList(response, getMidiEventDocumentGetter());
    }

    /**
     * Reschedules reminders for attending sessions of every component, since componentId is null.
     */
    private CompletableSource applyRealmUpdates(Realm realm) {
        return scheduleReminders(realm, null);
    }

    /**
     * Dispatches on typeId to the loader for that content and maps the result back to the
     * component, so every branch emits a Component. Unknown types are logged and emitted
     * unchanged. synchronized covers building the Single only; the requests run later on
     * subscription.
     */
    private synchronized Single<Component> loadComponent(Event event, Component component) {
        long eventId = event.getId();
        int componentType = component.getTypeId();
        final long componentId = component.getId();
        switch (componentType) {
            case 27:
                // The lobby blocks are stored and the contents of every block that has any are
                // fetched before the component is emitted.
                return loadLobbyBlocks2(eventId, componentId).map(lobbyBlocks -> componentAfterListSync(component, lobbyBlocks));
            case 13:
                return loadQrItem(eventId, componentId).map(qs -> componentAfterQrItem(component, qs));
            case 10:
                return loadMaps(eventId, componentId).map(maps -> componentAfterListSave(component, maps));
            case 9:
                return getWebItem(eventId, componentId).map(saveResult -> componentAfterWebItem(component, saveResult));
            case 15:
                return loadLiveStream(eventId, componentId).map(liveStreams -> componentAfterLiveStream(component, liveStreams));
            case 7:
                // refreshItems is a Completable that merges the wall's reported, liked and
                // commented post ids; the component is emitted once it completes.
                return refreshItems(eventId, componentId).toSingleDefault(component);
            case 5:
                return getSocialAccounts(eventId, componentId).map(socialAccounts -> componentAfterListUpdate(component, socialAccounts));
            case 6:
            case 8:
            case 14:
                // Three typeIds share one path: item exchanges are refreshed with failures
                // ignored, then the items themselves are fetched and stored.
                return loadItemsWithFallback(eventId, componentId).map(items -> componentAfterList(component, items));
            case 2:
                // Session exchanges are refreshed first with failures ignored, then the sessions
                // changed since the last session board are fetched.
                return leaveGroupAndLoadSessions(eventId, componentId).map(sessions -> componentAfterList(component, sessions));
            case 3:
                // Loads the current user's attendee record for the event; on failure the cached
                // current attendee is used when one exists.
                return fetchAttendee(eventId).map(attendee -> componentAfterAttendee(component, attendee));
            case 4:
                // Announcements for this component are stored, and UpdateAnnouncementListEvent is
                // posted with the component id when the list is not empty.
                return getAnnouncements(eventId, componentId).map(announcements -> componentAfterListLoad(component, announcements));
            default:
                Logger.error(logTag, "loadEventCompletely: componentType was not fetched: componentType: "
                        + componentType + " componentId: " + componentId);
                return Single.just(component);
        }
    }

    /**
     * Item getter of the global event listener: an event already stored in Realm is fetched again,
     * any other id is ignored. The stored check opens its own Realm instance on the subscribing
     * thread and closes it before the fetch is subscribed.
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
     * Supplies a path: s formatted with eventId, so "v1/events/%1$s/sessions" and 42 give
     * "v1/events/42/sessions".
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
     * A true status stores realTime's lastUpdatedAt as the local board of the group reference,
     * under the id the callers pass, which is the user id; a false status stores nothing. The
     * status is emitted either way.
     */
    private static void updateReferenceTime(Boolean eventStatus, RealTime realTime,
                                            DatabaseReference databaseReferenceGroup, long eventId, SingleEmitter<Boolean> emitter) {
        if (eventStatus) {
            RealTimeManager.setUserBoardToLocal(databaseReferenceGroup, realTime.getLastUpdatedAt(), eventId);
        }
        emitter.onSuccess(eventStatus);
    }

    /**
     * Passes the mapped attendees through AttendeeHelper.saveAttendees and emits what it returns.
     */
    private static SingleSource<List> toAttendeeList(List realmResults) {
        return Single.just(AttendeeHelper.saveAttendees(realmResults));
    }

    /**
     * Components of the event with the given hidden flag and typeId, in orderValue order.
     */
    private void queryComponentsByType(Realm className, long eventId, boolean md, int realmInteger, SingleEmitter<RealmResults<Component>> emitter) {
        emitter.onSuccess(queryComponents(className, eventId, md).equalTo("typeId", realmInteger).findAll());
    }

    /**
     * Poll list, chosen like the single-poll request by a positive sessionId, then a positive
     * itemId; fetchPolls passes its pollId and ballotCardId into those two slots.
     */
    private static SingleSource<CarbonArrayDocument<PollJsonApi>> fetchComponentsPage(Long sessionId, long t, long s, Long itemId, EventService eventService) {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPolls(t, s, sessionId).singleOrError();
        } else if (itemId != null && itemId > 0) {
            return eventService.getLiveStreamPolls(t, s, itemId).singleOrError();
        } else return eventService.getPollingItemPolls(t, s).singleOrError();
    }

    /**
     * Example: event 12 and component 3 give v1/events/12/components/3/items.
     */
    private static String itemsPath(long eventId, long component) {
        return String.format("v1/events/%1$s/components/%2$s/items", eventId, component);
    }

    /**
     * Waits 500 ms on a main-thread timer, then reschedules reminders for every component in an
     * asynchronously opened Realm, then emits the event; this is the last step of
     * loadEventComponents.
     */
    private SingleSource<Event> refreshAfterDelay(Event event) {
        return Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(RealmInteractorImpl.openRealmAsync())
                .flatMapCompletable(realm -> this.applyRealmUpdates(realm))
                .andThen(Single.just(event));
    }

    /**
     * Group check without a progress setter; joinEvent uses it for every key except attendee.
     */
    private synchronized Single<Boolean> doSimpleRealTimeUpdate(final DatabaseReference databaseRefGroup, String s) {
        return executeGroupUpdate(databaseRefGroup, s, null);
    }

    /**
     * One events page request for a URL through the shared service Single.
     */
    private Single<CarbonArrayDocument<MidiEventJsonApi>> fetchMidiEvents(String s) {
        return eventService.flatMap(eventService -> requestEventsByUrl(s, eventService));
    }

    /**
     * Requests one item page by link through getItemsByLink; fetchItemDocument requests item pages
     * through getItemsByUrl instead.
     */
    private Single<CarbonArrayDocument<ItemJsonApi>> fetchItems(String fetchUrl) {
        return eventService.flatMap(eventService -> requestEventByString(fetchUrl, eventService));
    }

    /**
     * Wraps updateReferenceTime in a Single; the Boolean argument is the result of the update that
     * just ran.
     */
    private static SingleSource<? extends Boolean> updateReferenceTimeSingle(RealTime realTime, DatabaseReference databaseReferenceGroup, long eventId, Boolean checkGroupRealTimeUpdate) {
        return Single.create(emitter -> updateReferenceTime(checkGroupRealTimeUpdate, realTime, databaseReferenceGroup, eventId, emitter));
    }

    /**
     * When the flag is true, the holder list for (1, eventId) is deleted before the page goes on;
     * fetchPaginatedAttendees sets the flag from clearOld.
     */
    private SingleSource<List> maybeFetchAttendeeHolder(boolean isUnpublishedForAttendees, long eventId, List attendeeHolders) {
        return isUnpublishedForAttendees ?
                attendeeHolderInteractor.deleteComponentHolder(1, eventId)
                        .andThen(Single.just(attendeeHolders))

                : Single.just(attendeeHolders);
    }

    /**
     * Items whose componentId is one of the given components, in orderValue order; with no
     * components no item matches.
     */
    private SingleSource<RealmResults<Item>> queryItemsSorted(Realm realm, RealmResults<Component> componentRealmResults) {
        return Single.just(addComponentFilter(componentRealmResults, realm.where(Item.class)
                .sort("orderValue", Sort.ASCENDING)).findAll());
    }

    /**
     * Maps every poll of the document into a PollListResponse.
     */
    private static SingleSource<PollListResponse> toPollListResponse(CarbonArrayDocument<PollJsonApi> pollDataCarbonArrayDocument) {
        return Single.just(new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(pollDataCarbonArrayDocument))));
    }

    /**
     * Delegates to EventHelper.getUrlWithLastUpdatedAt with key as the URL and eventId in the
     * timestamp slot.
     */
    private static SingleSource loadEventByKey(long eventId, String key) {
        return EventHelper.getUrlWithLastUpdatedAt(key, eventId);
    }

    /**
     * Core of a full event load once the component list is known; an empty list fails at once. The
     * event is fetched, banners loaded when its home layout is banners, regions loaded, every
     * component loaded with progress, realtime listeners started and reminders rescheduled after a
     * short delay. Each step starts only after the previous one emitted, so one failure skips the
     * rest.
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

    /**
     * Builds the check for one group key under the group reference; each handler receives the
     * newest changed child. component drops and reloads that component, category and track delete
     * the row and refresh related data, announcement deletes and refetches it, and attendee
     * reloads the whole event only when the change is the current user's own attendee. Any other
     * key gives null. progressSetter is used only by the attendee reload.
     */
    private synchronized Single<Boolean> executeGroupUpdate(DatabaseReference reference, String realtimeCommonKey,
            OnAsyncSetter<EventProgress> progressSetter) {
        Logger.debug(logTag,
                "executeGroupUpdate() called with: databaseReferenceGroup = [" + reference + "], realtimeCommonKey = ["
                + realtimeCommonKey + "]");
        Single<Boolean> single;
        switch (realtimeCommonKey) {
            case "component":
                // component: the local component and its members go, then the event, the component
                // and its content are fetched again and reminders are rescheduled for that
                // component alone.
                single = checkRealTimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    private SingleSource<Component> saveFetchedComponent(Event event, Component component)
                            throws Throwable {
                        // Loads the fetched component's content by typeId, as a full event load
                        // does.
                        return EventInteractorImpl.this.loadComponent(event, component);
                    }

                    private SingleSource<Component> fetchComponentForEvent(RealTime time, Event event)
                            throws Throwable {
                        return EventInteractorImpl.this.fetchComponent(time.getEventId(), time.getId())
                                .flatMap(component -> saveFetchedComponent(event, component));
                    }

                    private CompletableSource refreshComponentInRealm(Component component, Realm realm)
                            throws Throwable {
                        // Reschedules reminders only for sessions whose componentId equals this
                        // component's id.
                        return EventInteractorImpl.this.scheduleReminders(realm, component.getId());
                    }

                    private CompletableSource refreshComponentFromRealm(Component component) throws Throwable {
                        return RealmInteractorImpl.openRealmAsync()
                                .flatMapCompletable(realm -> refreshComponentInRealm(component, realm));
                    }

                    @Override
                    public Completable validate(RealTime time) {
                        // Drop the local component, then fetch and store it again
                        return EventInteractorImpl.this.removeBookmark(time.getId())
                                .andThen(EventInteractorImpl.this.fetchEventById(time.getEventId())
                                        .flatMap(event -> fetchComponentForEvent(time, event)))
                                .flatMapCompletable(component -> refreshComponentFromRealm(component));
                    }
                });
                break;
            case "category":
                // Category changes arrive as GroupRelatedRealtime, which carries the component id
                // used for the follow-up wall refresh.
                single = doRealTimeUpdate(reference, realtimeCommonKey, GroupRelatedRealtime.class,
                        new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable validate(GroupRelatedRealtime realtime) {
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // The category is deleted with cascade inside the transaction; a
                                // category that is not stored is skipped and the refresh still
                                // runs.
                                Category category = RealmInteractorImpl.findModelById(realm, Category.class,
                                        realtime.getId());
                                if (category != null) {
                                    RealmInteractorImpl.deleteModelCascade(realm, category);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.refreshItems(realtime.getEventId(),
                                realtime.getComponentId()));
                    }
                });
                break;
            case "track":
                single = doRealTimeUpdate(reference, realtimeCommonKey, GroupRelatedRealtime.class,
                        new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable validate(GroupRelatedRealtime realtime) {
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // A deleted track is followed by clearEventData, which refetches
                                // every visible typeId 2 component of the event.
                                Track track = RealmInteractorImpl.findModelById(realm, Track.class, realtime.getId());
                                if (track != null) {
                                    RealmInteractorImpl.deleteModelCascade(realm, track);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.clearEventData(realtime.getEventId()));
                    }
                });
                break;
            case "announcement":
                // announcement: the stored announcement is deleted and then fetched again by
                // event, component and id.
                single = checkRealTimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime time) {
                        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Announcement announcement = RealmInteractorImpl.findModelById(realm,
                                        Announcement.class, time.getId());
                                if (announcement != null) {
                                    RealmInteractorImpl.deleteModelCascade(realm, announcement);
                                }
                            }
                        }).andThen(EventInteractorImpl.this.fetchAnnouncement(time.getEventId(), time.getComponentId(),
                                time.getId()).ignoreElement());
                    }
                });
                break;
            case "attendee":
                single = checkRealTimeUpdate(reference, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    private SingleSource<Boolean> checkIsMyself(RealTime time, Realm realm) throws Throwable {
                        Logger.debug(EventInteractorImpl.this.logTag, "subscribe: executeGroupUpdate: starts");
                        // Looks the attendee up in the Realm opened for this check; an attendee
                        // not stored locally counts as not the current user.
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
                            // A full reload of the event with the progress setter joinEvent was
                            // given; its Boolean result is dropped.
                            return EventInteractorImpl.this.loadEventWithProgress(time.getEventId(), setter)
                                    .ignoreElement();
                        }
                        return Completable.complete();
                    }

                    @Override
                    public Completable validate(RealTime time) {
                        return RealmInteractorImpl.openRealmAsync()
                                .flatMap(realm -> checkIsMyself(time, realm))
                                .flatMapCompletable(isMyself -> refreshIfMyself(time, progressSetter, isMyself));
                    }
                });
                break;
            default:
                // joinEvent passes only track, category, announcement, component and attendee,
                // each of which has a case above.
                Logger.debug(logTag, "executeGroupUpdate: we don't handle this type: " + realtimeCommonKey);
                single = null;
                break;
        }
        return single;
    }

    /**
     * Getter handed to MoshiHelper by parseResponse; each URL it receives becomes one events page
     * request.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getMidiEventDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> validate(String url) {
                return EventInteractorImpl.this.fetchMidiEvents(url);
            }
        };
    }

    /**
     * Getter for item pages by URL, used by getItemsForEvent.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getItemDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> validate(String url) {
                return EventInteractorImpl.this.fetchItemDocument(url);
            }
        };
    }

    /**
     * A changed hard refresh child reloads the whole event with progress; afterwards the child's
     * time is stored as the board of reference under lastUpdateTime, which updateEventProgress
     * sets to the user id.
     */
    private SingleSource checkHardRefreshForObject(long eventId, OnAsyncSetter<EventProgress> setter,
            DatabaseReference reference, long lastUpdateTime, RealTime time) throws Throwable {
        Logger.debug(logTag, "checkHardRefresh: getObject: " + time);
        return loadEventWithProgress(eventId, setter)
                .flatMap(refreshed -> updateReferenceTimeSingle(time, reference, lastUpdateTime, refreshed));
    }

    /**
     * Adds the page's attendees to the holder list for (1, eventId) and then passes the same list
     * on.
     */
    private SingleSource<List> syncAttendeeHolders(long eventId, List attendees) throws Throwable {
        return attendeeHolderInteractor.addAttendees(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    /**
     * One events page through getMidiEventsFromUrl.
     */
    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> requestEventsByUrl(String url, EventService service) throws Throwable {
        return service.getMidiEventsFromUrl(url).singleOrError();
    }

    /**
     * Single announcement by event, component and announcement id.
     */
    private static SingleSource<CarbonObjectDocument<AnnouncementJsonApi>> requestItem(long eventId, long componentId, long itemId, EventService service)
            throws Throwable {
        return service.getAnnouncement(eventId, componentId, itemId).singleOrError();
    }

    /**
     * json is the URL built by loadLobbyBlocksJson; pages are requested through lobbyBlockGetter,
     * which saves the lobby boards of each page.
     */
    private SingleSource parseLobbyBlocksJson(long eventId, long componentId, String json) throws Throwable {
        return MoshiHelper.getInstance().fetchPaginatedListWithOption(json, lobbyBlockGetter(eventId, componentId), true);
    }

    /**
     * Visible components with typeId 2, the set clearEventData refetches.
     */
    private SingleSource<RealmResults<Component>> findTypedComponents(long eventId, Realm realm) throws Throwable {
        return Single.just(queryComponents(realm, eventId, false).equalTo("typeId", Integer.valueOf(2)).findAll());
    }

    /**
     * Items with 0 passed as the last-updated time.
     */
    private Single<List<Item>> getItems(long eventId, long componentId) {
        return getItemsFrom(eventId, componentId, 0L);
    }

    /**
     * Events of gathering type event that have at least one location with an end time.
     */
    private Single<RealmQuery<Event>> queryEventsWithLocations(Realm realm) {
        return queryEvents(realm).flatMap(query -> filterEventsWithLocations(query));
    }

    /**
     * One sessions page by URL through getSessionsByUrl.
     */
    private Single<CarbonArrayDocument<SessionJsonApi>> getSessionDocument(String url) {
        return eventService.flatMap(service -> requestDocumentByUrl(url, service));
    }

    /**
     * A non-empty snapshot means the hard refresh node changed after the user's board time: the
     * last child is parsed and the whole event reloaded. An empty snapshot gives false and nothing
     * is reloaded.
     */
    private SingleSource checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> setter,
            DatabaseReference reference, long lastUpdateTime, DataSnapshot snapshot) throws Throwable {
        if (snapshot.getChildrenCount() > 0L) {
            // Only the newest child is checked
            Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
            DataSnapshot lastSnapshot = null;
            while (iterator.hasNext()) {
                lastSnapshot = iterator.next();
            }
            return RealTimeManager.getObjectAsync(lastSnapshot, RealTime.class)
                    .flatMap(time -> checkHardRefreshForObject(eventId, setter, reference, lastUpdateTime, time));
        }
        return Single.just(Boolean.FALSE);
    }

    /**
     * Keeps the document's meta and links with the processed attendee list so callers can request
     * the next page.
     */
    private static SingleSource buildAttendeePage(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    /**
     * isNotEmpty on the location list and isNotNull on the nested endTime narrow the query and
     * return it.
     */
    private static SingleSource<RealmQuery<Event>> filterEventsWithLocations(RealmQuery<Event> query)
            throws Throwable {
        return Single.just(query.isNotEmpty("eventLocations").isNotNull("eventLocations.endTime"));
    }

    /**
     * Delegates to WallHelper.loadPost, which prepares the post for eventId.
     */
    private static SingleSource<Post> preparePost(long eventId, Post post) throws Throwable {
        return WallHelper.loadPost(post, eventId);
    }

    /**
     * Maps a block type to its contents path and formats it with the three ids. Example: agenda
     * with event 1, component 2 and block 3 gives v1/events/1/components/2/blocks/3/sessions. An
     * unknown type fails with a RuntimeException naming the block id.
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
        // The empty default is what routes unknown types to the error below.
        if (TextUtilsFrame.isNotEmpty(url)) {
            emitter.onSuccess(String.format(url, eventId, componentId, blockId));
            return;
        }
        emitter.onError(new RuntimeException("Couldn't decide url to get block contents of block with id " + blockId));
    }

    /**
     * One refetch per component, each reduced to completion; clearEventData merges them so they
     * run together.
     */
    private SingleSource<List<Completable>> collectComponentRefreshes(long eventId, RealmResults<Component> results) throws Throwable {
        List<Completable> list = new ArrayList<>();
        for (Component component : results) {
            list.add(fetchComponent(eventId, component.getId()).ignoreElement());
        }
        return Single.just(list);
    }

    /**
     * Pages of items changed since offset are fetched and stored. componentId is passed as
     * resolveSessionItems's eventId, so UpdateItemListEvent carries the component id when any item
     * was stored.
     */
    private Single<List<Item>> getItemsFrom(long eventId, long componentId, long offset) {
        return fetchItemJsonApis(eventId, componentId, offset).flatMap(list -> resolveSessionItems(componentId, list));
    }

    /**
     * Events whose gatheringType is event; queryCommunityEvents selects community instead.
     */
    private Single<RealmQuery<Event>> queryEvents(Realm realm) {
        return queryEventsByGatheringType(realm, "event");
    }

    /**
     * Getter for session pages by URL, used by getSessionsForEvent.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> getSessionDocumentGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> validate(String url) {
                return EventInteractorImpl.this.getSessionDocument(url);
            }
        };
    }

    /**
     * Only a change of the stored community flag updates it and posts
     * UpdateCommunityExistenceEvent; an unchanged value just completes.
     */
    private static void emitCommunityExistence(Boolean hasCommunity, CompletableEmitter emitter) throws Throwable {
        if (EventHelper.hasCommunity() != hasCommunity.booleanValue()) {
            EventHelper.setHasCommunity(hasCommunity);
            postEvent(new UpdateCommunityExistenceEvent(hasCommunity));
            emitter.onComplete();
        }
        emitter.onComplete();
    }

    /**
     * Maps the page's attendees, saves them through AttendeeHelper, clears the holder list first
     * when clearOld is true, adds the page to the holder list, then wraps it with the document's
     * meta and links.
     */
    private SingleSource processAttendeeDocument(boolean clearOld, long eventId, CarbonArrayDocument<AttendeeJsonApi> document)
            throws Throwable {
        return Single.just(Attendee.fromJsonApi(document)).flatMap(list -> toAttendeeList(list))
                .flatMap(list -> maybeFetchAttendeeHolder(clearOld, eventId, list))
                .flatMap(list -> syncAttendeeHolders(eventId, list))
                .flatMap(list -> buildAttendeePage(document, list));
    }

    /**
     * Emits the query without running it; callers add filters before findAll or count.
     */
    private static void emitGatheringTypeQuery(Realm realm, String gatheringType, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(realm.where(Event.class).equalTo("gatheringType", gatheringType));
    }

    private static SingleSource restoreCachedPost(long postId, Throwable e) throws Throwable {
        // When offline, fall back to the locally stored post
        if (OfflineErrorManager.isOfflineError(e)) {
            try (Realm defaultInstance = Realm.getDefaultInstance()) {
                Post post = RealmInteractorImpl.findCopyById(defaultInstance, Post.class, postId);
                if (post != null) {
                    return Single.just(post);
                }
            }
        }
        // Any other error, or an offline error with no stored post, is passed on unchanged.
        return Single.error(e);
    }

    /**
     * Adds the block's last board time to the contents URL through EventHelper.
     */
    private static SingleSource<String> loadBlockContentsJson(long id, String url) throws Throwable {
        return EventHelper.getUrlWithLastUpdatedAt(url, id);
    }

    /**
     * items are lobby blocks here: their contents are fetched through syncComponentItems, and the
     * blocks are emitted once that completes.
     */
    private SingleSource syncItems(long eventId, long componentId, List items) throws Throwable {
        return syncComponentItems(eventId, componentId, items).andThen(Single.just(items));
    }

    /**
     * Block contents from offset 0.
     */
    private Single<List<LobbyBlockContent>> getBlockContents(long eventId, long componentId, long blockId,
            String blockType) {
        return getBlockContentsFrom(eventId, componentId, blockId, blockType, 0L);
    }

    /**
     * Wrapped in Single.create so the query is built when subscribed, on the subscribing thread,
     * against the Realm the caller passed.
     */
    private Single<RealmQuery<Event>> queryEventsByGatheringType(Realm realm, String gatheringType) {
        return Single.create(emitter -> emitGatheringTypeQuery(realm, gatheringType, emitter));
    }

    /**
     * Precondition: a current profile exists; with none, the getUserId call throws
     * NullPointerException.
     */
    private synchronized long getCurrentUserId() {
        return currentProfile().getUserId();
    }

    /**
     * Completable form of emitCommunityExistence, used by clearCache.
     */
    private static CompletableSource updateCommunityExistence(Boolean hasCommunity) throws Throwable {
        return Completable.create(emitter -> emitCommunityExistence(hasCommunity, emitter));
    }

    /**
     * Single component by event and component id.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestComponent(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponent(eventId, componentId).singleOrError();
    }

    /**
     * Runs the query synchronously and emits its results.
     */
    private static SingleSource findAllResults(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    /**
     * Profile held by the post's profile holder; savePostProfiles maps every post through it.
     */
    private static Profile getPostProfile(Post post) {
        return post.getProfileHolder().getProfile();
    }

    /**
     * json is the contents URL; blockId goes into createLobbyFetcher's third parameter, under
     * which the lobby boards of each page are saved.
     */
    private SingleSource parseBlockContentsJson(long eventId, long componentId, long blockId, String json)
            throws Throwable {
        return MoshiHelper.getInstance().fetchPaginatedListWithOption(json, createLobbyFetcher(eventId, componentId, blockId), true);
    }

    /**
     * Sends getAccessAttempts with no arguments; clearAllEvents checks the response for an error.
     */
    private static SingleSource<? extends CarbonBaseDocumentResponse> requestMyEvents(EventService service) throws Throwable {
        return service.getAccessAttempts().singleOrError();
    }

    /**
     * Chooses how a block's contents are stored by its type: list-style blocks store their items,
     * agenda and happening_now store their sessions, live_stream stores its streams. Other types
     * give an empty list without a request, so emitBlockContentsUrl's error is not reached from
     * here.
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
                        .flatMap(list -> fetchLobbyContents(list));
            case "agenda":
            case "happening_now":
                return fetchBlockContentJsonApis(eventId, componentId, blockId, blockType, offset)
                        .flatMap(list -> toSortedLobbyContents(list));
            case "live_stream":
                return fetchBlockContentJsonApis(eventId, componentId, blockId, blockType, offset)
                        .flatMap(list -> toLobbyContents(list));
            default:
                return Single.fromCallable(ArrayList::new);
        }
    }

    /**
     * Post page request; url is the next-page suffix that fetchComponentPosts appends.
     */
    private Single<CarbonArrayDocument<PostJsonApi>> getPostDocument(String url, long eventId, long componentId) {
        return eventService.flatMap(service -> fetchComponentPosts(eventId, componentId, url, service));
    }

    /**
     * Sends the contact planner request for the event.
     */
    private static SingleSource<CarbonBaseDocumentResponse> requestContactPlanner(long eventId, ContactPlannerRequest request,
            EventService service) throws Throwable {
        return service.contactPlanner(eventId, request).singleOrError();
    }

    /**
     * Merges the wall data into the reported, liked and commented records in one transaction;
     * eventId fills applyWallInteractions's userId parameter, so the records are keyed by the
     * event id.
     */
    private CompletableSource saveDocument(long eventId, CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.executeRealmTransactionCompletable(applyWallInteractions(document, eventId));
    }

    /**
     * Emits what copyListFromRealm returns for results read from realm.
     */
    private static SingleSource copyResults(Realm realm, RealmResults results) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, results));
    }

    /**
     * The authors' profiles are saved through ProfileHelper and an async Realm transaction; an
     * empty page skips both, and the posts are emitted unchanged.
     */
    private static SingleSource savePostProfiles(List<Post> posts) throws Throwable {
        List<Profile> profiles = posts.stream().map(post -> getPostProfile(post)).collect(Collectors.toList());
        if (ListUtils.isNotEmpty(profiles)) {
            ProfileHelper.saveProfiles(profiles);
            RealmInteractorImpl.copyListAsyncTransaction(profiles);
        }
        return Single.just(posts);
    }

    /**
     * Example: event 4 and component 9 give v1/events/4/components/9/blocks.
     */
    private static String getLobbyBlocksUrl(long eventId, long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/blocks", eventId, componentId);
    }

    /**
     * Regions of the event through getRegions.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestEvent(long eventId, EventService service) throws Throwable {
        return service.getRegions(eventId).singleOrError();
    }

    /**
     * Lobby blocks from offset 0.
     */
    private Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long componentId) {
        return getLobbyBlocksFrom(eventId, componentId, 0L);
    }

    /**
     * Strictly greater than now, so a session ending at exactly now is left out; sorted as
     * sortsForTimeFields gives.
     */
    private RealmQuery<Session> queryUpcomingSessions(Realm realm, long now) {
        Pair<String[], Sort[]> pair = sortsForTimeFields(Sort.ASCENDING);
        return realm.where(Session.class).greaterThan("endTime", now).sort(pair.first, pair.second);
    }

    /**
     * Chooses the stored events to remove. With no stored event the list is empty. If
     * RealmMyEvents holds a non-empty list, only events outside it are chosen; otherwise every
     * stored event is. Each removal is removeAttendee, which is removeEventCompletely. The
     * Completables are cold, so nothing is deleted before toCompletable merges and subscribes
     * them.
     */
    private void emitStaleEventDeletions(SingleEmitter emitter) throws Throwable {
        List<Completable> list = new ArrayList<>();
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            RealmResults<Event> results = defaultInstance.where(Event.class).findAll();
            if (ListUtils.isNotEmpty(results)) {
                RealmMyEvents myEvents = RealmInteractorImpl.findLastModel(defaultInstance, RealmMyEvents.class);
                if (myEvents != null) {
                    List<Event> events = myEvents.getEvents();
                    if (ListUtils.isNotEmpty(events)) {
                        // Only events that are not in "my events" are deleted
                        for (Event event : results) {
                            if (!events.contains(event)) {
                                list.add(removeAttendee(event.getId()));
                            }
                        }
                        emitter.onSuccess(list);
                        return;
                    }
                }
                for (Event event : results) {
                    list.add(removeAttendee(event.getId()));
                }
            }
        }
        emitter.onSuccess(list);
    }

    /**
     * Logs and completes, which makes refreshItems, syncLobbyBlocks and leaveGroup succeed even
     * when their request fails.
     */
    private CompletableSource logAttendeeError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "getAttendeeSpecificForWall: ", e);
        return Completable.complete();
    }

    /**
     * Sorts by startTime, endTime and id in one direction, then limits. Example: ascending false
     * with limit 5 gives the five sessions with the latest start times; a null limit returns all
     * of them.
     */
    private SingleSource sortAndLimit(boolean ascending, Integer limit, RealmQuery query) throws Throwable {
        Pair<String[], Sort[]> pair = sortsForTimeFields(ascending ? Sort.ASCENDING : Sort.DESCENDING);
        RealmQuery sortedQuery = query.sort(pair.first, pair.second);
        return Single.just((limit != null ? sortedQuery.limit(limit.intValue()) : sortedQuery).findAll());
    }

    /**
     * Page wrapper shared by event pages and post pages.
     */
    private static SingleSource buildPage(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    /**
     * Adds the component's last board time to the blocks URL.
     */
    private static SingleSource<String> loadLobbyBlocksJson(long id, String url) throws Throwable {
        return EventHelper.getUrlWithLastUpdatedAt(url, id);
    }

    /**
     * Stored components of the event; when none are stored an empty list is emitted, for which
     * removeEventCompletely removes no members.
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

    /**
     * Fetches lobby blocks changed since offset, then maps and stores them.
     */
    private Single<List<LobbyBlock>> getLobbyBlocksFrom(long eventId, long componentId, long offset) {
        return fetchLobbyBlockJsonApis(eventId, componentId, offset).flatMap(list -> loadBlockItems(list));
    }

    /**
     * The path is produced inside fromCallable, so nothing is requested until the chain is
     * subscribed.
     */
    private Single<List<MidiEventJsonApi>> getMidiEvents() {
        return Single.fromCallable(() -> eventsPath()).flatMap(url -> parseResponse(url));
    }

    /**
     * Maps every banner of the document; storing happens in replaceForComponent.
     */
    private static SingleSource<List> toBanners(CarbonArrayDocument document) throws Throwable {
        return Single.just(Banner.fromJsonApi(document));
    }

    /**
     * One item page by URL through getItemsByUrl.
     */
    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> requestItems(String href, EventService service) throws Throwable {
        return service.getItemsByUrl(href).singleOrError();
    }

    /**
     * Questions path by precedence: a positive sessionId, then a positive liveStreamId, else the
     * Q&A item. Example: event 1, component 2, session 3 give
     * v1/events/1/components/2/sessions/3/question_and_answer/questions; query is appended when
     * not empty.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestQuestions(Long sessionId, long eventId, long componentId, Long liveStreamId,
                                                 String query, EventService service) throws Throwable {
        String path = sessionId != null && sessionId.longValue() > 0L
                ? String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/sessions", sessionId)
                : liveStreamId != null && liveStreamId.longValue() > 0L
                ? String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId), "/live_streams", liveStreamId)
                : String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions",
                Long.valueOf(eventId), Long.valueOf(componentId));
        return service.getQuestionsByUrl(new StringBuilder().append(path)
                .append(TextUtilsFrame.isNotEmpty(query) ? query : "").toString()).singleOrError();
    }

    /**
     * Passes the mapped items through ListItemHelper.loadItemExchanges before they are stored.
     */
    private static SingleSource<List<Item>> toItemList(List list) throws Throwable {
        return Single.just(ListItemHelper.loadItemExchanges(list));
    }

    /**
     * Builds the Review that submitReview posts. An eventId of -1, which submitFeedback passes,
     * leaves the event unset; the user id needs a current profile.
     */
    private void emitReview(boolean isAppReview, long eventId, String feedback, String triggerType, long submitTime,
                            SingleEmitter emitter) throws Throwable {
        Review review = new Review(isAppReview);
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
     * Fetches the current user's wall data for the component and merges its reported, liked and
     * commented post ids; a failed request is logged and the Completable still completes.
     */
    private Completable refreshItems(long eventId, long componentId) {
        return eventService.flatMap(
            service -> requestComponentDetails(eventId, componentId, service)
        ).flatMapCompletable(
            document -> saveDocument(eventId, document)
        ).onErrorResumeNext(
            error -> logAttendeeError(error)
        );
    }

    /**
     * Deletes one row named by a GroupIdsRealtime change: a session, an item, or a banner matched
     * by both event id and id. Any other update type deletes nothing, as does a row that is not
     * stored.
     */
    private OnAsyncSetter<Realm> removeRealtimeGroup(
        final GroupIdsRealtime realtimeGroup,
        GroupIdRealtimeUpdateType updateType) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
            long id = realtimeGroup.getId();
            RealmModel model = null;
            if (GroupIdRealtimeUpdateType.SESSION == updateType) {
                model =
                    SessionHelper.querySession(realm, id);
            } else if (GroupIdRealtimeUpdateType.ITEM == updateType) {
                model =
                    ListItemHelper.queryItem(realm, id);
            } else if (GroupIdRealtimeUpdateType.BANNER == updateType) {
                model = realm.where(Banner.class)
                    .equalTo("eventId", Long.valueOf(realtimeGroup.getEventId()))
                    .equalTo("id", Long.valueOf(id))
                    .findFirst();
            }
            if (model != null) {
                RealmInteractorImpl.deleteModelCascade(realm, model);
            }
            }
        };
    }

    /**
     * A first error meta marks failure; the response's code, title and message go into an
     * OnPurposeException. Otherwise the Completable completes.
     */
    private Completable checkResponse(CarbonBaseDocumentResponse response) {
        if (response.getFirstErrorMetaJsonApi() != null) {
            return Completable.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(),
                    response.getRetMessage()));
        }
        return Completable.complete();
    }

    /**
     * Ignores the loaded list so the loadComponent branch emits the component.
     */
    private static Component componentAfterList(Component component, List list) throws Throwable {
        return component;
    }

    /**
     * All banners with the given id as eventId are deleted before the new list is written, so
     * banners the server no longer returns disappear. loadBanners passes the event id here.
     */
    private SingleSource replaceForComponent(long componentId, List list) throws Throwable {
        return deleteBanners(componentId).andThen(RealmInteractorImpl.copyListToRealmOrUpdateAsync(list));
    }

    /**
     * 0 when no item board is stored for the component, which then goes out as the last-updated
     * time.
     */
    private static Long getItemBoardTimestamp(long eventId, long componentId) throws Exception {
        UserBoard board = EventHelper.getUserBoard("item", eventId, componentId);
        return board != null ? board.getTimestamp() : 0L;
    }

    /**
     * Page wrapper used for question pages.
     */
    private static SingleSource toPaginationHolder(CarbonArrayDocument document, List list) throws Throwable {
        return Single.just(new PaginationHolder<>(list, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    /**
     * Posts UpdateItemListEvent only for a non-empty list and a positive id; toItems passes -1, so
     * it posts nothing.
     */
    private static SingleSource postItemListUpdate(long eventId, List list) throws Throwable {
        if (ListUtils.isNotEmpty(list) && eventId > 0L) {
            postEvent(new UpdateItemListEvent(eventId));
        }
        return Single.just(list);
    }

    /**
     * Posts the review with CarbonAppInfoHelper.getFirstIntegerRes as the second argument.
     */
    private static SingleSource<CarbonBaseDocumentResponse> sendReviewRequest(Review review, EventService service) throws Throwable {
        return service.postAppReview(new ReviewRequest(review), CarbonAppInfoHelper.getFirstIntegerRes()).singleOrError();
    }

    /**
     * Transaction body merging the wall's reported, liked and commented post ids. A null payload
     * changes nothing, and each kind is merged only when ListUtils.allNotEmpty accepts its list.
     * The synchronized block locks this setter object, so it orders only calls made on the same
     * setter.
     */
    private OnAsyncSetter<Realm> applyWallInteractions(
        final CarbonObjectDocument<WallAttendeeSpecificJsonApi> document, final long userId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                synchronized (this) {
                    WallAttendeeSpecificJsonApi data = document.get();
                    if (data != null) {
                        List reportedPostIds =
                            Arrays.asList(data.getReportedPostIds());
                        if (ListUtils.allNotEmpty(reportedPostIds)) {
                            // Each interaction kind is merged into the user's existing detached
                            // record, or into a new one keyed by userId. It is then written with
                            // this transaction's realm, so the three kinds commit together with it.
                            ReportedPostIds reportedIds =
                                WallHelper.findDetachedModel(realm, ReportedPostIds.class, userId);
                            if (reportedIds == null) {
                                reportedIds = new ReportedPostIds(userId);
                            }
                            reportedIds.addInteractedPostIdList(reportedPostIds);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realm, reportedIds);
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
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realm, likedIds);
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
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realm, commentedIds);
                        }
                    }
                }
            }
        };
    }

    /**
     * One item page by URL through getItemsByUrl.
     */
    private Single<CarbonArrayDocument<ItemJsonApi>> fetchItemDocument(String href) {
        return eventService.flatMap(
            service ->
                requestItems(href, service)
        );
    }

    /**
     * -1 as event id keeps toItemsAndNotify from posting an update event.
     */
    private Single<List<Item>> toItems(List<ItemJsonApi> items) {
        return toItemsAndNotify(items, -1L);
    }

    /**
     * Drops the attendee so the typeId 3 branch emits the component.
     */
    private static Component componentAfterAttendee(Component component, Attendee attendee) throws Throwable {
        return component;
    }

    /**
     * Banners of the event, unsorted, queried on the Realm passed in.
     */
    private void emitQueryResults(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryBanners(realm, id).findAll());
    }

    /**
     * timestamp is the stored item board time, 0 when none is stored.
     */
    private SingleSource<List<Item>> requestItemsDifference(long eventId, long componentId, Long timestamp) throws Throwable {
        return getItemsFrom(eventId, componentId, timestamp);
    }

    /**
     * Maps the questions, then keeps the document's meta and links with them.
     */
    private static SingleSource toQuestionPage(CarbonArrayDocument document) throws Throwable {
        return Single.just(Question.fromJsonApi(document)).flatMap(list -> toPaginationHolder(document, list));
    }

    /**
     * Maps block contents; toLobbyBlockContents wraps this in fromCallable so an exception becomes
     * an error of the Single.
     */
    private static List toLobbyBlockContentList(List list) throws Exception {
        return LobbyBlockContent.fromJsonApi(list);
    }

    /**
     * Posts one review through the shared service.
     */
    private SingleSource<? extends CarbonBaseDocumentResponse> submitReview(Review review) throws Throwable {
        return eventService.flatMap(service -> sendReviewRequest(review, service));
    }

    /**
     * Fetches and stores the component's item exchanges; a failure is logged and this completes
     * anyway, so loadItemsWithFallback still goes on to the items.
     */
    private Completable syncLobbyBlocks(long eventId, long componentId) {
        return eventService.flatMap(
            service ->
                fetchComponentItems(eventId, componentId, service)
        ).flatMap(
            document -> saveItemExchanges(document)
        ).ignoreElement().onErrorResumeNext(
            error -> logAttendeeError(error)
        );
    }

    /**
     * Getter for item pages of one component; after each page its item board is saved, which
     * fetchItems reads as the starting time of the next request.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>
    createItemFetcher(
        long eventId,
        long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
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
     * Maps, passes through loadItemExchanges, stores, and posts UpdateItemListEvent for a positive
     * eventId when anything was stored; the stored list is emitted.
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

    /**
     * Drops the block list so the lobby branch emits the component.
     */
    private static Component componentAfterListSync(Component component, List list) throws Throwable {
        return component;
    }

    /**
     * Runs the query and emits its results.
     */
    private static SingleSource findAllAsSingle(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    /**
     * Logs and emits an empty list, so fetchItems does not fail on a request error.
     */
    private SingleSource onItemsDifferenceError(Throwable error) throws Throwable {
        Logger.errorWithThrowable(logTag, "getItemsDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    /**
     * Video rooms of the component through getVideoRooms.
     */
    private static SingleSource<CarbonArrayDocument<VideoRoomJsonApi>> requestEventComponent(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getVideoRooms(eventId, componentId).singleOrError();
    }

    /**
     * Sessions mapped from the contents' session relations; contents that map to no session are
     * skipped.
     */
    private static void collectSessions(List list, SingleEmitter emitter) throws Throwable {
        List sessionList = new ArrayList<>();
        for (LobbyBlockContentJsonApi contentJsonApi : (List<LobbyBlockContentJsonApi>) list) {
            Session session = Session.fromJsonApi(contentJsonApi.getBlockSessionRelation());
            if (session != null) {
                sessionList.add(session);
            }
        }
        emitter.onSuccess(sessionList);
    }

    /**
     * Telemetry is sent only after the review post succeeded; the response itself is not
     * inspected.
     */
    private CompletableSource recordTelemetry(long eventId, boolean isAppReview, String triggerType,
                                              CarbonBaseDocumentResponse document)
        throws Throwable {
        telemetryListener.sendTelemetry(eventId, isAppReview, triggerType);

        return Completable.complete();
    }

    /**
     * Maps the contents and stores them; a mapping exception becomes an error of the Single.
     */
    private Single<List<LobbyBlockContent>> toLobbyBlockContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        return Single.fromCallable(() ->
            toLobbyBlockContentList(lobbyBlockContentJsonApiList)
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        );
    }

    /**
     * Drops the map list so the maps branch emits the component.
     */
    private static Component componentAfterListSave(Component component, List list) throws Throwable {
        return component;
    }

    /**
     * The wall's per-user data for the component through getWallAttendeeSpecific.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestComponentDetails(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getWallAttendeeSpecific(eventId, componentId).singleOrError();
    }

    /**
     * Session exchanges of the component through getSessionExchanges.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestComponentEntries(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getSessionExchanges(eventId, componentId).singleOrError();
    }

    /**
     * Maps one region and stores it.
     */
    private static SingleSource saveRegion(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    /**
     * Passes sessions through SessionHelper.loadSessionExchanges before they are stored.
     */
    private static SingleSource<List<Session>> toSessionList(List sessions) throws Throwable {
        return Single.just(SessionHelper.loadSessionExchanges(sessions));
    }

    /**
     * Sends the watcher request built from watcherType and userId.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestWatcher(long eventId, String watcherType, long userId, EventService service)
            throws Throwable {
        return service.watchEventStream(eventId, new WatcherRequest(watcherType, userId)).singleOrError();
    }

    /**
     * Live streams carried by the contents are stored first, then the contents; the stored
     * contents are what is emitted.
     */
    private Single<List<LobbyBlockContent>> toLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        return toLiveStreams(
            lobbyBlockContentJsonApiList
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).ignoreElement().andThen(
            toLobbyBlockContents(lobbyBlockContentJsonApiList)
        );
    }

    /**
     * Drops the announcement list so the announcements branch emits the component.
     */
    private static Component componentAfterListLoad(Component component, List list) throws Throwable {
        return component;
    }

    /**
     * Maps one component and stores it.
     */
    private static SingleSource saveComponent(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
            Component.fromJsonApi((ComponentJsonApi) document.get()));
    }

    /**
     * A missing payload and a payload that maps to null both become a NullPointerException error.
     */
    private static SingleSource<LiveStream> toLiveStream(CarbonObjectDocument document) throws Throwable {
        LiveStreamJsonApi liveStreamJsonApi = (LiveStreamJsonApi) document.get();
        if (liveStreamJsonApi != null) {
            LiveStream stream = LiveStream.fromJsonApi(liveStreamJsonApi);
            if (stream != null) {
                return Single.just(stream);
            }
        }
        return Single.error(new NullPointerException("Couldn't retrieve live stream"));
    }

    /**
     * Event banners through getEventBanners.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestEventData(long eventId, EventService service) throws Throwable {
        return service.getEventBanners(eventId).singleOrError();
    }

    /**
     * With updated true every session is flagged before storing; convertSessions passes true only
     * for timestamped loads.
     */
    private static SingleSource<List<Session>> markSessionsUpdated(boolean updated, List list) throws Throwable {
        if (updated) {
            for (Session session : (List<Session>) list) {
                session.setUpdated(true);
            }
        }
        return Single.just(list);
    }

    /**
     * Both the Long count and the Boolean flag are unboxed, so a null in either throws inside the
     * chain, and onStreamWatcherError then emits an empty WatcherResponse.
     */
    private static SingleSource<WatcherResponse> toWatcherResponse(CarbonObjectDocument document) throws Throwable {
        WatcherJsonApi watcherJsonApi = (WatcherJsonApi) document.get();
        return Single.just(
            new WatcherResponse(watcherJsonApi.getViewerCount().longValue(),
                watcherJsonApi.getViewerCountEnabled().booleanValue())
        );
    }

    /**
     * Events whose gatheringType is community.
     */
    private Single<RealmQuery<Event>> queryCommunityEvents(Realm realm) {
        return queryEventsByGatheringType(realm, "community");
    }

    /**
     * One lobby contents page by URL through the shared service.
     */
    private Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> fetchLobbyDocument(String href) {
        return eventService.flatMap(
            service -> requestLobbyDocument(href, service)
        );
    }

    /**
     * Maps and stores the blocks, emitting the stored list.
     */
    private Single<List<LobbyBlock>> toLobbyBlocks(List<LobbyBlockJsonApi> items) {
        return Single.just(
            LobbyBlock.fromJsonApi(items)
        ).flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync);
    }

    /**
     * Drops the social account list so that branch emits the component.
     */
    private static Component componentAfterListUpdate(Component component, List list) throws Throwable {
        return component;
    }

    /**
     * Announcements of the component, newest postTime first. The component and its event are read
     * from a separate default Realm, and only an event with a non-empty timezone narrows the list.
     * The query itself runs on the Realm passed in.
     */
    private void emitAnnouncements(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        RealmQuery query = queryByComponent(Announcement.class, realm, componentId)
            .sort("postTime", Sort.DESCENDING);
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.findModelById(defaultInstance, Component.class, componentId);
            if (component != null) {
                Event event = component.getEvent(defaultInstance);
                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();
                    if (eventLocation != null) {
                        String timezone = eventLocation.getTimezone();
                        if (TextUtilsFrame.isNotEmpty(timezone)) {
                            // hide announcements scheduled for later than now in the event's timezone
                            query = query.lessThan("postTime", DateHelper.nowSeconds());
                        }
                    }
                }
            }
        }
        emitter.onSuccess(query.findAll());
    }

    /**
     * One lobby contents page through getLobbyBlockContentsByUrl.
     */
    private static SingleSource<CarbonArrayDocument<LobbyBlockContentJsonApi>> requestLobbyDocument(String href, EventService service) throws Throwable {
        return service.getLobbyBlockContentsByUrl(href).singleOrError();
    }

    /**
     * Maps regions and stores them.
     */
    private static SingleSource saveRegions(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(Region.fromJsonApi(document));
    }

    /**
     * Untyped twin of toSessionList through SessionHelper.loadSessionExchanges.
     */
    private static SingleSource loadSessionList(List sessions) throws Throwable {
        return Single.just(SessionHelper.loadSessionExchanges(sessions));
    }

    /**
     * Logs and emits an empty WatcherResponse, so fetchWatchers does not fail.
     */
    private SingleSource onStreamWatcherError(Throwable error) throws Throwable {
        Logger.errorWithThrowable(logTag, "sendStreamWatcher: ", error);
        return Single.just(new WatcherResponse());
    }

    /**
     * Base filter for rows that belong to one component; most per-component queries here start
     * from it.
     */
    private <T extends RealmModel> RealmQuery<T> queryByComponent(Class<T> model, Realm realm, long componentId) {
        return realm.where(model).equalTo("componentId", Long.valueOf(componentId));
    }

    /**
     * Getter for block content pages; each page's lobby boards are saved with the third id, so the
     * next difference request starts from them.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>
    createLobbyFetcher(
        long eventId,
        long componentId,
        long userId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>() {
            private static SingleSource saveLobbyBoards(long eventId, long componentId, long userId,
                                                        CarbonArrayDocument document) throws Throwable {
                return EventHelper.saveUserBoardsWithTimestampFromResponse(document, "lobby", eventId,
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

    /**
     * Items carried by the contents are stored first, then the contents; the stored contents are
     * emitted.
     */
    private Single<List<LobbyBlockContent>> fetchLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
        return toLobbyItems(
            lobbyBlockContentJsonApiList
        ).flatMap(
            RealmInteractorImpl::copyListToRealmOrUpdateAsync
        ).ignoreElement().andThen(
            toLobbyBlockContents(lobbyBlockContentJsonApiList)
        );
    }

    /**
     * Drops the web item so that branch emits the component.
     */
    private static Component componentAfterWebItem(Component component, WebItem item) throws Throwable {
        return component;
    }

    /**
     * Categories of the component, unsorted.
     */
    private void emitCategories(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(Category.class, realm, componentId).findAll());
    }

    /**
     * 0 when no lobby board with timestamp is stored for the three ids.
     */
    private static Long getLobbyBoardTimestamp(long eventId, long componentId, long userId) throws Exception {
        UserBoard board = EventHelper.getUserBoardWithTimestamp("lobby", eventId, componentId, userId);
        return board != null ? board.getTimestamp() : 0L;
    }

    /**
     * Sends the room request carrying the coordinates through shake.
     */
    private static SingleSource<? extends CarbonObjectDocument> sendRoomRequest(RoomRequest request, EventService service) throws Throwable {
        return service.shake(request).singleOrError();
    }

    /**
     * Posts UpdateSessionListEvent for a non-empty list and a positive id; toSessions passes -1.
     */
    private static SingleSource postSessionListUpdate(long eventId, List list) throws Throwable {
        if (ListUtils.isNotEmpty(list) && eventId > 0L) {
            postEvent(new UpdateSessionListEvent(eventId));
        }
        return Single.just(list);
    }

    // components of type 3 come first, the rest keeps id order
    private static int compareComponents(Component component, Component otherComponent) {
        // Example: (typeId 5, id 9), (3, 12) and (2, 4) sort to (3, 12), (2, 4), (5, 9).
        if (3 == component.getTypeId() && 3 != otherComponent.getTypeId()) {
            return -1;
        }
        if (3 == otherComponent.getTypeId() && 3 != component.getTypeId()) {
            return 1;
        }
        return Long.compare(component.getId(), otherComponent.getId());
    }

    /**
     * Sessions carried by agenda-style contents are stored first; the contents are then mapped and
     * emitted without being written here.
     */
    private Single<List<LobbyBlockContent>> toSortedLobbyContents(
        List<LobbyBlockContentJsonApi> lobbyBlockContentJsonApiList) {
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
     * Drops the QR item so that branch emits the component.
     */
    private static Component componentAfterQrItem(Component component, QrItem item) throws Throwable {
        return component;
    }

    /**
     * Items of the component, in orderValue order.
     */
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

    /**
     * Contents since timestamp; the third id is passed on as getBlockContentsFrom's blockId.
     */
    private SingleSource<List<LobbyBlockContent>> requestLobbyBlocksDifference(long eventId, long componentId, long userId, String type,
                                                      Long timestamp) throws Throwable {
        return getBlockContentsFrom(eventId, componentId, userId, type, timestamp);
    }

    /**
     * Room id from the response payload; a null payload throws inside the chain.
     */
    private static SingleSource toRoomId(CarbonObjectDocument document) throws Throwable {
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    /**
     * Reminders only for sessions whose componentId equals the id given.
     */
    private CompletableSource scheduleRemindersForEvent(long eventId, Realm realm) throws Throwable {
        return scheduleReminders(realm, eventId);
    }

    /**
     * Vote request by precedence: a positive sessionId votes a session poll, a positive
     * liveStreamId a live stream poll, else the polling item. fetchPoll passes voteId, itemId,
     * eventId, attId, optionId and sessionId into these slots in that order.
     */
    private static SingleSource<CarbonObjectDocument<PollJsonApi>> requestPollVote(Long sessionId, Long optionId, long eventId, long componentId,
                                                Long pollId, Long liveStreamId, EventService service)
            throws Throwable {
        if (sessionId != null && sessionId > 0L) {
            return service.voteSessionPoll(new VotePollRequest(optionId), eventId, componentId, sessionId, pollId)
                .singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0L) {
            return service.voteLiveStreamPoll(new VotePollRequest(optionId), eventId, componentId, liveStreamId,
                pollId).singleOrError();
        }
        return service.votePollingItemPoll(new VotePollRequest(optionId), eventId, componentId, pollId).singleOrError();
    }

    /**
     * One lobby blocks page by URL through the shared service.
     */
    private Single<CarbonArrayDocument<LobbyBlockJsonApi>> fetchLobbyBlockDocument(String href) {
        return eventService.flatMap(
            service ->
                fetchByService(href, service)
        );
    }

    /**
     * -1 and false: no update event and no updated flag.
     */
    private Single<List<Session>> toSessions(List<SessionJsonApi> sessions) {
        return convertSessions(sessions, -1L, false);
    }

    /**
     * Drops the live stream so that branch emits the component.
     */
    private static Component componentAfterLiveStream(Component component, LiveStream stream) throws Throwable {
        return component;
    }

    /**
     * Live streams of the component, unsorted.
     */
    private void emitLiveStreams(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(LiveStream.class, realm, componentId).findAll());
    }

    /**
     * Logs and emits an empty list.
     */
    private SingleSource onLobbyBlocksDifferenceError(Throwable error) throws Throwable {
        Logger.errorWithThrowable(logTag, "getLobbyBlocksDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    /**
     * One sessions page through getSessionsByUrl.
     */
    private static SingleSource<CarbonArrayDocument<SessionJsonApi>> requestDocumentByUrl(String href, EventService service) throws Throwable {
        return service.getSessionsByUrl(href).singleOrError();
    }

    /**
     * Zip combiner for scheduleReminders; the individual outcomes are discarded.
     */
    private static Boolean toTrue(Object[] results) throws Throwable {
        return Boolean.TRUE;
    }

    /**
     * Realm getter used by fetchSessions; through getTrackSessions it reads sessions whose
     * componentId equals eventId.
     */
    private OnAsyncGetter<Single<RealmResults<Session>>, Realm> sessionQueryGetter(long eventId) {
        return new OnAsyncGetter<Single<RealmResults<Session>>, Realm>() {
            @Override
            public Single<RealmResults<Session>> validate(Realm realm) {
                return getTrackSessions(realm, eventId);
            }
        };
    }

    /**
     * Lobby block pages; each page saves lobby boards under the two ids given.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String> lobbyBlockGetter(long eventId, long date) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockJsonApi>> validate(String url) {
                return fetchLobbyBlockDocument(url)
                        .flatMap(document -> EventHelper.saveUserBoardsFromResponse(document, "lobby", eventId, date));
            }
        };
    }

    /**
     * Maps sessions, flags them when isRealTimeEvent is true, runs loadSessionExchanges, stores,
     * and posts UpdateSessionListEvent for a positive milliSeconds. Example: a timestamped load
     * for event 7 stores flagged sessions and posts the event for 7.
     */
    private Single<List<Session>> convertSessions(List<SessionJsonApi> body, long milliSeconds, boolean isRealTimeEvent) {
        return Single.just(Session.fromJsonApi(body))
                .flatMap(sessions -> markSessionsUpdated(isRealTimeEvent, sessions))
                .flatMap(EventInteractorImpl::toSessionList)
                .flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync)
                .flatMap(sessions -> postSessionListUpdate(milliSeconds, sessions));
    }

    /**
     * Items are stored and the update event posted under this id.
     */
    private SingleSource resolveSessionItems(long eventId, List sessions) throws Throwable {
        return toItemsAndNotify(sessions, eventId);
    }

    /**
     * Maps of the component in orderValue order.
     */
    private void emitSortedMaps(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(Map.class, realm, id).sort("orderValue", Sort.ASCENDING).findAll());
    }

    /**
     * One lobby blocks page through getLobbyBlocksByUrl.
     */
    private static SingleSource<CarbonArrayDocument<LobbyBlockJsonApi>> fetchByService(String url, EventService service) throws Throwable {
        return service.getLobbyBlocksByUrl(url)
                .singleOrError();
    }

    /**
     * Tracks of one session as a stream, for flatMap in emitDistinctTracks.
     */
    private static Stream<Track> streamTracks(Session session) {
        return session.getTracks().stream();
    }

    /**
     * Counts the query's rows and emits the count.
     */
    private static SingleSource<Long> emitCount(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Removes the event's Firebase listeners, clears and drops the primary disposables, and
     * forgets the event id for every entity class so its listeners can be started again.
     */
    private void resetRealtimeState(long eventId, CompletableEmitter emitter) throws Throwable {
        RealTimeManager.removeListenersForEvent(eventId);
        clearPrimaryDisposable();
        removeIdFromAll(eventId);
        emitter.onComplete();
    }

    /**
     * Maps and stores the blocks.
     */
    private SingleSource loadBlockItems(List items) throws Throwable {
        return toLobbyBlocks(items);
    }

    /// Emits the newest non-reported posts of the component, optionally limited and older than the given date.
    private void emitRecentPosts(Realm realm, long componentId, int amount, long date, SingleEmitter emitter) throws Throwable {
        // Posts being reported are left out; newest createdAt first.
        RealmQuery<Post> query = queryByComponent(Post.class, realm, componentId)
                .equalTo("isReporting", Boolean.FALSE)
                .sort("createdAt", Sort.DESCENDING);
        if (amount > 0) {
            query = query.limit(amount);
        }
        // A date of 0 or less applies no cutoff; queryPosts passes -1.
        if (date > 0) {
            query = query.lessThan("createdAt", date);
        }
        emitter.onSuccess(query.findAll());
    }

    /**
     * 0 when no lobby board is stored for the component.
     */
    private static Long lobbyTimestamp(long eventId, long componentId) throws Exception {
        UserBoard boardTime = EventHelper.getUserBoard("lobby", eventId, componentId);
        return boardTime != null ? boardTime.getTimestamp() : 0L;
    }

    /**
     * distinct relies on Track.equals, so a track shared by several sessions appears once, where
     * it was first seen.
     */
    private static void emitDistinctTracks(List sessions, SingleEmitter emitter) throws Throwable {
        List<Track> tracks = ((List<Session>) sessions).stream()
                .flatMap(EventInteractorImpl::streamTracks)
                .distinct()
                .collect(Collectors.toList());
        emitter.onSuccess(new ArrayList<>(tracks));
    }

    /**
     * true for a count above 0.
     */
    private static Boolean isPositive(Long aLong) throws Throwable {
        return aLong > 0;
    }

    /**
     * Refetches every visible typeId 2 component of the event at once and completes when all have.
     */
    private Completable clearEventData(long eventId) {
        return RealmInteractorImpl.openRealmAsync()
                .flatMap(realm -> findTypedComponents(eventId, realm))
                .flatMap(results -> collectComponentRefreshes(eventId, results))
                .flatMapCompletable(Completable::merge);
    }

    /**
     * Items carried by the contents; contents that map to no item are skipped.
     */
    private Single<List<Item>> toLobbyItems(List<LobbyBlockContentJsonApi> contentsBody) {
        return Single.create(sub -> emitBlockItems(contentsBody, sub));
    }

    /// Builds the realtime listeners for every synced entity of the event.
    private synchronized List<Single<Boolean>> buildRealtimeSources(long eventId, boolean isRealTime) {
        // Each listener Single is cold; awaitHardRefresh subscribes them one after another, and
        // addSingleListener skips a class already listening for this event.
        List<Single<Boolean>> realtimes = new ArrayList<>();

        // parent is the event's plain event-dependent node; the others sit under the v4, v5 and v6
        // trees, for example <root>/v6/event_dependent/<eventId>.
        DatabaseReference parent = eventReference(eventId);
        DatabaseReference versioned4 = buildEventReference(eventId, "v4");
        DatabaseReference versioned5 = buildEventReference(eventId, "v5");
        DatabaseReference versioned6 = buildEventReference(eventId, "v6");

        // Announcements: the first getter reloads the component's whole announcement list, the
        // second fetches the one announcement that changed.
        addSingleListener(realtimes, eventId, Announcement.class, RealTimeManager.subscribe(parent.child("announcement"), Announcement.class, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
            }
        }, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return fetchAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
            }
        }, getCurrentUserId(), isRealTime));

        // Posts: the first getter removes the component's stored posts and reloads the first page;
        // the second only posts a PostTimestampEvent.
        addSingleListener(realtimes, eventId, Post.class, RealTimeManager.subscribeTyped(versioned4.child("post"), Post.class, CreatedAtRealtime.class,
                new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    @Override
                    public Completable validate(CreatedAtRealtime rt) {
                        return removeComponentMembers(rt.getComponentId())
                                .andThen(fetchPostPage("", rt.getEventId(), rt.getComponentId())).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    @Override
                    public Completable validate(CreatedAtRealtime rt) {
                        return Completable.create(sub -> {
                            postEvent(new PostTimestampEvent(rt));
                            sub.onComplete();
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Comments are not stored here; each change posts a CommentTimestampEvent.
        addSingleListener(realtimes, eventId, Comment.class, RealTimeManager.subscribeTyped(versioned4.child("comment"), Comment.class, CommentCreatedAtRealtime.class, null,
                new OnAsyncGetter<Completable, CommentCreatedAtRealtime>() {
                    @Override
                    public Completable validate(CommentCreatedAtRealtime rt) {
                        return Completable.create(sub -> {
                            postEvent(new CommentTimestampEvent(rt));
                            sub.onComplete();
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Comment counts: the stored post gets the new count and is written back; a post that is
        // not stored is ignored.
        addSingleListener(realtimes, eventId, PostComment.class, RealTimeManager.subscribeTyped(versioned4.child("post_comment"), Post.class, PostComment.class, null,
                new OnAsyncGetter<Completable, PostComment>() {
                    @Override
                    public Completable validate(PostComment postComment) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Post post = RealmInteractorImpl.findCopyById(realm, Post.class, postComment.getId());
                                if (post != null) {
                                    post.setCommentCount(postComment.getCommentCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(post);
                                }
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Like counts, handled the same way as comment counts.
        addSingleListener(realtimes, eventId, PostLike.class, RealTimeManager.subscribeTyped(versioned4.child("post_like"), Post.class, PostLike.class, null,
                new OnAsyncGetter<Completable, PostLike>() {
                    @Override
                    public Completable validate(PostLike postLike) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Post post = RealmInteractorImpl.findCopyById(realm, Post.class, postLike.getId());
                                if (post != null) {
                                    post.setLikeCount(postLike.getLikeCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(post);
                                }
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));


        // A session change deletes the stored session named by the change; nothing is fetched
        // here.
        addSingleListener(realtimes, eventId, Session.class, RealTimeManager.subscribeTyped(versioned6.child("session"), Session.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime rt) {
                        return refreshGroupRealtime(rt, GroupIdRealtimeUpdateType.SESSION);
                    }
                }, getCurrentUserId(), isRealTime));

        // Join changes update the stored session's attendee count.
        addSingleListener(realtimes, eventId, SessionJoin.class, RealTimeManager.subscribeTyped(versioned4.child("session_join"), Session.class, SessionJoin.class, null,
                new OnAsyncGetter<Completable, SessionJoin>() {
                    @Override
                    public Completable validate(SessionJoin sessionJoin) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionJoin.getId());
                                if (session != null) {
                                    session.setAttendeeCount(sessionJoin.getAttendeeCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Rating changes set both the average and the count on the stored session.
        addSingleListener(realtimes, eventId, SessionRating.class, RealTimeManager.subscribeTyped(parent.child("session_rating"), Session.class, SessionRating.class, null,
                new OnAsyncGetter<Completable, SessionRating>() {
                    @Override
                    public Completable validate(SessionRating sessionRating) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionRating.getId());
                                if (session != null) {
                                    session.setAverageRating(sessionRating.getAverageRating());
                                    session.setRatingCount(sessionRating.getRatingCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Detail changes set the chat, polling and Q&A flags; custom tabs are kept only when
        // enabled with a non-empty list.
        addSingleListener(realtimes, eventId, SessionDetailRealtime.class, RealTimeManager.subscribeTyped(parent.child("session_detail"), Session.class, SessionDetailRealtime.class, null,
                new OnAsyncGetter<Completable, SessionDetailRealtime>() {
                    @Override
                    public Completable validate(SessionDetailRealtime sessionDetailRealtime) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionDetailRealtime.getId());
                                if (session != null) {
                                    session.setChatEnabled(sessionDetailRealtime.isChatEnabled());
                                    session.setPollingEnabled(sessionDetailRealtime.isPollingEnabled());
                                    session.setQaEnabled(sessionDetailRealtime.isQaEnabled());
                                    boolean customTabEnabled = sessionDetailRealtime.isCustomTabEnabled();
                                    List<CustomTab> customTabs = sessionDetailRealtime.getCustomTabData();
                                    // Example: enabled with an empty tab list turns custom tabs
                                    // off and clears them.
                                    if (customTabEnabled && ListUtils.isNotEmpty(customTabs)) {
                                        session.setCustomTabEnabled(true);
                                        session.setCustomTabs(customTabs);
                                    } else {
                                        session.setCustomTabEnabled(false);
                                        session.setCustomTabs(null);
                                    }
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Components: a list change reloads the component list, then the content of typeId 13
        // components that carry an event; a single change refetches that component the same way.
        addSingleListener(realtimes, eventId, Component.class, RealTimeManager.subscribe(parent.child("component"), Component.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    private CompletableSource loadComponentsForEvent(List items) throws Throwable {
                        List<Single<Component>> componentSingles = new ArrayList<>();
                        for (Object obj : items) {
                            Component component = (Component) obj;
                            // type 13 components carry a nested event
                            if (13 == component.getTypeId()) {
                                Event event = component.getEvent();
                                if (event != null) {
                                    componentSingles.add(loadComponent(event, component));
                                }
                            }
                        }
                        if (ListUtils.isNotEmpty(componentSingles)) {
                            // concat loads them one by one; lastOrError cannot meet an empty
                            // sequence here because the list is not empty.
                            return Single.concat(componentSingles).lastOrError().ignoreElement();
                        }
                        return Completable.complete();
                    }

                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadComponents(realTime.getEventId()).flatMapCompletable(components -> loadComponentsForEvent(components));
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    private SingleSource loadSingleComponent(Component component) throws Throwable {
                        if (13 == component.getTypeId()) {
                            Event event = component.getEvent();
                            if (event != null) {
                                return loadComponent(event, component);
                            }
                        }
                        return Single.just(component);
                    }

                    @Override
                    public Completable validate(RealTime realTime) {
                        return fetchComponent(realTime.getEventId(), realTime.getId()).flatMap(component -> loadSingleComponent(component)).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Notification only: a flagged change posts UpdateComponentEvent for a stored component;
        // nothing is fetched.
        addSingleListener(realtimes, eventId, ComponentNotify.class, RealTimeManager.subscribe(parent.child("notify_user").child("component"), ComponentNotify.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        if (realTime.isNotifyUser()) {
                            Component component = ComponentHelper.findComponent(realTime.getId());
                            if (component != null) {
                                postEvent(new UpdateComponentEvent(component, false, true));
                            }
                        }
                        return Completable.complete();
                    }
                }, getCurrentUserId(), isRealTime));

        // An item change deletes the stored item named by the change.
        addSingleListener(realtimes, eventId, Item.class, RealTimeManager.subscribeTyped(versioned6.child("item"), Item.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime rt) {
                        return refreshGroupRealtime(rt, GroupIdRealtimeUpdateType.ITEM);
                    }
                }, getCurrentUserId(), isRealTime));

        // Track changes are acknowledged without work; joinEvent's track group check deletes
        // tracks.
        addSingleListener(realtimes, eventId, Track.class, RealTimeManager.subscribe(versioned6.child("track"), Track.class, null, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return Completable.complete();
            }
        }, getCurrentUserId(), isRealTime));

        // Category changes are acknowledged without work, like tracks.
        addSingleListener(realtimes, eventId, Category.class, RealTimeManager.subscribe(versioned6.child("category"), Category.class, null, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return Completable.complete();
            }
        }, getCurrentUserId(), isRealTime));

        // Regions: a list change reloads all regions, a single change fetches that region.
        addSingleListener(realtimes, eventId, Region.class, RealTimeManager.subscribe(versioned6.child("region"), Region.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadRegions(realTime.getEventId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return fetchRegion(realTime.getEventId(), realTime.getId()).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Social accounts: a list change reloads the component's accounts, a single change fetches
        // one.
        addSingleListener(realtimes, eventId, SocialAccount.class, RealTimeManager.subscribe(parent.child("social_account"), SocialAccount.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getSocialAccount(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Web item: only single changes, each refetching the component's web item.
        addSingleListener(realtimes, eventId, WebItem.class, RealTimeManager.subscribe(parent.child("web_item"), WebItem.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getWebItem(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Live stream: only single changes, each refetching the component's stream.
        addSingleListener(realtimes, eventId, LiveStream.class, RealTimeManager.subscribe(parent.child("live_stream"), LiveStream.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadLiveStream(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Maps: a list change reloads the component's maps, a single change fetches one.
        addSingleListener(realtimes, eventId, Map.class, RealTimeManager.subscribe(parent.child("map"), Map.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadMaps(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadMap(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                }, getCurrentUserId(), isRealTime));

        // Banners: a list change replaces all banners; a single change deletes the stored banner
        // and then fetches it again.
        addSingleListener(realtimes, eventId, Banner.class, RealTimeManager.subscribeTyped(versioned6.child("banner"), Banner.class, GroupIdsRealtime.class,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime realTime) {
                        return loadBanners(realTime.getEventId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime realTime) {
                        return updateGroupRealtime(realTime, GroupIdRealtimeUpdateType.BANNER, new OnAsyncGetter<Completable, Void>() {
                            @Override
                            public Completable getDefaultValue() {
                                return getBanner(realTime.getEventId(), realTime.getId()).ignoreElement();
                            }
                        });
                    }
                }, getCurrentUserId(), isRealTime));

        // Lobby block changes are acknowledged without work.
        addSingleListener(realtimes, eventId, LobbyBlock.class, RealTimeManager.subscribe(versioned5.child("block"), LobbyBlock.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getCurrentUserId(), isRealTime));

        // Lobby block content changes are acknowledged without work.
        addSingleListener(realtimes, eventId, LobbyBlockContent.class, RealTimeManager.subscribe(versioned5.child("block_content"), LobbyBlockContent.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getCurrentUserId(), isRealTime));

        return realtimes;
    }

    /**
     * milliSeconds is the event id passed by getSessionsForComponent; a positive since flags the
     * sessions as updated.
     */
    private SingleSource convertSessionsFlagged(long milliSeconds, long since, List allSessions) throws Throwable {
        return convertSessions(allSessions, milliSeconds, since > 0L);
    }

    /**
     * Sessions with componentId equal to id, by startTime.
     */
    private void emitComponentsById(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(querySessionsSorted(realm).equalTo("componentId", Long.valueOf(id)).findAll());
    }

    /**
     * Lobby blocks changed since time.
     */
    private SingleSource<List<LobbyBlock>> fetchByTimestamp(long eventId, long id, Long time) throws Throwable {
        return getLobbyBlocksFrom(eventId, id, time);
    }

    /**
     * 0 when no session board is stored for the component.
     */
    private static Long sessionTimestamp(long eventId, long id) throws Exception {
        UserBoard boardTime = EventHelper.getUserBoard("session", eventId, id);
        return boardTime != null ? boardTime.getTimestamp() : 0L;
    }

    private static SingleSource emitQueryCount(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Item exchanges are refreshed with errors ignored, then the items are fetched.
     */
    private Single<List<Item>> loadItemsWithFallback(long eventId, long componentId) {
        return syncLobbyBlocks(eventId, componentId)
                .andThen(getItemList(eventId, componentId));
    }

    /**
     * Events whose location endTime is at or after the server's current time.
     */
    private Single<RealmQuery<Event>> queryUpcomingEvents(Realm realm) {
        return queryEvents(realm).flatMap(EventInteractorImpl::filterFutureEventLocations);
    }

    /**
     * Live streams carried by the contents.
     */
    private Single<List<LiveStream>> toLiveStreams(List<LobbyBlockContentJsonApi> contentsBody) {
        return Single.create(sub -> emitLiveStreams(contentsBody, sub));
    }

    /**
     * Every node is marked read before the reference is emitted, so listeners attached next start
     * from now.
     */
    private void clearAndEmitReference(long id, DatabaseReference references, SingleEmitter emitter) throws Throwable {
        markEventAsRead(id);
        emitter.onSuccess(references);
    }

    /**
     * Logs how many contents the block got and passes them on.
     */
    private SingleSource logBlockContents(LobbyBlock block, List lobbyBlockContents) throws Throwable {
        Logger.debug(logTag, "fetchBlockContents: blockId: " + block.getId() + " blockType: " + block.getType() + "lobbyBlockContents.size: " + lobbyBlockContents.size());
        return Single.just(lobbyBlockContents);
    }

    /**
     * Social accounts of the component, by id ascending.
     */
    private void emitSocialAccounts(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(SocialAccount.class, realm, componentId).sort("id", Sort.ASCENDING).findAll());
    }

    /**
     * Logs and emits an empty list, so fetchLobbyBlocks does not fail.
     */
    private SingleSource logLobbyError(Throwable error) throws Throwable {
        Logger.errorWithThrowable(logTag, "getLobbyBlocksDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    /**
     * Sessions changed since the stored board time.
     */
    private SingleSource<List<Session>> fetchOrdered(long eventId, long componentId, Long timestamp) throws Throwable {
        return getSessionsForComponent(eventId, componentId, timestamp);
    }

    private static Boolean isPositive2(Long aLong) throws Throwable {
        return aLong > 0L;
    }

    private static Boolean isPositiveValue(Long aLong) throws Throwable {
        return aLong > 0L;
    }

    /**
     * Delegates to the home presenter; HomeActivity.getInstance must return a live instance at
     * call time.
     */
    public static synchronized Completable observeHomeEvent(long eventId) {
        return HomeActivity.getInstance().getPresenter().observeEvent(eventId);
    }

    /**
     * Search request with the path and two parameters through searchEvents.
     */
    private static SingleSource<CarbonArrayDocument<EventJsonApi>> fetchEventsPage(String path, String query,
                                                                                String searchType, EventService service) {
        return service.searchEvents(path, query, searchType).singleOrError();
    }

    /**
     * token and since reach the service as its query and searchType arguments.
     */
    private Single<CarbonArrayDocument<EventJsonApi>> getEventsPage(String path, String token, String since) {
        return eventService.flatMap(hs -> fetchEventsPage(path, token, since, hs));
    }

    /**
     * Checks one hard_refresh node under reference for the event. With no profile it gives false.
     * Otherwise the user's board time for the node is read, newer children are fetched and
     * checkHardRefresh reloads the event if any exist. refreshEventProgress calls it with the
     * root, then fetchForProfile with the user-dependent reference.
     */
    private Single<Boolean> updateEventProgress(long eventId, DatabaseReference reference,
                                                OnAsyncSetter<EventProgress> onAsyncSetter) {
        DatabaseReference eventRef = hardRefreshReference(reference, eventId);
        Profile profile = currentProfile();
        if (profile == null) {
            return Single.just(false);
        }
        long profileId = profile.getUserId();
        return RealTimeManager.getUserBoardTimestamp(eventRef, profileId)
                .flatMap(task -> setLastUpdatedSingle(eventRef, task))
                .flatMap(task -> checkHardRefresh(eventId, onAsyncSetter, eventRef, profileId, task));
    }

    /**
     * Events whose location endTime is before the server's current time.
     */
    private Single<RealmQuery<Event>> queryEvents2(Realm realm) {
        return queryEvents(realm)
                .flatMap(query -> filterPastEvents(query));
    }

    /**
     * Counts the query's rows and emits the count.
     */
    private static SingleSource<Long> countResults(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Builds one guarded listener Single. At subscription addIdIfAbsent claims the class for the
     * event; only the first claim subscribes to completable, later ones emit true and do nothing.
     * A failing listener releases the claim and errors.
     */
    private synchronized <T> void addSingleListener(List<Single<Boolean>> listenerSingles, long eventId, Class<T> inputClass, Completable completable) {
        Single<Boolean> listenerSingle = Single.fromCallable(() -> checkListenerAdded(eventId, inputClass))
                .flatMap(boolValue -> addCompletableOnce(completable, eventId, inputClass, boolValue));
        listenerSingles.add(listenerSingle);
    }

    /**
     * Errors of completable go through handleSingleListError, which forgets the id before
     * rethrowing; completion emits true.
     */
    private SingleSource addCompletableOnce(Completable completable, long eventId, Class inputClass, Boolean shouldAdd)
            throws Throwable {
        if (shouldAdd) {
            return completable.onErrorResumeNext(e -> handleSingleListError(eventId, inputClass, e))
                    .toSingleDefault(Boolean.TRUE);
        }
        Logger.debug(logTag, "addSingleList: change listener ALREADY ADDED to eventId: " + eventId + " inputClass: " + inputClass);
        return Single.just(Boolean.TRUE);
    }

    /**
     * Posts UpdateComponentListEvent for a non-empty list; the list is emitted either way.
     */
    private static SingleSource postComponentListUpdate(long eventId, List<Component> componentList) throws Throwable {
        if (ListUtils.isNotEmpty(componentList)) postEvent(new UpdateComponentListEvent(eventId));
        return Single.just(componentList);
    }

    /**
     * Deletes the sessions querySessionsByTrack finds for rmEventId, then refetches the event's
     * visible typeId 2 components.
     */
    private Completable removeEventCache(long rmEventId) {
        return RealmInteractorImpl.executeRealmTransactionCompletable(createEventDeleter(rmEventId)).andThen(clearEventData(rmEventId));
    }

    /**
     * Blocks fetched from offset 0, then their contents; the blocks are emitted.
     */
    private Single<List<LobbyBlock>> loadLobbyBlocks2(long eventId, long lobbyId) {
        return getLobbyBlocks(eventId, lobbyId).flatMap(blocks -> syncItems(eventId, lobbyId, blocks));
    }

    /**
     * One social account through getSocialAccount with the three ids.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestEventSegment(long eventId, long start, long end, EventService eventService) throws Throwable {
        return eventService.getSocialAccount(eventId, start, end).singleOrError();
    }

    /**
     * After clearPrimaryDisposable or clearSecondaryDisposable the field is null and the
     * disposable is dropped here; an exception from add is logged instead of thrown.
     */
    private synchronized void addDisposable(CompositeDisposable compositeDisposable, Disposable disposable) {
        if (compositeDisposable == null) return;

        try {
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "addDisposable: ", e);
        }
    }

    /**
     * Example: ("v6") with event 8 gives <root>/v6/event_dependent/8; eventReference passes a
     * single empty key.
     */
    private DatabaseReference buildEventReference(long eventId,
                                                  @Nullable String... eventDependentPaths) {
        return getEventDependentReference(eventDependentPaths)
                .child(String.valueOf(eventId));
    }

    /**
     * Posts on the shared bus.
     */
    private static void postEvent(Object event) {
        eventBus.post(event);
    }

    /**
     * One events page by link through getMidiEventsFromLink.
     */
    private Single<CarbonArrayDocument<MidiEventJsonApi>> getMidiEvents(String webAddress) {
        return eventService.flatMap(hs -> fetchByName(webAddress, hs));
    }

    /**
     * Emits the event's child of getFirebaseReference for hardRefreshEvent.
     */
    private void emitEventReference(long eventId, SingleEmitter e) throws Throwable {
        e.onSuccess(getFirebaseReference().child(String.valueOf(eventId)));
    }

    /**
     * Maps one map and stores it.
     */
    private static SingleSource saveMap(CarbonObjectDocument mapAttDoc) throws Throwable {
        Map map = Map.fromJsonApi((MapJsonApi) mapAttDoc.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(map);
    }

    /**
     * Event-dependent node of the event, built with one empty key.
     */
    private DatabaseReference eventReference(long eventId) {
        return buildEventReference(eventId, "");
    }

    /**
     * Maps the components and stores them.
     */
    private static SingleSource<List<Component>> saveComponents(CarbonArrayDocument componentsDoc) throws Throwable {
        List<Component> components = Component.fromJsonApi(componentsDoc);
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(components);
    }

    /**
     * Deletes the component's items, then reloads them together with their exchanges.
     */
    private Completable removeAttendeeData(long eventId, long attendeeId) {
        return RealmInteractorImpl.executeRealmTransactionCompletable(createItemDeleter(attendeeId)).andThen(
                loadItemsWithFallback(eventId, attendeeId).ignoreElement());
    }

    /**
     * Adds to backgroundDisposables, the set holding the global event listener.
     */
    private synchronized void addListenerDisposable(Disposable disposable) {
        addDisposable(backgroundDisposables, disposable);
    }

    /**
     * Live streams carried by the contents; contents that map to none are skipped.
     */
    private static void emitLiveStreams(List blocks, SingleEmitter e) throws Throwable {
        List<LiveStream> vms = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            LobbyBlockContentJsonApi blockContent = (LobbyBlockContentJsonApi) blocks.get(i);
            LiveStream vm = LiveStream.fromJsonApi(blockContent.getBlockLiveStreamJsonApi());
            if (vm != null) vms.add(vm);
        }
        e.onSuccess(vms);
    }

    /**
     * Maps without storing; loadMaps stores them next.
     */
    private static SingleSource<List<Map>> saveMaps(CarbonArrayDocument mapsAttDoc) throws Throwable {
        return Single.just(Map.fromJsonApi(mapsAttDoc));
    }

    /**
     * Example: event 8 with "v6" gives <root>/v6/event_dependent/8/group.
     */
    private DatabaseReference buildGroupReference(long eventId, String... eventDependentPaths) {
        return buildEventReference(eventId, eventDependentPaths).child("group");
    }

    /**
     * Getter for events pages by link.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> midiEventGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> validate(String webAddress) {
                return getMidiEvents(webAddress);
            }
        };
    }

    /**
     * Adds the event to my events synchronously, then passes the profile on.
     */
    private SingleSource<Profile> saveEventAndProfile(Event event, Profile profile) throws Throwable {
        saveEventToRealm(event);
        return Single.just(profile);
    }

    /**
     * Synchronous transaction on the calling thread with its own default Realm, closed afterwards.
     */
    private void saveEventToRealm(Event event) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> addEventToMyEvents(event, r));
        }
    }

    /**
     * Saves localProfile, which updateProfile passes as the new profile; the result of
     * setProfileAsync is not used.
     */
    private CompletableSource saveProfile(Profile localProfile, Profile updatedProfile) throws Throwable {
        return realmInteractor.saveProfile(localProfile);
    }

    /**
     * Starts the event's realtime listeners. With enoughTimeHasPassed true every node is first
     * marked read at the server's time; with false the start waits two seconds. The listener
     * Singles are then concatenated; NoSuchElementException counts as success and other errors
     * fail. Runs on the computation scheduler and emits true when done.
     */
    private Single<Boolean> hardRefreshEvent(long eventId, boolean enoughTimeHasPassed) {
        return Single.<DatabaseReference>create(emitter -> emitEventReference(eventId, emitter))
                .<DatabaseReference>flatMap(reference -> getReferenceAfterDelay(enoughTimeHasPassed, eventId, reference))
                .flatMapCompletable(reference -> awaitHardRefresh(eventId, enoughTimeHasPassed, reference))
                .onErrorResumeNext(this::handleDependentListenerError)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .toSingleDefault(true)
        ;
    }

    /**
     * Banners discarded, event passed on.
     */
    private static SingleSource returnEventWithBanners(Event event, List banners) throws Throwable {
        return Single.just(event);
    }

    /**
     * Root reference from the constructor.
     */
    private DatabaseReference getRootReference() {
        return databaseReference;
    }

    /**
     * A missing token payload becomes a NullPointerException error.
     */
    private static SingleSource extractStreamSseToken(CarbonObjectDocument jsObDoc) throws Throwable {
        StreamSseTokenJsonApi streamSseTokenJsonApi = (StreamSseTokenJsonApi) jsObDoc.get();
        return streamSseTokenJsonApi == null ? Single.error(new NullPointerException("streamSseTokenJsonApi is null"))
                : Single.just(streamSseTokenJsonApi);
    }

    /**
     * Adds the event to the stored my events list when that record exists and the event is not in
     * it yet; with no record nothing is added. Runs inside saveEventToRealm's transaction.
     */
    private static void addEventToMyEvents(Event event, Realm realm) {
        RealmMyEvents realmMyEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
        if (realmMyEvents != null) {
            List<Event> myEvents = realmMyEvents.getEvents();
            if (myEvents == null) {
                myEvents = new RealmList<>();
            }

            if (!myEvents.contains(event)) {
                myEvents.add(event);
            }
        }
    }

    /**
     * Maps social accounts and stores them.
     */
    private static SingleSource saveSocialAccounts(CarbonArrayDocument socialAccountsDoc) throws Throwable {
        List<SocialAccount> socialAccounts = SocialAccount.fromJsonApi(socialAccountsDoc);
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(socialAccounts);
    }

    /**
     * One item page by link through getItemsByLink.
     */
    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> requestEventByString(String pathWithQuery, EventService eventService) throws Throwable {
        return eventService.getItemsByLink(pathWithQuery).singleOrError();
    }

    /**
     * One region through getRegion with the two ids.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestEventUpdates(long eventId, long since, EventService eventService) throws Throwable {
        return eventService.getRegion(eventId, since).singleOrError();
    }

    /**
     * Maps one social account and stores it.
     */
    private static SingleSource saveSocialAccount(CarbonObjectDocument socialAccountDoc) throws Throwable {
        SocialAccount account = SocialAccount.fromJsonApi((SocialAccountJsonApi) socialAccountDoc.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(account);
    }

    // Either clears the event node and emits it, or waits two seconds before emitting it
    private SingleSource<DatabaseReference> getReferenceAfterDelay(boolean enoughTimeHasPassed, long eventId, DatabaseReference eventRef) throws Throwable {
        Single<DatabaseReference> referenceSingle = enoughTimeHasPassed
                ? Single.create(emitter -> clearAndEmitReference(eventId, eventRef, emitter))
                : Completable.timer(2L, TimeUnit.SECONDS, Schedulers.computation()).andThen(Single.just(eventRef));
        return referenceSingle;
    }

    /**
     * concat subscribes each listener Single in turn; lastOrError on an empty sequence would fail
     * with NoSuchElementException, which handleDependentListenerError turns into completion.
     */
    private CompletableSource awaitHardRefresh(long eventId, boolean enoughTimeHasPassed, DatabaseReference reference)
            throws Throwable {
        return Single.concat(buildRealtimeSources(eventId, enoughTimeHasPassed)).lastOrError().ignoreElement();
    }

    /**
     * Logs; NoSuchElementException completes, other errors pass on. removeEventCompletely reuses
     * it for its component step.
     */
    private CompletableSource handleDependentListenerError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addEventDependentChangeListenersAsync apply: ", e);
        return e instanceof NoSuchElementException ? Completable.complete() : Completable.error(e);
    }

    /**
     * One post by event, component and post id through getPost.
     */
    private static SingleSource<CarbonObjectDocument<PostJsonApi>> requestEventBatch(long eventId, long since, long currentId, EventService eventService) throws Throwable {
        return eventService.getPost(eventId, since, currentId).singleOrError();
    }

    /**
     * Events whose location ends at or after the server's current time.
     */
    private static SingleSource filterFutureEventLocations(RealmQuery eventRealmQuery) throws Throwable {
        return Single.just(eventRealmQuery.greaterThanOrEqualTo("eventLocations.endTime",
                ChatHelper.getServerTimeSeconds()));
    }

    /**
     * Passes the attendee through AttendeeHelper.saveAttendee.
     */
    private static SingleSource<Attendee> resolveAttendeeHelper(Attendee currentAttendee) throws Throwable {
        return Single.just(AttendeeHelper.saveAttendee(currentAttendee));
    }

    /**
     * Attaches the app-wide listener on <root>/v5/event. The board is set to the server's time
     * plus one first, so only later changes trigger work. A list change reloads that event's
     * components; a single change refetches the event if it is stored. Errors other than
     * NoSuchElementException reach the FrameCompletableObserver, and the subscription is kept in
     * backgroundDisposables.
     */
    private synchronized void addGlobalChangeListeners2() {
        Logger.debug(logTag, "addGlobalChangeListeners() called");
        DatabaseReference notifRef = databaseReference
                .child("v5")
                .child("event");

        RealTimeManager.setUserBoardToLocal(notifRef, ChatHelper.getServerTimeSeconds() + 1L, getCurrentUserId());
        addListenerDisposable(
                RealTimeManager.subscribe(notifRef, Event.class, createComponentRefreshGetter(),
                        eventExistsGetter(), getCurrentUserId(), false)
                        .toSingleDefault(true)
                        .ignoreElement()
                        .onErrorResumeNext(this::handleGlobalListenerError)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .subscribeWith(new FrameCompletableObserver()));
    }

    /**
     * Appends each key as a child of the root; a null or empty array returns the root itself.
     */
    private DatabaseReference buildReference(@Nullable String... paths) {
        DatabaseReference ref = getRootReference();
        if (ListUtils.isNotEmptyArray(paths))
            for (String p : paths) {
                ref = ref.child(p);
            }
        return ref;
    }

    /**
     * Privacy settings for the attendee through getAttendeePrivacy.
     */
    private static SingleSource<CarbonObjectDocument<ConsentActionButtonSettingsJsonApi>> requestByIdPair(long eventId, Long inputId, EventService eventService) throws Throwable {
        return eventService.getAttendeePrivacy(eventId, inputId).singleOrError();
    }

    /**
     * Server values replace the two flags and the update time, while lastOpenTimestamp is kept
     * from the local copy; both Boolean flags are unboxed, so a null one throws inside the chain.
     */
    private static SingleSource<ConsentActionButtonSettings> mapConsentSettings(long eventId, ConsentActionButtonSettings localSettings,
                                                   CarbonObjectDocument settingsDoc) throws Throwable {
        ConsentActionButtonSettingsJsonApi settingsJsonApi = (ConsentActionButtonSettingsJsonApi) settingsDoc.get();
        ConsentActionButtonSettings settings = new ConsentActionButtonSettings(eventId,
                settingsJsonApi.getShowPrivacy().booleanValue(),
                settingsJsonApi.getHasNewConsentQuestion().booleanValue(), settingsJsonApi.getUpdatedAt());
        settings.setLastOpenTimestamp(localSettings.getLastOpenTimestamp());
        return Single.just(settings);
    }

    /**
     * Fetches for the given attendee, maps, stores, and emits the stored settings.
     */
    private SingleSource<ConsentActionButtonSettings> fetchConsentSettings(long eventId, ConsentActionButtonSettings localSettings, Long attendeeId)
            throws Throwable {
        return eventService.<CarbonObjectDocument>flatMap(hs -> requestByIdPair(eventId, attendeeId, hs))
                .<ConsentActionButtonSettings>flatMap(settingsDoc -> mapConsentSettings(eventId, localSettings, settingsDoc))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Any failure falls back to the local settings.
     */
    private static SingleSource keepSettingsOnError(ConsentActionButtonSettings settings, Throwable e) throws Throwable {
        return Single.just(settings);
    }

    /**
     * A failed copy falls back to the fresh default entity.
     */
    private static SingleSource keepDefaultSettingsOnError(ConsentActionButtonSettings settings, Throwable e)
            throws Throwable {
        return Single.just(settings);
    }

    /**
     * No current attendee for the event, a request error or a mapping error all emit the local
     * settings unchanged.
     */
    private SingleSource loadConsentSettings(long eventId, ConsentActionButtonSettings localSettings) throws Throwable {
        return RealmInteractorImpl.openRealmAsync()
                .<Long>flatMap(realm -> findMyAttendeeId(eventId, realm))
                .flatMap(attendeeId -> fetchConsentSettings(eventId, localSettings, attendeeId))
                .onErrorResumeNext(e -> keepSettingsOnError(localSettings, e));
    }

    /**
     * A NullPointerException error when the current user has no attendee for the event, which
     * loadConsentSettings answers with the local settings.
     */
    private static SingleSource<Long> findMyAttendeeId(long eventId, Realm realm) throws Throwable {
        Attendee attendee = AttendeeHelper.findCurrentAttendee(realm, eventId);
        if (attendee == null) {
            return Single.error(new NullPointerException("My event attendee is null with eventId: " + eventId));
        }
        return Single.just(attendee.getId());
    }

    /**
     * Current profile from SessionManager; null when no user is signed in.
     */
    private synchronized Profile currentProfile() {
        return SessionManager.getCurrentProfile();
    }

    /**
     * user_dependent node, built with one empty key.
     */
    private DatabaseReference getUserDependentReference() {
        return buildUserDependentReference("");
    }

    /**
     * Logs, forgets the id so a later addSingleListener can subscribe again, then rethrows.
     */
    private CompletableSource handleSingleListError(long eventId, Class<?> inputClass, Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addSingleList eventId: " + eventId + " inputClass: " + inputClass + "apply: ", e);
        removeListenerFor(eventId, inputClass);
        return Completable.error(e);
    }

    /**
     * Getter for question pages by URL through getQuestionsByUrl.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String> questionsGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String>() {
            private static SingleSource requestQuestions(String pathWithQuery, EventService eventService) throws Throwable {
                return eventService.getQuestionsByUrl(pathWithQuery).singleOrError();
            }

            @Override
            public Single<CarbonArrayDocument<QuestionJsonApi>> validate(String pathWithQuery) {
                return eventService.flatMap(hs -> requestQuestions(pathWithQuery, hs));
            }
        };
    }

    /**
     * Same rule as handleDependentListenerError, logged under the global listener's name.
     */
    private CompletableSource handleGlobalListenerError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addGlobalChangeListeners apply: ", e);
        return e instanceof NoSuchElementException ? Completable.complete() : Completable.error(e);
    }

    /**
     * One map through getEventMap with the three ids.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestEventData(long eventId, long since, long currentId, EventService eventService) throws Throwable {
        return eventService.getEventMap(eventId, since, currentId).singleOrError();
    }

    /**
     * Social accounts through getSocialAccounts.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestEventRecord(long eventId, long since, EventService eventService) throws Throwable {
        return eventService.getSocialAccounts(eventId, since).singleOrError();
    }

    /**
     * Stored settings of the event, or a new default for it when none are stored.
     */
    private SingleSource findConsentSettings(long inputEventId, Realm realm) throws Throwable {
        ConsentActionButtonSettings entity
                = new ConsentActionButtonSettings(inputEventId);
        ConsentActionButtonSettings existingSettings = (ConsentActionButtonSettings) queryConsentSettings(realm, inputEventId)
                .findFirst();
        if (existingSettings == null) return Single.just(entity);
        return Single.just((ConsentActionButtonSettings) RealmInteractorImpl.copyObjectFromRealm(realm, existingSettings))
                .onErrorResumeNext(t -> keepDefaultSettingsOnError(entity, t));
    }

    /**
     * true when the id was not yet claimed for the class, claiming it in the same step.
     */
    private Boolean checkListenerAdded(long eventId, Class<?> inputClass) throws Exception {
        return addIdIfAbsent(eventId, inputClass);
    }

    /**
     * typeId 2 component query, emitted unrun.
     */
    private void emitRealmQueryResult(Realm realm, long eventId, boolean arg, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(componentQuery(realm, eventId, arg));
    }

    /**
     * Example: keys ("v5") give <root>/v5/user_dependent.
     */
    private DatabaseReference buildUserDependentReference(String... paths) {
        DatabaseReference ref = getRootReference();
        if (ListUtils.isNotEmptyArray(paths))
            for (String p : paths) {
                ref = ref.child(p);
            }
        return ref.child("user_dependent");
    }

    /**
     * Stream SSE token request with the id, the name and the third id.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestEventByName(long eventId, String eventName, long start, EventService eventService) throws Throwable {
        return eventService.createStreamSseToken(eventId, eventName, start).singleOrError();
    }

    /**
     * getEventAccessAttempts for the event; cancelRegistration checks the response.
     */
    private static SingleSource<? extends CarbonBaseDocumentResponse> requestEventDetail(long eventId, EventService eventService) throws Throwable {
        return eventService.getEventAccessAttempts(eventId).singleOrError();
    }

    /**
     * homeLayout must not be null. Only "banners" loads banners; other layouts skip the request.
     */
    private SingleSource<Event> loadEventBanners(Event event) throws Throwable {
        return event.getHomeLayout().equals("banners")
                ? loadBanners(event.getId()).flatMap(banners -> returnEventWithBanners(event, banners))
                : Single.just(event);
    }

    /**
     * Sets the profile in the session, saves it, then emits it.
     */
    private SingleSource updateProfile(Profile newProfile) throws Throwable {
        return sessionManager.setProfileAsync(newProfile)
                .flatMapCompletable(result -> saveProfile(newProfile, result))
                .andThen(Single.just(newProfile));
    }

    /**
     * Visible components of the event, all rows.
     */
    private void emitMatchingRealmObjects(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryComponentsByEvent(realm, eventId).findAll());
    }

    /**
     * The current user's attendee through getMyAttendee.
     */
    private static SingleSource<? extends CarbonObjectDocument> requestEventSession(long eventId, EventService eventService) throws Throwable {
        return eventService.getMyAttendee(eventId).singleOrError();
    }

    /**
     * Joins the event with the passphrase in a JoinEventRequest.
     */
    private static SingleSource<? extends CarbonObjectDocument> joinEventWithPassphrase(String eventPhrase, Event event, EventService eventService) throws Throwable {
        JoinEventRequest request = new JoinEventRequest();
        request.setPassphrase(eventPhrase);
        return eventService.joinEvent(event.getId(), request).singleOrError();
    }

    /**
     * Items carried by the contents; contents that map to none are skipped.
     */
    private static void emitBlockItems(List blocks, SingleEmitter e) throws Throwable {
        List<Item> vms = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            LobbyBlockContentJsonApi blockContent = (LobbyBlockContentJsonApi) blocks.get(i);
            Item vm = Item.fromJsonApi(blockContent.getBlockItemJsonApi());
            if (vm != null) vms.add(vm);
        }
        e.onSuccess(vms);
    }

    /**
     * Example: ASCENDING gives fields (startTime, endTime, id) each ascending, so sessions with
     * equal startTime are ordered by endTime, then id.
     */
    private static Pair<String[], Sort[]> sortsForTimeFields(Sort sort) {
        return Pair.create(
                new String[]{"startTime", "endTime", "id"},
                new Sort[]{sort, sort, sort}
        );
    }

    /**
     * Session exchanges, then sessions; groupId is the component id.
     */
    private Single<List<Session>> leaveGroupAndLoadSessions(long eventId, long groupId) {
        return leaveGroup(eventId, groupId).andThen(loadSessionList(eventId, groupId));
    }

    /**
     * Logs and emits an empty list, so fetchSchedule does not fail.
     */
    private SingleSource handleSessionsDifferenceError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    /**
     * An error document becomes an OnPurposeException and no payload a NullPointerException. With
     * a profile in the attendee, the attendee is stored and the profile emitted; without one, the
     * session's profile is emitted.
     */
    private SingleSource<Profile> handleAttendeeProfileDocument(
            CarbonObjectDocument attendeeProfileDoc) throws Throwable {
        if (attendeeProfileDoc.getError() != null) {
            OnPurposeException e = new OnPurposeException(attendeeProfileDoc.getRetCode(),
                    attendeeProfileDoc.getRetTitle(), attendeeProfileDoc.getRetMessage());
            return Single.error(e);
        } else {
            AttendeeJsonApi attendeeResult = (AttendeeJsonApi) attendeeProfileDoc.get();
            if (attendeeResult == null) {
                return Single.error(new NullPointerException("attendeeJsonApi is null"));
            }

            Attendee attendee = Attendee.fromJsonApi(attendeeResult);
            Profile profile = attendee == null ? null : attendee.getProfile();
            if (profile != null) {
                return RealmInteractorImpl.copyToRealmOrUpdateAsync(attendee).map(saved -> profile);
            } else {
                return sessionManager.getProfileAsync();
            }
        }
    }

    /**
     * Removes the id from the class's set; a class with no set gets an empty one.
     */
    private synchronized <T> void removeListenerFor(long eventId, Class<T> inputClass) {
        Set<Long> ids = idsByType.get(inputClass);
        if (ids == null) {
            ids = new HashSet<>();
        } else {
            ids.remove(eventId);
        }
        idsByType.put(inputClass, ids);
    }

    /**
     * A NullPointerException error naming the event when mapping gives null.
     */
    private static SingleSource<Attendee> mapAttendeeDocument(long eventId, CarbonObjectDocument attDoc) throws Throwable {
        Attendee uAtt = Attendee.fromJsonApi((AttendeeJsonApi) attDoc.get());
        if (uAtt == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: "
                    + "eventId: " + eventId));
        }
        return Single.just(uAtt);
    }

    /**
     * One Completable per block whose hasContentToFetch is true, fetching its contents and logging
     * their count; blocks without content get none.
     */
    private void fetchBlockContents(List filteredBlocks, long eventId, long lobbyId, SingleEmitter emitter) throws Throwable {
        List blockSingles = new ArrayList<>();
        for (LobbyBlock lobbyBlock : (List<LobbyBlock>) filteredBlocks) {
            if (lobbyBlock.hasContentToFetch()) {
                blockSingles.add(loadLobbyBlockContents(eventId, lobbyId, lobbyBlock.getId(), lobbyBlock.getType())
                        .flatMap(lobbyBlockContents -> logBlockContents(lobbyBlock, lobbyBlockContents))
                        .ignoreElement());
            }
        }
        emitter.onSuccess(blockSingles);
    }

    /**
     * Web items whose componentId equals the id given.
     */
    private void emitWebItems(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(WebItem.class, realm, eventId).findAll());
    }

    /**
     * One-shot listener: a snapshot is a success and a cancellation an error, both skipped once
     * the emitter is disposed.
     */
    private ValueEventListener hardRefreshListener(SingleEmitter<DataSnapshot> e) {
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                DatabaseException exception = databaseError.toException();
                Logger.errorWithThrowable(logTag, "checkHardRefresh onCancelled: ", exception);
                if (!e.isDisposed()) e.onError(exception);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.debug(logTag, "checkHardRefresh onDataChange() called with: "
                        + "dataSnapshot = [" + dataSnapshot + "]");
                if (!e.isDisposed()) e.onSuccess(dataSnapshot);
            }
        };
    }

    /**
     * Event search by access code through searchEventsByAccessCode.
     */
    private static SingleSource<? extends CarbonArrayDocument> requestEventByIdString(String pathAndFilter, EventService eventService) throws Throwable {
        return eventService.searchEventsByAccessCode(pathAndFilter).singleOrError();
    }

    /**
     * Deletes the component with cascade; a component that is not stored is skipped.
     */
    private OnAsyncSetter<Realm> createComponentDeleter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                Component component = RealmInteractorImpl.findModelById(realm, Component.class, componentId);
                if (component != null) {
                    RealmInteractorImpl.deleteModelCascade(realm, component);
                }
            }
        };
    }

    /**
     * Question page; action is the next-page suffix that requestQuestions appends.
     */
    private Single<PaginationHolder<List<Question>>> fetchQuestionPage(String action, long eventId, long componentId,
                                                                       @Nullable Long sessionId, @Nullable Long liveStreamId) {
        return eventService.flatMap(service -> requestQuestions(sessionId, eventId, componentId, liveStreamId, action, service))
                .flatMap(EventInteractorImpl::toQuestionPage);
    }

    /**
     * Posts a question; precedence is a positive sessionId, then a positive liveStreamId, else the
     * Q&A item.
     */
    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> fetchWaitingQuestions(String question, boolean anonymously, Long sessionId,
                                                                      long eventId, long componentId, Long liveStreamId,
                                                                      EventService service) throws Throwable {
        QARequest requestBody = new QARequest(question, anonymously);
        if (sessionId != null && sessionId > 0) {
            return service.postSessionQuestion(eventId, componentId, sessionId, requestBody)
                    .singleOrError();
        }
        if (liveStreamId != null && liveStreamId > 0) {
            return service.postLiveStreamQuestion(eventId, componentId, liveStreamId, requestBody)
                    .singleOrError();
        }
        return service.postQaItemQuestion(eventId, componentId, requestBody).singleOrError();
    }

    /**
     * Maps one announcement and stores it.
     */
    private static SingleSource<Announcement> saveAnnouncement(CarbonObjectDocument<AnnouncementJsonApi> it) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi(it.get()));
    }

    /**
     * typeId 4 components with the given hidden flag; getCachedAnnouncements hands them to
     * filterAnnouncementsByTimezone.
     */
    private void emitComponentResults(Realm r, long id, boolean isForEdit, SingleEmitter<RealmResults<Component>> emitter) throws Throwable {
        emitter.onSuccess(
                queryComponents(r, id, isForEdit)
                        .equalTo("typeId", 4).findAll());
    }

    /**
     * Logs, then emits the cached current attendee or passes the error on when none exists.
     */
    private SingleSource<Attendee> getMyAttendeeOnError(long eventId, Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "getMyAttendee: ", t);
        @Nullable Attendee profileMeetWithAttendee = AttendeeHelper.getCurrentAttendee(eventId);
        return (profileMeetWithAttendee) != null ? Single.just(profileMeetWithAttendee) : Single.error(t);
    }

    /**
     * Video room by the three ids through getVideoRoom.
     */
    private static SingleSource<CarbonObjectDocument<VideoRoomJsonApi>> fetchByIds(long eventId, long componentId,
                                                                                 long sessionId, EventService service) throws Throwable {
        return service.getVideoRoom(eventId, componentId, sessionId)
                .singleOrError();
    }

    /**
     * Regions discarded, event passed on.
     */
    private static SingleSource<Event> emitEvent(Event event, List<?> regions) throws Throwable {
        return Single.just(event);
    }

    /**
     * Clears then disposes the set, logging any exception; null does nothing.
     */
    private synchronized void clearDisposable(CompositeDisposable disposables) {
        if (disposables != null)
            try {
                disposables.clear();
                disposables.dispose();
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "clearDisposable: ", e);
            }
    }

    /**
     * One-shot listener with the same rules as hardRefreshListener, logging under the group
     * update's name.
     */
    private ValueEventListener createGroupUpdateListener(SingleEmitter<DataSnapshot> emitter) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.debug(logTag, "doGroupUpdate onDataChange() called with: dataSnapshot = ["
                        + dataSnapshot + "]");
                if (!emitter.isDisposed())
                    emitter.onSuccess(dataSnapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                DatabaseException e = databaseError.toException();
                Logger.errorWithThrowable(logTag, "doGroupUpdate onCancelled: ", e);
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        };
    }

    /**
     * Deletes with cascade the sessions querySessionsByTrack finds for eventId.
     */
    private OnAsyncSetter<Realm> createEventDeleter(long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                RealmInteractorImpl.deleteListCascade(realm, querySessionsByTrack(realm, eventId).findAll());
            }
        };
    }

    /**
     * A null question throws, which becomes an error of the chain.
     */
    private static SingleSource<Question> toQuestion(CarbonObjectDocument<QuestionJsonApi> it) throws Throwable {
        Question question = Question.fromJsonApi(it.get());
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }

    /**
     * Announcements through getAnnouncements with the two ids.
     */
    private static SingleSource<CarbonArrayDocument<AnnouncementJsonApi>> fetchByEventAndId(long eventId,
                                                                                        long sessionId, EventService service) throws Throwable {
        return service.getAnnouncements(eventId, sessionId)
                .singleOrError();
    }

    /**
     * Announcements of the given components, newest first; an event with a non-empty timezone
     * limits them to postTime before now. The event is read from a separate default Realm.
     */
    private SingleSource<RealmResults<Announcement>> filterAnnouncementsByTimezone(Realm realm,
                                                                           long eventId,
                                                                           RealmResults<Component> it) throws Throwable {
        RealmQuery<Announcement> query = realm.where(Announcement.class)
                .sort("postTime", Sort.DESCENDING);
        try (Realm realmEvent = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.findCopyById(realmEvent, Event.class, eventId);
            if (event != null) {
                EventLocation location = event.getEventLocation();
                String timezone;
                if (location != null && TextUtilsFrame.isNotEmptyString(timezone = location.getTimezone())) {
                    query = query.lessThan("postTime", DateHelper.nowSeconds());
                }
            }
        }
        return Single.just(addComponentFilter(it, query)
                .findAll());
    }

    /**
     * One events page through getMidiEventsFromLink.
     */
    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> fetchByName(String appName,
                                                                                       EventService service) throws Throwable {
        return service.getMidiEventsFromLink(appName)
                .singleOrError();
    }

    /**
     * Maps the room and wraps it in a VideoRoomResponse.
     */
    private static SingleSource<VideoRoomResponse> toVideoRoomResponse(CarbonObjectDocument<VideoRoomJsonApi> it) throws Throwable {
        VideoRoom room = VideoRoom.fromJsonApi(it.get());
        return Single.just(new VideoRoomResponse(room));
    }

    /**
     * Loads and stores regions, then passes the event on.
     */
    private SingleSource<Event> fetchEventWithRegions(Event event) throws Throwable {
        return loadRegions(event.getId()).flatMap(region -> emitEvent(event, region));
    }

    /**
     * Sets the user's board on every realtime node of the event to the server's time plus one, so
     * listeners and checks started afterwards skip earlier changes. Needs a profile and returns
     * without one. Covers the plain nodes, v4 social, v5 lobby, v6 content and v6 group nodes,
     * both hard refresh nodes and component notifications.
     */
    private synchronized void markEventAsRead(long eventId) {
        Logger.debug(logTag, "setReadAtFirst() called with: eventId = [" + eventId + "]");
        Profile profile = currentProfile();
        if (profile == null) {
            return;
        }
        long ownerId = profile.getUserId();
        long readTime = ChatHelper.getServerTimeSeconds() + 1;
        DatabaseReference eventRef = eventReference(eventId);
        for (String node : new String[]{
                "session_rating", "session_detail", "track", "region", "component",
                "attendee", "social_account", "web_item", "map", "announcement",
                "live_stream"}) {
            RealTimeManager.setUserBoardToLocal(eventRef.child(node), readTime, ownerId);
        }
        DatabaseReference socialRef = buildEventReference(eventId, "v4");
        for (String node : new String[]{"post", "post_comment", "comment", "post_like",
                "session_join"}) {
            RealTimeManager.setUserBoardToLocal(socialRef.child(node), readTime, ownerId);
        }
        DatabaseReference lobbyRef = buildEventReference(eventId, "v5");
        for (String node : new String[]{"block", "block_content"}) {
            RealTimeManager.setUserBoardToLocal(lobbyRef.child(node), readTime, ownerId);
        }
        DatabaseReference v6Ref = buildEventReference(eventId, "v6");
        for (String node : new String[]{"track", "category", "session", "item", "banner"}) {
            RealTimeManager.setUserBoardToLocal(v6Ref.child(node), readTime, ownerId);
        }
        DatabaseReference groupRef = buildGroupReference(eventId, "v6");
        for (String node : new String[]{"announcement", "component", "attendee", "track", "category"}) {
            RealTimeManager.setUserBoardToLocal(groupRef.child(node), readTime, ownerId);
        }
        RealTimeManager.setUserBoardToLocal(hardRefreshReference(databaseReference, eventId), readTime, ownerId);
        RealTimeManager.setUserBoardToLocal(hardRefreshReference(getUserDependentReference().child(String.valueOf(ownerId)), eventId),
                readTime, ownerId);
        RealTimeManager.setUserBoardToLocal(notifyComponentReference(eventId),
                readTime, ownerId);
    }

    /**
     * Clears and drops the primary set; addDisposable then ignores later additions to it.
     */
    private synchronized void clearPrimaryDisposable() {
        clearDisposable(disposables);
        disposables = null;
    }

    /**
     * Deletes all items of the component with cascade.
     */
    private OnAsyncSetter<Realm> createItemDeleter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                RealmInteractorImpl.deleteListCascade(realm, queryByComponent(Item.class, realm, componentId).findAll());
            }
        };
    }

    /**
     * App version check with getFirstIntegerRes.
     */
    private static SingleSource<CarbonObjectDocument<VersionCheckJsonApi>> fetchVersionCheck(EventService service) throws Throwable {
        return service.getAppVersionCheck(CarbonAppInfoHelper.getFirstIntegerRes()).singleOrError();
    }

    /**
     * Maps announcements and stores them.
     */
    private static SingleSource<List<Announcement>> saveAnnouncements(CarbonArrayDocument<AnnouncementJsonApi> it) throws Throwable {
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(Announcement.fromJsonApi(it));
    }

    /**
     * Non-banned attendees of the event.
     */
    private RealmQuery<Attendee> queryAttendeeList(Realm realm, long eventId) throws Exception {
        return queryActiveAttendees(realm, eventId);
    }

    /**
     * Maps the event payloads to Event objects.
     */
    private static SingleSource<ArrayList<Event>> parseEvent(List events) throws Throwable {
        return Single.just(Event.fromJsonApi(events));
    }

    /**
     * Item exchanges of the component through getItemExchanges.
     */
    private static SingleSource<? extends CarbonArrayDocument> fetchComponentItems(long eventId, long componentId,
                                                    EventService service) throws Throwable {
        return service.getItemExchanges(eventId, componentId).singleOrError();
    }

    /**
     * Logs and emits the component, so zip in loadComponents carries on.
     */
    private SingleSource<Component> handleComponentError(Component component, Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "apply: component id: " + component.getId(), t);
        return Single.just(component);
    }

    /**
     * Sorts in place; a null or empty list is left alone.
     */
    private void sortComponents(List<Component> components) {
        if (ListUtils.isNotEmpty(components)) {
            components.sort(EventInteractorImpl::compareComponents);
        }
    }

    /**
     * Clears and drops the background set, which disposes the global event listener.
     */
    private synchronized void clearSecondaryDisposable() {
        clearDisposable(backgroundDisposables);
        backgroundDisposables = null;
    }

    /**
     * A missing payload becomes a NullPointerException error.
     */
    private static SingleSource<VersionCheckJsonApi> extractVersionCheck(CarbonObjectDocument<VersionCheckJsonApi> it) throws Throwable {
        VersionCheckJsonApi versionCheckJsonApi = it.get();
        if (versionCheckJsonApi == null) {
            return Single.error(new NullPointerException("versionCheckJsonApi is null"));
        }
        return Single.just(versionCheckJsonApi);
    }

    /**
     * Posts UpdateAnnouncementListEvent only for a non-empty list; the list is emitted either way.
     */
    private static SingleSource<List<Announcement>> notifyAnnouncementListEmpty(long eventId, List<Announcement> it)
            throws Throwable {
        if (ListUtils.isNotEmpty(it)) {
            postEvent(new UpdateAnnouncementListEvent(eventId));
        }
        return Single.just(it);
    }

    /**
     * Merges the fetched events with the stored ones through EventHelper.
     */
    private static SingleSource<List<Event>> mapToEventList(java.util.ArrayList<Event> events) throws Throwable {
        return Single.just(EventHelper.mergeWithLocalEvents(events));
    }

    /**
     * Maps rooms into an ArrayList.
     */
    private static SingleSource<java.util.ArrayList<VideoRoom>> toVideoRoomList(CarbonArrayDocument<VideoRoomJsonApi> it)
            throws Throwable {
        return Single.just(new java.util.ArrayList<>(VideoRoom.fromJsonApi(it)));
    }

    /**
     * Returns the weight i; the component is discarded.
     */
    private static Integer toComponentIndex(int i, Component component) throws Throwable {
        return i;
    }

    /**
     * Example: the first call for (Session, 5) adds 5 and returns true; a second call returns
     * false until the id is removed.
     */
    private <T> boolean addIdIfAbsent(long id, Class<T> type) {
        synchronized (this) {
            Set<Long> loadedTypeIds = idsByType.get(type);
            if (loadedTypeIds == null) {
                loadedTypeIds = new HashSet<>();
            }
            if (!loadedTypeIds.contains(id)) {
                loadedTypeIds.add(id);
                idsByType.put(type, loadedTypeIds);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the id from each class's set that exists.
     */
    private synchronized void removeIdFromAll(long id) {
        Set<Long> loadedByType;
        for (Class<?> type : idsByType.keySet()) {
            if ((loadedByType = idsByType.get(type)) == null) {
                loadedByType = new HashSet<>();
            }
            loadedByType.remove(id);
        }
    }

    /**
     * Deletes stored rows belonging to one component by its typeId, inside the caller's
     * transaction; a missing component is logged and nothing is deleted. The component row itself
     * stays, which removeBookmark deletes afterwards.
     */
    private OnAsyncSetter<Realm> createComponentMembersRemover(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                long groupId;
                Component component = RealmInteractorImpl.findModelById(realm, Component.class, componentId);
                if (component == null) {
                    Logger.warning(logTag, "removeComponentMembers: component is null with id: " + componentId);
                    return;
                }
                int typeId = component.getTypeId();
                groupId = component.getId();
                switch (typeId) {
                    // typeId 4: the component's announcements.
                    case 4:
                        RealmResults<Announcement> announcements = queryByComponent(Announcement.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(announcements)) {
                            RealmInteractorImpl.deleteListCascade(realm, announcements);
                        }
                        return;
                    // typeId 2: the sessions, then reminders for the component are cancelled and
                    // its attendee holders deleted.
                    case 2:
                        RealmResults<Session> sessions = queryByComponent(Session.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(sessions)) {
                            RealmInteractorImpl.deleteListCascade(realm, sessions);
                        }
                        ReminderHelper.cancelRemindersForComponent(realm, groupId);
                        attendeeHolderInteractor.deleteHoldersByComponent(realm, groupId);
                        return;
                    // typeId 3: only the attendee holders.
                    case 3:
                        attendeeHolderInteractor.deleteHoldersByComponent(realm, groupId);
                        return;
                    // typeId 5: the social accounts.
                    case 5:
                        RealmResults<SocialAccount> socialAccounts = queryByComponent(SocialAccount.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(socialAccounts)) {
                            RealmInteractorImpl.deleteListCascade(realm, socialAccounts);
                        }
                        return;
                    // typeId 9: the web items.
                    case 9:
                        RealmResults<WebItem> webItems = queryByComponent(WebItem.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(webItems)) {
                            RealmInteractorImpl.deleteListCascade(realm, webItems);
                        }
                        return;
                    // typeId 10: the maps.
                    case 10:
                        RealmResults<Map> maps = queryByComponent(Map.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(maps)) {
                            RealmInteractorImpl.deleteListCascade(realm, maps);
                        }
                        return;
                    // typeIds 6, 8 and 14: categories other than no-lane, then the items together
                    // with the mini speakers and item-type block contents that share their ids.
                    case 6:
                    case 8:
                    case 14:
                        RealmResults<Category> itemCategories = queryByComponent(Category.class, realm, groupId)
                                .equalTo("isNoLane", false).findAll();
                        if (ListUtils.isNotEmpty(itemCategories)) {
                            RealmInteractorImpl.deleteListCascade(realm, itemCategories);
                        }
                        RealmResults<Item> items = queryByComponent(Item.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(items)) {
                            ArrayList<Long> itemIdArray = new ArrayList<>();
                            for (Item item : items) {
                                itemIdArray.add(item.getId());
                            }
                            // The ids become an array because Realm's in takes one.
                            Long[] itemIds = itemIdArray.toArray(new Long[0]);
                            RealmResults<MiniSpeaker> miniSpeakers = realm.where(MiniSpeaker.class)
                                    .in("id", (itemIds)).findAll();
                            if (ListUtils.isNotEmpty(miniSpeakers)) {
                                RealmInteractorImpl.deleteListCascade(realm, miniSpeakers);
                            }
                            RealmResults<LobbyBlockContent> contents = realm.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "item")
                                    .in("itemId", itemIds).findAll();
                            if (ListUtils.isNotEmpty(contents)) {
                                RealmInteractorImpl.deleteListCascade(realm, contents);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, items);
                        }
                        return;
                    // typeId 13: the QR items.
                    case 13:
                        RealmResults<QrItem> qrItems = queryByComponent(QrItem.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(qrItems)) {
                            RealmInteractorImpl.deleteListCascade(realm, qrItems);
                        }
                        return;
                    // typeId 7: the posts and the mini attendees attached to them for this event.
                    case 7:
                        RealmResults<Post> posts = queryByComponent(Post.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(posts)) {
                            Long[] postIds = posts.stream().map(Post::getId).toArray(Long[]::new);
                            List attendees = AttendeeHelper.queryMiniAttendeesByParentIds(realm, "post",
                                    postIds, component.getEventId());
                            if (ListUtils.isNotEmpty(attendees)) {
                                RealmInteractorImpl.deleteListCascade(realm, attendees);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, posts);
                        }
                        return;
                    // typeId 27: each block's contents through LobbyHelper; the blocks themselves
                    // are not deleted here.
                    case 27:
                        RealmResults<LobbyBlock> lobbyBlocks = queryByComponent(LobbyBlock.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(lobbyBlocks)) {
                            for (LobbyBlock lobbyBlock : RealmInteractorImpl.copyListFromRealm(realm, lobbyBlocks)) {
                                LobbyHelper.deleteBlockContentsById(lobbyBlock.getId());
                            }
                        }
                        return;
                    // typeId 15: the live streams and their live_stream block contents.
                    case 15:
                        RealmResults<LiveStream> liveStreams = queryByComponent(LiveStream.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(liveStreams)) {
                            ArrayList<Long> liveStreamIds = new ArrayList<>();
                            for (LiveStream item : liveStreams) {
                                liveStreamIds.add(item.getId());
                            }
                            RealmResults<LobbyBlockContent> blockContents = realm.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "live_stream")
                                    .in("itemId", liveStreamIds.toArray(new Long[0])).findAll();
                            if (ListUtils.isNotEmpty(blockContents)) {
                                RealmInteractorImpl.deleteListCascade(realm, blockContents);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, liveStreams);
                        }
                        return;
                    // Any other typeId is logged and nothing is deleted.
                    default:
                        Logger.error(logTag, "removeComponentMembers: componentType was not handled: " +
                                typeId + " componentId: " + groupId);
                }
            }
        };
    }

    /**
     * Emits an empty string unless a version is present, the disable_version_check flag is off,
     * both version strings are non-empty and compareVersions(min, current) returns 1; then the
     * version's store URL is emitted.
     */
    private SingleSource<String> resolvePlayStoreUrl(VersionCheckJsonApi data) throws Throwable {
        String playStoreUrl = "";
        Version version = data.getVersion();
        if (version != null) {
            String minAppVersion = version.getMinAndroidVersion();
            String currentAppVersion = AppInfoHelper.getVersionName();

            Logger.debug(logTag, "checkAppVersion: minVersion: " + minAppVersion +
                    " appVersion: " + currentAppVersion);
            if (!ResourceHelper.getBoolean2(R.bool.disable_version_check) &&
                    TextUtilsFrame.isNotEmptyString(minAppVersion) && TextUtilsFrame.isNotEmptyString(currentAppVersion)) {
                if (TextUtilsFrame.compareVersions(minAppVersion, currentAppVersion) == 1) {// compare versions
                    playStoreUrl = version.getPlayStoreUrl();
                }
            }
        }
        return Single.just(playStoreUrl);
    }

    /**
     * Maps through getMaps with the two ids.
     */
    private static SingleSource<CarbonArrayDocument<MapJsonApi>> fetchEventComponents(long eventId, long exhibitorItemId,
                                                                      EventService service) throws Throwable {
        return service.getMaps(eventId, exhibitorItemId).singleOrError();
    }

    /**
     * Emits what copyListFromRealm returns for the results.
     */
    private static <T extends RealmModel> SingleSource<ArrayList<T>> unmanagedCopy(Realm realm, RealmResults<T> realmResults) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, realmResults));
    }

    /**
     * Replaces the stored my events record with the given list, then emits the list.
     */
    private SingleSource<List<Event>> saveMyEvents(List<Event> events) throws Throwable {
        Logger.debug(logTag, "flatMap events to realm called");
        RealmList<Event> managedEvents = new RealmList<>();
        managedEvents.addAll(events);
        RealmMyEvents myEvents = new RealmMyEvents(managedEvents);
        return realmInteractor.saveMyEvents(myEvents)
                .andThen(Single.just(events));
    }

    /**
     * Example: session 3 in event 1, component 2 gives
     * v1/events/1/components/2/sessions/3/question_and_answer/questions/waiting.
     */
    private static String buildWaitingQuestionsPath(@Nullable Long sessionId, long eventId, long componentId,
                                                    @Nullable Long liveStreamId) throws Exception {
        return sessionId != null && sessionId > 0L ? String.format(
                "v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                eventId, componentId, "/sessions", sessionId) :
                liveStreamId != null && liveStreamId > 0L ? String.format(
                        "v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                        eventId, componentId, "/live_streams", liveStreamId) :
                        String.format(
                                "v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions/waiting",
                                eventId, componentId);
    }

    /**
     * First element of the zip array.
     */
    private static Object firstElement(Object[] it) throws Throwable {
        return it[0];
    }

    /**
     * Forgets every claim so listeners can be started again.
     */
    private synchronized void clearLoadedIds() {
        idsByType.clear();
    }

    /**
     * One sessions page through getSessionsByUrl.
     */
    private Single<CarbonArrayDocument<SessionJsonApi>> fetchSessionDocuments(String path) {
        return eventService.flatMap(service -> requestDocumentByUrl(path, service));
    }

    private SingleSource<String> handleVersionCheckError(Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "checkAppVersion: apply: ", t);
        // offline and server errors are not treated as failures
        if (OfflineErrorManager.isOfflineError(t) || InternalServerErrorManager.isServerException(t))
            return Single.just("");
        else
            return Single.error(t);
    }

    /**
     * A NullPointerException error naming both ids when mapping gives null.
     */
    private static SingleSource<Attendee> toAttendee(long eventId, long attendeeId, CarbonObjectDocument document) throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " attendeeId: " + attendeeId));
        }
        return Single.just(attendee);
    }

    /**
     * Emits the query queryTypedItems builds.
     */
    private void emitQuery(Realm realm, Class objectTypeClass, long eventId, Integer[] typeIdArray, boolean visible, List attendeeIds, SingleEmitter singleEmitter) throws Throwable {
        singleEmitter.onSuccess(queryTypedItems(realm, objectTypeClass, eventId, typeIdArray, visible, attendeeIds));
    }

    // Falls back to the cached "my events" list; clears the cache and rethrows when nothing is cached.
    private SingleSource loadCachedMyEvents(Throwable throwable) throws Throwable {
        Logger.debug(logTag, "apply() called with: throwable = [" + throwable + "]");
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMyEvents myEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List events = myEvents.getEvents();
                if (events != null) {
                    ArrayList list = RealmInteractorImpl.copyListFromRealm(realm, events);
                    if (ListUtils.isNotEmpty(list)) {
                        return Single.just(list);
                    }
                }
            }
        }
        // Nothing cached: the my events record is replaced with an empty list and the caught error
        // is passed on.
        return realmInteractor.saveMyEvents(new RealmMyEvents(new RealmList<Event>())).andThen(Single.error(throwable));
    }

    /**
     * Questions fetched page by page from the waiting path through questionsGetter.
     */
    private SingleSource<List<QuestionJsonApi>> parseJson(String questionsPath) throws Throwable {
        return MoshiHelper
                .getInstance()
                .fetchPaginatedList(questionsPath,
                        questionsGetter());
    }

    /**
     * Flags the stored event as successfully loaded, adds it to a non-empty my events list when
     * missing, and emits what copyObjectFromRealm returns. A missing event becomes a
     * NullPointerException error. Runs inside a transaction.
     */
    private static void markEventLoaded(Event event, SingleEmitter singleEmitter, Realm realm) {
        Event existing = RealmInteractorImpl.findModelById(realm, Event.class, event.getId());
        if (existing != null) {
            existing.setSuccessfullyLoaded(true);
            RealmMyEvents myEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
            if (myEvents != null) {
                List<Event> events = myEvents.getEvents();
                if (ListUtils.isNotEmpty(events) && !events.contains(existing)) {
                    events.add(existing);
                    RealmInteractorImpl.copyModelAsyncTransaction(myEvents);
                }
            }
            existing = RealmInteractorImpl.copyObjectFromRealm(realm, existing);
            if (existing != null) {
                singleEmitter.onSuccess(existing);
                return;
            }
        }
        singleEmitter.onError(new NullPointerException("Event is null"));
    }

    /**
     * Deletes one banner matched by both event id and banner id.
     */
    private Completable deleteBanner(long eventId, long bannerId) {
        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                Banner banner = realm.where(Banner.class).equalTo("eventId", Long.valueOf(eventId))
                        .equalTo("id", Long.valueOf(bannerId)).findFirst();
                if (banner != null) {
                    RealmInteractorImpl.deleteModelCascade(realm, banner);
                }
            }
        });
    }

    /**
     * Session pages for one component; each page's session board is saved, which fetchSchedule
     * reads as its next starting time.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String> sessionDocumentsGetter(long eventId, long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            private static SingleSource processDocument(long forEventId, long forComponentId, CarbonArrayDocument document) throws Throwable {
                return EventHelper.saveUserBoardsFromResponse(document, "session", forEventId, forComponentId);
            }

            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> validate(String url) {
                return EventInteractorImpl.this.fetchSessionDocuments(url).flatMap(document -> processDocument(eventId, componentId, document));
            }
        };
    }

    /**
     * Stores value at the next index; concat delivers results in source order, so index i holds
     * check i. In joinEvent the five flags are track, category, announcement, component and
     * attendee.
     */
    private void recordResult(boolean[] results, int[] index, Boolean value) throws Throwable {
        synchronized (this) {
            results[index[0]] = value;
            index[0]++;
        }
    }

    /**
     * Passes the attendee through AttendeeHelper.saveAttendee.
     */
    private static SingleSource<Attendee> toNormalizedAttendee(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.saveAttendee(attendee));
    }

    /**
     * Event by id through getEvent.
     */
    private static SingleSource<? extends CarbonObjectDocument> fetchEventCall(long eventId, EventService service) throws Throwable {
        return service.getEvent(eventId).singleOrError();
    }

    /**
     * Runs the query and emits its results.
     */
    private static SingleSource toResults(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    /**
     * Maps the question payloads.
     */
    private static SingleSource mapQuestions(List jsonApi) throws Throwable {
        return Single.just(Question.fromJsonApi(jsonApi));
    }

    /**
     * Own default Realm and a synchronous transaction, closed afterwards.
     */
    private static void markEventLoadedInTransaction(Event event, SingleEmitter singleEmitter) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transactionRealm -> markEventLoaded(event, singleEmitter, transactionRealm));
        }
    }

    /**
     * Deletes every banner whose eventId matches.
     */
    private Completable deleteBanners(long eventId) {
        return RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                RealmResults results = realm.where(Banner.class).equalTo("eventId", Long.valueOf(eventId)).findAll();
                if (ListUtils.isNotEmpty(results)) {
                    RealmInteractorImpl.deleteListCascade(realm, results);
                }
            }
        });
    }

    /**
     * Pair of TRUE and the refetched event.
     */
    private static SingleSource pairWithLoadedFlag(Event event) throws Throwable {
        return Single.just(new Pair<>(Boolean.TRUE, event));
    }

    /**
     * A NullPointerException error naming the id when mapping gives null.
     */
    private static SingleSource<Event> mapEvent(long eventId, CarbonObjectDocument document) throws Throwable {
        Event entity = Event.fromJsonApi((EventJsonApi) document.get());
        return entity != null
                ? Single.just(entity)
                : Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    /**
     * Events whose location ended before the server's current time.
     */
    private static SingleSource filterPastEvents(RealmQuery query) throws Throwable {
        return Single.just(query.lessThan("eventLocations.endTime", ChatHelper.getServerTimeSeconds()));
    }

    /**
     * Example: event 2, component 5 and an empty suffix give v1/events/2/components/5/posts.
     */
    private static SingleSource<CarbonArrayDocument<PostJsonApi>> fetchComponentPosts(long eventId, long componentId, String nextUrl, EventService service) throws Throwable {
        return service.getPostsByUrl(
                String.format("v1/events/%1$s/components/%2$s/posts", Long.valueOf(eventId), Long.valueOf(componentId))
                        + (TextUtilsFrame.isNotEmpty(nextUrl) ? nextUrl : "")).singleOrError();
    }

    /**
     * Flags the event only after every component load ended.
     */
    private static SingleSource markLoadedAfter(Event event, Object ignored) throws Throwable {
        return Single.create(singleEmitter -> markEventLoadedInTransaction(event, singleEmitter));
    }

    /**
     * true when at least one event of gathering type event is stored.
     */
    @Override
    public Single<Boolean> hasCachedEvents(Realm realm) {
        return queryEvents(realm)
                .flatMap(query -> countResults(query))
                .map(count -> isPositive2(count));
    }

    /**
     * Builds queryTypedItems's query inside Single.create on the subscribing thread.
     */
    public <T extends RealmModel> Single<RealmQuery<T>> buildQuery(Realm realm, Class<T> objectTypeClass, long eventId, Integer[] typeIdArray, boolean visible, List<Long> attendeeIds) {
        return Single.create(singleEmitter -> emitQuery(realm, objectTypeClass, eventId, typeIdArray, visible, attendeeIds, singleEmitter));
    }

    /**
     * Groups as collectGroupsForEvent selects them.
     */
    @Override
    public Single<RealmResults<Group>> getGroups(Realm realm, long eventId) {
        return Single.create(singleEmitter -> collectGroupsForEvent(realm, eventId, singleEmitter));
    }

    /**
     * Contents of one block changed since the stored lobby board; the second id is the component
     * and the third the block. Any error gives an empty list.
     */
    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long attendeeId, long seqId, String blocksPath) {
        return Single
                .fromCallable(() -> getLobbyBoardTimestamp(eventId, attendeeId, seqId))
                .flatMap(updateTime -> requestLobbyBlocksDifference(eventId, attendeeId, seqId, blocksPath, updateTime))
                .onErrorResumeNext(throwable -> onLobbyBlocksDifferenceError(throwable));
    }

    /**
     * One social account fetched and stored.
     */
    public Single<SocialAccount> getSocialAccount(long eventId, long attendeeId, long socialAccountId) {
        return eventService
                .flatMap(service -> requestEventSegment(eventId, attendeeId, socialAccountId, service))
                .flatMap(document -> saveSocialAccount(document));
    }

    /**
     * Posts a review with reviewManager's prompt id as event id, sessionId as feedback, the prompt
     * target as trigger type and the last shown time as submit time.
     */
    @Override
    public Completable setAttendeeVisibility(
            boolean isHiddenFromAttendeeList,
            String sessionId) {
        return submitReview(
                isHiddenFromAttendeeList,
                reviewManager.getPromptId(),
                sessionId,
                reviewManager.getPromptTarget(),
                reviewManager.getLastShownTime()
        );
    }

    /**
     * Event-wide hard refresh check on the root first, then the user-specific one only when the
     * first gave false.
     */
    @Override
    public Single<Boolean> refreshEventProgress(long eventId, OnAsyncSetter<EventProgress> presenceGetter) {
        return updateEventProgress(eventId, databaseReference, presenceGetter)
                .flatMap(isCommunityOpen -> fetchForProfile(eventId, presenceGetter, isCommunityOpen));
    }

    /**
     * Fetches, maps, merges with local state and stores; an offline error falls back to the stored
     * copy; then the events emitStaleEventDeletions selects are removed before the event is
     * emitted.
     */
    public Single<Event> fetchEventById(long eventId) {
        return eventService
                .flatMap(service -> fetchEventCall(eventId, service))
                .flatMap(document -> mapEvent(eventId, document))
                .flatMap(event -> updateEventInRealm(event))
                .onErrorResumeNext(throwable -> fallbackToRealmEvent(eventId, throwable))
                .flatMap(event -> loadAndPrepare(event));
    }

    /**
     * Social accounts fetched and stored.
     */
    public Single<List<SocialAccount>> getSocialAccounts(long eventId, long attendeeId) {
        return eventService
                .flatMap(service -> requestEventRecord(eventId, attendeeId, service))
                .flatMap(document -> saveSocialAccounts(document));
    }

    /**
     * Video room for the three ids, wrapped in a response.
     */
    @Override
    public Single<VideoRoomResponse> fetchVideoRoom(long eventId, long attId, long mediaId) {
        return eventService.flatMap(service -> fetchByIds(eventId, attId, mediaId, service))
                .flatMap(document -> toVideoRoomResponse(document));
    }

    /**
     * Poll vote; how the arguments reach the request is traced at requestPollVote.
     */
    @Override
    public Single<PollResponse> fetchPoll(long eventId, long attId, Long voteId, Long sessionId, Long optionId, Long itemId) {
        return eventService.flatMap(service -> requestPollVote(voteId, itemId, eventId, attId, optionId, sessionId, service))
                .flatMap(document -> toPollResponse(document));
    }

    /**
     * Sends getEventAccessAttempts and fails with an OnPurposeException when the response carries
     * an error.
     */
    @Override
    public Completable cancelRegistration(long eventId) {
        return eventService
                .flatMap(service -> requestEventDetail(eventId, service))
                .flatMapCompletable(response -> checkResponse(response));
    }

    /**
     * Posts a question; ownerId fills the session slot and itemId the live stream slot.
     */
    @Override
    public Single<Question> postQuestion(String text, boolean isGlobal, long eventId, long sessionId,
                                         @Nullable Long ownerId,
                                         @Nullable Long itemId) {
        return eventService
                .flatMap(service -> fetchWaitingQuestions(text, isGlobal, ownerId, eventId, sessionId, itemId, service))
                .flatMap(document -> toQuestion(document));
    }

    /**
     * Session exchanges stored; a failure is logged and the Completable completes.
     */
    @Override
    public Completable leaveGroup(long eventId, long groupId) {
        return eventService
                .flatMap(service -> requestComponentEntries(eventId, groupId, service))
                .flatMap(document -> saveSessionExchanges(document))
                .ignoreElement()
                .onErrorResumeNext(throwable -> logAttendeeError(throwable));
    }

    /**
     * Room id for the given coordinates.
     */
    @Override
    public Single<String> fetchAuthCode(String latitude, String longitude) {
        RoomRequest request = new RoomRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return eventService.flatMap(service -> sendRoomRequest(request, service))
                .flatMap(document -> toRoomId(document));
    }

    /**
     * Stored community events.
     */
    @Override
    public Single<RealmResults<Event>> getEventsFromRealm(Realm realm) {
        return queryCommunityEvents(realm)
                .flatMap(query -> findAllResults(query));
    }

    /**
     * Waiting questions; itemId fills the session slot and itemType the live stream slot.
     */
    @Override
    public Single<List<Question>> fetchQuestions(long eventId, long userId, @Nullable Long itemId, @Nullable Long itemType) {
        return Single
                .fromCallable(() -> buildWaitingQuestionsPath(itemId,
                        eventId,
                        userId,
                        itemType))
                .flatMap(questionsPath -> parseJson(questionsPath))
                .flatMap(list -> mapQuestions(list));
    }

    /**
     * Joins with the passphrase, stores the attendee, adds the event to my events, then sets and
     * saves the profile.
     */
    @Override
    public Single<Profile> fetchProfile(Event event, String passphrase) {
        return eventService
                .flatMap(service -> joinEventWithPassphrase(passphrase, event, service))
                .flatMap(document -> handleAttendeeProfileDocument(document))
                .flatMap(profile -> saveEventAndProfile(event, profile))
                .flatMap(profile -> updateProfile(profile));
    }

    /**
     * Categories whose componentId equals the id passed as eventId.
     */
    @Override
    public Single<RealmResults<Category>> getCategories(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitCategories(realm, eventId, singleEmitter));
    }

    /**
     * Fetches one component and stores it.
     */
    @Override
    public Single<Component> fetchComponent(long eventId, long componentId) {
        return eventService
                .flatMap(service -> requestComponent(eventId, componentId, service))
                .flatMap(document -> saveComponent(document));
    }

    /**
     * Root with one empty child key.
     */
    @Override
    public DatabaseReference getFirebaseReference() {
        return buildReference("");
    }

    /**
     * Regions of the event.
     */
    public RealmQuery<Region> regionQuery(Realm realm, long eventId) {
        return realm.where(Region.class).equalTo("eventId", Long.valueOf(eventId));
    }

    /**
     * Fetches one region and stores it.
     */
    @Override
    public Single<Region> fetchRegion(long eventId, long regionId) {
        return eventService.flatMap(service -> requestEventUpdates(eventId, regionId, service))
                .flatMap(document -> saveRegion(document));
    }

    /**
     * Runs the sorted typeId 2 session query.
     */
    @Override
    public Single<RealmResults<Session>> getSessions(Realm realm, long eventId, boolean isSessionExchange) {
        return fetchSessionQuery(realm, eventId, isSessionExchange)
                .flatMap(query -> findAllAsSingle(query));
    }

    /**
     * Fetches the web item and stores it.
     */
    public Single<WebItem> getWebItem(long eventId, long webItemId) {
        return eventService.flatMap(service -> fetchSingleEvent(eventId, webItemId, service))
                .flatMap(document -> toWebItemSingle(document));
    }

    /**
     * Video rooms of the component.
     */
    @Override
    public Single<ArrayList<VideoRoom>> fetchVideoRooms(long eventId, long attendeeId) {
        return eventService.flatMap(service -> requestEventComponent(eventId, attendeeId, service))
                .flatMap(document -> toVideoRoomList(document));
    }

    /**
     * Poll votes; the argument slots are traced at fetchPagedEvents.
     */
    @Override
    public Single<PollResponse> fetchPollVotes(long eventId, long attendeeId, Long pollId, Long optionId, long sessionId) {
        return eventService.flatMap(service -> fetchPagedEvents(pollId, eventId, attendeeId, sessionId, optionId, service))
                .flatMap(document -> toPollResponse(document));
    }

    /**
     * Sorted sessions as a list through copyListFromRealm.
     */
    public Single<ArrayList<Session>> getSessionList(Realm realm, long communityId, boolean isSessionExchange) {
        return getSessions(realm, communityId, isSessionExchange)
                .flatMap(sessions -> copyResults(realm, sessions));
    }

    /**
     * Example: an empty nextUrl searches v1/events/search.
     */
    @Override
    public Single<PaginationHolder<List<Event>>> fetchEventsPage(@Nullable String nextUrl, String communityCode, String passphrase) {
        return getEventsPage(
                "v1/events/search" + (TextUtilsFrame.isNotEmpty(nextUrl) ? nextUrl : ""),
                communityCode,
                passphrase
        ).flatMap(document -> toPaginatedEvents(document));
    }

    /**
     * One question wrapped in an array; a missing question gives an empty array.
     */
    @Override
    public Single<Question[]> fetchQuestionArray(long eventId, long attendeeId,
                                                 @Nullable Long ownerId,
                                                 @Nullable Long itemId,
                                                 long userId) {
        return eventService
                .flatMap(service -> fetchFilteredEvents(ownerId, eventId, attendeeId, userId,
                        itemId, service))
                .flatMap(document -> toQuestions(document));
    }

    /**
     * Sessions in the range for the event, then sorted and limited: orderedMode picks the
     * direction and mediaId the limit.
     */
    public Single<RealmResults<Session>> getFilteredSessions(Realm realm, long eventId, boolean queryExisted, long from, long to,
                                                             Integer mediaId, boolean orderedMode) {
        return querySessionsAsync(realm, eventId, queryExisted, from, to)
                .flatMap(query -> sortAndLimit(orderedMode, mediaId, query));
    }

    /**
     * Fetches one announcement and stores it.
     */
    @Override
    public Single<Announcement> fetchAnnouncement(long eventId, long userId, long announceId) {
        return eventService
                .flatMap(service -> requestItem(eventId, userId, announceId, service))
                .flatMap(document -> saveAnnouncement(document));
    }

    /**
     * anonymous fills isAppReview, -1 leaves the event unset, comment is the feedback and email
     * the trigger type, with now as submit time.
     */
    @Override
    public Completable submitFeedback(boolean anonymous, String comment, String email, long eventId) {
        return submitReview(anonymous, -1L, comment, email,
                DateHelper.nowSeconds());
    }

    /**
     * Sessions ending in [from, to] whose component is a typeId 2 component of the event with
     * hidden flag queryExisted.
     */
    public RealmQuery<Session> sessionQuery(Realm realm, long eventId, boolean queryExisted,
                                            long from, long to) {
        return addComponentFilter(componentQuery(realm, eventId, queryExisted).findAll(),
                querySessionsBetween(realm, from, to));
    }

    /**
     * The current user's attendee, stored; on failure the cached current attendee if one exists.
     */
    @Override
    public Single<Attendee> fetchAttendee(long eventId) {
        return eventService
                .flatMap(service -> requestEventSession(eventId, service))
                .flatMap(document -> mapAttendeeDocument(eventId, document))
                .flatMap(attendee -> toNormalizedAttendee(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(throwable -> getMyAttendeeOnError(eventId, throwable));
    }

    /**
     * Components of the event whose settings.isHidden equals the flag, by orderValue.
     */
    @Override
    public RealmQuery<Component> queryComponents(Realm realm, long eventId, boolean isSessionExchange) {
        return realm.where(Component.class)
                .equalTo("eventId", Long.valueOf(eventId))
                .equalTo("settings.isHidden", Boolean.valueOf(isSessionExchange))
                .sort("orderValue", Sort.ASCENDING);
    }

    /**
     * Builds sessionQuery inside Single.create.
     */
    public Single<RealmQuery<Session>> querySessionsAsync(Realm realm, long eventId, boolean queryExisted, long from, long to) {
        return Single.create(singleEmitter -> emitQueriedItems(realm, eventId, queryExisted, from, to, singleEmitter));
    }

    /**
     * Members go before the component row because createComponentMembersRemover reads the stored
     * component to learn its typeId.
     */
    @Override
    public synchronized Completable removeBookmark(long componentId) {
        Logger.debug(logTag, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        return removeComponentMembers(componentId).andThen(RealmInteractorImpl.executeRealmTransactionCompletable(createComponentDeleter(componentId)));
    }

    /**
     * Stored settings or a default, read on an asynchronously opened Realm.
     */
    @Override
    public Single<ConsentActionButtonSettings> fetchConsentSettings(long eventId) {
        return RealmInteractorImpl.openRealmAsync().flatMap(realm -> findConsentSettings(eventId, realm));
    }

    /**
     * Sessions of the event's typeId 2 components, by startTime.
     */
    public RealmQuery<Session> sortedSessionQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return addComponentFilter(queryComponents(realm, eventId, isSessionExchange).equalTo("typeId", Integer.valueOf(2)).findAll(),
                querySessionsSorted(realm));
    }

    /**
     * Reschedules reminders for sessions whose componentId equals eventId.
     */
    @Override
    public synchronized Completable deleteAttendee(long eventId) {
        return RealmInteractorImpl.openRealmAsync().flatMapCompletable(realm -> scheduleRemindersForEvent(eventId, realm));
    }

    /**
     * querySessionsAsync with queryExisted false.
     */
    @Override
    public Single<RealmQuery<Session>> querySessions(Realm realm, long eventId, long from, long to) {
        return querySessionsAsync(realm, eventId, false, from, to);
    }

    /**
     * typeId 2 components of the event with the given hidden flag.
     */
    public RealmQuery<Component> componentQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return queryComponents(realm, eventId, isSessionExchange).equalTo("typeId", Integer.valueOf(2));
    }

    /**
     * Builds sortedSessionQuery inside Single.create.
     */
    public Single<RealmQuery<Session>> fetchSessionQuery(Realm realm, long eventId, boolean isSessionExchange) {
        return Single.create(singleEmitter -> emitSessionQuery(realm, eventId, isSessionExchange, singleEmitter));
    }

    /**
     * Items of the event's components with the given typeId and hidden flag, by orderValue.
     */
    @Override
    public Single<RealmResults<Item>> getItems(Realm realm, long eventId, int typeId, boolean isHidden) {
        return Single.<RealmResults<Component>>create(singleEmitter -> queryComponentsByType(realm, eventId, isHidden, typeId, singleEmitter))
                .flatMap(results -> queryItemsSorted(realm, results));
    }

    /**
     * nextUrl reaches the request as search text with an empty path suffix, no group filter and
     * sortType -1.
     */
    @Override
    public Single<PaginationHolder<List<Attendee>>> fetchAttendeePage(boolean refresh, long eventId, long attendeeId, String nextUrl) {
        return fetchAttendeesByGroups(refresh, eventId, attendeeId, nextUrl, false, null, -1);
    }

    /**
     * Builds componentQuery inside Single.create.
     */
    public Single<RealmQuery<Component>> componentQueryAsync(Realm realm, long eventId, boolean isSessionExchange) {
        return Single.create(singleEmitter -> emitRealmQueryResult(realm, eventId, isSessionExchange, singleEmitter));
    }

    /**
     * Tracks of the event.
     */
    public RealmQuery<Track> trackQuery(Realm realm, long eventId) {
        return realm.where(Track.class).equalTo("eventId", Long.valueOf(eventId));
    }

    /**
     * Sessions by id list through EventHelper, stored without an update event.
     */
    @Override
    public Single<List<Session>> fetchSessionsByIds(long eventId, Set<Long> sessionMediaIds) {
        return getSessionsForEvent(eventId, EventHelper.getIdsAsString(sessionMediaIds))
                .flatMap(list -> toSessions(list));
    }

    /**
     * Banners of the event.
     */
    @Override
    public Single<RealmResults<Banner>> getBanners(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitQueryResults(realm, eventId, singleEmitter));
    }

    /**
     * Announcements fetched and stored, with the update event posted under the second id.
     */
    public Single<List<Announcement>> getAnnouncements(long eventId, long userId) {
        return eventService
                .flatMap(service -> fetchByEventAndId(eventId, userId, service))
                .flatMap(document -> saveAnnouncements(document))
                .flatMap(announcements -> notifyAnnouncementListEmpty(userId, announcements));
    }

    /**
     * pageSize arrives at requestAttendeesPage as sortType.
     */
    @Override
    public Single<PaginationHolder<List<Attendee>>> fetchAttendeesByGroups(boolean refresh, long eventId, long attendeeId, String nextUrl,
                                                                    boolean filterGroups, @Nullable List<Group> groups, int pageSize) {
        return fetchPaginatedAttendees(refresh, "", eventId, attendeeId, nextUrl, filterGroups, groups, pageSize);
    }

    /**
     * Sessions whose componentId equals eventId.
     */
    @Override
    public Single<ArrayList<Session>> fetchSessions(long eventId) {
        return RealmInteractorImpl.fetchListAsync(sessionQueryGetter(eventId));
    }

    /**
     * Sessions of typeId 2 components of the event, further narrowed by the session query
     * querySessionsByTrack builds for roomId.
     */
    public RealmQuery<Session> sessionQueryWithRoom(Realm realm, long eventId, boolean queryExisted,
                                                    long roomId) {
        return addComponentFilter(componentQuery(realm, eventId, queryExisted).findAll(),
                querySessionsByTrack(realm, roomId));
    }

    /**
     * Visible sorted sessions as a list.
     */
    @Override
    public Single<ArrayList<Session>> loadSessions(Realm realm, long communityId) {
        return getSessionList(realm, communityId, false);
    }

    /**
     * Items by id list through EventHelper, stored without an update event.
     */
    @Override
    public Single<List<Item>> fetchItemsByIds(long eventId, Set<Long> joinToString) {
        return getItemsForEvent(eventId, EventHelper.getIdsAsString(joinToString))
                .flatMap(document -> toItems(document));
    }

    /**
     * Builds sessionQueryWithRoom inside Single.create.
     */
    public Single<RealmQuery<Session>> querySessionsWithRoomAsync(Realm realm, long eventId, boolean queryExisted, long roomId) {
        return Single.create(singleEmitter -> emitRoomSessionQuery(realm, eventId, queryExisted, roomId, singleEmitter));
    }

    /**
     * Social accounts whose componentId equals the id passed as eventId, by id.
     */
    @Override
    public Single<RealmResults<SocialAccount>> getSocialAccounts(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitSocialAccounts(realm, eventId, singleEmitter));
    }

    /**
     * Question page with nextUrl as the suffix.
     */
    @Override
    public Single<PaginationHolder<List<Question>>> fetchQuestionPage(long eventId, long attendeeId, @Nullable Long ownerId,
                                                                 @Nullable Long itemId, String nextUrl) {
        return fetchQuestionPage(nextUrl, eventId, attendeeId, ownerId, itemId);
    }

    /**
     * Starts listeners after a two-second wait, without marking nodes read.
     */
    @Override
    public synchronized Completable leaveEvent(long eventId) {
        Logger.debug(logTag, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        return hardRefreshEvent(eventId, false).ignoreElement();
    }

    /**
     * Maps whose componentId equals the id passed.
     */
    @Override
    public Single<List<Map>> getMaps(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitSortedMaps(realm, eventId, singleEmitter));
    }

    /**
     * Typed rows of visible components.
     */
    @Override
    public <T extends RealmModel> Single<ArrayList<T>> loadRealmObjects(Realm realm, Class<T> objectTypeClass, long eventId,
                                                                     Integer[] typeIdArray, List<Long> attendeeIds) {
        return loadTypedList(realm, objectTypeClass, eventId, typeIdArray, false, attendeeIds);
    }

    /**
     * Poll answers; the argument slots are traced at fetchCompanionPage.
     */
    @Override
    public Single<PollAnswersResponse> fetchPollAnswers(long eventId, long attendeeId, Long pollId, Long sessionId) {
        return eventService.flatMap(service -> fetchCompanionPage(pollId, eventId, attendeeId, sessionId, service))
                .flatMap(document -> toPollAnswersResponse(document));
    }

    /**
     * Announcements as emitAnnouncements selects them.
     */
    @Override
    public Single<RealmResults<Announcement>> getAnnouncements(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitAnnouncements(realm, eventId, singleEmitter));
    }

    /**
     * Stored featured events.
     */
    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResultsAsync(realm, RealmFeaturedEvents.class);
    }

    /**
     * Fetches one banner, maps it, and stores it.
     */
    public Single<Banner> getBanner(long eventId, long bannerId) {
        return eventService
                .flatMap(service -> fetchBanner(eventId, bannerId, service))
                .flatMap(document -> toBanner(eventId, bannerId, document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Items from timestamp 0.
     */
    public Single<List<Item>> getItemList(long communityId, long groupId) {
        return getItems(communityId, groupId);
    }

    /**
     * true when a past event is stored.
     */
    @Override
    public Single<Boolean> hasCachedItems(Realm realm) {
        return queryEvents2(realm)
                .flatMap(realmQuery -> countResults(realmQuery))
                .map(count -> isPositiveValue(count));
    }

    /**
     * Sessions whose componentId equals trackId.
     */
    @Override
    public Single<RealmResults<Session>> getTrackSessions(Realm realm, long trackId) {
        return Single.create(emitter -> {
            emitComponentsById(realm, trackId, emitter);
        });
    }

    /**
     * Banners fetched, mapped, and stored after every stored banner of the event is deleted.
     */
    public Single<List<Banner>> loadBanners(long eventId) {
        return eventService
                .flatMap(eventService -> requestEventData(eventId, eventService))
                .flatMap(banners -> toBanners(banners))
                .flatMap(banners -> replaceForComponent(eventId, banners));
    }

    /**
     * Fetches the live stream and stores it; a missing one fails.
     */
    public Single<LiveStream> loadLiveStream(long eventId, long entityId) {
        return eventService
                .flatMap(eventService -> requestLiveStream(eventId, entityId, eventService))
                .flatMap(liveStreamResponse -> toLiveStream(liveStreamResponse))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Removes the event's listeners, clears the primary disposables and forgets its ids when
     * subscribed.
     */
    @Override
    public synchronized Completable exitEvent(long eventId) {
        Logger.debug(logTag, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");

        return Completable
                .create(emitter -> resetRealtimeState(eventId, emitter));
    }

    /**
     * Lobby blocks since the stored board; errors give an empty list.
     */
    @Override
    public Single<List<LobbyBlock>> fetchLobbyBlocks(long eventId, long componentId) {
        return Single
                .fromCallable(() -> lobbyTimestamp(eventId, componentId))
                .flatMap(timestamp -> fetchByTimestamp(eventId, componentId, timestamp))
                .onErrorResumeNext(throwable -> logLobbyError(throwable));
    }

    /**
     * Stream token for the event.
     */
    @Override
    public Single<StreamSseTokenJsonApi> fetchStreamToken(long eventId, String eventSlug, long entityId) {
        return eventService
                .flatMap(eventService -> requestEventByName(eventId, eventSlug, entityId, eventService))
                .flatMap(streamSseTokenResp -> extractStreamSseToken(streamSseTokenResp));
    }

    /**
     * Events fetched, merged, and stored as my events; on failure the cached my events are used as
     * fetchAllEvents does.
     */
    @Override
    public Single<List<Event>> fetchEvents(boolean isNotLoadForCommunity) {
        return getMidiEvents()
                .flatMap(jsonApiObjects -> parseEvent(jsonApiObjects))
                .flatMap(events -> mapToEventList(events))
                .flatMap(mappedObjects -> saveMyEvents(mappedObjects))
                .onErrorResumeNext(throwable -> fallbackToCachedEvents(isNotLoadForCommunity, throwable));
    }

    /**
     * Checks for stored community events and updates the community flag.
     */
    @Override
    public Completable clearCache() {
        return RealmInteractorImpl.openRealmAsync()
                .flatMap(this::hasCachedRegions)
                .flatMapCompletable(hasCache -> updateCommunityExistence(hasCache));
    }

    /**
     * Component by id; a missing one fails.
     */
    @Override
    public Single<Component> getComponent(Realm realm, long componentId) {
        return Single.fromCallable(() -> realm.where(Component.class))
                .flatMap(findFirst -> findAgendaComponent(realm, componentId, findFirst));
    }

    /**
     * First visible typeId 2 component; none fails.
     */
    @Override
    public Single<Component> getAgendaComponent(Realm realm, long eventId) {
        return componentQueryAsync(realm, eventId, false)
                .flatMap(query -> findFirstAgendaComponent(realm, eventId, query));
    }

    /**
     * Newest non-reported posts of the component, with no date cutoff.
     */
    public Single<RealmResults<Post>> queryPosts(Realm realm, long eventId, int limitCount) {
        return queryWallPosts(realm, eventId, limitCount, -1L);
    }

    /**
     * Contents of block type status from offset 0.
     */
    public Single<List<LobbyBlockContent>> loadLobbyBlockContents(long eventId, long componentId, long type, String status) {
        return getBlockContents(eventId, componentId, type, status);
    }

    /**
     * Stored non-banned attendees sorted by hashCode as the sort type.
     */
    @Override
    public Single<ArrayList<Attendee>> loadAttendees(Realm realm, int hashCode, long eventId, long cacheDuration) {
        return Single.create(emitter -> {
            emitAttendeeList(realm, hashCode, eventId, cacheDuration, emitter);
        });
    }

    /**
     * Non-banned attendee query built lazily.
     */
    @Override
    public Single<RealmQuery<Attendee>> queryAttendees(Realm realm, long eventId) {
        return Single
                .fromCallable(() -> queryAttendeeList(realm, eventId));
    }

    /**
     * Posts as emitRecentPosts selects them.
     */
    public Single<RealmResults<Post>> queryWallPosts(Realm realm, long eventId, int limitCount, long wallId) {
        return Single.create(emitter -> {
            emitRecentPosts(realm, eventId, limitCount, wallId, emitter);
        });
    }

    /**
     * Distinct tracks of the sessions.
     */
    @Override
    public Single<ArrayList<Track>> fetchTracks(List<Session> sessions) {
        return Single.create(emitter -> {
            emitDistinctTracks(sessions, emitter);
        });
    }

    /**
     * Attendee fetched, normalized and stored.
     */
    @Override
    public Single<Attendee> fetchAttendeeProfile(long eventId, long userId) {
        return eventService
                .flatMap(eventService -> requestAttendee(eventId, userId, eventService))
                .flatMap(response -> toAttendee(eventId, userId, response))
                .flatMap(attendee -> resolveAttendeeHelper(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Live streams of the component.
     */
    @Override
    public Single<RealmResults<LiveStream>> getLiveStreams(Realm realm, long eventId) {
        return Single.create(emitter -> {
            emitLiveStreams(realm, eventId, emitter);
        });
    }

    /**
     * Visible components of the event.
     */
    @Override
    public RealmQuery<Component> queryComponentsByEvent(Realm realm, long eventId) {
        return queryComponents(realm, eventId, false);
    }

    /**
     * Load component list
     */
    public Single<List<Component>> loadComponents(long eventId) {
        // Fetches the component list, stores it, and posts UpdateComponentListEvent when not
        // empty.
        return eventService
                .flatMap(eventService -> eventService.getComponents(eventId).singleOrError())
                .flatMap(jsonApiObject -> saveComponents(jsonApiObject))
                .flatMap(mappedObjects -> postComponentListUpdate(eventId, mappedObjects));
    }

    /**
     * Blocks and their contents.
     */
    public Single<List<LobbyBlock>> loadLobbyBlocks(long eventId, long componentId) {
        return loadLobbyBlocks2(eventId, componentId);
    }

    /**
     * Reminders for attending exchanges with reminderTime above 0, filtered to one component when
     * componentId is given. Example: componentId 7 skips sessions of other components. With none
     * to update this completes at once.
     */
    public synchronized Completable scheduleReminders(Realm realm, @Nullable Long componentId) {
        List reminders = new ArrayList<>();
        for (SessionExchange sessionExchange : RealmInteractorImpl.copyListFromRealm(realm, realm.where(SessionExchange.class).equalTo("isAttending", Boolean.TRUE).greaterThan("reminderTime", 0).findAll())) {
            Session session = SessionHelper.findSession(realm, sessionExchange.getSessionId());
            if (session != null && (componentId == null || componentId.longValue() == session.getComponentId())) {
                reminders.add(SessionHelper.updateSessionReminder(session, sessionExchange).toSingleDefault(Boolean.TRUE));
            }
        }
        if (ListUtils.isNotEmpty(reminders)) {
            return Single.zip(reminders, objects -> toTrue(objects)).ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    /**
     * Sessions since the stored board; errors give an empty list.
     */
    @Override
    public Single<List<Session>> fetchSchedule(long eventId, long componentId) {
        return Single
                .fromCallable(() -> sessionTimestamp(eventId, componentId))
                .flatMap(timestamp -> fetchOrdered(eventId, componentId, timestamp))
                .onErrorResumeNext(throwable -> handleSessionsDifferenceError(throwable));
    }

    /**
     * Check the updates of current event by Google firebase real-time database
     *
     * @param eventId
     * @return a pair of result and event, or a pair of false and null when offline
     */
    @Override
    public synchronized Single<Pair<Boolean, Event>> joinEvent(final long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.debug(logTag, "checkGroupUpdate() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

        // Offline gives (false, null) without any read.
        if (NetworkUtil.isInternetAvailable()) {

            List<Single<Boolean>> observables = new ArrayList<>();
            // <root>/v6/event_dependent/<eventId>/group, with one child per key.
            DatabaseReference reference = buildGroupReference(eventId, "v6");
            observables.add(doSimpleRealTimeUpdate(reference, "track"));

            observables.add(doSimpleRealTimeUpdate(reference, "category"));
            observables.add(doSimpleRealTimeUpdate(reference, "announcement"));
            observables.add(doSimpleRealTimeUpdate(reference, "component"));

            // Only the attendee check receives the progress setter.
            observables.add(executeGroupUpdate(reference, "attendee", eventProgressOnAsyncSetter));

            // Shared write index for recordResult.
            final int[] count = new int[1];
            Arrays.fill(count, 0);

            // One flag per check, in order.
            final boolean[] isUpdateAtLeast = new boolean[observables.size()];
            Arrays.fill(isUpdateAtLeast, false);
            // concat runs the checks one after another; the list is not empty, so lastOrError
            // emits the last value.
            return Single
                    .concat(observables)
                    .doOnNext(data -> recordResult(isUpdateAtLeast, count, data))
                    .lastOrError()
                    .flatMap(data -> fetchEventIfChanged(isUpdateAtLeast, eventId, data));
        } else {
            return Single.just(new Pair<>(Boolean.FALSE, null));
        }
    }

    public RealmQuery<ConsentActionButtonSettings> queryConsentSettings(Realm realm, long eventId) {
        return realm.where(ConsentActionButtonSettings.class)
                .equalTo("eventId", Long.valueOf(eventId));
    }

    /**
     * Unregisters from the bus; listeners stay until RemoveChangeListenerEvent.
     */
    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.debug(logTag, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");

        eventBus.unregister(this);
    }

    /**
     * Clears both disposable sets and forgets every claim.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(logTag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        clearPrimaryDisposable();
        clearSecondaryDisposable();
        clearLoadedIds();
    }

    /**
     * Load the event data from the remote server by event Id without adding it to my events
     */
    @Override
    public Single<Event> fetchEventWithProgress(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

        // willBeAddedMyEvents false.
        return fetchEventAndSync(eventId, false, eventProgressOnAsyncSetter);
    }

    @Override
    public Single<RealmResults<Session>> getFilteredSessions(Realm realm, long trackId, long categoryId, long day, Integer interval, boolean timelineSeparator) {
        // trackId fills eventId, categoryId and day fill the range, interval the limit and
        // timelineSeparator the direction.
        return getFilteredSessions(realm, trackId, false, categoryId, day, interval, timelineSeparator);
    }

    @Override
    public Single<Event> fetchEventAndSync(long eventId, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.debug(logTag, "loadEventCompletely() called with: id = [" + eventId + "], willBeAddedMyEvents = [" + willBeAddedMyEvents + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

        // The FCM token Completable runs first, then the component list, then loadEventComponents.
        return CarbonAppInfoHelper.getFcmTokenCompletable()
                .andThen(loadComponents(eventId))
                .flatMap(components -> loadEventComponents(eventProgressOnAsyncSetter, eventId, willBeAddedMyEvents, components));
    }

    @Override
    public Single<Post> fetchPost(long eventId, long wallId, long postId) {
        // Post fetched and prepared; offline falls back to the stored post.
        return eventService
                .flatMap(eventService -> requestEventBatch(eventId, wallId, postId, eventService))
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(realmObject -> preparePost(eventId, realmObject))
                .onErrorResumeNext(throwable -> restoreCachedPost(postId, throwable));
    }

    @Override
    public Single<RealmResults<Announcement>> getCachedAnnouncements(Realm realm, long eventId, boolean isNotLoadForCommunity) {
        // typeId 4 components with the flag, then announcements filtered by timezone.
        return Single.<RealmResults<Component>>create(emitter -> {
            emitComponentResults(realm, eventId, isNotLoadForCommunity, emitter);
        }).flatMap(results -> filterAnnouncementsByTimezone(realm, eventId, results));
    }

    /**
     * Fetch events.
     */
    @Override
    public Single<List<Event>> fetchAllEvents() {
        // On failure uses cached my events; with none, an empty record is saved and the error is
        // passed on.
        return getMidiEvents()
                .flatMap(jsonApiObjects -> parseEvent(jsonApiObjects))
                .flatMap(events -> mapToEventList(events))
                .flatMap(mappedObjects -> saveMyEvents(mappedObjects))
                .onErrorResumeNext(throwable -> loadCachedMyEvents(throwable));
    }

    /**
     * Get the realtime reference of the event dependent data
     */
    public DatabaseReference getEventDependentReference(@Nullable String... keys) {
        // Example: keys ("v4") give <root>/v4/event_dependent.
        return buildReference(keys)
                .child("event_dependent");
    }

    /**
     * Load the map data of current event from remote server.
     */
    public Single<Map> loadMap(long eventId, long wallId, long mapId) {
        // Fetches one map and stores it.
        return eventService
                .flatMap(eventService -> requestEventData(eventId, wallId, mapId, eventService))
                .flatMap(document -> saveMap(document));
    }

    @Override
    public Single<Event> fetchEventBySlug(String slug) {
        // First event of the search; none fails.
        return eventService
                .flatMap(eventService -> requestEventByIdString(slug, eventService))
                .flatMap(document -> toFirstEvent(document));
    }

    @Override
    public Single<PaginationHolder<List<Post>>> fetchPostPage(String url, long eventId, long wallId) {
        // Post page mapped, then processed by WallHelper.
        return getPostDocument(url, eventId, wallId)
                .flatMap(jsonApiObjects -> toPosts(jsonApiObjects))
                .flatMap(paginationHolder -> filterPaginatedWall(eventId, wallId, paginationHolder));
    }

    @Override
    public Single<Boolean> hasCachedRegions(Realm realm) {
        // true when a community event is stored.
        return queryCommunityEvents(realm)
                .flatMap(query -> emitCount(query))
                .map(count -> isPositive(count));
    }

    /**
     * Fetch maps.
     *
     * @param eventId
     * @param wallId
     * @return Event's maps
     */
    public Single<List<Map>> loadMaps(long eventId, long wallId) {
        // Maps fetched, mapped and stored.
        return eventService
                .flatMap(eventService -> fetchEventComponents(eventId, wallId, eventService))
                .flatMap(document -> saveMaps(document))
                .flatMap(RealmInteractorImpl::copyListToRealmOrUpdateAsync);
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
        // Items since the stored board; errors give an empty list.
        return Single
                .fromCallable(() -> getItemBoardTimestamp(eventId, componentId))
                .flatMap(timestamp -> requestItemsDifference(eventId, componentId, timestamp))
                .onErrorResumeNext(throwable -> onItemsDifferenceError(throwable));
    }

    @Override
    public Completable fetchComponentItems(long componentId) {
        // Looks up the component for its event id, then fetches items.
        return ComponentHelper.fetchComponent(componentId)
                .flatMap(component -> fetchItems(component.getEventId(), componentId))
                .ignoreElement();
    }

    /**
     * Remove the event and its related data from the local db.
     *
     * @param eventId the id of deleted event.
     */
    @Override
    public synchronized Completable removeAttendee(final long eventId) {

        // Removes the whole event without a progress setter.
        return removeEventCompletely(eventId, null);
    }

    @Override
    public Single<PaginationHolder<List<Question>>> fetchQuestionsPage(long eventId, long wallId, Long questionId, Long answerId) {
        // First question page, with an empty suffix.
        return fetchQuestionPage("", eventId, wallId, questionId, answerId);
    }

    @Override
    public Single<RealmResults<Post>> getPosts(Realm realm, long wallId) {
        // Posts of the component, no limit.
        return queryPosts(realm, wallId, -1);
    }

    public synchronized Completable removeComponentMembers(long componentId) {
        Logger.debug(logTag, "removeComponentMembers() called with: componentId = [" + componentId + "]");
        // All member deletions for the component in one transaction.
        return RealmInteractorImpl.executeRealmTransactionCompletable(createComponentMembersRemover(componentId));
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        // Stored my events records.
        return RealmInteractorImpl.fetchRealmResultsAsync(realm, RealmMyEvents.class);
    }

    @Override
    public Single<ConsentActionButtonSettings> fetchConsentButtons(long eventId) {
        // Local settings first, then the server's.
        return fetchConsentSettings(eventId)
                .flatMap(consentCards -> loadConsentSettings(eventId, consentCards));
    }

    @Override
    public Completable saveNote(long eventId, String email) {

        // Contact request carrying only the email.
        ContactPlannerRequest contactPlannerRequest = new ContactPlannerRequest();
        contactPlannerRequest.setEmail(email);

        return eventService
                .flatMap(eventService -> requestContactPlanner(eventId, contactPlannerRequest, eventService))
                .ignoreElement();
    }

    @Override
    public Single<QuestionAndAnswer[]> fetchQuestionsAndAnswers(long eventId, long itemId, @Nullable Long questionId, @Nullable Long answerId) {
        // Q&A for one target; precedence at requestQuestionsAndAnswers.
        return eventService
                .flatMap(eventService -> requestQuestionsAndAnswers(questionId, eventId, itemId, answerId, eventService))
                .flatMap(document -> toQuestionAndAnswers(document));
    }

    @Override
    public Single<RealmResults<Event>> getEvents(Realm realm) {
        // Stored past events.
        return queryEvents2(realm)
                .flatMap(events -> findAllAsSingle(events));
    }

    /**
     * Remove the event from local db completely, together with the data relevant with the event.
     *
     * @param eventId
     * @return
     */
    public synchronized Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.debug(logTag, "removeEventCompletely() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

        // Stored components are read, then their members removed one by one. Each concatWith step
        // runs its own transaction in order. NoSuchElementException from the component step
        // completes; other errors stop the chain before later cleanups.
        return Single.<List<Component>>create(emitter -> {
            emitLocalComponents(eventId, emitter);
        })
                .flatMapCompletable(components -> removeComponentsWithProgress(eventProgressOnAsyncSetter, components))
                .onErrorResumeNext(throwable -> handleDependentListenerError(throwable))
                //Clean Attendee list
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        // true includes banned attendees, since the status filter is skipped.
                        RealmResults<Attendee> cachedAttendees = queryAttendeesByEvent(realm, eventId, true).findAll();
                        if (ListUtils.isNotEmpty(cachedAttendees)) {
                            RealmInteractorImpl.deleteListCascade(realm, cachedAttendees);
                        }
                    }
                }))
                //Clean reported, liked and commented post ids
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        // Keyed by event id text, matching saveDocument's key.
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
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        // Mini attendees whose parent is the event.
                        List miniAttendees = AttendeeHelper.queryMiniAttendeesByParent(realm, "event", eventId, eventId);
                        if (ListUtils.isNotEmpty(miniAttendees)) {
                            RealmInteractorImpl.deleteListCascade(realm, miniAttendees);
                        }
                    }
                }))
                //Clean Region
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        RealmResults<Region> regions = regionQuery(realm, eventId).findAll();
                        if (ListUtils.isNotEmpty(regions)) {
                            RealmInteractorImpl.deleteListCascade(realm, regions);
                        }
                    }
                }))
                //Clean Banner
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        RealmResults<Banner> banners = queryBanners(realm, eventId).findAll();
                        if (ListUtils.isNotEmpty(banners)) {
                            RealmInteractorImpl.deleteListCascade(realm, banners);
                        }
                    }
                }))
                //Clean Track
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        // Tracks except the no-lane track.
                        RealmResults<Track> tracks = trackQuery(realm, eventId).equalTo("isNoLane", Boolean.FALSE).findAll();
                        if (ListUtils.isNotEmpty(tracks)) {
                            RealmInteractorImpl.deleteListCascade(realm, tracks);
                        }
                    }
                }))
                //Clean ConsentActionButtonSettings
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        RealmResults<ConsentActionButtonSettings> consentActionButtonSettingsRealmResults = queryConsentSettings(realm, eventId).findAll();
                        if (ListUtils.isNotEmpty(consentActionButtonSettingsRealmResults)) {
                            RealmInteractorImpl.deleteListCascade(realm, consentActionButtonSettingsRealmResults);
                        }
                    }
                }))
                //Clean Event
                .concatWith(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onValue(Realm realm) {
                        // The event row goes last, after everything referring to it.
                        Event event = RealmInteractorImpl.findModelById(realm, Event.class, eventId);
                        if (event != null) {
                            RealmInteractorImpl.deleteModelCascade(realm, event);
                        }
                    }
                }));
    }

    @Override
    public Completable clearAllEvents() {
        // Sends getAccessAttempts and fails when the response carries an error.
        return eventService
                .flatMap(service -> requestMyEvents(service))
                .flatMapCompletable(response -> checkResponse(response));
    }

    @Override
    public Single<PollListResponse> fetchPolls(long eventId, long wallId, Long pollId, Long ballotCardId) {
        // Poll list; the argument slots are traced at fetchComponentsPage.
        return eventService
                .flatMap(eventService -> fetchComponentsPage(pollId, eventId, wallId, ballotCardId, eventService))
                .flatMap(document -> toPollListResponse(document));
    }

    @Override
    public Single<List<Event>> fetchEventList() {
        // Events with isNotLoadForCommunity true.
        return fetchEvents(true);
    }

    @Override
    public Single<String> fetchAccessToken() {
        // Version check yielding the store URL or ""; offline and server errors give "".
        return eventService
                .flatMap(eventService -> fetchVersionCheck(eventService))
                .flatMap(jsonApiDocs -> extractVersionCheck(jsonApiDocs))
                .flatMap(jsonApiVcFilter -> resolvePlayStoreUrl(jsonApiVcFilter))
                .onErrorResumeNext(throwable -> handleVersionCheckError(throwable));
    }

    @Override
    public Single<WatcherResponse> fetchWatchers(long eventId, String eventSlug, long entityId) {
        // Watchers; errors give an empty response.
        return eventService
                .flatMap(eventService -> requestWatcher(eventId, eventSlug, entityId, eventService))
                .flatMap(streamSseTokenResp -> toWatcherResponse(streamSseTokenResp))
                .onErrorResumeNext(throwable -> onStreamWatcherError(throwable));
    }

    public Single<QrItem> loadQrItem(long eventId, long itemId) {
        // Fetches the QR item and stores it; a missing one fails.
        return eventService
                .flatMap(eventService -> requestQrItem(eventId, itemId, eventService))
                .flatMap(streamSseTokenResp -> toQrItem(eventId, itemId, streamSseTokenResp));
    }

    @Override
    public Single<RealmResults<Component>> getComponents(Realm realm, long eventId) {
        // Visible components of the event.
        return Single
                .create(emitter -> {
                    emitMatchingRealmObjects(realm, eventId, emitter);
                });
    }

    /**
     * Builds the review, posts it, then sends telemetry.
     */
    public Completable submitReview(boolean addingAnonymously, long eventId, String eventSlug, String agendaTitle, long rating) {
        return Single.<Review>create(emitter -> {
            emitReview(addingAnonymously, eventId, eventSlug, agendaTitle, rating, emitter);
        })
                .flatMap(review -> submitReview(review))
                .flatMapCompletable(realmObject -> recordTelemetry(eventId, addingAnonymously, eventSlug, realmObject));
    }

    @Override
    public Single<RealmResults<Event>> getArchivedEvents(Realm realm) {
        // Events ending at or after now.
        return queryUpcomingEvents(realm)
                .flatMap(events -> toResults(events));
    }

    @Override
    public RealmQuery<Session> querySessionsByTrack(Realm realm, long trackId) {
        // trackId is used as the event id of a sorted typeId 2 session query.
        return sortedSessionQuery(realm, trackId, false);
    }

    public RealmQuery<Attendee> queryActiveAttendees(Realm realm, long eventId) {
        // Attendees excluding banned.
        return queryAttendeesByEvent(realm, eventId, false);
    }

    @Override
    public Single<ArrayList<Attendee>> loadAttendeesPage(Realm realm, int filterType, long eventId) {
        // Stored attendees sorted by filterType.
        return loadAttendees(realm, filterType, eventId, -1L);
    }

    public RealmQuery<Attendee> queryAttendeesByEvent(Realm realm, long eventId, boolean isNoEventCommunity) {
        // isNoEventCommunity true keeps banned attendees.
        RealmQuery<Attendee> query = realm.where(Attendee.class)
                .equalTo("eventId", Long.valueOf(eventId));

        if (!isNoEventCommunity) {
            query = query.notEqualTo("status", "banned");
        }

        return query;
    }

    public Single<List<Region>> loadRegions(long eventId) {
        // Regions fetched and stored.
        return eventService
                .flatMap(eventService -> requestEvent(eventId, eventService))
                .flatMap(document -> saveRegions(document));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstSessionAfterTimestampQuery(Realm realm, long eventId, long timestamp) {
        // Sessions ending after timestamp for the event's typeId 2 components.
        return Single.fromCallable(() -> addComponentFilter(componentQuery(realm, eventId, false).findAll(),
                queryUpcomingSessions(realm, timestamp)));
    }

    @Override
    public Single<RealmQuery<Session>> querySessionsByDay(Realm realm, long eventId, long day) {

        // day fills the roomId slot.
        return querySessionsWithRoomAsync(realm, eventId, false, day);
    }

    public RealmQuery<Banner> queryBanners(Realm realm, long eventId) {
        // Banners of the event.
        return realm.where(Banner.class)
                .equalTo("eventId", Long.valueOf(eventId));
    }

    @Override
    public Single<RealmResults<WebItem>> getWebItems(Realm realm, long eventId) {
        // Web items of the component.
        return Single.create(emitter -> {
            emitWebItems(realm, eventId, emitter);
        });
    }

    public <T extends RealmModel> Single<RealmResults<T>> queryTypedResults(Realm realm, Class<T> clazz, long eventId, Integer[] types, boolean isNoLanguageTrack, List<Long> componentIds) {
        // Runs buildQuery's query.
        return buildQuery(realm, clazz, eventId, types, isNoLanguageTrack, componentIds)
                .flatMap(realmQuery -> findAllResults(realmQuery));
    }

    @Override
    public Single<RealmResults<Item>> getCachedItems(Realm realm, long eventId) {
        // Items of the component by orderValue.
        return Single.create(emitter -> {
            emitSortedItems(realm, eventId, emitter);
        });
    }

    public <T extends RealmModel> Single<ArrayList<T>> loadTypedList(Realm realm, Class<T> clazz, long eventId, Integer[] componentTypeId, boolean isNoLanguageTrack, List<Long> componentIds) {
        // Typed rows through copyListFromRealm.
        return queryTypedResults(realm, clazz, eventId, componentTypeId, isNoLanguageTrack, componentIds)
                .flatMap(results -> unmanagedCopy(realm, results));
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> fetchAttendeesPage(String paginationUrl, long eventId, long cacheDuration) {
        // paginationUrl is the path suffix; sortType 2 matches no sort case.
        return fetchPaginatedAttendees(false, paginationUrl, eventId, cacheDuration, "", false, null, 2);
    }

    public <T extends RealmModel> RealmQuery<T> queryTypedItems(Realm realm, Class<T> clazz, long eventId,
                                                                Integer[] componentTypeId,
                                                                boolean isNoLanguageTrack,
                                                                List<Long> componentIds) {
        // Rows whose id is in componentIds and whose component has one of the typeIds;
        // componentIds must not be null.
        RealmResults<Component> components = queryComponents(realm, eventId, isNoLanguageTrack).in("typeId", componentTypeId).findAll();

        RealmQuery itemQuery = realm.where(clazz).in("id", componentIds.toArray(new Long[0]));

        itemQuery = addComponentFilter(components, itemQuery);

        return itemQuery;
    }

    public Single<List<Session>> loadSessionList(long eventId, long entityId) {
        // Sessions since the stored board.
        return fetchSchedule(eventId, entityId);
    }

    // ************************************************************** //
    // ***** Helpers the split pieces called but none of them held ***** //
    // ************************************************************** //

    /**
     * The newest child of the changed group is parsed and handed to the getter. Its board time is
     * then stored for the user, so the next check starts after it. An empty snapshot changes
     * nothing and gives false.
     */
    private <RealTimeT extends RealTime> SingleSource<Boolean> refreshRealtimeSnapshot(Class<RealTimeT> tClass,
            OnAsyncGetter<Completable, RealTimeT> onAsyncGetter, DatabaseReference databaseReference, String referenceKey,
            Profile profile, DataSnapshot snapshot) {
        // Null or empty leaves the board untouched and gives false.
        if (snapshot == null || snapshot.getChildrenCount() == 0L) {
            return Single.just(Boolean.FALSE);
        }
        DataSnapshot lastSnapshot = null;
        // The last child of the ordered query has the latest last_updated_at.
        for (DataSnapshot child : snapshot.getChildren()) {
            lastSnapshot = child;
        }
        final DatabaseReference databaseReferenceGroup = databaseReference.child(referenceKey);
        // A getter error reaches the caller and the board stays, so the next check retries.
        return RealTimeManager.getObjectAsync(lastSnapshot, tClass)
                .flatMap(realTime -> onAsyncGetter.validate(realTime)
                        .toSingleDefault(Boolean.TRUE)
                        .flatMap(updated -> updateReferenceTimeSingle(realTime, databaseReferenceGroup,
                                profile.getUserId(), updated)));
    }

    /**
     * The refreshed event keeps the inside flag of the copy stored before the refresh, and is then
     * written to Realm.
     */
    private CompletableSource saveInsideEvent(Event oldEvent, Event newEvent) {
        // A null old copy leaves the inside flag as mapped.
        if (oldEvent != null) {
            newEvent.setInside(oldEvent.isInside());
        }
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(newEvent).ignoreElement();
    }

    /**
     * Logs and emits false.
     */
    private SingleSource<Boolean> onHardRefreshError(Throwable e) {
        Logger.errorWithThrowable(logTag, "hardRefreshEvent: ", e);
        return Single.just(Boolean.FALSE);
    }

    /**
     * Narrows the query to rows of the given components. With no components nothing matches.
     */
    private <T extends RealmModel> RealmQuery<T> addComponentFilter(RealmResults<Component> components,
                                                                   RealmQuery<T> query) {
        List<Long> componentIds = new ArrayList<>();
        if (components != null) {
            for (Component component : components) {
                componentIds.add(component.getId());
            }
        }
        return query.in("componentId", componentIds.toArray(new Long[0]));
    }

    /**
     * Items of the component changed since lastUpdatedAt (0 loads them all), every page.
     */
    private Single<List<ItemJsonApi>> fetchItemJsonApis(long eventId, long componentId, long lastUpdatedAt) {
        // Example: event 12, component 3 start from v1/events/12/components/3/items.
        return EventHelper.getUrlWithLastUpdatedAt(itemsPath(eventId, componentId), lastUpdatedAt)
                .flatMap(url -> MoshiHelper.getInstance().fetchPaginatedList(url, createItemFetcher(eventId, componentId)));
    }

    /**
     * Lobby blocks of the component changed since lastUpdatedAt, every page.
     */
    private Single<List<LobbyBlockJsonApi>> fetchLobbyBlockJsonApis(long eventId, long componentId, long lastUpdatedAt) {
        // Blocks URL, then board time, then pages.
        return Single.fromCallable(() -> getLobbyBlocksUrl(eventId, componentId))
                .<String>flatMap(url -> loadLobbyBlocksJson(lastUpdatedAt, url))
                .<List<LobbyBlockJsonApi>>flatMap(url -> parseLobbyBlocksJson(eventId, componentId, url));
    }

    /**
     * Contents of one lobby block changed since lastUpdatedAt, every page. An unknown block type
     * fails with the error emitBlockContentsUrl gives.
     */
    private Single<List<LobbyBlockContentJsonApi>> fetchBlockContentJsonApis(long eventId, long componentId, long blockId,
                                                                           String blockType, long lastUpdatedAt) {
        // An unknown type fails at the URL step.
        return Single.<String>create(emitter -> emitBlockContentsUrl(blockType, eventId, componentId, blockId, emitter))
                .<String>flatMap(url -> loadBlockContentsJson(lastUpdatedAt, url))
                .<List<LobbyBlockContentJsonApi>>flatMap(url -> parseBlockContentsJson(eventId, componentId, blockId, url));
    }

    /**
     * Sessions of the component changed since lastUpdatedAt, stored and flagged as updated when a
     * timestamp was given.
     */
    private Single<List<Session>> getSessionsForComponent(long eventId, long componentId, Long lastUpdatedAt) {
        // Example: event 1, component 2 start from v1/events/1/components/2/sessions.
        return EventHelper.getUrlWithLastUpdatedAt(
                        String.format("v1/events/%1$s/components/%2$s/sessions", eventId, componentId), lastUpdatedAt)
                .flatMap(url -> MoshiHelper.getInstance().fetchPaginatedList(url, sessionDocumentsGetter(eventId, componentId)))
                .<List<Session>>flatMap(sessions -> convertSessionsFlagged(eventId, lastUpdatedAt, sessions));
    }

    /**
     * The contents of every block that has any are fetched at once; this completes when all of
     * them have.
     */
    private Completable syncComponentItems(long eventId, long componentId, List blocks) {
        // Empty block list completes at once.
        return Single.<List<Completable>>create(emitter -> fetchBlockContents(blocks, eventId, componentId, emitter))
                .flatMapCompletable(Completable::merge);
    }

    /**
     * The changed row is dropped from Realm; the group's loader fetches it again.
     */
    private Completable refreshGroupRealtime(GroupIdsRealtime realtimeGroup, GroupIdRealtimeUpdateType updateType) {
        // One transaction per change.
        return RealmInteractorImpl.executeRealmTransactionCompletable(removeRealtimeGroup(realtimeGroup, updateType));
    }

    /**
     * Same as refreshGroupRealtime, followed by the getter's default action.
     */
    private Completable updateGroupRealtime(GroupIdsRealtime realtimeGroup, GroupIdRealtimeUpdateType updateType,
                                            OnAsyncGetter<Completable, Void> afterRemoval) {
        // getDefaultValue runs while the chain is built; its Completable is subscribed only after
        // removal.
        return refreshGroupRealtime(realtimeGroup, updateType).andThen(afterRemoval.getDefaultValue());
    }

    /**
     * A list-level change on an event reloads that event's components.
     */
    private OnAsyncGetter<Completable, RealTime> createComponentRefreshGetter() {
        // Reloads the event's components.
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime value) {
                return loadComponents(value.getEventId()).ignoreElement();
            }
        };
    }

    /**
     * Maps and stores exchanges.
     */
    private static SingleSource<List<ItemExchange>> saveItemExchanges(CarbonArrayDocument document) {
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(ItemExchange.fromJsonApi((List) document));
    }

    /**
     * Each document element is cast to SessionExchangeJsonApi.
     */
    private static SingleSource<List<SessionExchange>> saveSessionExchanges(CarbonArrayDocument document) {
        List<SessionExchange> sessionExchanges = new ArrayList<>();
        for (Object jsonApi : document) {
            sessionExchanges.add(SessionExchange.fromJsonApi((SessionExchangeJsonApi) jsonApi));
        }
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(sessionExchanges);
    }

    /**
     * Events page with meta and links.
     */
    private static SingleSource toPaginatedEvents(CarbonArrayDocument document) throws Throwable {
        return buildPage(document, Event.fromJsonApi((List) document));
    }

    /**
     * First event; none gives NullPointerException.
     */
    private static SingleSource<Event> toFirstEvent(CarbonArrayDocument document) {
        List<Event> events = Event.fromJsonApi((List) document);
        if (ListUtils.isNotEmpty(events)) {
            return Single.just(events.get(0));
        }
        return Single.error(new NullPointerException("No event found"));
    }

    /**
     * Same precedence as the other per-item requests: a positive session id, then a positive live
     * stream id, else the Q&A item.
     */
    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> fetchFilteredEvents(Long sessionId, long eventId,
            long componentId, long questionId, Long liveStreamId, EventService service) {
        if (sessionId != null && sessionId > 0) {
            return service.getSessionQuestion(eventId, componentId, sessionId, questionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return service.getLiveStreamQuestion(eventId, componentId, liveStreamId, questionId).singleOrError();
        } else return service.getQaItemQuestion(eventId, componentId, questionId).singleOrError();
    }

    /**
     * A missing question gives an empty array.
     */
    private static SingleSource<Question[]> toQuestions(CarbonObjectDocument<QuestionJsonApi> document) {
        // Missing question yields empty array.
        Question question = Question.fromJsonApi(document.get());
        return Single.just(question != null ? new Question[]{question} : new Question[0]);
    }

    /**
     * Same precedence as the other per-item requests.
     */
    private static SingleSource<CarbonObjectDocument<QuestionAndAnswerJsonApi>> requestQuestionsAndAnswers(Long sessionId,
            long eventId, long componentId, Long liveStreamId, EventService service) {
        if (sessionId != null && sessionId > 0) {
            return service.getSessionQuestionAndAnswer(eventId, componentId, sessionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return service.getLiveStreamQuestionAndAnswer(eventId, componentId, liveStreamId).singleOrError();
        } else return service.getQaItemQuestionAndAnswer(eventId, componentId).singleOrError();
    }

    private static SingleSource<QuestionAndAnswer[]> toQuestionAndAnswers(
            CarbonObjectDocument<QuestionAndAnswerJsonApi> document) {
        // Missing Q&A yields empty array.
        QuestionAndAnswer questionAndAnswer = QuestionAndAnswer.fromJsonApi(document.get());
        return Single.just(questionAndAnswer != null
                ? new QuestionAndAnswer[]{questionAndAnswer} : new QuestionAndAnswer[0]);
    }

    private void emitQueriedItems(Realm realm, long eventId, boolean queryExisted, long from, long to,
                                  SingleEmitter<RealmQuery<Session>> emitter) {
        emitter.onSuccess(sessionQuery(realm, eventId, queryExisted, from, to));
    }

    private void emitSessionQuery(Realm realm, long eventId, boolean isSessionExchange,
                                  SingleEmitter<RealmQuery<Session>> emitter) {
        emitter.onSuccess(sortedSessionQuery(realm, eventId, isSessionExchange));
    }

    private void emitRoomSessionQuery(Realm realm, long eventId, boolean queryExisted, long roomId,
                                      SingleEmitter<RealmQuery<Session>> emitter) {
        emitter.onSuccess(sessionQueryWithRoom(realm, eventId, queryExisted, roomId));
    }

    /**
     * Path formatted with eventId; ids joined by EventHelper.
     */
    private Single<List<SessionJsonApi>> getSessionsForEvent(long eventId, String ids) {
        return EventHelper.getWholeUnknownChildListJsonApi(ids, formattedPathGetter("v1/events/%1$s/sessions", eventId),
                getSessionDocumentGetter());
    }

    /**
     * Same as sessions, for items.
     */
    private Single<List<ItemJsonApi>> getItemsForEvent(long eventId, String ids) {
        return EventHelper.getWholeUnknownChildListJsonApi(ids, formattedPathGetter("v1/events/%1$s/items", eventId),
                getItemDocumentGetter());
    }

    /**
     * One page of attendees: query is appended to the attendees path and searchText searched for,
     * as requestAttendeesPage describes. clearOld decides whether older stored attendees go.
     */
    private Single<PaginationHolder<List<Attendee>>> fetchPaginatedAttendees(boolean clearOld, String query, long eventId,
            long attendeeId, String searchText, boolean allGroups, @Nullable List<Group> groups, int sortType) {
        // Fetch, then process the page.
        return eventService
                .flatMap(service -> loadAttendeesWithRealm(eventId, query, searchText, allGroups, groups, sortType, service))
                .<PaginationHolder<List<Attendee>>>flatMap(document ->
                        processAttendeeDocument(clearOld, eventId, (CarbonArrayDocument) document));
    }

    /**
     * One banner request.
     */
    private static SingleSource<CarbonObjectDocument<BannerJsonApi>> fetchBanner(long eventId, long bannerId,
                                                                                EventService service) {
        return service.getBanner(eventId, bannerId).singleOrError();
    }

    /**
     * Missing banner fails with both ids.
     */
    private static SingleSource<Banner> toBanner(long eventId, long bannerId, CarbonObjectDocument<BannerJsonApi> document) {
        Banner banner = Banner.fromJsonApi(document.get());
        if (banner == null) {
            return Single.error(new NullPointerException("Could not map banner: eventId: " + eventId
                    + " bannerId: " + bannerId));
        }
        return Single.just(banner);
    }

    /**
     * Live stream request.
     */
    private static SingleSource<CarbonObjectDocument<LiveStreamJsonApi>> requestLiveStream(long eventId, long componentId,
                                                                                          EventService service) {
        return service.getLiveStream(eventId, componentId).singleOrError();
    }

    /**
     * Attendee request.
     */
    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> requestAttendee(long eventId, long attendeeId,
                                                                                      EventService service) {
        return service.getAttendee(eventId, attendeeId).singleOrError();
    }

    /**
     * QR item request.
     */
    private static SingleSource<CarbonObjectDocument<QrItemJsonApi>> requestQrItem(long eventId, long componentId,
                                                                                  EventService service) {
        return service.getQrItem(eventId, componentId).singleOrError();
    }

    /**
     * Missing item fails; otherwise stored.
     */
    private static SingleSource<QrItem> toQrItem(long eventId, long componentId, CarbonObjectDocument<QrItemJsonApi> document) {
        QrItem qrItem = QrItem.fromJsonApi(document.get());
        if (qrItem == null) {
            return Single.error(new NullPointerException("Could not map QR item: eventId: " + eventId
                    + " componentId: " + componentId));
        }
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(qrItem);
    }

    /**
     * Same fallback as fetchAllEvents.
     */
    private SingleSource fallbackToCachedEvents(boolean isNotLoadForCommunity, Throwable throwable) throws Throwable {
        return loadCachedMyEvents(throwable);
    }

    /**
     * Missing component fails.
     */
    private static SingleSource<Component> findFirstAgendaComponent(Realm realm, long eventId, RealmQuery<Component> query) {
        Component component = RealmInteractorImpl.copyObjectFromRealm(realm, query.findFirst());
        if (component == null) {
            return Single.error(new NullPointerException("Agenda component not found for event: " + eventId));
        }
        return Single.just(component);
    }

    /**
     * Missing id fails.
     */
    private static SingleSource<Component> findAgendaComponent(Realm realm, long componentId, RealmQuery<Component> query) {
        Component component = RealmInteractorImpl.copyObjectFromRealm(realm, query.equalTo("id", componentId).findFirst());
        if (component == null) {
            return Single.error(new NullPointerException("Component not found with id: " + componentId));
        }
        return Single.just(component);
    }

    /**
     * Stored attendees of the event, banned ones left out, sorted by sortType as
     * AttendeeHelper.sortAttendeesByName does.
     */
    private void emitAttendeeList(Realm realm, int sortType, long eventId, long cacheDuration,
                                  SingleEmitter<ArrayList<Attendee>> emitter) {
        // Non-banned attendees, sorted in place.
        ArrayList<Attendee> attendees = RealmInteractorImpl.copyListFromRealm(realm,
                queryAttendeesByEvent(realm, eventId, false).findAll());
        AttendeeHelper.sortAttendeesByName(attendees, sortType);
        emitter.onSuccess(attendees);
    }

    /**
     * Posts page with meta and links.
     */
    private static SingleSource<PaginationHolder<List<Post>>> toPosts(CarbonArrayDocument document) throws Throwable {
        return buildPage(document, Post.fromJsonApi((List) document));
    }

    /**
     * The page's posts get the stored interactions applied and are saved; the page keeps its meta
     * and links.
     */
    private static SingleSource<PaginationHolder<List<Post>>> filterPaginatedWall(long eventId, long wallId,
                                                                                 PaginationHolder<List<Post>> holder) {
        // Rebuilt page keeps meta and links.
        return WallHelper.loadPostList(holder.getPaginatedData(), eventId, wallId)
                .map(posts -> new PaginationHolder<>(posts, holder.getMetaJsonApi(), holder.getLinkJsonApi()));
    }

    /**
     * Each component's members are removed in turn, one Completable per component.
     */
    private CompletableSource removeComponentsWithProgress(OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter,
                                                           List<Component> components) {
        // concat removes sequentially; empty list completes.
        List<Completable> removals = new ArrayList<>();
        for (Component component : components) {
            removals.add(removeComponentMembers(component.getId()));
        }
        return Completable.concat(removals);
    }

    /**
     * Pairs an update flag with a realtime change.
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
