package com.zalviren.carbon.announcements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the announcements screen of an event's announcement component lists its announcements
 * that are already posted. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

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
    public void announcementScreenListsTheComponentsAnnouncements() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);

        // As HomeActivity.openAnnouncement opens it for an announcement of component 3.
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class,
                new AnnouncementActivity.Builder()
                        .setComponentId(3L)
                        .setTimezone("Europe/Paris")
                        .buildStarterIntent(CarbonApp.getInstance()))
                .setup().get();

        AnnouncementListFragment list = InsideEvent.waitFor(activity.getSupportFragmentManager(),
                AnnouncementListFragment.class);
        List<String> shown = InsideEvent.texts(list.requireView());
        assertTrue("announcements shown: " + shown, shown.contains("Welcome to Carbon Summit"));
        assertTrue("announcements shown: " + shown, shown.contains("Badges are at the north entrance."));
        // Its date in the event's timezone (posted 2024-01-01 09:00 UTC).
        assertTrue("announcements shown: " + shown, shown.contains("Monday, 10:00 AM"));
        // "Doors open" is scheduled for the event days (2031): not shown before its post time.
        assertFalse("announcements shown: " + shown, shown.contains("Doors open"));
        // Another event's announcement.
        assertFalse("announcements shown: " + shown, shown.contains("Retreat notes"));
    }
}
