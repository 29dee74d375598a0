package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Serves event data from three places: EventService requests, the Realm cache and Firebase
 * realtime references. idsByType records which change listeners are already attached, by listener
 * class and event id.
 */
public class EventInteractorImpl implements EventInteractor {

    private static final EventBusManager eventBus = BasePresenterImpl.getEventBusManager();
    protected final String logTag = getClass().getSimpleName();
    private CompositeDisposable backgroundDisposables;
    private final Single<AnnouncementGraphQlService> announcementService;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final Single<EventService> eventService;
    private final DatabaseReference databaseReference;
    /**
     * Maps each listener class to the event ids that already have that listener. It is read and
     * written only from synchronized methods, so every access goes through the instance lock.
     */
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final CarbonReviewManager reviewManager;
    private CompositeDisposable disposables;

    private static Boolean isPositive2(Long aLong) throws Throwable {
        return aLong > 0L;
    }

    private static Boolean isPositiveValue(Long aLong) throws Throwable {
        return aLong > 0L;
    }

    /**
     * HomeActivity.getInstance() and getPresenter() are called as soon as this method runs, not
     * when the Completable is subscribed. A HomeActivity instance must therefore already exist at
     * call time.
     */
    public static synchronized Completable observeHomeEvent(long eventId) {
        return HomeActivity.getInstance().getPresenter().observeEvent(eventId);
    }

    private Single<CarbonArrayDocument<EventJsonApi>> getEventsPage(String path, String token, String since) {
        return eventService.flatMap(hs -> fetchEventsPage(path, token, since, hs));
    }

    /**
     * eventRef is built before the profile check. Without a current profile the result is false
     * and no realtime read happens. Otherwise the steps run in a fixed order: read this profile's
     * last-updated value, write it back, then process the snapshot.
     */
    private Single<Boolean> updateEventProgress(long eventId, DatabaseReference reference,
                                                OnAsyncSetter<EventProgress> onAsyncSetter) {
        DatabaseReference eventRef = hardRefreshReference(reference, eventId);
        Profile profile = currentProfile();
        if (profile == null) {
            return Single.just(false);
        }
        long profileId = profile.getUserId();
        return RealTimeManager.getLastUpdatedAsync(eventRef, profileId)
                .flatMap(task -> setLastUpdatedSingle(eventRef, task))
                .flatMap(task -> processUpdateSnapshot(eventId, onAsyncSetter, eventRef, profileId, task));
    }

    private Single<RealmQuery<Event>> queryEvents2(Realm realm) {
        return queryEvents(realm)
                .flatMap(query -> filterEndedLocations(query));
    }

