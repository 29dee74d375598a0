/*
 * Connects the app to a Firebase Realtime Database tree and turns child-change notifications into
 * local Realm updates and event-bus posts. A subscription first resolves a per-user "board"
 * timestamp, from a Realm-stored UserBoard or else from the remote "board/<userId>" node, and then
 * starts a RealTimeSubscription on the "set" child of the given reference. onChildChangedAll and
 * onChildChangedSingle parse each changed snapshot into a RealTime object, wrap the work in an
 * UpdateHolder and enqueue it on one of six shared QueueManager instances chosen by model class;
 * after that work the new timestamp is stored locally and a component update may be posted.
 * Listener registrations live in a static map keyed by DatabaseReference, so they can be removed
 * per event, per subtree or all at once. Only instances built with listen set to true create the
 * queues and subscribe to the session-clear and listener-removal bus events.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.entity.realtime.UpdateHolder;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAnnouncementEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateCommentEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.event.UpdatePollEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.model.event.UpdateQuestionEvent;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.model.event.UpdateVideoRoomEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.queue.QueueManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Almost all state is static and guarded by the class lock through static synchronized methods, so
 * every instance shares the same listener map and queues.
 */
public class RealTimeManager {

    /**
     * Source of the jitter added before non-cacheable subscriptions start; see getRandomDelay for
     * the ranges.
     */
    protected static final Random random = new SecureRandom();
    protected static final String logTag = RealTimeManager.class.getSimpleName();

    /**
     * Every child listener known to this class, keyed by the reference it is attached to; the
     * removal methods can only detach listeners recorded here through registerListener.
     */
    private static final HashMap<DatabaseReference, CarbonChildEventListener> childListeners = new HashMap<>();
    private static final EventBusManager eventBus = BasePresenterImpl.getEventBus();
    /**
     * Filled by initQueueManagers with one queue per group key (Session, Post, User, Event,
     * Question, Poll) and read only through getQueueManager; empty until a listening instance has
     * been constructed.
     */
    private static final HashMap<Class<?>, QueueManager> queueManagers = new HashMap<>();

    /**
     * Root reference whose path comes from a string resource; it is resolved once per instance and
     * exposed through getDatabaseReference.
     */
    private final DatabaseReference databaseReference;

    /**
     * Builds a non-listening instance, which neither creates queues nor registers on the event
     * bus.
     */
    public RealTimeManager() {
        this(false);
    }

    public RealTimeManager(boolean listen) {
        databaseReference = FirebaseDatabase.getInstance().getReference(ResourceHelper.getString(R.string.U3));

        // Queues must exist before any change callback runs, otherwise addUpdateQueue and
        // addUpdateDisposable find no queue and the update is only logged.
        if (listen) {
            initQueueManagers();
            eventBus.register(this);
        }
    }

    /**
     * Emits the parsed object, or fails with NullPointerException when getObjectSync returns null,
     * which is the case isAcceptableError2 recognises.
     */
    public static <T> Single<T> getObjectAsync(final DataSnapshot dataSnapshot, final Class<T> tClass) {
        return Single.create(emitter -> emitObject(dataSnapshot, tClass, emitter));
    }

    /**
     * Takes the string form of the snapshot value and parses it with the app-wide Gson; a null
     * value or an empty string yields null, and any parse exception is logged as a warning and
     * also yields null.
     */
    @Nullable
    public static <T> T getObjectSync(final DataSnapshot dataSnapshot, final Class<T> tClass) {
        try {
            Gson gson = CarbonApp.getInstance().getGson();
            Object obj = dataSnapshot.getValue();
            if (obj != null) {
                String jsonElement = obj.toString();
                return TextUtilsFrame.isNotEmptyString(jsonElement) ? gson.fromJson(jsonElement, tClass) : null;
            }

        } catch (Exception e) {
            BreadcrumbHelper.logWarning(logTag, "getObjectSync: ", e);
        }
        return null;
    }

    /**
     * Walks three levels up from the snapshot's own reference: for a snapshot at a/b/c/d the
     * result is a. Returns null when any step runs past the root.
     */
    @Nullable
    private static DatabaseReference getAncestorReference(DataSnapshot dataSnapshot) {
        DatabaseReference databaseReference = dataSnapshot.getRef().getParent();
        if (databaseReference != null) {
            DatabaseReference parentReference = databaseReference.getParent();
            if (parentReference != null) {
                return parentReference.getParent();
            }
        }
        return null;
    }

