/*
 * Calls the app's FCM messaging service directly under Robolectric, against a local test backend.
 * One test hands the service a push, checks the notification it posts, and fires that
 * notification's content intent, which must open the splash screen with the conversation id. The
 * other test signs a user in, rotates the FCM token, and polls the backend's user record until it
 * holds the new token.
 */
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
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.connections.SignedInSession;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.zalviren.carbon.view.splash.SplashScreenActivity;

import backend.BackendServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push reaches the tray and opens the splash screen; a new FCM token reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * One backend serves both tests. It is started before the first test and stopped after the
     * last one.
     */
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
        // The bundle carries the title and body twice: once under the gcm.notification keys and
        // once as plain data keys, next to the conversation id.
        Bundle push = new Bundle();
        push.putString("google.message_id", "msg-1");
        push.putString("gcm.notification.title", "Bob");
        push.putString("gcm.notification.body", "See you at the keynote");
        push.putString("conversation_id", "conv-7");
        push.putString("title", "Bob");
        push.putString("body", "See you at the keynote");

        // The service is only created. Its callbacks are then called directly rather than through
        // an intent.
        FMS service = Robolectric.buildService(FMS.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));
        AppTestSupport.settle(300);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id "msg-1".hashCode(), so the service must post it
        // with the hash of the message id as its id. Any other id gives null here.
        Notification shown = shadowOf(manager).getNotification("msg-1".hashCode());
        assertNotNull("the push was not shown in the tray", shown);
        assertEquals("Bob", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at the keynote", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        PendingIntent tap = shown.contentIntent;
        // send() fires the pending intent. Robolectric records the activity it starts, and
        // nextStartedActivity waits up to 2000 ms for that activity.
        tap.send();
        Intent opened = AppTestSupport.nextStartedActivity(2_000);
        assertNotNull("tapping the notification opened nothing", opened);
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        // The conversation id must travel from the push data into the splash screen's extras.
        assertEquals("conv-7", opened.getStringExtra("conversation_id"));
    }

    @Test
    public void newTokenIsRegisteredWithTheBackend() throws Exception {
        SignedInSession.signIn("uid-alice");
        // The token rotates: FCM issues a new one and hands it to the service.
        FirebaseMessaging.getInstance().deleteToken();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The stored key is read before onNewToken runs, so the inequality check proves that a
        // later match comes from this service call.
        String before = (String) backend.record("users", 1).get("_notification_key");
        assertNotEquals(token, before);

        FMS service = Robolectric.buildService(FMS.class).create().get();
        service.onNewToken(token);
        // Polls up to 50 times with a 200 ms settle each time, which is about 10 seconds. The loop
        // ends early once user record 1 holds the token.
        for (int i = 0; i < 50 && !token.equals(backend.record("users", 1).get("_notification_key")); i++) {
            AppTestSupport.settle(200);
        }

        // The record is read again, so a timeout reports the expected token and the stored key.
        assertEquals(token, backend.record("users", 1).get("_notification_key"));
    }
}
