package com.zalviren.carbon.attendees;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static com.zalviren.carbon.connections.HomeScreen.row;
import static com.zalviren.carbon.connections.HomeScreen.shownTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J18: the event's attendees component lists the event's attendees under its own name. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void attendeesComponentListsTheEventAttendees() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(RuntimeEnvironment.getApplication())).setup().get();
        AppTestSupport.settle(3000);

        find(home, EventLandingFragment.class).notifyItemChanged(3, 2);
        AppTestSupport.settle(3000);

        List<String> texts = shownTexts(find(home, AttendeeListFragment.class).getView());
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
        assertTrue(texts.toString(), texts.contains("Carol Diaz") && texts.contains("Erin Walsh"));
        // Titled by the attendees component (2), not by the component with the event's id.
        assertTrue(texts.toString(), texts.contains("Attendees"));
        assertFalse(texts.toString(), texts.contains("Agenda"));

        // The group filter opens with the event's groups; leaving out "Attendees" keeps the speakers.
        View filterIcon = find(home, AttendeeListFragment.class).requireView().findViewById(R.id.attendee_second_image);
        assertTrue(filterIcon.getWidth() > 0);
        filterIcon.performClick();
        AppTestSupport.settle(1000);
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView groups = filter.findViewById(R.id.o7);
        assertTrue(shownTexts(groups).toString(), shownTexts(groups).contains("Speakers j2 2"));
        row(groups, "Attendees j2 3").findViewById(R.id.O0).performClick();
        filter.findViewById(R.id.T9).performClick();
        AppTestSupport.settle(3000);
        List<String> narrowed = shownTexts(find(home, AttendeeListFragment.class).getView());
        assertTrue(narrowed.toString(), narrowed.contains("Carol Diaz"));
        assertFalse(narrowed.toString(), narrowed.contains("Erin Walsh"));
    }
}
