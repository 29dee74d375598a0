package com.zalviren.carbon.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J07: the home screen of a user inside an event opens that event's landing hub. */
@RunWith(RobolectricTestRunner.class)
public class EventLandingTest {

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
    public void homeOfAJoinedEventShowsItsLandingWithItsComponents() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);

        TextView title = landing.requireView().findViewById(R.id.aa);
        assertEquals("Carbon Summit 2031", title.getText().toString());

        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        List<String> shown = InsideEvent.texts(grid.requireView());
        assertTrue("components shown: " + shown, shown.contains("Agenda"));
        assertTrue("components shown: " + shown, shown.contains("Announcements"));
    }
}
