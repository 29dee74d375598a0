/*
 * Firebase Cloud Messaging service that receives push messages and token changes, plus static
 * helpers that fetch, cache and delete the token. Intercom pushes go to the shared
 * IntercomPushClient. Every other message is copied into an intent, broadcast locally to
 * FCMBroadcastReceiver and posted to the system tray, with types 7 and 8 shown as session updates
 * and the rest as general notifications. New tokens, whether from onNewToken or a changed token
 * found by getFcmToken, flow into sendRegistrationToServer, which forwards them to Intercom,
 * caches them under the firebaseToken preference and pushes a user update to the backend; that
 * cached preference is the state the token paths share.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.NotificationHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.intercom.android.sdk.push.IntercomPushClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class FMS extends FirebaseMessagingService {
    /**
     * One static client is shared by token registration and push handling, so every instance of
     * the service uses the same one.
     */
    private static final IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * Synchronized on the class, so a token from onNewToken and one from getFcmToken are
     * registered one at a time. An empty token does nothing. Otherwise the backend update runs
     * only when a session with a non-empty token exists, and when that session has no user the
     * analytics are reset instead.
     */
    private static synchronized void sendRegistrationToServer(final String token, final Application application) {
        BreadcrumbHelper.debug(FMS.class.getSimpleName(), "sendRegistrationToServer() called with: token = [" + token + "], application = [" + application + "]");
        if (TextUtilsFrame.isNotEmptyString(token)) {
            intercomPushClient.sendTokenToIntercom(application, token);
            final Context context = application.getApplicationContext();

            final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
            // commit writes synchronously, so the token is on disk before storeFcmToken can read
            // it again.
            SP.edit().putString("firebaseToken", token).commit();

            final SessionManager sessionManager = SessionManager.getInstance();

            if (sessionManager != null && TextUtilsFrame.isNotEmptyString(sessionManager.getToken())) {
                final AppComponent appComponent = CarbonApp.getInstance().getAppComponent();
                final CarbonTelemetryListener sessionAnalytics = appComponent.telemetryListener();
                final User user = sessionManager.getUser();
                if (user != null) {
                    sessionAnalytics.trackProfileLogin(user.getProfile());
                    // The user interactor is built here from the app component rather than
                    // injected, with the network manager Single mapped through fetchSessionToken.
                    final UserInteractorImpl userInteractor = new UserInteractorImpl(appComponent.sessionManager(), appComponent.realmInteractor(), appComponent.networkManagerSingle().flatMap(carbonNetworkManager -> fetchSessionToken(carbonNetworkManager)), sessionAnalytics, appComponent.webexAuthInteractor());
                    userInteractor.updateUser(user).subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<User>() {
                        @Override
                        public void onSuccess(User u) {
                            BreadcrumbHelper.debug(FMS.class.getSimpleName(), "onSuccess() sendRegistrationToServer called with: user = [" + u.getId() + "]");
                        }

                        @Override
                        public void onError(Throwable e) {
                            BreadcrumbHelper.logWarning(FMS.class.getSimpleName(), "onError: sendRegistrationToServer ", e);
                            // Clearing the cached token on failure makes the next getFcmToken find
                            // no valid last token and call this method again, which retries the
                            // update.
                            SP.edit().putString("firebaseToken", null).commit();
                        }
                    });
                } else {
                    sessionAnalytics.trackReset();
                }
            }
        }
    }

    /**
     * Runs deleteToken on the io scheduler with up to three attempts in total, one plus two
     * retries. A final failure is logged and turned into completion, so subscribers never see an
     * error from this Completable.
     */
    public static synchronized Completable deleteInstanceId() {
        BreadcrumbHelper.debug(FMS.class.getSimpleName(), "deleteInstanceId() called");

        return Completable.create(emitter -> requestDeleteInstanceId(emitter))
                .subscribeOn(Schedulers.io())
                .retry(2L)
                .onErrorResumeNext(throwable -> onDeleteInstanceIdError(throwable));
    }

    /**
     * Fetches the current token, then lets storeFcmToken choose between it and the cached one. Any
     * failure in requestFcmToken becomes an empty token rather than an error. Because observeOn
     * comes before the flatMaps, storeFcmToken and any registration it triggers run on the Android
     * main thread.
     */
    public static synchronized Single<String> getFcmToken() {
        Logger.debug(FMS.class.getSimpleName(), "getFcmToken() called");

        return Single.<String>create(emitter -> requestFcmToken(emitter))
                .onErrorResumeNext(throwable -> onFcmTokenError(throwable))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> storeFcmToken(s))
                .flatMap(s -> logFcmToken(s));
    }

    /**
     * Always opens the splash screen, carrying the message extras. A request code taken from the
     * current time gives each notification its own PendingIntent, so each keeps its own extras.
     * FLAG_IMMUTABLE is required when targeting Android 12 and
     * later.
     */
    private PendingIntent createPendingIntent(@NonNull Intent intent) {
        final Intent notify = new Intent(getApplicationContext(), SplashScreenActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes the splash screen the root of a fresh task.
        notify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.getExtras() != null) {
            notify.putExtras(intent.getExtras());
        }
        return PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), notify, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Chat pushes are recognised by the conversation_id data key, the same key
     * ChatNotificationHandler requires.
     */
    private boolean isChatMessage(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("conversation_id");
    }

    //Region Rx Helper methods
    private static void emitDeleteInstanceIdComplete(@NonNull CompletableEmitter emitter, Void aVoid) {
        emitter.onComplete();
    }

    /**
     * The Firebase task callbacks bridge into the emitter: success completes it and failure errors
     * it, which triggers the retry in deleteInstanceId.
     */
    private static void requestDeleteInstanceId(@NonNull CompletableEmitter emitter) throws Throwable {
        FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener(aVoid -> emitDeleteInstanceIdComplete(emitter, aVoid))
                .addOnFailureListener(emitter::onError);
    }


    private static CompletableSource onDeleteInstanceIdError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(FMS.class.getSimpleName(), "deleteInstanceId apply: ", throwable);
        return Completable.complete();
    }

    private static void requestFcmToken(@NonNull SingleEmitter<String> emitter) throws Throwable {
        // Auto-init is turned on before getToken so Firebase keeps generating tokens
        // automatically. Without an app instance the emitter errors, and getFcmToken turns that
        // error into an empty token.
        if (CarbonApp.getInstance() != null) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(emitter::onSuccess)
                    .addOnFailureListener(emitter::onError);
        } else {
            emitter.onError(new NullPointerException("getFcmToken: Carbon App instance is null"));
        }
    }

    private static SingleSource<String> onFcmTokenError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(FMS.class.getSimpleName(), "getFcmToken getInstanceId apply: ", throwable);
        // Returning an empty token lets storeFcmToken fall back to any cached token.
        return Single.just("");
    }

    /**
     * Prefers the cached token when it is non-empty and the fetched one is empty or equal to it.
     * Example: cached A and fetched empty gives A with no registration; cached A and fetched B
     * registers B and gives B; nothing cached and fetched empty passes the empty token to
     * sendRegistrationToServer, which ignores it.
     */
    private static SingleSource<String> storeFcmToken(String s) throws Throwable {
        Logger.debug(FMS.class.getSimpleName(), "getFcmToken: before store: " + s);

        final CarbonApp carbonApp = CarbonApp.getInstance();
        if (carbonApp != null) {
            final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(carbonApp.getApplicationContext());
            final String tempToken = SP.getString("firebaseToken", "");
            if (TextUtilsFrame.isNotEmptyString(tempToken)) {
                if (!TextUtilsFrame.isNotEmptyString(s) || tempToken.equals(s)) {
                    Logger.debug(FMS.class.getSimpleName(), "getFcmToken: lastToken is valid : " + tempToken);
                    return Single.just(tempToken);
                }
            }
            Logger.debug(FMS.class.getSimpleName(), "getFcmToken: lastToken is not valid");
            sendRegistrationToServer(s, carbonApp);
            return Single.just(s);
        } else {
            // This error is not caught by the onErrorResumeNext in getFcmToken, which only wraps
            // the token request, so it reaches the subscriber.
            return Single.error(new NullPointerException("getFcmToken: Carbon App instance is null"));
        }
    }

    private static SingleSource<String> logFcmToken(String s1) throws Throwable {
        Logger.debug(FMS.class.getSimpleName(), "getFcmToken: token: " + s1);
        return Single.just(s1);
    }

    /**
     * Supplies the Single that UserInteractorImpl receives, holding the network manager's user
     * service.
     */
    private static SingleSource fetchSessionToken(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getUserService());
    }
    //endregion
    //region Notification build functions
    private void sendSessionUpdateNotification(RemoteMessage remoteMessage, Intent intent) {
        RemoteMessage.Notification builder = remoteMessage.getNotification();
        if (builder != null) {
            PendingIntent pendingIntent = createPendingIntent(intent);

            String channelId = "sessionReminders";
            String group = "com.zalviren.SESSION_UPDATE";
            boolean smallIconDefaultCustom = true;
            boolean showBadge = true;
            // All session updates share one group, so the summary posted below can bundle them.
            final NotificationCompat.Builder notificationBuilder = NotificationHelper.createNotificationBuilder(this,
                    channelId, builder.getTitle(), builder.getBody(), pendingIntent, 1, null, smallIconDefaultCustom, showBadge, group);
            final String messageId = remoteMessage.getMessageId();

            if (TextUtilsFrame.isNotEmptyString(messageId)) {
                // The channel is created before each post so that it exists when notify runs.
                NotificationHelper.createNotificationChannel(this, channelId,
                        channelId, NotificationManager.IMPORTANCE_HIGH, null, null, null, null, null);

                final NotificationManager NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (NM != null) {
                    final NotificationCompat.Builder groupSummary = NotificationHelper.createSessionUpdateNotificationBuilder(this);

                    // Using the hash of the message id as the notification id makes a repeated
                    // message id replace its earlier notification instead of adding another.
                    NM.notify(messageId.hashCode(), notificationBuilder.build());
                    // fixed id of the group summary notification
                    NM.notify(102, groupSummary.build());
                }
                return;
            }
        }

        Logger.error(FMS.class.getSimpleName(), "processSessionUpdateDeleteNotification: error for notification");
    }

    /**
     * General notifications use the channel id from resources and the title as summary subtext,
     * with no badge and no group. Like the session path, they need a notification payload and a
     * non-empty message id; otherwise the error is logged.
     */
    private void sendSocioNotification(@NonNull RemoteMessage remoteMessage, Intent intent) {
        Logger.debug(FMS.class.getSimpleName(), "processSocioNotification() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        RemoteMessage.Notification builder = remoteMessage.getNotification();
        if (builder != null) {
            PendingIntent pendingIntent = createPendingIntent(intent);

            boolean smallIconDefaultCustom = true;
            final String CHANNEL_ID = ResourceHelper.getString(R.string.notification_channel_id);
            final String summarySubText = builder.getTitle();

            final NotificationCompat.Builder notificationBuilder = NotificationHelper.createNotificationBuilder(this,
                    CHANNEL_ID, builder.getTitle(), builder.getBody(), pendingIntent, 1, summarySubText, smallIconDefaultCustom, false, null);

            final NotificationManager NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (NM != null) {
                final String messageId = remoteMessage.getMessageId();
                if (TextUtilsFrame.isNotEmptyString(messageId)) {
                    final String title = ResourceHelper.getString(R.string.default_notification_title);
                    // The channel is named with the default notification title resource.
                    NotificationHelper.createNotificationChannel(this, CHANNEL_ID,
                            title, NotificationManager.IMPORTANCE_HIGH, null, null, null, null, null);

                    NM.notify(messageId.hashCode(), notificationBuilder.build());
                    return;
                }
            }
        }

        Logger.error(FMS.class.getSimpleName(), "processSocioNotification: error for notification");
    }

    /**
     * Chooses the notification path from the type data string: 7 or 8 go to the session-update
     * builder, and a missing or any other type goes to the general builder. Example: type 3 gives
     * a general notification and type 8 a session update.
     */
    private void sendNotificationToSystemTray(@NonNull RemoteMessage remoteMessage, Intent intent) {
        Logger.debug(FMS.class.getSimpleName(), "sendNotificationToSystemTray() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        if (isChatMessage(remoteMessage)) {
            final HomeActivity homeActivityInstance = HomeActivity.getInstance();
            if (homeActivityInstance != null && !homeActivityInstance.isFinishing()) {
                // page 3 shows the conversations, so the chat notification is skipped there
                if (homeActivityInstance.getCurrentPageIndex() == 3) {
                    Logger.debug(FMS.class.getSimpleName(), "sendNotificationToSystemTray: remoteMessage is a chat notification and is not getting showed");
                    return;
                }
            }
        }

        String typeString = intent.getStringExtra("type");

        if (typeString != null) {
            // The type must parse as a decimal integer; otherwise parseInt throws and no
            // notification is posted.
            int type = Integer.parseInt(typeString);
            switch (type) {
                case 7:
                case 8:
                    sendSessionUpdateNotification(remoteMessage, intent);
                    return;
            }
        }
        sendSocioNotification(remoteMessage, intent);
    }
    //endregion

    private synchronized void handleNewToken(final String token) {
        Logger.debug(FMS.class.getSimpleName(), "sendRegistrationToServer() called with: token = [" + token + "]");
        sendRegistrationToServer(token, getApplication());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.debug(FMS.class.getSimpleName(), "onDeletedMessages() called");

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.debug(FMS.class.getSimpleName(), "onMessageReceived() called notification with: remoteMessage = [" + remoteMessage + "]");

        final Map<String, String> messageData = remoteMessage.getData();

        // Intercom pushes are handed to the Intercom client alone and are neither broadcast nor
        // posted by this service.
        if (intercomPushClient.isIntercomPush(messageData)) {
            intercomPushClient.handlePush(this.getApplication(), messageData);
        } else {
            final Intent intent = new Intent();
            Bundle bundle = new Bundle();

            if (messageData.size() > 0) {
                // Every data value is copied as a string extra, which is why the handlers parse
                // their numbers from strings.
                for (Map.Entry<String, String> entry : messageData.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }

            intent.setAction(FCMBroadcastReceiver.receiverAction);
            intent.putExtras(bundle);
            // sendBroadcast returns whether any local receiver was registered for the action, so
            // the log shows whether an in-app FCMBroadcastReceiver got the message. The tray
            // notification below is posted either way.
            Logger.debug(FMS.class.getSimpleName(), "onMessageReceived: broadcast was received and foreground: " + LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent));
            sendNotificationToSystemTray(remoteMessage, intent);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Logger.debug(FMS.class.getSimpleName(), "onNewToken: FirebaseToken " + token);
        handleNewToken(token);
    }
}
