package com.zalviren.carbon.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.zalviren.carbon.view.splash.SplashScreenActivity;

import backend.BackendServer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J32: a push reaches the tray and opens the splash screen; a new FCM token reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void chatPushIsShownAndItsTapOpensSplash() throws Exception {
        Bundle push = new Bundle();
        push.putString("google.message_id", "msg-1");
        push.putString("gcm.notification.title", "Bob");
        push.putString("gcm.notification.body", "See you at the keynote");
        push.putString("conversation_id", "conv-7");
        push.putString("title", "Bob");
        push.putString("body", "See you at the keynote");

        FMS service = Robolectric.buildService(FMS.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));
        AppTestSupport.settle(300);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("msg-1".hashCode());
        assertNotNull("the push was not shown in the tray", shown);
        assertEquals("Bob", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at the keynote", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        PendingIntent tap = shown.contentIntent;
        tap.send();
        Intent opened = AppTestSupport.nextStartedActivity(2_000);
        assertNotNull("tapping the notification opened nothing", opened);
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("conv-7", opened.getStringExtra("conversation_id"));
    }

    @Test
    public void newTokenIsRegisteredWithTheBackend() throws Exception {
        signIn("uid-alice");
        // The token rotates: FCM issues a new one and hands it to the service.
        FirebaseMessaging.getInstance().deleteToken();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        String before = (String) backend.record("users", 1).get("_notification_key");
        assertNotEquals(token, before);

        FMS service = Robolectric.buildService(FMS.class).create().get();
        service.onNewToken(token);
        for (int i = 0; i < 50 && !token.equals(backend.record("users", 1).get("_notification_key")); i++) {
            AppTestSupport.settle(200);
        }

        assertEquals(token, backend.record("users", 1).get("_notification_key"));
    }

    /** Signs the Firebase uid in and stores the session the way the email sign-in does. */
    private static void signIn(String uid) throws InterruptedException {
        // The device is online: the app checks for a network that reaches the internet before each call.
        ConnectivityManager connectivity = CarbonApp.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        AppTestSupport.settle(300);
        String idToken = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
        AppComponent app = CarbonApp.getInstance().getAppComponent();
        SessionManager session = app.sessionManager();
        UserInteractorImpl users = new UserInteractorImpl(session, app.realmInteractor(),
                app.networkManagerSingle().map(CarbonNetworkManager::getUserService),
                app.telemetryListener(), app.webexAuthInteractor());
        AtomicReference<Object> result = new AtomicReference<>();
        session.setToken(idToken);
        Disposable login = users.loginWithEmail(idToken, "password")
                .flatMap(session::setUserAsyncV2)
                .flatMapCompletable(user -> session.loadSession())
                .subscribe(() -> result.set(Boolean.TRUE), result::set);
        for (int i = 0; i < 50 && result.get() == null; i++) {
            AppTestSupport.settle(200);
        }
        login.dispose();
        if (result.get() != Boolean.TRUE) {
            throw new AssertionError("sign-in did not finish: " + result.get());
        }
    }
}