    // Picks the shared update queue for the group the model or realtime class belongs to.
    @Nullable
    private static synchronized QueueManager getQueueManager(Class<?> mClazz, Class<?> realTimeClazz) {
        // Realtime-class tests come first, so a Post model paired with SessionJoin goes to the
        // Session queue. Classes matching no branch, such as Announcement or Component, share the
        // Event queue. Null is returned while the map is still empty.
        if (realTimeClazz == SessionJoin.class || realTimeClazz == SessionRating.class ||
                realTimeClazz == SessionDetailRealtime.class || mClazz == Session.class) {
            return queueManagers.get(Session.class);
        } else if (realTimeClazz == PostLike.class || realTimeClazz == PostComment.class ||
                mClazz == Post.class || mClazz == Comment.class) {
            return queueManagers.get(Post.class);
        } else if (mClazz == Connection.class || mClazz == Attendee.class ||
                mClazz == Meeting.class || mClazz == Account.class || mClazz == User.class) {
            return queueManagers.get(User.class);
        } else if (mClazz == Question.class || mClazz == QuestionAndAnswer.class) {
            return queueManagers.get(Question.class);
        } else if (mClazz == Poll.class) {
            return queueManagers.get(Poll.class);
        } else {
            return queueManagers.get(Event.class);
        }
    }

    /**
     * Uses the wider update range, 300 to 599 milliseconds.
     */
    public static synchronized Completable getDefaultRandomDelay() {
        return getRandomDelay(true);
    }

