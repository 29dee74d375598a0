/*
 * Runs the home screen: it picks the first layout, checks the terms-of-service state, watches
 * sign-out, routes notification extras into navigation, and reacts to navigation events on the
 * shared eventBus. attachView must run first, because it creates firebaseAuthInteractor, which the
 * auth listener methods dereference. Most work is built as RxJava chains and registered with
 * addDisposable, so the base presenter owns their lifetime. Many chains wait on the main thread,
 * select a tab through delayedCompletable and only then post an event or call the view. Two pieces
 * of state are shared between methods and guarded by synchronized: the uptime counter composite
 * and the single auth state listener.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SessionUpdate;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.TosVersion;
import com.zalviren.carbon.model.entity.TosVersions;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.OpenConnectionRequestListEvent;
import com.zalviren.carbon.model.event.OpenConversationForIdEvent;
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent;
import com.zalviren.carbon.model.event.OpenEditModeInMePageEvent;
import com.zalviren.carbon.model.event.OpenEventLandingFromConnectionEvent;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenEventsHomeInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.OpenPostDetailEvent;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.event.UpdateFirebaseAuthStateListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.TosHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.service.reminder.LocalReminderNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.ChatNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.SocioNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.UpdateRemoveReminderHandler;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.vod.VodPlayerActivity;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.auth.FirebaseAuth;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.error.ReOpenAppManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Every chain started here goes through addDisposable from the base presenter, and every
 * navigation is done through the HomeActivityView handed to attachView.
 */
