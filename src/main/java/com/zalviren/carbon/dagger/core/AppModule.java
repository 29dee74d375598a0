/*
 * Builds every application-level collaborator for AppComponent; Dagger matches each @Provides
 * method's parameters to other bindings and calls the methods in dependency order. Most
 * network-backed interactors get a Single derived from the one Single<CarbonNetworkManager> by a
 * flatMap to a single service getter, so the service is only reached when the interactor
 * subscribes. The upload and viewer-count interactors instead build their own network manager
 * lazily from a base URL read out of url.properties, and each gets a private one-thread scheduler.
 * The session manager is restored from the last session stored in Realm at the moment it is
 * provided.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.UploadServiceNetworkManager;
import com.zalviren.carbon.provider.network.ViewerCountServiceNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractorImpl;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashActivityPresenterImpl;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.zalviren.carbon.view.welcome.WelcomePresenterImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.PropertyUtils;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This is a Dagger module. We use this to prepare classes for injection.
 */
@Module
public class AppModule {

    /**
     * Uses the runtime class, so a subclass of this module logs under its own simple name.
     */
    protected final String logTag = this.getClass().getSimpleName();

    @Provides
    @Inject
    ConnectionInteractor provideConnectionInteractor(
            Single<CarbonNetworkManager> networkManagerSingle,
            MeetingInteractor meetingInteractor,
            RealTimeManager realTimeManager
    ) {
        // flatMap with Single.just maps the manager to its connection service; each subscription
        // to the result subscribes to networkManagerSingle again.
        return new ConnectionInteractorImpl(networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getConnectionService())), meetingInteractor, realTimeManager);
    }

    @Provides
    @Inject
    CryptoInteractor provideCryptoInteractor() {
        return new CryptoInteractorImpl();
    }

    @Provides
    DialogManager provideDialogManager(
            FrameActivityManager activityManager,
            CarbonReviewManager reviewManager
    ) {
        return new CarbonDialogManager(activityManager, reviewManager);
    }

    @Provides
    @Inject
    EventInteractor provideEventInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            RealTimeManager realTimeManager,
            CarbonReviewManager reviewManager,
            CarbonTelemetryListener telemetryListener,
            AttendeeHolderInteractor attendeeHolderInteractor
    ) {
        // Two Singles come from the same upstream, the event service third and the announcement
        // GraphQL service last; the argument order must match EventInteractorImpl's constructor.
        return new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.flatMap(carbonNetworkManager ->
                        Single.just(carbonNetworkManager.getEventService())), realTimeManager,
                reviewManager, telemetryListener, attendeeHolderInteractor,
                networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getAnnouncementGraphQlService())));
    }

    @Provides
    @Inject
    FirebaseAuthInteractor provideFirebaseAuthInteractor(Context context) {
        return new FirebaseAuthInteractorImpl(context);
    }

    @Provides
    @Inject
    FirebaseStorageInteractor provideFirebaseStorageInteractor() {
        return new FirebaseStorageInteractorImpl();
    }

    @Provides
    @Inject
    FirestoreInteractor provideFirestoreInteractor(
            Single<CarbonNetworkManager> networkManagerSingle,
            UserInteractor userInteractor,
            CryptoInteractor cryptoInteractor
    ) {
        return new FirestoreInteractorImpl(networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getFirestoreService())), userInteractor,
                cryptoInteractor);
    }

    @Provides
    @Inject
    Gson provideGson() {
        // Lenient mode lets the parser accept some non-standard JSON, such as unquoted names, that
        // strict parsing rejects.
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    @Provides
    OpenUriProvider provideOpenUriProvider(Context context) {
        return new OpenUriProvider(context);
    }

    @Provides
    @Inject
    LinkedInAuthInteractor provideLinkedInAuthInteractor() {
        return new LinkedInAuth2InteractorImpl();
    }

    @Provides
    @Inject
    MeetingInteractor provideMeetingInteractor(Single<CarbonNetworkManager> networkManagerSingle,
                                               RealTimeManager realTimeManager) {
        return new MeetingInteractorImpl(networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getMeetingService())), realTimeManager);
    }

    @Provides
    @Inject
    protected Single<CarbonNetworkManager> provideNetworkManagerSingle(CarbonApp carbonApp) {
        // Every network-backed interactor below derives its service from this one Single, so they
        // all depend on the app object having one ready.
        return carbonApp.getNetworkManagerSingle();
    }

    @Provides
    @Inject
    RealTimeManager provideRealTimeManager() {
        return new RealTimeManager();
    }

    @Provides
    @Inject
    RealmInteractor provideRealmInteractor(Context context) {
        return new RealmInteractorImpl(context);
    }

    @Provides
    @Inject
    SessionManager provideSessionManager(RealmInteractor realmInteractor) {
        // The manager is built first and returned on every path, so a failed restore still yields
        // a usable empty session.
        SessionManager manager = new SessionManager(realmInteractor);
        // try-with-resources closes the default Realm instance on every exit, which is why the
        // user is copied out before the block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            // A null result means no session was stored, and the manager keeps no token and no
            // user.
            SessionManager savedSession = RealmInteractorImpl.findLastModel(realm, SessionManager.class);
            if (savedSession != null) {
                manager.setToken(savedSession.getToken());

                User savedUser = savedSession.getUser();
                if (savedUser != null) {
                    // Copying detaches the user from Realm, since managed objects become invalid
                    // once their Realm instance is closed.
                    manager.setUser(RealmInteractorImpl.copyObjectFromRealm(realm, savedUser));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; a token set before the failure stays on the
            // returned manager.
            Logger.errorWithThrowable(logTag, "provideSessionManager: ", e);
        }
        return manager;
    }

    @Provides
    @Inject
    SingleSignOnInteractor provideSingleSignOnInteractor() {
        return new SingleSignOnInteractorImpl();
    }

    @Provides
    SplashActivityPresenter provideSplashActivityPresenter(
            SessionManager sessionManager,
            UserInteractor userInteractor,
            EventInteractor eventInteractor,
            ConnectionInteractor connectionInteractor,
            CryptoInteractor cryptoInteractor,
            CarbonReviewManager reviewManager,
            CarbonTelemetryListener telemetryListener,
            FirebaseAuthInteractor firebaseAuthInteractor
    ) {
        return new SplashActivityPresenterImpl(sessionManager, userInteractor, eventInteractor,
                connectionInteractor, cryptoInteractor, reviewManager, telemetryListener,
                firebaseAuthInteractor);
    }

    @Provides
    @Inject
    UploadInteractor provideUploadInteractor(
            CarbonApp carbonApp,
            Gson gson,
            Single<CarbonNetworkManager> networkManagerSingle,
            CarbonTelemetryListener telemetryListener
    ) {
        // The uploader has its own base URL instead of using the shared network manager's.
        String baseUrl = PropertyUtils.getPropertyValue(carbonApp, "url.properties", "base_url_file_uploader");

        // Single.create runs its body for each subscriber, so every subscription builds a fresh
        // UploadServiceNetworkManager before flatMap picks out the upload service.
        Single uploadServiceSingle =
                Single.<UploadServiceNetworkManager>create(e -> {
                    UploadServiceNetworkManager networkManager =
                            new UploadServiceNetworkManager.Builder(carbonApp)
                                    .setGson(gson)
                                    .setBaseUrl(baseUrl)
                                    .setTelemetryListener(telemetryListener)
                                    .build();
                    e.onSuccess(networkManager);
                }).flatMap(uploadServiceNetworkManager -> Single.just(uploadServiceNetworkManager.getUploadService()));

        // Storage calls still go through the shared network manager; only the upload calls use the
        // separate uploader.
        Single storageServiceSingle = networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getStorageService()));

        // A new executor per provided interactor, so uploads from one instance run one at a time
        // in submission order.
        Scheduler scheduler = newSingleThreadScheduler();

        // Storage Single comes first and upload Single second, matching UploadInteractorImpl's
        // constructor.
        return new UploadInteractorImpl(storageServiceSingle, uploadServiceSingle, scheduler);
    }

    @Provides
    @Inject
    UserInteractor provideUserInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            CarbonTelemetryListener telemetryListener,
            WebexAuthInteractor webexAuthInteractor
    ) {
        return new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.flatMap(carbonNetworkManager ->
                        Single.just(carbonNetworkManager.getUserService())), telemetryListener, webexAuthInteractor);
    }

    @Provides
    @Inject
    ViewerCountInteractor provideViewerCountInteractor(
            CarbonApp carbonApp,
            Gson gson,
            CarbonTelemetryListener telemetryListener
    ) {
        // Same lazy pattern as the uploader, with the base URL read from the
        // base_url_viewer_count_service key.
        String baseUrl = PropertyUtils.getPropertyValue(carbonApp, "url.properties", "base_url_viewer_count_service");

        Single singleIViewerCountService =
                Single.<ViewerCountServiceNetworkManager>create(e -> {
                    ViewerCountServiceNetworkManager networkManager =
                            new ViewerCountServiceNetworkManager.Builder(carbonApp)
                                    .setGson(gson)
                                    .setBaseUrl(baseUrl)
                                    .setTelemetryListener(telemetryListener)
                                    .build();
                    e.onSuccess(networkManager);
                }).flatMap(networkManager -> Single.just(networkManager.getViewerCountService()));

        // This interactor gets its own single thread, so viewer-count work never waits behind
        // uploads.
        Scheduler scheduler = newSingleThreadScheduler();

        return new ViewerCountInteractorImpl(singleIViewerCountService, scheduler);
    }

    @Provides
    @Inject
    WebexAuthInteractor provideWebexAuthInteractor() {
        return new WebexAuthInteractorImpl();
    }

    @Provides
    WelcomePresenter provideWelcomePresenter(
            SessionManager sessionManager,
            UserInteractor userInteractor,
            LinkedInAuthInteractor linkedInAuthInteractor,
            CarbonTelemetryListener telemetryListener
    ) {
        return new WelcomePresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor, telemetryListener);
    }

    @Provides
    @Inject
    FrameActivityManager provideFrameActivityManager() {
        return new FrameActivityManager();
    }

    @Provides
    @Inject
    AttendeeHolderInteractor provideAttendeeHolderInteractor() {
        return new AttendeeHolderInteractorImpl();
    }

    @Provides
    @Inject
    CarbonReviewManager provideCarbonReviewManager() {
        // Returns the object from getSharedInstance() instead of constructing one, unlike most
        // bindings here.
        return CarbonReviewManager.getSharedInstance();
    }

    @Provides
    @Inject
    CarbonTelemetryListener provideCarbonTelemetryListener() {
        // Any CarbonTelemetryListener request is met with a new SegmentManager.
        return new SegmentManager();
    }

    /**
     * One core thread, one maximum thread and an unbounded queue run tasks strictly one after
     * another and never reject any; for example, two tasks submitted together run first then
     * second.
     */
    private static Scheduler newSingleThreadScheduler() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        // Lets the lone thread end after 60 idle seconds; the executor starts a new thread when
        // the next task arrives.
        executor.allowCoreThreadTimeOut(true);
        // Schedulers.from makes Rx work scheduled on this scheduler run on the executor above.
        return Schedulers.from(executor);
    }
}
