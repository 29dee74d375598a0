package com.zalviren.carbon.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The announcements screen of an event's announcement component lists its announcements
 * that are already posted, and an announcement opens what it links to. */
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
    public void announcementScreenListsTheComponentsAnnouncements() throws Exception {
        InsideEvent.enter("uid-alice", 1L);

        AnnouncementActivity activity = open(3L);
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

        // An announcement of an item opens the item's detail over the list; one of a session, the session's.
        InsideEvent.click(list.requireView(), "Visit Acme Energy");
        CustomDetailToolbarFragment item = InsideEvent.waitFor(activity.getSupportFragmentManager(),
                CustomDetailToolbarFragment.class);
        AppTestSupport.settle(2000);
        assertTrue(InsideEvent.texts(item.requireView()).contains("Booth A1"));
        AnnouncementActivity again = tap(open(3L), "Keynote seats");
        InsideEvent.waitFor(again.getSupportFragmentManager(), AgendaDetailToolbarFragment.class);

        // "Retreat notes" (event 3) opens its page in the device's browser.
        InsideEvent.enter("uid-alice", 3L);
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(open(20L), "Retreat notes");
        assertEquals(Uri.parse("https://docs.example.com/retreat"), AppTestSupport.nextStartedActivity(3_000).getData());
    }

    /** Opens the announcements of the component as HomeActivity.openAnnouncement does. */
    private static AnnouncementActivity open(long componentId) {
        return Robolectric.buildActivity(AnnouncementActivity.class, new AnnouncementActivity.Builder()
                .setComponentId(componentId)
                .setTimezone("Europe/Paris")
                .buildStarterIntent(CarbonApp.getInstance()))
                .setup().get();
    }

    /** Taps the announcement of the title in the screen's list. */
    private static AnnouncementActivity tap(AnnouncementActivity activity, String title) throws InterruptedException {
        InsideEvent.click(InsideEvent.waitFor(activity.getSupportFragmentManager(),
                AnnouncementListFragment.class).requireView(), title);
        return activity;
    }
}