public class HomeActivityPresenterImpl extends BaseActivityPresenterImpl<HomeActivityView>
        implements HomeActivityPresenter {

    private final SessionManager sessionManager;
    private final CarbonTelemetryListener telemetryListener;
    private final ConnectionInteractor connectionInteractor;
    private final EventInteractor eventInteractor;
    private final FirestoreInteractor firestoreInteractor;
    private final CarbonReviewManager reviewManager;
    private final UserInteractor userInteractor;
    /**
     * Not final because it is created in attachView with the current activity, not in the
     * constructor; it is null until then.
     */
    private FirebaseAuthInteractor firebaseAuthInteractor;
    /**
     * Created lazily on the first onViewStart and registered once with the presenter's
     * disposables, so disposing those also ends the uptime ticks; stopUptimeCounter only clears
     * it, which keeps it usable for the next start.
     */
    private CompositeDisposable uptimeCounterDisposables;
    /**
     * Holds the one listener registered with firebaseAuthInteractor; null means none is
     * registered, which is what lets addAuthStateListener and removeAuthStateListener each be
     * called repeatedly without double registration or a second removal.
     */
    private FirebaseAuth.AuthStateListener authStateListener;

    /**
     * Only stores the collaborators; nothing is subscribed or registered until attachView.
     */
    public HomeActivityPresenterImpl(EventInteractor eventInteractor,
                                     UserInteractor userInteractor,
                                     ConnectionInteractor connectionInteractor,
                                     FirestoreInteractor firestoreInteractor,
                                     CarbonReviewManager reviewManager,
                                     SessionManager sessionManager,
                                     CarbonTelemetryListener telemetryListener) {
        this.eventInteractor = eventInteractor;
        this.userInteractor = userInteractor;
        this.connectionInteractor = connectionInteractor;
        this.firestoreInteractor = firestoreInteractor;
        this.reviewManager = reviewManager;
        this.sessionManager = sessionManager;
        this.telemetryListener = telemetryListener;
    }

    /**
     * Third step of the terms chain in initView: it takes the version pair produced by
     * checkTosRequirements, opens a Realm asynchronously and maps the pair to the stored TosDetail
     * records through fetchTosDetailsSingle.
     */
    private static SingleSource<Pair<TosDetail, TosDetail>> fetchTosDetails(final Pair<TosVersion, TosVersion> pair)
            throws Throwable {
        return RealmInteractorImpl.openRealmAsync()
                .flatMap(realm -> fetchTosDetailsSingle(pair, realm));
    }

    @Override
    public void attachView(HomeActivityView view, CompositeDisposable disposables) {
        // super.attachView comes first because the steps below read view and call addDisposable,
        // which both depend on the base presenter having the view and the disposables.
        super.attachView(view, disposables);

        scheduleAppReopen();
        initView();
        // Must precede addAuthStateListener, which passes its listener to the interactor created
        // here.
        initFirebaseAuthInteractor();
        addAuthStateListener();
    }

    @Override
    public void detachView(boolean isPause) {
        // Removing the listener before the base class detaches means a sign-out while detached
        // does not start the clear-session chain, which ends by using the view.
        removeAuthStateListener();
        stopUptimeCounter();

        super.detachView(isPause);
    }

    @Override
    public void onSearchQuery(String query) {
        eventBus.post(new SearchQueryByVoiceEvent(query));
    }

    @Override
    public void refreshData() {
        // With a connection the chat server time offset is recalculated; without one it is marked
        // invalid, so chat time never relies on a stale offset.
        if (NetworkUtil.isInternetAvailable()) {
            // If there is an internet connection, check time correction
            correctServerDiff();
        } else {
            setTimeNotValid();
        }
    }

    @Override
    public void setNetworkConnected(boolean isConnected) {
        Logger.debug(tag, "updateChatUserOnlineStatusSync() called with: isOnline = [" + isConnected + "]");
        // Passes the connectivity flag straight to the Firestore interactor so its network use
        // follows the device state.
        firestoreInteractor.setNetworkEnabled(isConnected);
    }

    @Override
    public synchronized void onViewStart() {
        Logger.debug(tag, "startUptimeCounter() called");

        // Stopping first keeps at most one interval running, even when onViewStart is called twice
        // without a stop in between.
        stopUptimeCounter();
        addUptimeCounterDisposable(createUptimeObserver());
    }

    /**
     * The second null check always passes after the first block, so the disposable is always
     * added; synchronized keeps creation and addition atomic against stopUptimeCounter.
     */
    private synchronized void addUptimeCounterDisposable(Disposable disposable) {
        Logger.debug(tag, "addUptimeCounterDisposable() called with: disposable = [" + disposable + "]");

        if (uptimeCounterDisposables == null) {
            uptimeCounterDisposables = new CompositeDisposable();
            addDisposable(uptimeCounterDisposables);
        }
        if (uptimeCounterDisposables != null) {
            uptimeCounterDisposables.add(disposable);
        }
    }

    /**
     * Detaches the listener from the interactor and clears the field, so a later
     * addAuthStateListener registers a fresh listener.
     */
    private synchronized void removeAuthStateListener() {
        if (authStateListener != null) {
            firebaseAuthInteractor.removeAuthStateListener(authStateListener);
            authStateListener = null;
        }
    }

    /**
     * After a 7 ms timer on the main thread, reopenApp runs and completes; any error ends in
     * FrameCompletableObserver and nothing else depends on the result.
     */
    private void scheduleAppReopen() {
        addDisposable(Completable.timer(7L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.create(this::reopenApp))
                .subscribeWith(new FrameCompletableObserver()));
    }

    private void reopenApp(CompletableEmitter emitter) throws Throwable {
        // Resets the reopen counter kept by ReOpenAppManager for the current activity.
        ReOpenAppManager.clearReOpenCount2(view.getBaseActivity());
        emitter.onComplete();
    }

    /**
     * Each step starts only after the previous one completes: the shared session teardown in
     * SessionManager, then this presenter's listener removal, then the telemetry session clear. An
     * error in any step skips the rest and goes to the subscriber.
     */
    private Completable createClearSessionCompletable() {
        return SessionManager.clearSessionTask(firebaseAuthInteractor,
                eventBus,
                reviewManager,
                sessionManager,
                telemetryListener)
                .andThen(Completable.create(this::clearSession))
                .andThen(telemetryListener.clearSession());
    }

    private void clearSession(CompletableEmitter emitter) throws Throwable {
        // Dropping the listener inside the sign-out chain stops further auth callbacks from
        // starting a second clear-session chain while this one runs.
        removeAuthStateListener();
        emitter.onComplete();
    }

    private void initFirebaseAuthInteractor() {
        // A new interactor is bound to the activity on every attach, replacing the one from any
        // earlier attach.
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getBaseActivity());
    }

    private synchronized void addAuthStateListener() {
        // The guard makes repeated calls harmless: only the first call after a removal builds and
        // registers a listener.
        if (authStateListener == null) {
            authStateListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    Logger.debug(tag, "onAuthStateChanged() called with: firebaseAuth = [" + firebaseAuth + "]");

                    // Only a missing current user acts; sign-in changes do nothing here. The chain
                    // clears the session, then shows the invalid-session dialog, and onFinished
                    // sends the user to the splash screen.
                    if (firebaseAuth.getCurrentUser() == null) {
                        // only clear session for disconnection from firebase auth
                        addDisposable(createClearSessionCompletable()
                                .andThen(SessionManager.showSessionNotValidDialog(view))
                                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                                    @Override
                                    protected void onFinished() {
                                        super.onFinished();

                                        HomeActivityPresenterImpl.this.view.openSplashScreen();
                                    }
                                }));
                    }
                }
            };

            firebaseAuthInteractor.addAuthStateListener(authStateListener);
        }
    }

    private void initView() {
        Logger.debug(tag, "initView() called");

        // A one-element array is emitted instead of the event itself because a Single cannot emit
        // null; resolveEventId then maps it to an id or -1. The lookup runs on the computation
        // scheduler, and the layout decision comes back on the main thread.
        addDisposable(Single.create(HomeActivityPresenterImpl::emitCurrentEvent)
                .flatMap(this::resolveEventId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Long>(view, true) {
                    @Override
                    public void onSuccess(Long eventId) {
                        super.onSuccess(eventId);

                        // Example: an inside event with id 42 that has not expired gives 42 and
                        // setupLayout(42); no inside event, or an expired one, gives -1 and the
                        // default layout.
                        if (eventId > 0) {
                            HomeActivityPresenterImpl.this.view.setupLayout(eventId);
                        } else {
                            HomeActivityPresenterImpl.this.view.setupDefaultLayout();
                        }
                    }
                }));

        // Independent of the layout chain: it fetches the user's terms versions, keeps only those
        // still needing confirmation, reads their details from Realm and then decides which
        // dialog, if any, to show.
        addDisposable(userInteractor.getTosVersions()
                .flatMap(this::checkTosRequirements)
                .flatMap(HomeActivityPresenterImpl::fetchTosDetails)
                .subscribeWith(new FrameSingleObserver<Pair<TosDetail, TosDetail>>() {

                    // Runs after the first dialog is confirmed: if a custom detail is also
                    // pending, a second dialog asks for it and both versions are sent together;
                    // otherwise only the first version is sent.
                    private void confirmTos(TosDetail customTosDetail, TosDetail socioTosDetail, View v) {
                        if (customTosDetail != null) {
                            showReAcceptTosDialog(customTosDetail, view -> {
                                acceptBothTos(customTosDetail, socioTosDetail, view);
                            });
                        } else {
                            sendTosAcceptance(socioTosDetail.getCustomTosVersion(), null);
                        }
                    }

                    // The first argument is the version that emitTosDetails wrote into the first
                    // detail; the second is whatever version the stored custom detail carries.
                    private void acceptBothTos(TosDetail customTosDetail, TosDetail socioTosDetail, View v) {
                        sendTosAcceptance(socioTosDetail.getCustomTosVersion(), customTosDetail.getCustomTosVersion());
                    }

                    // Used when only the custom terms are pending, so the first version is sent as
                    // null.
                    private void acceptCustomTos(TosDetail customTosDetail, View v) {
                        sendTosAcceptance(null, customTosDetail.getCustomTosVersion());
                    }

                    @Override
                    public void onSuccess(Pair<TosDetail, TosDetail> socioTosPair) {
                        super.onSuccess(socioTosPair);

                        final TosDetail socioTosDetail = socioTosPair.getFirst();
                        final TosDetail customTosDetail = socioTosPair.getSecond();

                        // The first detail takes precedence, and the custom dialog is chained
                        // after it. The custom-only dialog also needs the app flag, which
                        // emitTosDetails already checks. With both details null, no dialog
                        // appears.
                        if(socioTosDetail != null) {
                            showTosDialog(socioTosDetail, view -> confirmTos(customTosDetail, socioTosDetail, view));
                        }
                        else if(customTosDetail != null && CarbonAppInfoHelper.isFlagEnabled()) {
                            showReAcceptTosDialog(customTosDetail, view -> acceptCustomTos(customTosDetail, view));
                        }
                    }
                }));
    }

    /**
     * A null argument leaves that kind of terms out of the acceptance call, as acceptCustomTos and
     * confirmTos do. The request is subscribed and not awaited by the caller.
     */
    public void sendTosAcceptance(String socioTosCustomVersion, String customTosCustomVersion) {
        addDisposable(userInteractor.acceptTos(socioTosCustomVersion, customTosCustomVersion)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    private void showTosDialog(TosDetail tosDetail, View.OnClickListener onClickListener) {
        // Always uses the fixed update title and message strings; only the detail varies.
        view.showTermsDialog(ResourceHelper.getString(R.string.tos_update_title),
                ResourceHelper.getString(R.string.tos_update_message),
                tosDetail,
                onClickListener);
    }

    /**
     * Builds the dialog text from the re-accept text, followed by the additional text. A blank
     * line separates the two only when both are non-empty; for example "A" and "B" become "A", two
     * newlines, then "B".
     */
    private void showReAcceptTosDialog(TosDetail tosDetail, View.OnClickListener onClickListener) {
        String modalReAcceptText = tosDetail.getModalReAcceptText();

        if (TextUtilsFrame.isNotEmpty(tosDetail.getModalReAcceptText())
                && TextUtilsFrame.isNotEmpty(tosDetail.getAdditionalText())) {
            modalReAcceptText += "\n" + "\n";
        }

        modalReAcceptText += tosDetail.getAdditionalText();

        view.showTermsDialog(ResourceHelper.getString(R.string.tos_reaccept_title),
                modalReAcceptText,
                tosDetail,
                onClickListener);
    }

    public void correctServerDiff() {
        Logger.debug(tag, "correctServerDiff() called");

        // The server time offset logic lives in ChatHelper; this presenter only triggers it.
        ChatHelper.correctServerDiff();
    }

    public void setTimeNotValid() {
        Logger.debug(tag, "setTimeNotValid() called");

        // Marks the server time as invalid in ChatHelper, used when refreshData finds no
        // connection.
        ChatHelper.invalidateServerTime();
    }

    /**
     * Subscribes to the event's realtime node again, so the event is reloaded when it changes.
     */
    @Override
    public Completable observeEvent(long eventId) {
        // Returns the interactor's Completable unchanged; subscribing to it is left to the caller.
        return eventInteractor.leaveEvent(eventId);
    }

    private synchronized void stopUptimeCounter() {
        Logger.debug(tag, "stopUptimeCounter() called");

        if (uptimeCounterDisposables != null) {
            // clear disposes the running interval observers but keeps the composite open for the
            // next onViewStart.
            uptimeCounterDisposables.clear();
        }
    }

    @Override
    public void restoreState(Bundle inputExtras) {
        Logger.debug(tag, "handleExtras() called with: inputExtras = [" + inputExtras + "]");

        // The extras are copied, so the parsing below works on its own Bundle. Each handler's
        // fromBundle returns null when its data is absent, and only the first non-null handler is
        // used, in the order chat, push, session reminder, reminder update.
        Bundle bundle = new Bundle(inputExtras);
        ChatNotificationHandler chatNotificationHandler = ChatNotificationHandler.fromBundle(bundle);
        SocioNotificationHandler socioNotificationHandler = SocioNotificationHandler.fromBundle(bundle);

        LocalReminderNotificationHandler sessionReminderNotificationHandler = LocalReminderNotificationHandler.fromBundle(bundle);
        UpdateRemoveReminderHandler updateReminderNotificationHandler = UpdateRemoveReminderHandler.fromBundle(bundle);

        if (chatNotificationHandler != null) {
            Logger.debug(tag, "handleExtras: chatNotificationHandler is not null");

            final String conversationId = chatNotificationHandler.getConversationId();

            // Waits 750 ms on the main thread, selects tab 3 and waits another 300 ms, then tracks
            // the opened push and posts the conversation event for its id.
            addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .concatWith(delayedCompletable(3))
                    .concatWith(Completable.create(e -> emitChatConversation(chatNotificationHandler, conversationId, e)))
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));

        } else if (socioNotificationHandler != null) {
            Logger.debug(tag, "handleExtras: socioNotificationHandler is not null");

            // track push notification opened analytics event
            Component component = ComponentHelper.findComponent(socioNotificationHandler.getComponentId());
            if (component != null) {
                Event event = EventHelper.getEvent(component.getEventId());
                telemetryListener.trackPushNotificationOpened(
                        event,
                        socioNotificationHandler.getTitle(),
                        socioNotificationHandler.getBody(),
                        socioNotificationHandler.getType());
            }

            final int pushNotificationType = socioNotificationHandler.getType();

            // Types 1 and 2 accept the connection from the notification, then select tab 1. Only
            // type 1 also posts the event that opens the request list; for example, type 2 accepts
            // and switches tab but posts nothing.
            switch (pushNotificationType) {
                case 1:
                case 2:
                    addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(Single.<Connection>create(emitter -> emitConnection(socioNotificationHandler, emitter)))
                            .flatMapCompletable(this::acceptConnectionRequest)
                            .concatWith(delayedCompletable(1))
                            .concatWith(Completable.create(o -> openConnectionRequestList(pushNotificationType, o)))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;

                // Types 3 and 4 load a detached copy of the component and fetch its announcement.
                // If either step fails, fallbackAnnouncement builds an announcement from the
                // notification for type 3, while for type 4 the error reaches the observer.
                case 3:
                case 4:
                    addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.openRealmAsync().flatMap(realm -> fetchComponentSingle(socioNotificationHandler, realm)))
                            .flatMap(notificationComponent -> checkInToComponent(socioNotificationHandler, notificationComponent))
                            // Fallback if an error occurs
                            .onErrorResumeNext(e -> fallbackAnnouncement(pushNotificationType, socioNotificationHandler, e))
                            .subscribeWith(new WorkerDisposableSingleObserver<Announcement>(view, true, false) {
                                @Override
                                public void onSuccess(Announcement announcement) {
                                    super.onSuccess(announcement);

                                    handleAnnouncement(announcement, pushNotificationType);
                                }
                            }));
                    break;

                // Types 5, 6 and 10 open the component's wall inside fetchPostDetail, fetch the
                // post, and then post the detail event; only type 6 sets its flag.
                case 5:
                case 6:
                case 10:
                    addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.openRealmAsync()
                                    .flatMap(realm -> fetchPostDetail(socioNotificationHandler, realm)))
                            .flatMapCompletable(post -> openPostDetail(pushNotificationType, post))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;

                // Other push types are ignored, and unlike the final else branch, showContentState
                // is not called.
                default:
                    break;
            }
        } else if (sessionReminderNotificationHandler != null) {
            // Session reminder notification
            addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(RealmInteractorImpl.openRealmAsync().flatMap(realm -> fetchSessionEvent(sessionReminderNotificationHandler, realm)))
                    .flatMapCompletable(this::delayedSessionReminder)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));

        } else if (updateReminderNotificationHandler != null) {
            final int actionType = updateReminderNotificationHandler.getType();

            switch (actionType) {
                // Type 8 clears the reminder times and cancels the reminders for the listed
                // sessions in one transaction. It then reads the component's event state and may
                // open the component detail after a further 750 ms.
                case 8:

                    final List<Long> sessionIds = updateReminderNotificationHandler.getSessionIds();

                    addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onValue(Realm realm) {
                                    SessionHelper.clearReminderTimes(realm, sessionIds);
                                    ReminderHelper.cancelRemindersForSessions(realm, sessionIds);
                                }
                            }))
                            .andThen(RealmInteractorImpl.openRealmAsync().flatMap(realm -> fetchUpdateReminderEvent(updateReminderNotificationHandler, realm)))
                            .flatMapCompletable(HomeActivityPresenterImpl::delayedComponentDetail)
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;

                // Type 7 first cancels reminders for the listed ids in one transaction, then
                // applies the new session times in a second one, and finally chooses between
                // component and agenda detail from the update count.
                case 7:

                    final List<SessionUpdate> sessionUpdates = updateReminderNotificationHandler.getSessionUpdates();

                    final List<Long> remindersToRemove = updateReminderNotificationHandler.getSessionIds();
                    addDisposable(Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onValue(Realm realm) {
                                    ReminderHelper.cancelRemindersForSessions(realm, remindersToRemove);
                                }
                            }))
                            .andThen(RealmInteractorImpl.executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onValue(Realm realm) {
                                    // turn reminders off and set the new times
                                    for (SessionUpdate sessionUpdate : sessionUpdates) {
                                        Session session = SessionHelper.findSession(realm, sessionUpdate.getId());

                                        if (session != null) {
                                            SessionExchange sessionExchange = session.getSessionExchange();
                                            if(sessionExchange != null) {
                                                sessionExchange.setReminderTime(0);
                                                session.setSessionExchange(sessionExchange);
                                            }

                                            session.setStartTime(sessionUpdate.getStartTime());
                                            session.setEndTime(sessionUpdate.getEndTime());

                                            RealmInteractorImpl.copyToRealmOrUpdateSync(realm, session);
                                        }
                                    }
                                }
                            }))
                            .andThen(RealmInteractorImpl.openRealmAsync().flatMap(realm -> fetchUpdateTriple(updateReminderNotificationHandler, sessionUpdates, realm)))
                            .flatMapCompletable(triple -> delayedUpdateTriple(sessionUpdates, triple))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;

                default:
                    break;
            }
        } else {
            Logger.debug(tag, "handleExtras: nothing is handled");

            view.showContentState();
        }
    }

    /**
     * Every announcement is tracked. For type 3 the URL is tried first: on success that opening is
     * tracked, and on failure the user is taken to the component instead. Other types go straight
     * to the component.
     */
    private synchronized void handleAnnouncement(Announcement announcement, int pushNotificationType) {
        telemetryListener.trackAnnouncement(announcement);

        if (pushNotificationType == 3) {
            // Open the announcement url, fall back to its component on failure
            addDisposable(view.openAnnouncementUrl(announcement)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                        @Override
                        public void onComplete() {
                            super.onComplete();

                            telemetryListener.trackAnnouncementUrlOpened(announcement);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            navigateToComponentLocation(announcement);
                        }
                    }));
        } else {
            navigateToComponentLocation(announcement);
        }
    }

    /**
     * Follows announcement, component, event and location, and opens the announcement only if
     * every step is non-null; any missing link means nothing opens. The Realm is closed by
     * try-with-resources.
     */
    private synchronized void navigateToComponentLocation(Announcement announcement) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = announcement.getComponent(realm);
            if (component != null) {
                Event event = component.getEvent(realm);
                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();
                    if (eventLocation != null) {
                        view.openAnnouncement(component.getId(),
                                eventLocation.getTimezone());
                    }
                }
            }
        }
    }

    @Subscribe
    protected synchronized void handleCommunityExistence(UpdateCommunityExistenceEvent updateCommunityExistenceEvent) {
        Logger.debug(tag, "handleCommunityExistence() called with: updateCommunityExistenceEvent = [" + updateCommunityExistenceEvent + "]");

        // Shows or hides the event menu item according to whether the event reports a community.
        view.setEventMenuItemState(updateCommunityExistenceEvent.getHasCommunity());
    }

    @Subscribe
    protected synchronized void handleOpenChatForParticipantIdEvent(OpenChatForParticipantIdEvent openChatForParticipantIdEvent) {
        Logger.debug(tag, "handleOpenChatForParticipantIdEvent() called with: openChatForParticipantIdEvent = [" + openChatForParticipantIdEvent + "]");

        // Tab 3 is selected and 300 ms pass before the conversation event is posted with the
        // participant id and reason.
        short chatTabPosition = 3;

        addDisposable(delayedCompletable(chatTabPosition)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        Logger.debug(tag, "onComplete() called");
                        eventBus.post(new OpenConversationForParticipantIdEvent(openChatForParticipantIdEvent.getParticipantId(), openChatForParticipantIdEvent.getReason()));
                    }
                }));
    }

    /**
     * Completes right after the view switches tab, so a chain can continue only once the switch
     * call has returned.
     */
    private void selectTab(int tabPosition, CompletableEmitter emitter) throws Throwable {
        view.selectTab(tabPosition);
        emitter.onComplete();
    }

    private Completable delayedCompletable(int tabPosition) {
        // Selects the tab, then waits 300 ms on the main thread, so work chained after it starts
        // only after that pause.
        return Completable.create(emitter -> selectTab(tabPosition, emitter))
                .concatWith(Completable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    private static void emitConnection(SocioNotificationHandler notificationHandler,
                                       SingleEmitter<Connection> emitter) throws Throwable {
        // A null connection becomes an error, which skips the accept, the tab switch and the list
        // event, and ends in the observer's onError.
        final Connection connection = notificationHandler.getConnection();

        if (connection == null) {
            emitter.onError(new NullPointerException("notification connection is null"));
            return;
        }

        emitter.onSuccess(connection);
    }

    private CompletableSource acceptConnectionRequest(Connection connection) throws Throwable {
        // Creates the connection by its id, and the created value is dropped so only completion or
        // error flows on.
        return connectionInteractor.createConnection(connection.getId())
                .ignoreElement();
    }

    private Single<Long> delayThenEmit(long eventId) {
        // Selects tab 0 and, after the 300 ms pause, emits the given id for the next step.
        return delayedCompletable(0)
                .andThen(Single.just(eventId));
    }

    private static void openConnectionRequestList(final int pushNotificationType,
                                            CompletableEmitter emitter) throws Throwable {
        // Only type 1 opens the request list; the emitter completes for either type so the chain
        // ends normally.
        if (pushNotificationType == 1) {
            eventBus.post(new OpenConnectionRequestListEvent());
        }

        emitter.onComplete();
    }

    @Subscribe
    protected synchronized void handleOpenEventLandingFromConnectionEvent(OpenEventLandingFromConnectionEvent openEventLandingFromConnectionEvent) {
        Logger.debug(tag, "handleOpenEventLandingFromConnectionEvent() called with: openEventLandingFromConnectionEvent = [" + openEventLandingFromConnectionEvent + "]");

        // Selects tab 0, waits, and then posts OpenEventLandingInHomeActivityEvent, which this
        // class handles in handleOpenEventLandingInsideHomeActivity.
        addDisposable(delayThenEmit(openEventLandingFromConnectionEvent.getEventId())
                .flatMapCompletable(HomeActivityPresenterImpl::openEventLanding)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    private static CompletableSource openEventLanding(final Long eventId) throws Throwable {
        // Posting happens when this function is applied in flatMapCompletable; the returned
        // Completable is already complete.
        eventBus.post(new OpenEventLandingInHomeActivityEvent(eventId));
        return Completable.complete();
    }

    @Subscribe
    protected synchronized void handleOpenEventLandingInsideHomeActivity(OpenEventLandingInHomeActivityEvent openEventLandingInHomeActivityEvent) {
        Logger.debug(tag, "handleOpenEventLandingInsideHomeActivity() called with: openEventLandingInHomeActivityEvent = [" + openEventLandingInHomeActivityEvent + "]");

        final long eventId = openEventLandingInHomeActivityEvent.getEventId();

        // The event is marked inside first, and the landing page opens only on completion; any
        // validation error in markEventInside means the landing is not opened.
        addDisposable(Completable.create(emitter -> markEventInside(eventId, emitter))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        HomeActivityPresenterImpl.this.view.openEventLanding(eventId);
                    }
                }));
    }

    /**
     * Fails with the same message whenever the event is not stored, the my-events record is
     * missing, or its list is empty or lacks the event; for example id 7 gives "Could not proceed
     * by eventId: 7". Otherwise all events are set outside, this one inside, and it is saved
     * asynchronously.
     */
    private static void markEventInside(final long eventId, CompletableEmitter emitter) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.findCopyById(realm, Event.class, eventId);
            if (event == null) {
                emitter.onError(new RuntimeException("Could not proceed by eventId: " + eventId));
                return;
            }

            RealmMyEvents realmMyEvents = RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class);
            realmMyEvents = RealmInteractorImpl.copyObjectFromRealm(realm, realmMyEvents);
            if (realmMyEvents == null) {
                emitter.onError(new RuntimeException("Could not proceed by eventId: " + eventId));
                return;
            }

            List<Event> myEvents = realmMyEvents.getEvents();
            // contains relies on Event equality between the copy found by id and the entries of
            // the my-events list.
            if (!ListUtils.isNotEmpty(myEvents) || !myEvents.contains(event)) {
                emitter.onError(new RuntimeException("Could not proceed by eventId: " + eventId));
                return;
            }

            EventHelper.makeAllEventsOutside();
            event.setInside(true);
            RealmInteractorImpl.copyModelAsyncTransaction(event);

            emitter.onComplete();
        }
    }

    @Subscribe
    protected synchronized void handleOpenEventsHomeInHomeActivity(OpenEventsHomeInHomeActivityEvent openEventsHomeInHomeActivityEvent) {
        Logger.debug(tag, "handleOpenEventsHomeInHomeActivity() called with: openEventsHomeInHomeActivityEvent = [" + openEventsHomeInHomeActivityEvent + "]");

        // Opens the events home once the region cache check succeeds; if the check fails, nothing
        // opens.
        addDisposable(RealmInteractorImpl.openRealmAsync()
                .flatMap(eventInteractor::hasCachedRegions)
                .subscribeWith(new FrameSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasCachedRegions) {
                        super.onSuccess(hasCachedRegions);

                        HomeActivityPresenterImpl.this.view.openEventsHome();
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleQuitBannedAttendeeFromEvent(QuitBannedAttendeeFromEvent quitBannedAttendeeFromEvent) {
        Logger.debug(tag, "handleQuitBannedAttendeeFromEvent() called with: quitBannedAttendeeFromEvent = [" + quitBannedAttendeeFromEvent + "]");

        final long eventId = quitBannedAttendeeFromEvent.getEventId();

        // The progress dialog is taken before the chain starts so the same instance can be shown
        // in onStart and dismissed in either terminal callback.
        final FrameProgressDialog progressDialog = CarbonApp.getInstance().getDialogManager().getProgressDialog();

        try (Realm realm = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.findCopyById(realm, Event.class, eventId);
            // Nothing happens when the event is not stored locally. eventItem is used in the
            // callbacks, which run after the try block has closed this Realm.
            if (event != null) {
                final Event eventItem = event;

                // In order: post the change-listener removal, stop the realtime listeners for the
                // event, wait 1200 ms, then remove the attendee through the interactor, with
                // results observed on the main thread.
                addDisposable(Completable.create(HomeActivityPresenterImpl::removeChangeListener)
                        .concatWith(Completable.create(emitter -> stopRealtimeSync(eventId, emitter)))
                        .concatWith(Completable.timer(1200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                        .concatWith(eventInteractor.removeAttendee(eventId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                            @Override
                            protected void onStart() {
                                super.onStart();

                                progressDialog.show();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();

                                // Completion and error both dismiss the dialog and send the user
                                // to the splash screen, so the user leaves the event whatever the
                                // removal result.
                                dismissDialogAndForceSplash(progressDialog, eventItem);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                dismissDialogAndForceSplash(progressDialog, eventItem);
                            }
                        }));
            }
        }
    }

    private static void removeChangeListener(CompletableEmitter emitter) throws Throwable {
        // Posts the removal request on the bus and completes at once, without waiting for any
        // subscriber.
        eventBus.post(new RemoveChangeListenerEvent());
        emitter.onComplete();
    }

    private static void stopRealtimeSync(long eventId, CompletableEmitter emitter) throws Throwable {
        // Removes the realtime listeners for this event id, then completes so the chain moves on
        // to the timer.
        RealTimeManager.removeEventListeners(eventId);
        emitter.onComplete();
    }

    private void forceAttendeeToSplash(Event eventItem) {
        // Community events get the alternate banned message; all others get the standard one.
        int messageRes = EventHelper.isCommunityEvent(eventItem)
                ? R.string.banned_attendee_alternate_message
                : R.string.banned_attendee_message;

        Logger.debug(tag, "forceAttendeeToSplash() called with: event = [" + eventItem + "]");

        // An exception from the view is logged, not rethrown, so a failing message or navigation
        // does not surface through the observer.
        try {
            view.showMessage(ResourceHelper.getString(messageRes));
            view.openSplashScreen();
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "forceAttendeeToSplash: ", e);
        }
    }

    private void dismissDialogAndForceSplash(FrameProgressDialog progressDialog, Event eventItem) {
        // The dialog is dismissed before navigation so it is not left on screen over the splash
        // screen.
        progressDialog.dismiss();
        forceAttendeeToSplash(eventItem);
    }

    private static void emitCurrentEvent(SingleEmitter<Event[]> emitter) throws Throwable {
        // The slot stays null when no event is inside; resolveEventId treats that null as no
        // event.
        Event[] events = new Event[1];
        Event event = EventHelper.getInsideEvent();
        if (event != null) {
            events[0] = event;
        }

        emitter.onSuccess(events);
    }

    private SingleSource<Long> resolveEventId(Event[] result) throws Throwable {
        final Event event = result[0];

        // -1 is the sentinel for no event, and initView maps it to the default layout.
        Long eventId = -1L;

        if (event == null) {
            return Single.just(eventId);
        }

        final long currentEventId = event.getId();

        // An expired event is exited first and then -1 is emitted, so the default layout is shown.
        // A current event emits its own id without touching Realm.
        if (EventHelper.isLastOpenExpired(event)) {
            return RealmInteractorImpl.openRealmAsync()
                    .flatMapCompletable(realm -> fetchEventByRealm(currentEventId, realm))
                    .andThen(Single.just(eventId));
        } else {
            return Single.just(currentEventId);
        }
    }

    private CompletableSource fetchEventByRealm(long eventId, Realm realm) throws Throwable {
        // Exiting is delegated to EventHelper with this presenter's telemetry and event
        // interactor, using the Realm opened in resolveEventId.
        return EventHelper.exitEvent(realm, eventId, telemetryListener, eventInteractor);
    }

    @Subscribe
    protected synchronized void handleOpenMePageWithEditEvent(OpenMePageWithEditEvent openMePageWithEditEvent) {
        Logger.debug(tag, "handleOpenMePageWithEditEvent() called with: openMePageWithEditEvent = [" + openMePageWithEditEvent + "]");

        final short tabPosition = 4;

        // delayedCompletable already waits 300 ms after selecting tab 4, and the extra timer adds
        // 300 ms more, so edit mode is requested about 600 ms after the switch.
        addDisposable(delayedCompletable(tabPosition)
                .concatWith(Completable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        Logger.debug(tag, "onComplete() called");
                        eventBus.post(new OpenEditModeInMePageEvent());
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleRemoveFirebaseAuthStateListenerEvent(UpdateFirebaseAuthStateListenerEvent removeFirebaseAuthStateListenerEvent) {
        // Enabling reuses addAuthStateListener, which does nothing when a listener is already
        // registered; disabling removes it, which does nothing when none is registered.
        if (removeFirebaseAuthStateListenerEvent.isEnabled()) {
            addAuthStateListener();
        } else {
            removeAuthStateListener();
        }
    }

    private static void emitComponentById(final SocioNotificationHandler notificationHandler,
                                          Realm realm,
                                          SingleEmitter<Component> emitter) throws Throwable {
        final long componentId = notificationHandler.getComponentId();
        // A null component becomes a NullPointerException error, which the push chain for types 3
        // and 4 passes to fallbackAnnouncement.
        final Component component = ComponentHelper.detachComponent(realm, componentId);
        if (component != null) {
            emitter.onSuccess(component);
            return;
        }

        emitter.onError(new NullPointerException("Could not fetch component with id: " + componentId));
    }

    private static SingleSource<Component> fetchComponentSingle(SocioNotificationHandler notificationHandler,
                                                     Realm realm) throws Throwable {
        // Wrapping the lookup in Single.create delays it until subscription, when the Realm from
        // openRealmAsync is available.
        return Single.create(emitter -> emitComponentById(notificationHandler, realm, emitter));
    }

    private SingleSource<Announcement> checkInToComponent(SocioNotificationHandler notificationHandler,
                                            Component component) throws Throwable {
        // The announcement is fetched by the component's event id, the component id and the
        // notification's root id.
        return eventInteractor.fetchAnnouncement(component.getEventId(),
                component.getId(),
                notificationHandler.getRootId());
    }

    private static SingleSource<Announcement> fallbackAnnouncement(int pushNotificationType,
                                                     SocioNotificationHandler notificationHandler,
                                                     Throwable e) throws Throwable {
        // If it is an announcement, construct it from the received notification
        if (pushNotificationType == 3) {
            final Announcement announcement = new Announcement();
            announcement.setId(notificationHandler.getRootId());
            announcement.setTargetType(notificationHandler.getTargetType());
            announcement.setUrl(notificationHandler.getUrl());
            announcement.setWebPlatform(notificationHandler.getWebPlatform());
            announcement.setTargetId(notificationHandler.getTargetId());
            return Single.just(announcement);
        }

        return Single.error(e);
    }

    private synchronized DisposableObserver<Long> createUptimeObserver() {
        // The first tick comes one minute after subscribing and the next every minute after, on
        // the computation scheduler, until stopUptimeCounter clears it.
        return Observable.interval(1, 1, TimeUnit.MINUTES, Schedulers.computation())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        Logger.debug(tag, "getUptimeObserver() called, tick: " + tick);

                        Event event = EventHelper.getInsideEvent();
                        if (event != null && telemetryListener != null) {
                            AppCompatActivity activity = FrameActivityManager.getInstance().getCurrentActivity();

                            // Skip when page is in background
                            if (!(activity instanceof BaseActivity) || ((BaseActivity) activity).isResumed()
                                    || activity instanceof AmazonPlayerActivity
                                    || activity instanceof VodPlayerActivity) {
                                telemetryListener.trackUptime(event.getId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the interval, so no further ticks are tracked until the
                        // next onViewStart.
                        Log.e(tag, "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(tag, "onComplete() called");
                    }
                });
    }

    /**
     * As a side effect it opens the component's wall before the post is fetched. If the component,
     * its event or the event's location is missing, nothing opens and the chain fails with the
     * post id in the message.
     */
    private SingleSource<Post> fetchPostDetail(SocioNotificationHandler notificationHandler,
                                              Realm defaultRealm) throws Throwable {
        final long postId = notificationHandler.getRootId();

        final Component component = ComponentHelper.findComponent(notificationHandler.getComponentId());
        if (component != null) {
            Event event = component.getEvent(defaultRealm);
            if (event != null) {
                EventLocation eventLocation = event.getEventLocation();
                if (eventLocation != null) {
                    view.openWall(component.getId(),
                            event.getId(),
                            eventLocation.getTimezone());
                    return eventInteractor.fetchPost(event.getId(), component.getId(), postId);
                }
            }
        }

        return Single.error(new RuntimeException("could not fetch post detail by id: " + postId));
    }

    private static CompletableSource openPostDetail(int pushNotificationType,
                                                    Post post) throws Throwable {
        // The flag passed with the post is true only for type 6.
        eventBus.post(new OpenPostDetailEvent(post, pushNotificationType == 6));
        return Completable.complete();
    }

    /**
     * Emits the session with its event's inside flag; a missing session, component or event gives
     * an error, so no agenda opens.
     */
    private static void emitSessionEvent(LocalReminderNotificationHandler reminderNotificationHandler,
                                  Realm realm,
                                  SingleEmitter<Pair<Session, Boolean>> emitter) throws Throwable {
        Session session = SessionHelper.findSession(realm, reminderNotificationHandler.getSessionId());
        if (session != null) {
            Component component = session.getComponent();
            if (component != null) {
                Event event = component.getEvent(realm);
                if (event != null) {
                    emitter.onSuccess(new Pair<>(session, event.isInside()));
                    return;
                }
            }
        }

        emitter.onError(new RuntimeException("could not fetch event detail"));
    }

    private static SingleSource<Pair<Session, Boolean>> fetchSessionEvent(LocalReminderNotificationHandler reminderNotificationHandler,
                                                  Realm realm) throws Throwable {
        return Single.create(emitter -> emitSessionEvent(reminderNotificationHandler, realm, emitter));
    }

    private CompletableSource delayedSessionReminder(Pair<Session, Boolean> pair) throws Throwable {
        // This 750 ms comes on top of the 750 ms in restoreState, so the agenda opens about 1.5
        // seconds after the extras are handled.
        return Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .concatWith(Completable.create(emitter -> openSessionReminder(pair, emitter)));
    }

    private void openSessionReminder(Pair<Session, Boolean> pair, CompletableEmitter emitter) throws Throwable {
        final Session session = pair.getFirst();

        final Boolean isEventInside = pair.getSecond();
        // The agenda detail opens only for an event the user is inside; otherwise the chain
        // completes without navigating.
        if (isEventInside) {
            view.openAgendaDetail(session.getId());
        }

        emitter.onComplete();
    }

    private static void emitUpdateEvent(UpdateRemoveReminderHandler updateReminderNotificationHandler,
                                        Realm realm,
                                        SingleEmitter<Pair<Long, Boolean>> emitter) throws Throwable {
        // The component id from the notification is emitted along with its event's inside flag, or
        // an error when either record is missing.
        final long componentId = updateReminderNotificationHandler.getComponentId();
        Component component = ComponentHelper.queryComponent(realm, componentId);
        if (component != null) {
            Event event = component.getEvent(realm);
            if (event != null) {
                emitter.onSuccess(new Pair<>(componentId, event.isInside()));
                return;
            }
        }

        emitter.onError(new RuntimeException("could not fetch event detail"));
    }

    private static SingleSource<Pair<Long, Boolean>> fetchUpdateReminderEvent(UpdateRemoveReminderHandler updateReminderNotificationHandler,
                                                         Realm realm) throws Throwable {
        return Single.create(emitter -> emitUpdateEvent(updateReminderNotificationHandler, realm, emitter));
    }

    private static CompletableSource delayedComponentDetail(Pair<Long, Boolean> pair) throws Throwable {
        // Waits 750 ms on the main thread before deciding whether to open the component detail.
        return Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .concatWith(Completable.create(emitter -> openComponentDetail(pair, emitter)));
    }

    private static void openComponentDetail(Pair<Long, Boolean> pair, CompletableEmitter emitter) throws Throwable {
        final long componentId = pair.getFirst();

        final Boolean isEventInside = pair.getSecond();
        // The detail event is posted only when the component's event is inside.
        if (isEventInside) {
            eventBus.post(new OpenComponentDetailEvent(2, componentId));
        }

        emitter.onComplete();
    }

    private static void emitUpdateTriple(UpdateRemoveReminderHandler updateReminderNotificationHandler,
                                         Realm realm,
                                         List<SessionUpdate> sessionUpdates,
                                         SingleEmitter<Triple<Boolean, Long, Boolean>> emitter) throws Throwable {
        final long componentId = updateReminderNotificationHandler.getComponentId();
        Component component = ComponentHelper.queryComponent(realm, componentId);
        if (component != null) {
            Event event = component.getEvent(realm);
            // hasMultiple is true only with more than one update; for example three updates give
            // true and one gives false.
            final Boolean hasMultiple = sessionUpdates.size() > 1;
            if (event != null) {
                emitter.onSuccess(new Triple<>(hasMultiple, componentId, event.isInside()));
                return;
            }
        }

        emitter.onError(new RuntimeException("could not fetch event detail"));
    }

    private static SingleSource<Triple<Boolean, Long, Boolean>> fetchUpdateTriple(UpdateRemoveReminderHandler updateReminderNotificationHandler,
                                                  List<SessionUpdate> sessionUpdates,
                                                  Realm realm) throws Throwable {
        return Single.create(emitter -> emitUpdateTriple(updateReminderNotificationHandler, realm, sessionUpdates, emitter));
    }

    private CompletableSource delayedUpdateTriple(List<SessionUpdate> sessionUpdates,
                                                  Triple<Boolean, Long, Boolean> result) throws Throwable {
        // Waits 750 ms on the main thread, then routes to the detail chosen by handleUpdateTriple.
        return Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .concatWith(Completable.create(emitter -> handleUpdateTriple(result, sessionUpdates, emitter)));
    }

    private void handleUpdateTriple(Triple<Boolean, Long, Boolean> result,
                                    List<SessionUpdate> sessionUpdates,
                                    CompletableEmitter emitter) throws Throwable {
        final Boolean hasMultiple = result.getFirst();
        final long componentId = result.getSecond();

        final Boolean isEventInside = result.getThird();
        // Nothing opens outside the event. Inside it, several updates open the component detail,
        // while one update opens the agenda detail for that session's id.
        if (isEventInside) {
            if (hasMultiple) {
                eventBus.post(new OpenComponentDetailEvent(2, componentId));
            } else {
                view.openAgendaDetail(sessionUpdates.get(0).getId());
            }
        }

        emitter.onComplete();
    }

    private void emitChatConversation(ChatNotificationHandler chatNotificationHandler,
                                      String conversationId,
                                      CompletableEmitter emitter) throws Throwable {
        // Tracked with whichever event is currently inside, which may be null, since a chat push
        // is not tied to a component here.
        telemetryListener.trackPushNotificationOpened(
                EventHelper.getInsideEvent(),
                chatNotificationHandler.getTitle(),
                chatNotificationHandler.getBody(),
                chatNotificationHandler.getType());

        // Posted only after the tab switch and its pause in restoreState, so the chat tab is
        // already selected.
        eventBus.post(new OpenConversationForIdEvent(conversationId));

        emitter.onComplete();
    }

    private static void emitTosVersions(final boolean socioValid,
                                        TosVersion socioVersion,
                                        final boolean customValid,
                                        TosVersion customVersion,
                                        SingleEmitter<Pair<TosVersion, TosVersion>> emitter) throws Throwable {
        // Versions that need no confirmation are replaced by null, which later stages read as
        // nothing to show.
        if (!socioValid) {
            socioVersion = null;
        }
        if (!customValid) {
            customVersion = null;
        }

        emitter.onSuccess(new Pair<>(socioVersion, customVersion));
    }

    private SingleSource<Pair<TosVersion, TosVersion>> checkTosRequirements(final TosVersions tosVersions) throws Throwable {
        TosVersion socioVersion = tosVersions.getSocioTosVersion();
        TosVersion customVersion = tosVersions.getCustomTosVersion();

        // A version needs confirmation when it exists, is marked as requiring confirmation, and
        // its current version compares greater than the user's version. The custom version also
        // needs the app flag.
        final boolean socioValid = socioVersion != null
                && socioVersion.isConfirmRequired()
                && socioVersion.getCurrentVersion().compareTo(socioVersion.getUserVersion()) > 0;
        final boolean customValid = CarbonAppInfoHelper.isFlagEnabled()
                && customVersion != null
                && customVersion.isConfirmRequired()
                && customVersion.getCurrentVersion().compareTo(customVersion.getUserVersion()) > 0;

        // With nothing to confirm, the details are not loaded and a pair of nulls flows on, so
        // fetchTosDetails yields two null details and no dialog is shown.
        if (!socioValid && !customValid) {
            return Single.just(new Pair<>(null, null));
        }

        // Details are loaded before the pair is emitted so that emitTosDetails can find them in
        // Realm. For example, a pending first version with the flag disabled gives the pair of
        // that version and null.
        return userInteractor.loadTosDetails()
                .andThen(Single.create(emitter -> emitTosVersions(socioValid, socioVersion, customValid, customVersion, emitter)));
    }

    private static void emitTosDetails(Pair<TosVersion, TosVersion> tosVersionPair,
                                       Realm realm,
                                       SingleEmitter<Pair<TosDetail, TosDetail>> emitter) throws Throwable {
        // The first detail is read with app id 0L and stamped with the current version, because
        // confirmTos and acceptBothTos send that stamped value.
        TosDetail socioTosDetail = null;
        if (tosVersionPair.getFirst() != null) {
            socioTosDetail = TosHelper.getTosDetailByAppId(realm, 0L);
            if (socioTosDetail != null) {
                socioTosDetail.setCustomTosVersion(tosVersionPair.getFirst().getCurrentVersion());
            }
        }

        TosDetail customTosDetail = null;
        // The custom detail is read only when its version is pending and the flag is enabled; a
        // missing record leaves it null.
        if (tosVersionPair.getSecond() != null && CarbonAppInfoHelper.isFlagEnabled()) {
            customTosDetail = TosHelper.getTosDetailByAppId(realm, CarbonAppInfoHelper.getFirstIntegerRes());
        }

        emitter.onSuccess(new Pair<>(socioTosDetail, customTosDetail));
    }

    private static SingleSource<Pair<TosDetail, TosDetail>> fetchTosDetailsSingle(Pair<TosVersion, TosVersion> tosVersionPair,
                                                      Realm realm) throws Throwable {
        // Deferred like the other wrappers so the Realm opened by fetchTosDetails is read only on
        // subscription.
        return Single.create(emitter -> emitTosDetails(tosVersionPair, realm, emitter));
    }
}