    private static SingleSource countResults(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Only queues the Single and runs nothing. The claim on the event id and class is made inside
     * fromCallable, so it happens at subscription, not when the listener is added to the list.
     */
    private synchronized <T> void addSingleListener(List<Single<Boolean>> listenerSingles, long eventId, Class<T> inputClass, Completable completable) {
        Single<Boolean> listenerSingle = Single.fromCallable(() -> checkListenerAdded(eventId, inputClass))
                .flatMap(boolValue -> addCompletableOnce(completable, eventId, inputClass, boolValue));
        listenerSingles.add(listenerSingle);
    }

    /**
     * Runs the listener only when the claim was new. Both branches emit TRUE, so callers cannot
     * tell an attached listener from one that already existed. On error, handleSingleListError
     * releases the claim and the error still propagates.
     */
    private SingleSource addCompletableOnce(Completable completable, long eventId, Class inputClass, Boolean shouldAdd)
            throws Throwable {
        if (shouldAdd) {
            return completable.onErrorResumeNext(e -> handleSingleListError(eventId, inputClass, e))
                    .toSingleDefault(Boolean.TRUE);
        }
        Logger.d(logTag, "addSingleList: change listener ALREADY ADDED to eventId: " + eventId + " inputClass: " + inputClass);
        return Single.just(Boolean.TRUE);
    }

    /**
     * The event is posted only for a non-empty list. The list is passed on unchanged either way.
     */
    private static SingleSource postComponentListUpdate(long eventId, List<Component> componentList) throws Throwable {
        if (ListUtils.isNotEmpty(componentList)) postEvent(new UpdateComponentListEvent(eventId));
        return Single.just(componentList);
    }

    private Completable removeEventCache(long rmEventId) {
        return RealmInteractorImpl.runTransactionAsync(createEventDeleter(rmEventId)).d(deleteEventGraph(rmEventId));
    }

    private Single<List<LobbyBlock>> loadLobbyBlocks2(long eventId, long lobbyId) {
        return fetchLobbyBlocks2(eventId, lobbyId).flatMap(blocks -> filterLobbyBlocks(eventId, lobbyId, blocks));
    }

    private static SingleSource requestEventSegment(long eventId, long start, long end, EventService eventService) throws Throwable {
        return eventService.getEventSegment(eventId, start, end).P();
    }

    /**
     * A null composite is ignored. RxJava's add throws NullPointerException for a null disposable;
     * that exception is logged here and not rethrown.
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
     * The event id is always the last child, placed after any dependent path segments.
     */
    private DatabaseReference buildEventReference(long eventId,
                                                  @Nullable String... eventDependentPaths) {
        return getEventDependentReference(eventDependentPaths)
                .child(String.valueOf(eventId));
    }

    private static void postEvent(Object event) {
        eventBus.post(event);
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getMidiEvents(String webAddress) {
        return eventService.flatMap(hs -> fetchByName(webAddress, hs));
    }

    private void emitEventReference(long eventId, SingleEmitter e) throws Throwable {
        e.onSuccess(getFirebaseReference().child(String.valueOf(eventId)));
    }

    private static SingleSource saveMap(CarbonObjectDocument mapAttDoc) throws Throwable {
        Map map = Map.fromJsonApi((MapJsonApi) mapAttDoc.get());
        return RealmInteractorImpl.saveObjectAsync(map);
    }

    private DatabaseReference eventReference(long eventId) {
        return buildEventReference(eventId, "");
    }

    private static SingleSource saveComponents(CarbonArrayDocument componentsDoc) throws Throwable {
        List<Component> components = Component.fromJsonApi(componentsDoc);
        return RealmInteractorImpl.saveListAsync(components);
    }

    private Completable removeAttendeeData(long eventId, long attendeeId) {
        return RealmInteractorImpl.runTransactionAsync(createItemDeleter(attendeeId)).d(
                loadItemsWithFallback(eventId, attendeeId).ignoreElement());
    }

    private synchronized void addListenerDisposable(Disposable disposable) {
        addDisposable(backgroundDisposables, disposable);
    }

    /**
     * Blocks whose content maps to null are dropped, and the remaining streams keep their input
     * order. An empty block list emits an empty list.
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

    private static SingleSource saveMaps(CarbonArrayDocument mapsAttDoc) throws Throwable {
        return Single.just(Map.fromJsonApi(mapsAttDoc));
    }

    private DatabaseReference buildGroupReference(long eventId, String... eventDependentPaths) {
        return buildEventReference(eventId, eventDependentPaths).child("group");
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> midiEventGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> validate(String webAddress) {
                return getMidiEvents(webAddress);
            }
        };
    }

    /**
     * The event is written synchronously on the subscribing thread before the profile is emitted.
     */
    private SingleSource saveEventAndProfile(Event event, Profile profile) throws Throwable {
        saveEventToRealm(event);
        return Single.just(profile);
    }

    /**
     * try-with-resources closes this Realm instance even if the transaction throws.
     * executeTransaction blocks until the write finishes.
     */
    private void saveEventToRealm(Event event) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> addEventToMyEvents(event, r));
        }
    }

    private CompletableSource saveProfile(Profile localProfile, Profile updatedProfile) throws Throwable {
        return realmInteractor.saveAsync(localProfile);
    }

    /**
     * Gets the event node, then either clears it right away or waits two seconds, then waits for
     * the hard-refresh check. A NoSuchElementException counts as completion, and any completion
     * emits true. Other errors reach the subscriber.
     */
    private synchronized Single<Boolean> hardRefreshEvent(long eventId, boolean enoughTimeHasPassed) {
        return Single.<DatabaseReference>create(emitter -> emitEventReference(eventId, emitter))
                .<DatabaseReference>flatMap(reference -> getReferenceAfterDelay(enoughTimeHasPassed, eventId, reference))
                .flatMapCompletable(reference -> awaitHardRefresh(eventId, enoughTimeHasPassed, reference))
                .onErrorResumeNext(this::handleDependentListenerError)
                .E(Schedulers.a())
                .w(Schedulers.a())
                .toSingleDefault(true)
        ;
    }

    private static SingleSource returnEventWithBanners(Event event, List banners) throws Throwable {
        return Single.just(event);
    }

    private DatabaseReference getRootReference() {
        return databaseReference;
    }

    /**
     * A document without a payload becomes a NullPointerException error instead of a null value.
     */
    private static SingleSource extractStreamSseToken(CarbonObjectDocument jsObDoc) throws Throwable {
        StreamSseTokenJsonApi streamSseTokenJsonApi = (StreamSseTokenJsonApi) jsObDoc.get();
        return streamSseTokenJsonApi == null ? Single.error(new NullPointerException("streamSseTokenJsonApi is null"))
                : Single.just(streamSseTokenJsonApi);
    }

    /**
     * Does nothing when no RealmMyEvents row exists. The contains check stops the same event from
     * being added twice.
     */
    private static void addEventToMyEvents(Event event, Realm realm) {
        RealmMyEvents realmMyEvents = RealmInteractorImpl.findFirst(realm, RealmMyEvents.class);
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

    private static SingleSource saveSocialAccounts(CarbonArrayDocument socialAccountsDoc) throws Throwable {
        List<SocialAccount> socialAccounts = SocialAccount.fromJsonApi(socialAccountsDoc);
        return RealmInteractorImpl.saveListAsync(socialAccounts);
    }

    private static SingleSource requestEventByString(String pathWithQuery, EventService eventService) throws Throwable {
        return eventService.getEventByPath(pathWithQuery).P();
    }

    private static SingleSource requestEventUpdates(long eventId, long since, EventService eventService) throws Throwable {
        return eventService.getEventUpdates(eventId, since).P();
    }

    private static SingleSource saveSocialAccount(CarbonObjectDocument socialAccountDoc) throws Throwable {
        SocialAccount account = SocialAccount.fromJsonApi((SocialAccountJsonApi) socialAccountDoc.get());
        return RealmInteractorImpl.saveObjectAsync(account);
    }

    // Either clears the event node and emits it, or waits two seconds before emitting it
    private SingleSource getReferenceAfterDelay(boolean enoughTimeHasPassed, long eventId, DatabaseReference eventRef) throws Throwable {
        Single<DatabaseReference> referenceSingle = enoughTimeHasPassed
                ? Single.create(emitter -> clearAndEmitReference(eventId, eventRef, emitter))
                : Completable.timer(2L, TimeUnit.SECONDS, Schedulers.a()).andThen(Single.just(eventRef));
        return referenceSingle;
    }

    private CompletableSource awaitHardRefresh(long eventId, boolean enoughTimeHasPassed, DatabaseReference reference)
            throws Throwable {
        return Single.d(checkHardRefresh(eventId, enoughTimeHasPassed)).n().o();
    }

    /**
     * Only NoSuchElementException is turned into completion. Every other error is logged and
     * rethrown.
     */
    private CompletableSource handleDependentListenerError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addEventDependentChangeListenersAsync apply: ", e);
        return e instanceof NoSuchElementException ? Completable.complete() : Completable.error(e);
    }

    private static SingleSource requestEventBatch(long eventId, long since, long currentId, EventService eventService) throws Throwable {
        return eventService.getEventBatch(eventId, since, currentId).P();
    }

    /**
     * For a list field such as eventLocations, Realm keeps an event when any of its locations ends
     * at or after the current time.
     */
    private static SingleSource filterFutureEventLocations(RealmQuery eventRealmQuery) throws Throwable {
        return Single.just(eventRealmQuery.greaterThanOrEqualTo("eventLocations.endTime",
                ChatHelper.getCurrentTime()));
    }

    private static SingleSource resolveAttendeeHelper(Attendee currentAttendee) throws Throwable {
        return Single.just(AttendeeHelper.saveAttendee(currentAttendee));
    }

    /**
     * Listens on v5/event. The lower timestamp passed in is one unit after the current time. The
     * disposable goes into backgroundDisposables, so the listener lives exactly as long as that
     * composite. NoSuchElementException ends it quietly.
     */
    private synchronized void addGlobalChangeListeners2() {
        Logger.debug(logTag, "addGlobalChangeListeners() called");
        DatabaseReference notifRef = databaseReference
                .child("v5")
                .child("event");

        RealTimeManager.setTimestamps(notifRef, ChatHelper.getCurrentTime() + 1L, currentEventTimestamp());
        addListenerDisposable(
                RealTimeManager.listenForChanges(notifRef, Event.class, createComponentRefreshGetter(),
                        eventExistsGetter(), currentEventTimestamp(), false)
                        .toSingleDefault(true)
                        .ignoreElement()
                        .onErrorResumeNext(this::handleGlobalListenerError)
                        .E(Schedulers.a())
                        .w(Schedulers.a())
                        .subscribeWith(new FrameCompletableObserver()));
    }

    /**
     * Null or empty paths return the root reference unchanged. Otherwise each segment is appended
     * in order.
     */
    private DatabaseReference buildReference(@Nullable String... paths) {
        DatabaseReference ref = getRootReference();
        if (ListUtils.isNotEmptyArray(paths))
            for (String p : paths) {
                ref = ref.child(p);
            }
        return ref;
    }

    private static SingleSource requestByIdPair(long eventId, Long inputId, EventService eventService) throws Throwable {
        return eventService.getConsentActionButtonSettings(eventId, inputId).P();
    }

    /**
     * Server values replace the local ones, but lastOpenTimestamp is carried over from the local
     * copy. Both flags are unboxed, so a missing flag fails this step with NullPointerException,
     * and loadConsentSettings then falls back to the local settings.
     */
    private static SingleSource mapConsentSettings(long eventId, ConsentActionButtonSettings localSettings,
                                                   CarbonObjectDocument settingsDoc) throws Throwable {
        ConsentActionButtonSettingsJsonApi settingsJsonApi = (ConsentActionButtonSettingsJsonApi) settingsDoc.get();
        ConsentActionButtonSettings settings = new ConsentActionButtonSettings(eventId,
                settingsJsonApi.getShowPrivacy().booleanValue(),
                settingsJsonApi.getHasNewConsentQuestion().booleanValue(), settingsJsonApi.getUpdatedAt());
        settings.setLastOpenTimestamp(localSettings.getLastOpenTimestamp());
        return Single.just(settings);
    }

    private SingleSource fetchConsentSettings(long eventId, ConsentActionButtonSettings localSettings, Long attendeeId)
            throws Throwable {
        return eventService.<CarbonObjectDocument>flatMap(hs -> requestByIdPair(eventId, attendeeId, hs))
                .<ConsentActionButtonSettings>flatMap(settingsDoc -> mapConsentSettings(eventId, localSettings, settingsDoc))
                .flatMap(RealmInteractorImpl::saveObjectAsync);
    }

    private static SingleSource keepSettingsOnError(ConsentActionButtonSettings settings, Throwable e) throws Throwable {
        return Single.just(settings);
    }

    private static SingleSource keepDefaultSettingsOnError(ConsentActionButtonSettings settings, Throwable e)
            throws Throwable {
        return Single.just(settings);
    }

    /**
     * Any failure in this chain yields localSettings unchanged: no attendee, a failed request, a
     * mapping error or a failed save.
     */
    private SingleSource loadConsentSettings(long eventId, ConsentActionButtonSettings localSettings) throws Throwable {
        return RealmInteractorImpl.getRealmAsync()
                .<Long>flatMap(realm -> findMyAttendeeId(eventId, realm))
                .flatMap(attendeeId -> fetchConsentSettings(eventId, localSettings, attendeeId))
                .onErrorResumeNext(e -> keepSettingsOnError(localSettings, e));
    }

    /**
     * A missing attendee is reported as an error, which sends the consent flow to its local
     * fallback.
     */
    private static SingleSource findMyAttendeeId(long eventId, Realm realm) throws Throwable {
        Attendee attendee = AttendeeHelper.getMyAttendee(realm, eventId);
        if (attendee == null) {
            return Single.error(new NullPointerException("My event attendee is null with eventId: " + eventId));
        }
        return Single.just(attendee.getId());
    }

    private synchronized Profile currentProfile() {
        return SessionManager.getCurrentProfile();
    }

    private DatabaseReference getUserDependentReference() {
        return buildUserDependentReference("");
    }

    /**
     * Releases the claim for this event id and class so a later call can attach the listener
     * again. The original error is still returned.
     */
    private CompletableSource handleSingleListError(long eventId, Class<?> inputClass, Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addSingleList eventId: " + eventId + " inputClass: " + inputClass + "apply: ", e);
        removeListenerFor(eventId, inputClass);
        return Completable.error(e);
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String> questionsGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String>() {
            private static SingleSource requestQuestions(String pathWithQuery, EventService eventService) throws Throwable {
                return eventService.getQuestions(pathWithQuery).P();
            }

            @Override
            public Single<CarbonArrayDocument<QuestionJsonApi>> validate(String pathWithQuery) {
                return eventService.flatMap(hs -> requestQuestions(pathWithQuery, hs));
            }
        };
    }

    /**
     * Same rule as the dependent listener: NoSuchElementException completes, anything else
     * propagates.
     */
    private CompletableSource handleGlobalListenerError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "addGlobalChangeListeners apply: ", e);
        return e instanceof NoSuchElementException ? Completable.complete() : Completable.error(e);
    }

    private static SingleSource requestEventData(long eventId, long since, long currentId, EventService eventService) throws Throwable {
        return eventService.getEventData(eventId, since, currentId).P();
    }

    private static SingleSource requestEventRecord(long eventId, long since, EventService eventService) throws Throwable {
        return eventService.getEventRecord(eventId, since).P();
    }

    /**
     * When nothing is stored for inputEventId, this returns a new ConsentActionButtonSettings for
     * that id.
     */
    private SingleSource findConsentSettings(long inputEventId, Realm realm) throws Throwable {
        ConsentActionButtonSettings entity
                = new ConsentActionButtonSettings(inputEventId);
        ConsentActionButtonSettings existingSettings = (ConsentActionButtonSettings) queryConsentSettings(realm, inputEventId)
                .findFirst();
        if (existingSettings == null) return Single.just(entity);
        return Single.just((ConsentActionButtonSettings) RealmInteractorImpl.copyFromRealm(realm, existingSettings))
                .onErrorResumeNext(t -> keepDefaultSettingsOnError(entity, t));
    }

    private Boolean checkListenerAdded(long eventId, Class<?> inputClass) throws Exception {
        return addIdIfAbsent(eventId, inputClass);
    }

    private void emitRealmQueryResult(Realm realm, long eventId, boolean arg, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(typedComponentQuery(realm, eventId, arg));
    }

    /**
     * "user_dependent" is appended after the given paths, whereas buildEventReference appends the
     * event id last.
     */
    private DatabaseReference buildUserDependentReference(String... paths) {
        DatabaseReference ref = getRootReference();
        if (ListUtils.isNotEmptyArray(paths))
            for (String p : paths) {
                ref = ref.child(p);
            }
        return ref.child("user_dependent");
    }

    private static SingleSource requestEventByName(long eventId, String eventName, long start, EventService eventService) throws Throwable {
        return eventService.getEventByName(eventId, eventName, start).P();
    }

    private static SingleSource requestEventDetail(long eventId, EventService eventService) throws Throwable {
        return eventService.getEventDetail(eventId).P();
    }

    /**
     * Banners are loaded only for the "banners" home layout. The banner list is not passed on; the
     * same event is emitted either way.
     */
    private SingleSource loadEventBanners(Event event) throws Throwable {
        return event.getHomeLayout().equals("banners")
                ? loadBanners(event.getId()).flatMap(banners -> returnEventWithBanners(event, banners))
                : Single.just(event);
    }

    /**
     * The session profile is set first, then newProfile is written to Realm. The emitted value is
     * newProfile, not the session manager's result.
     */
    private SingleSource updateProfile(Profile newProfile) throws Throwable {
        return sessionManager.setProfileAsync(newProfile)
                .flatMapCompletable(result -> saveProfile(newProfile, result))
                .andThen(Single.just(newProfile));
    }

    private void emitMatchingRealmObjects(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryComponentList(realm, eventId).findAll());
    }

    private static SingleSource requestEventSession(long eventId, EventService eventService) throws Throwable {
        return eventService.getEventSession(eventId).P();
    }

    private static SingleSource joinEventWithPassphrase(String eventPhrase, Event event, EventService eventService) throws Throwable {
        JoinEventRequest request = new JoinEventRequest();
        request.setPassphrase(eventPhrase);
        return eventService.joinEvent(event.getId(), request).P();
    }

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
     * All three fields use the same direction, and id comes last to break ties. For example, two
     * sessions with equal start and end times are ordered by id.
     */
    private static Pair<String[], Sort[]> sortsForTimeFields(Sort sort) {
        return Pair.create(
                new String[]{"startTime", "endTime", "id"},
                new Sort[]{sort, sort, sort}
        );
    }

    /**
     * Sessions load only after leaving completes. If leaving fails, the session load never runs.
     */
    private Single<List<Session>> leaveGroupAndLoadSessions(long eventId, long groupId) {
        return leaveGroup(eventId, groupId).andThen(loadSessionList(eventId, groupId));
    }

    /**
     * Errors become an empty list, so callers see a failure the same way as "no differences".
     */
    private SingleSource handleSessionsDifferenceError(Throwable e) throws Throwable {
        Logger.errorWithThrowable(logTag, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    /**
     * A server error is turned into OnPurposeException with the document's code, title and
     * message. A document with no attendee payload is an error. An attendee that has a profile is
     * saved synchronously before its profile is emitted; otherwise the session manager's profile
     * is used.
     */
    private SingleSource handleAttendeeProfileDocument(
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
                RealmInteractorImpl.saveObject(attendee);
                return Single.just(profile);
            } else {
                return sessionManager.getProfileAsync();
            }
        }
    }

    /**
     * Leaves an entry for inputClass even when none existed before, so the map afterwards always
     * holds a set for that class.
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
     * The error message includes eventId so a failed mapping can be traced to its event.
     */
    private static SingleSource mapAttendeeDocument(long eventId, CarbonObjectDocument attDoc) throws Throwable {
        Attendee uAtt = Attendee.fromJsonApi((AttendeeJsonApi) attDoc.get());
        if (uAtt == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: "
                    + "eventId: " + eventId));
        }
        return Single.just(uAtt);
    }

    /**
     * Emits the list of Completables without subscribing to any of them; nothing is fetched until
     * the caller runs them. Only blocks with content to fetch are included, so the list may be
     * empty.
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

    private static SingleSource findAllResults(RealmQuery blockItemQuery) throws Throwable {
        return Single.just(blockItemQuery.findAll());
    }

    private void emitWebItems(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(WebItem.class, realm, eventId).findAll());
    }

    /**
     * The listener may fire after the subscriber has gone, so both callbacks check isDisposed. The
     * emitter accepts only its first result.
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

    private static SingleSource requestEventByIdString(String pathAndFilter, EventService eventService) throws Throwable {
        return eventService.getEventById(pathAndFilter).P();
    }
}