    public static synchronized Completable getRandomDelay(boolean forUpdate) {
        // nextInt(n) yields 0 to n-1, so forUpdate gives 300 to 599 ms and otherwise 300 to 399
        // ms; for example nextInt(300) returning 120 gives a 420 ms timer.
        final int delay = forUpdate ? 300 + random.nextInt(300) : 300 + random.nextInt(100);
        return Completable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation());
    }

    /**
     * Reads the remote board/<localUserId> node once; a missing value becomes 0, and any failure,
     * including no answer within 3 seconds, is logged and also becomes 0, so this Single never
     * errors.
     */
    private static synchronized Single<Long> fetchUserBoardTimestamp(final DatabaseReference databaseReference,
                                                                     final long localUserId) {
        return Single.<DatabaseReference>create(emitter -> emitUserBoardReference(localUserId, databaseReference, emitter))
                .subscribeOn(Schedulers.computation())
                .flatMap(reference -> observeSingleValue(reference))
                .timeout(3, TimeUnit.SECONDS)
                .flatMap(dataSnapshot -> toTimestamp(dataSnapshot))
                .onErrorResumeNext(throwable -> onFetchBoardError(throwable));
    }

    /**
     * Prefers the locally stored board timestamp and goes to the network only when the local value
     * is -1, the marker for "no local board". Example: a stored value of 5000 is returned
     * directly; with nothing stored the remote fetch runs and a missing remote node ends as 0.
     * Errors before or during that choice resume with -1.
     */
    public static synchronized Single<Long> getUserBoardTimestamp(final DatabaseReference databaseReference,
                                                                  final long localUserId) {
        return Single.<UserBoard>create(emitter -> emitLocalUserBoard(localUserId, databaseReference, emitter))
                .subscribeOn(Schedulers.computation())
                .flatMap(userBoard -> resolveTimestamp(databaseReference, localUserId, userBoard))
                .onErrorResumeNext(throwable -> onLocalBoardError(throwable));
    }

    /**
     * Uses Firebase's own value mapping, unlike getObjectSync, which goes through Gson.
     */
    @Nullable
    public static <T> T getValue(final DataSnapshot dataSnapshot, final Class<T> tClass) {
        return dataSnapshot.getValue(tClass);
    }

    /**
     * Each call replaces all six entries with new queues, so constructing another listening
     * instance swaps the queues used by later updates.
     */
    private synchronized void initQueueManagers() {
        queueManagers.put(Session.class, new QueueManager(true, true));
        queueManagers.put(Post.class, new QueueManager(true, true));
        queueManagers.put(User.class, new QueueManager(true, true));
        queueManagers.put(Event.class, new QueueManager(true, true));
        queueManagers.put(Question.class, new QueueManager(true, true));
        queueManagers.put(Poll.class, new QueueManager(true, true));
    }

    /**
     * True for NoContentException and for the NullPointerException that emitObject raises when a
     * snapshot cannot be parsed.
     */
    public static synchronized boolean isAcceptableError2(final Throwable throwable) {
        Logger.debug(logTag, "isAcceptableError() called with: throwable = [" + throwable + "]");
        return throwable instanceof NoContentException || throwable instanceof NullPointerException;
    }

    /**
     * Classes listed here start their subscription at once; any other class waits a random delay
     * first in subscribeToUpdates.
     */
    private static <T> boolean isRealmCacheable(final Class<T> clazz) {
        return clazz == Session.class || clazz == Post.class || clazz == Announcement.class ||
            clazz == Event.class || clazz == Component.class || clazz == Connection.class || clazz == Question.class ||
                clazz == QuestionAndAnswer.class || clazz == Poll.class || clazz == Banner.class;
    }

    /**
     * Adapts prepareSubscription to the CompletableSource type that flatMapCompletable needs,
     * using raw types so any model and realtime class pair fits.
     */
    private static CompletableSource startSubscription(
            final DatabaseReference databaseReference,
            final Class mClaz,
            final Class realTimeClaz,
            final OnAsyncGetter allGetter,
            final OnAsyncGetter singleGetter,
            final long userId,
            final boolean updateComponent,
            final boolean firstUpdate,
            final Long lastMillis
    ) throws Throwable {
        return prepareSubscription(databaseReference, mClaz, realTimeClaz, allGetter, singleGetter,
                userId, updateComponent, firstUpdate, lastMillis);
    }

    /**
     * Wrapped in Single.fromCallable by runRealmUpdate, so the check runs on the computation
     * scheduler.
     */
    private static Boolean isComponentClass(final Class<?> clazz) throws Exception {
        return clazz == Component.class;
    }

    /**
     * Handles a removal: the row is deleted by id from the default Realm, then a removal event
     * (flag true) is posted carrying either the model read before deletion or a placeholder built
     * from the id. The emitter always completes, also for classes with no branch, which get only
     * the deletion.
     */
    private static void postUpdateEvent(
            final Class clazz,
            final long id,
            final EventBusManager eventBusManager,
            final RealmModel realmModel,
            final long componentId,
            final CompletableEmitter emitter
    ) throws Throwable {
        // Runs before the event is posted, so listeners of the removal event never find the row
        // still in Realm; the model they receive was read earlier in fetchAndPostUpdate.
        RealmInteractorImpl.deleteByIdFromDefaultRealm(clazz, id);
        if (clazz == Post.class) {
            eventBusManager.post(new UpdatePostItemEvent(realmModel != null ? (Post) realmModel : new Post(id), true));
        } else if (clazz == Item.class) {
            Item item = realmModel != null ? (Item) realmModel : new Item(id);
            LobbyHelper.deleteItemSpeakers(item);
            eventBusManager.post(new UpdateListItemEvent(item, true));
        } else if (clazz == Session.class) {
            Session session = realmModel != null ? (Session) realmModel : new Session(id);
            // A removed session must not keep a scheduled reminder.
            ReminderHelper.cancelReminder(session.getId(), null, null);
            eventBusManager.post(new UpdateSessionEvent(session, true));
        } else if (clazz == Announcement.class) {
            eventBusManager.post(new UpdateAnnouncementEvent(realmModel != null ? (Announcement) realmModel : new Announcement(id), true));
        } else if (clazz == Attendee.class) {
            eventBusManager.post(new UpdateAttendeeEvent(realmModel != null ? (Attendee) realmModel : new Attendee(id), true));
        } else if (clazz == Meeting.class) {
            eventBusManager.post(new UpdateMeetingEvent(realmModel != null ? (Meeting) realmModel : new Meeting(id), true));
        } else if (clazz == Connection.class) {
            // Connections are only announced when a local row existed; it is reported as neither
            // pending nor friend.
            if (realmModel != null) {
                Connection connection = (Connection) realmModel;
                connection.setPending(false);
                connection.setFriend(false);
                eventBusManager.post(new UpdateConnectionEvent(connection, true));
            }
        } else if (clazz == LiveStream.class) {
            eventBusManager.post(new UpdateLiveStreamEvent(realmModel != null ? (LiveStream) realmModel : new LiveStream(id), true));
        } else if (clazz == Question.class) {
            eventBusManager.post(new UpdateQuestionEvent(realmModel != null ? (Question) realmModel : new Question(id), true));
        } else if (clazz == Poll.class) {
            eventBusManager.post(new UpdatePollEvent(realmModel != null ? (Poll) realmModel : new Poll(id), true));
        } else if (clazz == VideoRoom.class) {
            // The placeholder keeps the component id from the change record, not just the room id.
            eventBusManager.post(new UpdateVideoRoomEvent(realmModel != null ?
                    (VideoRoom) realmModel : new VideoRoom(id, componentId), true));
        } else if (clazz == Comment.class) {
            eventBusManager.post(new UpdateCommentEvent(realmModel != null ?
                    (Comment) realmModel : new Comment(id), true));
        } else if (clazz == LobbyBlock.class) {
            // Lobby blocks post no event; their contents are removed by id instead.
            LobbyHelper.deleteBlockContentsById(id);
        }
        emitter.onComplete();
    }

    private static CompletableSource fetchAndPostUpdate(
            final RealTime realTime,
            final Class clazz,
            final Boolean isComponent
    ) throws Throwable {
        // Both ids are read before the Realm is opened, so the deferred Completable below keeps no
        // reference to the RealTime object's state.
        final long id = realTime.getId();
        final long componentId = realTime.getComponentId();
        final EventBusManager eventBusManager = BasePresenterImpl.getEventBus();
        // The Realm is closed when this method returns, while the returned Completable runs later;
        // the model read here is what postUpdateEvent receives.
        try (Realm realm = Realm.getDefaultInstance()) {
            final RealmModel result = RealmInteractorImpl.findCopyById(realm, clazz, id);
            // Component changes do not delete anything; they go to observeHomeEvent with the
            // change id instead.
            if (isComponent) {
                return EventInteractorImpl.observeHomeEvent(id);
            }
            return Completable.create(emitter -> postUpdateEvent(clazz, id, eventBusManager, result, componentId, emitter));
        }
    }

    /**
     * Bridges getObjectSync to a SingleEmitter, turning a null parse result into an error.
     */
    private static void emitObject(
            final DataSnapshot ds,
            final Class<?> clazz,
            final SingleEmitter emitter
    ) throws Throwable {
        final Object o = getObjectSync(ds, clazz);
        if (o != null) {
            emitter.onSuccess(o);
        } else {
            emitter.onError(new NullPointerException("object is null"));
        }
    }

    /**
     * Only builds the board/<localUserId> child reference; no network access happens here.
     */
    private static void emitUserBoardReference(
            final long localUserId,
            final DatabaseReference databaseReference,
            final SingleEmitter emitter
    ) throws Throwable {
        emitter.onSuccess(databaseReference.child("board")
                .child(String.valueOf(localUserId)));
    }

    /**
     * Registers a one-shot listener; cancellation is reported as a RuntimeException holding only
     * the original message.
     */
    private static void addSingleValueListener(
            final DatabaseReference reference,
            final SingleEmitter emitter
    ) throws Throwable {
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                final Throwable throwable = databaseError.toException();
                Logger.errorWithThrowable(logTag, "onCancelled: ", throwable);
                final RuntimeException exception = new RuntimeException(throwable.getMessage());
                emitter.onError(exception);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                emitter.onSuccess(dataSnapshot);
            }
        });
    }

    /**
     * The listener is attached only when the Single is subscribed, and once per subscription.
     */
    private static SingleSource<DataSnapshot> observeSingleValue(final DatabaseReference reference) throws Throwable {
        return Single.create(emitter -> addSingleValueListener(reference, emitter));
    }

    /**
     * A node with no value maps to 0, the same result as a failed fetch.
     */
    private static SingleSource<Long> toTimestamp(final DataSnapshot dataSnapshot) throws Throwable {
        Long timestamp = getValue(dataSnapshot, Long.class);
        return Single.just(timestamp != null ? timestamp : 0L);
    }

    /**
     * Falling back to 0 keeps the subscription going when the remote board cannot be read.
     */
    private static SingleSource<Long> onFetchBoardError(final Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(logTag, "getUserBoard: onErrorResumeNext: ", throwable);
        return Single.just(0L);
    }

    /**
     * The UserBoard row id is the full string form of the board reference, the same string
     * setUserBoardToLocal writes, so a timestamp stored after one update is found on the next
     * subscription.
     */
    private static void emitLocalUserBoard(
            final long localUserId,
            final DatabaseReference databaseReference,
            final SingleEmitter emitter
    ) throws Throwable {
        final String boardPath = databaseReference.child("board")
                .child(String.valueOf(localUserId))
                .toString();
        try (Realm realm = Realm.getDefaultInstance()) {
            final UserBoard userBoard = realm.where(UserBoard.class)
                    .equalTo("id", boardPath)
                    .findFirst();
            final UserBoard resultBoard = RealmInteractorImpl.copyObjectFromRealm(realm, userBoard);
            // A missing row is replaced by a board with -1 so resolveTimestamp knows to go remote.
            emitter.onSuccess(resultBoard != null ? resultBoard : new UserBoard(boardPath, -1L));
        }
    }

    /**
     * Any value above -1, including 0, counts as known and skips the network.
     */
    private static SingleSource<Long> resolveTimestamp(
            final DatabaseReference databaseReference,
            final long localUserId,
            final UserBoard userBoard
    ) throws Throwable {
        final long lastUpdatedAt = userBoard.getTimestamp();
        if (lastUpdatedAt > -1) {
            return Single.just(lastUpdatedAt);
        }
        return fetchUserBoardTimestamp(databaseReference, localUserId);
    }

    /**
     * Only errors before the remote step reach here, because fetchUserBoardTimestamp already turns
     * its own failures into 0; so -1 here means the local lookup failed.
     */
    private static SingleSource<Long> onLocalBoardError(final Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(logTag, "getUserBoardFromLocal: onErrorResumeNext: ", throwable);
        return Single.just(-1L);
    }

    /**
     * flags[0] is a first-update marker shared by all callbacks of one subscription; reading and
     * clearing it under the class lock lets exactly one callback see true, and that callback
     * stores the board timestamp but does not post a component update.
     */
    private static CompletableSource subscribeUpdateAll(
            final boolean[] flags,
            final OnAsyncGetter allGetter,
            final boolean updateComponent,
            final DataSnapshot dataSnapshot,
            final long userId,
            final Class mClaz,
            final Class realTimeClaz,
            final RealTime realTime
    ) throws Throwable {
        synchronized (RealTimeManager.class) {
            // The first callback after subscribing does not notify component updates.
            boolean firstUpdate = flags[0];
            if (firstUpdate) flags[0] = false;

            // Type 4 with no single path: the queued work is the all-getter followed by the board
            // update.
            return addUpdateQueue(mClaz, realTimeClaz, realTime, 4, null,
                    applyGetter(realTime, allGetter).concatWith(updateBoardAsync(updateComponent && !firstUpdate, realTime, dataSnapshot, userId)));
        }
    }

    /**
     * Same first-update handling as subscribeUpdateAll, enqueued as type 3 with a single path and,
     * when an all-getter exists, an alternative all path.
     */
    private static CompletableSource subscribeUpdateSingle(
            final boolean[] flags,
            final Class mClaz,
            final OnAsyncGetter singleGetter,
            final boolean updateComponent,
            final DataSnapshot dataSnapshot,
            final long userId,
            final OnAsyncGetter allGetter,
            final Class realTimeClaz,
            final RealTime realTime
    ) throws Throwable {
        synchronized (RealTimeManager.class) {
            boolean firstUpdate = flags[0];
            if (firstUpdate) flags[0] = false;

            // Both paths end with the same board update so the stored timestamp advances whichever
            // path the queue runs.
            return addUpdateQueue(mClaz, realTimeClaz, realTime, 3,
                    selectUpdate(realTime, mClaz, singleGetter)
                            .concatWith(updateBoardAsync(updateComponent && !firstUpdate, realTime, dataSnapshot, userId)),
                    allGetter != null ? applyGetter(realTime, allGetter).concatWith(updateBoardAsync(updateComponent && !firstUpdate, realTime, dataSnapshot, userId)) : null);
        }
    }

    /**
     * Stores the change's lastUpdatedAt as the user's board timestamp under the ancestor
     * reference, then may post a component update. The emitter completes in every case, including
     * a null realTime or a missing ancestor.
     */
    private static void updateComponentAndBoard(
            final RealTime realTime,
            final DataSnapshot dataSnapshot,
            final long userId,
            final boolean updateComponent,
            final CompletableEmitter emitter
    ) throws Throwable {
        if (realTime != null) {
            final long lastUpdatedAt = realTime.getLastUpdatedAt();
            final DatabaseReference parentReference = getAncestorReference(dataSnapshot);
            if (parentReference != null) {
                setUserBoardToLocal(parentReference, lastUpdatedAt, userId);
                if (updateComponent) {
                    final String refKey = parentReference.getKey();
                    if (refKey != null) {
                        // When the ancestor key is "component" the change id is itself the
                        // component id; otherwise the change's componentId is used and a post also
                        // needs isNotifyUser. Example: key "component", id 12, type 2 posts
                        // component 12 with the second flag true; key "session", componentId 7 and
                        // notifyUser false posts nothing.
                        boolean fromEvent = refKey.equals("component");
                        final long componentId = fromEvent ? realTime.getId() : realTime.getComponentId();
                        // Ids of 0 or below never trigger a post.
                        if (componentId > 0 && (fromEvent || realTime.isNotifyUser())) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                final Component component = ComponentHelper.detachComponent(realm, componentId);
                                if (component != null) {
                                    final EventBusManager eventBusManager = BasePresenterImpl.getEventBus();
                                    eventBusManager.post(new UpdateComponentEvent(component, fromEvent && realTime.getType() == 2, realTime.isNotifyUser()));
                                }
                            }
                        }
                    }
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Runs after a getter has refreshed local data: reads the row by id and posts a non-removal
     * update event. Only sessions carry the notify flag, a missing row posts nothing, and classes
     * without a branch only complete.
     */
    private static void updateLocalRealmModel(
            final RealTime realTime,
            final Class<?> clazz,
            final CompletableEmitter emitter) throws Throwable {
        final long id = realTime.getId();
        final boolean notify = realTime.isNotifyUser();
        try (Realm realm = Realm.getDefaultInstance()) {
            if (clazz == Post.class) {
                final Post post = RealmInteractorImpl.findCopyById(realm, Post.class, id);
                if (post != null) {
                    BasePresenterImpl.getEventBus().post(new UpdatePostItemEvent(post));
                }
            } else if (clazz == Item.class) {
                final Item item = RealmInteractorImpl.findCopyById(realm, Item.class, id);
                if (item != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateListItemEvent(item));
                }
            } else if (clazz == Session.class) {
                final Session session = RealmInteractorImpl.findCopyById(realm, Session.class, id);
                if (session != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateSessionEvent(session, false, notify));
                }
            } else if (clazz == Announcement.class) {
                final Announcement announcement =
                        RealmInteractorImpl.findCopyById(realm, Announcement.class, id);
                if (announcement != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateAnnouncementEvent(announcement));
                }
            } else if (clazz == Attendee.class) {
                final Attendee attendee = RealmInteractorImpl.findCopyById(realm, Attendee.class, id);
                if (attendee != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateAttendeeEvent(attendee));
                }
            } else if (clazz == Meeting.class) {
                final Meeting meeting = RealmInteractorImpl.findCopyById(realm, Meeting.class, id);
                if (meeting != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateMeetingEvent(meeting));
                }
            } else if (clazz == LiveStream.class) {
                final LiveStream liveStream = RealmInteractorImpl.findCopyById(realm, LiveStream.class, id);
                if (liveStream != null) {
                    BasePresenterImpl.getEventBus().post(new UpdateLiveStreamEvent(liveStream));
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Neutral starting point for the concat chains; the argument is not used.
     */
    private static Completable emptyCompletable(final RealTime realTime) {
        return Completable.complete();
    }

    /**
     * Change callback for the all path: parsing, queueing and the board update run on the
     * computation scheduler. Errors, including unparsable snapshots, are only logged, and the
     * disposable is handed to the group's queue manager.
     */
    synchronized static <T extends RealmModel, RealTimeT extends RealTime> void onChildChangedAll(
            @NonNull DataSnapshot dataSnapshot,
            String str,
            final Class<T> mClaz,
            final Class<RealTimeT> realTimeClaz,
            final OnAsyncGetter<Completable, RealTimeT> allGetter,
            final OnAsyncGetter<Completable, RealTimeT> singleGetter,
            final long userId,
            final boolean updateComponent,
            final boolean[] flags,
            final long lastMillis
    ) {
        Disposable disposable = getObjectAsync(dataSnapshot, realTimeClaz)
                .flatMapCompletable(realTime -> subscribeUpdateAll(flags, allGetter, updateComponent, dataSnapshot, userId,
                        mClaz, realTimeClaz, realTime))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable th) {
                        Logger.errorWithThrowable(logTag, "onChildChanged all onError: " +
                                "inputClass: " + mClaz + " realTimeClass: " + realTimeClaz, th);
                    }
                });
        addUpdateDisposable(disposable, mClaz, realTimeClaz);
    }

    /**
     * Same as onChildChangedAll but goes through subscribeUpdateSingle, so type 2 changes become
     * removals and other types refresh the single item.
     */
    synchronized static <T extends RealmModel, RealTimeT extends RealTime> void onChildChangedSingle(
            @NonNull DataSnapshot dataSnapshot,
            String str,
            final Class<T> mClaz,
            final Class<RealTimeT> realTimeClaz,
            final OnAsyncGetter<Completable, RealTimeT> allGetter,
            final OnAsyncGetter<Completable, RealTimeT> singleGetter,
            final long userId,
            final boolean updateComponent,
            final boolean[] flags,
            final long lastMillis
    ) {
        Disposable disposable = getObjectAsync(dataSnapshot, realTimeClaz)
                .flatMapCompletable(realTime -> subscribeUpdateSingle(flags, mClaz, singleGetter, updateComponent, dataSnapshot,
                        userId, allGetter, realTimeClaz, realTime))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable th) {
                        Logger.errorWithThrowable(logTag, "onChildChanged single onError: " +
                                "inputClass: " + mClaz + " realTimeClass: " + realTimeClaz, th);
                    }
                });
        addUpdateDisposable(disposable, mClaz, realTimeClaz);
    }

    /**
     * RealTimeSubscription does the attaching when subscribed; subscribing and observing happen on
     * the io scheduler.
     */
    private synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable prepareSubscription(
            final DatabaseReference allReference,
            final Class<T> mClaz,
            final Class<RealTimeT> realTimeClaz,
            final OnAsyncGetter<Completable, RealTimeT> allGetter,
            final OnAsyncGetter<Completable, RealTimeT> singleGetter,
            final long userId,
            final boolean updateComponent,
            final boolean firstUpdate,
            final long lastMillis
    ) {
        return Completable.create(new RealTimeSubscription(lastMillis, mClaz, realTimeClaz, allGetter, allReference,
                        firstUpdate, singleGetter, userId, updateComponent))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * The key set is copied because removal edits childListeners during the loop. References are
     * matched by the whole id path segment in their string form.
     */
    public static synchronized void removeListenersForEvent(final long eventId) {
        final String eventRef = "event_dependent/" + eventId;
        final Set<DatabaseReference> listenersSet = new HashSet<>(childListeners.keySet());
        for (final DatabaseReference reference : listenersSet) {
            if (containsPathSegment(reference.toString(), eventRef)) {
                removeChildEventListener(reference);
            }
        }
    }

    /**
     * Detaches only the listener stored for exactly this reference.
     */
    public static synchronized void removeChildEventListener(final DatabaseReference reference) {
        removeListenerInternal(reference, false);
    }

    /**
     * Matches the path as a full segment. For "event_dependent/5", ".../event_dependent/5/set" and
     * ".../event_dependent/5" match, while ".../event_dependent/51/set" fails both tests.
     */
    private static boolean containsPathSegment(final String refString, final String path) {
        return refString.contains(path + "/") || refString.endsWith(path);
    }

    public static synchronized void removeListenerInternal(
            final DatabaseReference reference,
            final boolean unbindAllChildren
    ) {
        // With unbindAllChildren set, every stored reference whose string contains this
        // reference's string is removed, the reference itself included; this is a plain substring
        // test, not containsPathSegment.
        if (unbindAllChildren) {
            final String referenceString = reference.toString();
            final Set<DatabaseReference> listenersSet = new HashSet<>(childListeners.keySet());
            for (final DatabaseReference databaseReference : listenersSet) {
                final String refStr = databaseReference.toString();
                if (refStr.contains(referenceString)) {
                    removeChildEventListener(databaseReference);
                }
            }
        } else {
            // The map entry is dropped only after Firebase removal succeeds; if removal throws,
            // the error is logged and the entry stays for a later attempt.
            final CarbonChildEventListener eventListener = childListeners.get(reference);
            if (eventListener != null) {
                try {
                    reference.removeEventListener(eventListener);
                    childListeners.remove(reference);
                } catch (Exception e) {
                    Logger.errorWithThrowable(logTag, "removeChildEventReference: ", e);
                }
            }
        }
    }

    /**
     * Iterates a copy of the keys because each removal edits the map.
     */
    public static synchronized void removeAllListeners() {
        final Set<DatabaseReference> listenersSet = new HashSet<>(childListeners.keySet());
        for (final DatabaseReference reference : listenersSet) {
            removeChildEventListener(reference);
        }
    }

    /**
     * Covers both the event subtree and the event_dependent subtree of one event id, using the
     * same segment matching as removeListenersForEvent.
     */
    public static synchronized void removeEventListeners(final long eventId) {
        final String eventRef = "event/" + eventId;
        final String eventDependentRef = "event_dependent/" + eventId;
        final Set<DatabaseReference> listenersSet = new HashSet<>(childListeners.keySet());
        for (final DatabaseReference reference : listenersSet) {
            final String refString = reference.toString();
            if (containsPathSegment(refString, eventRef) || containsPathSegment(refString, eventDependentRef)) {
                removeChildEventListener(reference);
            }
        }
    }

    /**
     * fromRoot is passed through as the updateComponent switch of updateComponentAndBoard; the
     * work is deferred until subscription and runs on the computation scheduler.
     */
    private synchronized static Completable updateBoardAsync(
            final boolean fromRoot,
            final RealTime realTime,
            final DataSnapshot dataSnapshot,
            final long userId
    ) {
        return Completable.create(emitter -> updateComponentAndBoard(realTime, dataSnapshot, userId, fromRoot, emitter))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Queues an asynchronous Realm write of the board timestamp keyed by the board reference
     * string; any exception is logged and swallowed, so the caller's chain never fails here.
     */
    public synchronized static void setUserBoardToLocal(
            final DatabaseReference databaseReference,
            final long lastUpdatedAt,
            final long userId
    ) {
        try {
            final String boardPath = databaseReference.child("board")
                    .child(String.valueOf(userId))
                    .toString();
            Logger.debug(RealTimeManager.logTag, "setUserBoardToLocal: boardPath: "
                    + boardPath + ", lastUpdatedAt: " + lastUpdatedAt);
            RealmInteractorImpl.copyModelAsyncTransaction(new UserBoard(boardPath, lastUpdatedAt));
        } catch (Exception e) {
            Logger.errorWithThrowable(RealTimeManager.logTag, "setUserBoardToLocal: ", e);
        }
    }

    /**
     * Runs the getter for the change first and, only after it completes, reads and announces the
     * refreshed local row.
     */
    private synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable updateLocalAndRemote(
            final RealTimeT realTime,
            final Class<T> clazz,
            final OnAsyncGetter<Completable, RealTimeT> applyGetter) {
        return emptyCompletable(realTime).concatWith(applyGetter.validate(realTime))
                .andThen(Completable.create(emitter -> updateLocalRealmModel(realTime, clazz, emitter)));
    }

    /**
     * A null realTime skips the getter and completes at once.
     */
    private synchronized static <RealTimeT extends RealTime> Completable applyGetter(
            final RealTimeT realTime,
            final OnAsyncGetter<Completable, RealTimeT> getter
    ) {
        return realTime != null ? emptyCompletable(realTime).concatWith(getter.validate(realTime)) : Completable.complete();
    }

    /**
     * Type 2 means removal and goes to runRealmUpdate; every other type runs the getter and then
     * the refresh event.
     */
    private synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable selectUpdate(
            final RealTimeT realTime,
            final Class<T> clazz,
            final OnAsyncGetter<Completable, RealTimeT> applyGetter) {
        if (realTime != null) {
            return realTime.getType() == 2 ? runRealmUpdate(realTime, clazz) : updateLocalAndRemote(realTime, clazz, applyGetter);
        } else {
            return Completable.complete();
        }
    }

    /**
     * A second call for the same reference replaces the stored listener in the map.
     */
    public synchronized static void registerListener(
            final DatabaseReference reference,
            final CarbonChildEventListener eventListener) {
        childListeners.put(reference, eventListener);
    }

    /**
     * Untyped variant: changes are parsed as plain RealTime, component updates are on, and doSet
     * becomes the first-update flag.
     */
    public synchronized static <T extends RealmModel> Completable subscribe(
            final DatabaseReference databaseReference,
            final Class<T> clazz,
            final OnAsyncGetter<Completable, RealTime> allGetter,
            final OnAsyncGetter<Completable, RealTime> singleGetter,
            final long localUserId,
            final boolean doSet) {
        return subscribeToUpdates(databaseReference, clazz, RealTime.class, allGetter, singleGetter, localUserId, true, doSet);
    }

    /**
     * Typed variant of subscribe with the same defaults, parsing changes as realTimeClass.
     */
    public synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable subscribeTyped(
            final DatabaseReference databaseReference,
            final Class<T> inputClass,
            final Class<RealTimeT> realTimeClass,
            final OnAsyncGetter<Completable, RealTimeT> allGetter,
            final OnAsyncGetter<Completable, RealTimeT> singleGetter,
            final long localUserId,
            final boolean doSet) {
        return subscribeToUpdates(databaseReference, inputClass, realTimeClass, allGetter, singleGetter, localUserId, true, doSet);
    }

    /**
     * Order of steps: optional random delay, board timestamp lookup, then startSubscription on the
     * "set" child with that timestamp. Nothing happens until the returned Completable is
     * subscribed.
     */
    public synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable subscribeToUpdates(
            @NonNull final DatabaseReference databaseReference,
            final Class<T> clazz,
            final Class<RealTimeT> realTimeClass,
            final OnAsyncGetter<Completable, RealTimeT> allGetter,
            final OnAsyncGetter<Completable, RealTimeT> singleGetter,
            final long localUserId,
            final boolean updateComponent,
            final boolean firstUpdate) {
        // Change records are read from the "set" child, while the board timestamp is looked up
        // under the reference itself.
        final DatabaseReference setReference = databaseReference.child("set");
        // Non-cacheable classes wait 300 to 599 ms before starting.
        final Completable cacheableRealm = isRealmCacheable(clazz) ? Completable.complete() : getDefaultRandomDelay();
        return cacheableRealm
                .andThen(getUserBoardTimestamp(databaseReference, localUserId))
                .flatMapCompletable(lastMillis -> startSubscription(setReference, clazz, realTimeClass, allGetter, singleGetter, localUserId, updateComponent, firstUpdate, lastMillis))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }

    /**
     * Without a queue the disposable is not tracked anywhere and the case is only logged.
     */
    private synchronized static void addUpdateDisposable(final Disposable disposable, final Class<?> clazz, final Class<?> realTimeClazz) {
        final QueueManager queueManager = getQueueManager(clazz, realTimeClazz);
        if (queueManager != null) {
            queueManager.addDisposable(disposable);
        } else {
            Logger.errorWithThrowable(logTag, "addUpdateDisposable: queueManager is null", new NullPointerException());
        }
    }

    /**
     * When no queue exists the update is skipped: the error is logged and an already completed
     * Completable is returned.
     */
    private synchronized static Completable addUpdateQueue(final Class<?> clazz, final Class<?> realTimeClazz, final RealTime realTime, final int type, final Completable single, final Completable all) {
        final QueueManager queueManager = getQueueManager(clazz, realTimeClazz);
        if (queueManager != null) {
            return queueManager.enqueueUpdate(new UpdateHolder(clazz, realTime, type, single, all));
        } else {
            Logger.errorWithThrowable(logTag, "addUpdateQueue: queueManager is null", new NullPointerException());
            return Completable.complete();
        }
    }

    /**
     * Realm work runs on the computation scheduler and completion is delivered on the Android main
     * thread.
     */
    private synchronized static <T extends RealmModel, RealTimeT extends RealTime> Completable runRealmUpdate(final RealTimeT realTime, final Class<T> clazz) {
        return Single.fromCallable(() -> isComponentClass(clazz))
                .flatMapCompletable(isComponent -> fetchAndPostUpdate(realTime, clazz, isComponent))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DatabaseReference getDatabaseReference() {
        return databaseReference;
    }

    /**
     * Unregisters this instance from the bus; registered Firebase listeners and the queues stay as
     * they are.
     */
    @Subscribe
    protected synchronized void handleClearSessionEvent(final ClearSessionEvent clearSessionEvent) {
        Logger.debug(logTag, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        eventBus.unregister(this);
    }

    /**
     * Detaches every registered child listener, whichever instance added it.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(final RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(logTag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeAllListeners();
    }
}
