/*
 * Application base class that builds the app's dependency graph and starts app-wide services. In
 * onAppInit it builds the Dagger component on first use and injects its own fields; the create
 * overrides then hand those injected objects to the FrameApp base, so they must not be read before
 * injection. onCreate registers a lifecycle handler, opens a Realm held until onTerminate, creates
 * two notification channels, starts telemetry, records the first app open and enables the reminder
 * receiver. The network manager Single is built on first request and cached, and on each
 * subscription it reloads the session when the stored token differs from the current one.
 */
package com.zalviren.carbon.core;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.core.AppModule;
import com.zalviren.carbon.dagger.core.ContextModule;
import com.zalviren.carbon.dagger.core.DaggerAppComponent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.NotificationHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.BaseCarbonNetworkManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver;
import com.zalviren.carbon.provider.widget.AppLifecycleHandler;
import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import javax.inject.Inject;

public abstract class CarbonApp extends FrameApp<CarbonNetworkManager> {

    /**
     * Filled by CarbonApp_MembersInjector when onAppInit injects this object; null until then.
     */
    @Inject
    protected RealmInteractor realmInteractor;
    @Inject
    protected Context context;
    @Inject
    protected Gson gson;
    @Inject
    protected FrameActivityManager activityManager;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonReviewManager reviewManager;
    @Inject
    protected DialogManager dialogManager;
    @Inject
    protected FirebaseAuthInteractor firebaseAuthInteractor;
    @Inject
    protected CarbonTelemetryListener telemetryListener;

    /**
     * Built on the first getAppComponent call and reused after that; loadSessionIfChanged reads
     * this field directly, so it must already be set.
     */
    private AppComponent appComponent;
    /**
     * Default Realm opened in onCreate and kept for the app's lifetime; onTerminate closes it.
     */
    private Realm realm;
    /**
     * Assigned by createNetworkManager; null means no manager has been requested yet.
     */
    private Single<CarbonNetworkManager> networkManagerSingle;

    @Override
    protected void onAppInit() {
        // The base init runs first, then injection fills the @Inject fields from the component
        // built here.
        super.onAppInit();
        getAppComponent().injectCarbonApp(this);
    }

    /**
     * Each create override returns an injected field, so it yields null if the base class calls it
     * before onAppInit has injected.
     */
    @Override
    protected FrameActivityManager createActivityManager() {
        return activityManager;
    }

    @Override
    protected DialogManager createDialogManager() {
        return dialogManager;
    }

    @Override
    protected Gson createGson() {
        return gson;
    }

    @Override
    protected FrameTelemetryListener createTelemetryListener() {
        return telemetryListener;
    }

    public AppComponent getAppComponent() {
        // Built with an AppModule and a ContextModule that holds this application; later calls
        // return the same component.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule())
                    .contextModule(new ContextModule(this))
                    .build();
        }

