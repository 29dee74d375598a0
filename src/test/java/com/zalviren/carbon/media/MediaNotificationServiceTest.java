/*
 * Checks the round trip of the player's media notification under Robolectric. The helper's show
 * call must start the media service, and that intent is fed into a built service that has to go to
 * the foreground with the given title. The helper's stop call is then delivered to the same
 * service, which must stop itself and drop the foreground.
 */
package com.zalviren.carbon.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.zalviren.carbon.provider.helper.NotificationHelper;
import com.zalviren.carbon.provider.service.medianotification.MediaNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/** The player's media notification keeps the service in the foreground until the STOP action. */
@RunWith(RobolectricTestRunner.class)
public class MediaNotificationServiceTest {

    @Test
    public void serviceShowsThePlayerNotificationAndStopsOnStop() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.INSTANCE.showMediaNotification(app, "Opening keynote", "Live now");
        // Robolectric does not run a started service by itself. It only queues the intent, so the
        // test takes it from the queue here and drives the service by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the player did not start the media service", start);
        assertEquals(MediaNotificationService.class.getName(), start.getComponent().getClassName());

        // create() runs onCreate and startCommand(0, 1) runs onStartCommand with flags 0 and start
        // id 1, so the foreground notification must be posted within these two calls.
        ServiceController<MediaNotificationService> service =
                Robolectric.buildService(MediaNotificationService.class, start).create().startCommand(0, 1);
        ShadowService shadow = shadowOf(service.get());
        Notification foreground = shadow.getLastForegroundNotification();
        assertNotNull("the service is not in the foreground", foreground);
        assertEquals("Opening keynote", foreground.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The stop request lands in the same started-service queue. The start intent was already
        // taken at the earlier read, so this read returns the stop intent.
        NotificationHelper.INSTANCE.stopMediaNotification(app);
        Intent stop = shadowOf(app).getNextStartedService();
        assertNotNull("the player sent no stop request", stop);
        // withIntent swaps the controller's intent, so the second onStartCommand, with start id 2,
        // reaches the same service instance and shadow that went to the foreground.
        service.withIntent(stop).startCommand(0, 2);

        assertTrue("the service did not stop itself", shadow.isStoppedBySelf());
        assertTrue("the foreground notification was not removed", shadow.isForegroundStopped());
    }
}
