/*
 * Checks the events home of the first sample account against a local backend shared by the class.
 * After the sign-in walk, the past list must show only event 3 and the upcoming list only event 1.
 * Tapping event 1 must then open its EventLandingFragment, whose title is checked. Because the ids
 * come back as whole lists, any extra or missing event fails the equality.
 */
package com.zalviren.carbon.events;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events home lists the user's past and upcoming events; a tap on a joined one opens its landing. */
@RunWith(RobolectricTestRunner.class)
public class EventsHomeTest {

    /**
     * One server for the class, started before its tests and stopped after them.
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
    public void alicesEventsHomeListsHerPastAndUpcomingEventsAndOpensOne() throws InterruptedException {
        HomeActivity home = EventsFromStart.openHome("alice@example.com", "alice-pass-1");

        PastEventListFragment past = InsideEvent.waitFor(home.getSupportFragmentManager(), PastEventListFragment.class);
        UpcomingEventListFragment upcoming = InsideEvent.waitFor(home.getSupportFragmentManager(),
                UpcomingEventListFragment.class);
        assertEquals(List.of(3L), EventsFromStart.eventIds(past));
        assertEquals(List.of(1L), EventsFromStart.eventIds(upcoming));

        // The row is found by the event's id in the adapter, not by row index.
        EventsFromStart.tapEvent(upcoming, 1L);
        EventLandingFragment landing = InsideEvent.waitFor(home.getSupportFragmentManager(), EventLandingFragment.class);
        assertEquals("Carbon Summit 2031", ((TextView) landing.requireView().findViewById(R.id.aa)).getText().toString());
    }
}