        return appComponent;
    }

    public Single<CarbonNetworkManager> getNetworkManagerSingle() {
        // The first call builds and caches the manager through createDefaultNetworkManager; later
        // calls return that cached Single, so the base URL from the first call is the one kept.
        return networkManagerSingle == null ? createDefaultNetworkManager() : networkManagerSingle;
    }

    public CarbonReviewManager getReviewManager() {
        return reviewManager;
    }

    public static CarbonApp getInstance() {
        // Casts the base class's static instance; throws ClassCastException if that instance is
        // not a CarbonApp.
        return (CarbonApp) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Needs reviewManager, so injection must already have happened when this line runs.
        registerActivityLifecycleCallbacks(new AppLifecycleHandler(reviewManager));

        realm = Realm.getDefaultInstance();

        createNotificationChannels();

        // Telemetry is initialized before initAppInfo because initAppInfo may send the first-open
        // event.
        telemetryListener.initialize();
        initAppInfo();
        enableReminderReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        RealmInteractorImpl.closeRealmInstance2(realm);
    }

    private Single<CarbonNetworkManager> createNetworkManager(String baseUrl) {
        // Single.just evaluates the builder right here, so the manager is built once, eagerly, and
        // stored in the field in the same assignment. The casts are needed because the shared
        // setters return the base builder type. Each subscriber then passes through
        // loadSessionIfChanged, and any error is logged with the base URL before it reaches the
        // subscriber.
        return networkManagerSingle = Single.just((CarbonNetworkManager) ((BaseCarbonNetworkManager.Builder) ((BaseCarbonNetworkManager.Builder) new CarbonNetworkManager.Builder(context)
                .setFirebaseAuthInteractor(firebaseAuthInteractor)
                .setTelemetryListener(telemetryListener)
                .setGson(gson))
                .setBaseUrl(baseUrl))
                .build())
                .flatMap(networkManager -> {
                    return loadSessionIfChanged(networkManager);
                })
                .doOnError(throwable -> {
                    logNetworkError(baseUrl, throwable);
                });
    }

    private Single<CarbonNetworkManager> createDefaultNetworkManager() {
        return createNetworkManager("");
    }

    private void createNotificationChannels() {
        createAppNotificationChannel();
        createMediaNotificationChannel();
    }

    private void createAppNotificationChannel() {
        String channelId = ResourceHelper.getString(R.string.app_notification_channel_id);
        String name = getString(R.string.notification_channel_name);
        int color = getColor(R.color.notification_color);

        // High-importance channel whose id comes from resources; it passes true and two nulls
        // where the media channel passes false three times.
        NotificationHelper.createNotificationChannel(
                this,
                channelId,
                name,
                NotificationManager.IMPORTANCE_HIGH,
                "App Notifications",
                true,
                color,
                null,
                null
        );
    }

    private void createMediaNotificationChannel() {
        String channelId = "mediaNotifications";
        String name = getString(R.string.notification_channel_name);
        int color = getColor(R.color.notification_color);

        // Fixed channel id and minimal importance, so media notifications stay unobtrusive.
        NotificationHelper.createNotificationChannel(
                this,
                channelId,
                name,
                NotificationManager.IMPORTANCE_MIN,
                "Media Notifications",
                false,
                color,
                false,
                false
        );
    }

    private void initAppInfo() {
        // The open is tracked before it is marked, so once marked, later launches skip both calls;
        // if the process dies between them, the event is sent again next launch.
        if (!CarbonAppInfoHelper.hasOpenedApp()) {
            telemetryListener.trackAppOpen();
            CarbonAppInfoHelper.markAppOpened();
        }
    }

    private void enableReminderReceiver() {
        ComponentName receiver = new ComponentName(context, ReminderReceiver.class);
        PackageManager pm = context.getPackageManager();

        // Runs on every launch; DONT_KILL_APP keeps the running process alive while the component
        // setting changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private SingleSource<CarbonNetworkManager> loadSessionIfChanged(CarbonNetworkManager networkManager) throws Throwable {
        // Reads the appComponent field rather than calling getAppComponent; if it is null the
        // lambda throws inside the Single, and doOnError logs that failure.
        SessionManager sessionManager = appComponent.sessionManager();
        if (sessionManager != null) {
            String sessionToken = sessionManager.getToken();
            if (TextUtilsFrame.isNotEmptyString(sessionToken)) {
                // A separate short-lived Realm that try-with-resources closes, not the long-lived
                // one opened in onCreate.
                try (Realm realm = Realm.getDefaultInstance()) {
                    SessionManager realmSessionManager = RealmInteractorImpl.findLastModel(realm, SessionManager.class);
                    if (realmSessionManager != null && RealmInteractorImpl.copyObjectFromRealm(realm, realmSessionManager) != null) {
                        // Reloads when the tokens differ, for example current "abc" against stored
                        // "xyz", and also when the stored token is null; once loadSession
                        // completes, the same networkManager is emitted unchanged.
                        if (!sessionToken.equals(realmSessionManager.getToken())) {
                            return sessionManager.loadSession()
                                    .toSingleDefault(networkManager);
                        }
                    }
                }
            }
        }
        // No session manager, an empty current token, no stored record, or equal tokens: the
        // manager passes through with no session load.
        return Single.just(networkManager);
    }

    private void logNetworkError(String baseUrl, Throwable throwable) throws Throwable {
        // Uses the base class's logTag, with the base URL in the message.
        Logger.errorWithThrowable(logTag, "createNetworkManager: baseUrl: " + baseUrl, throwable);
    }
}
