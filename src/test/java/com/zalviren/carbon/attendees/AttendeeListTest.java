/*
 * Drives the home screen as alice inside event 1 to check the attendees component. It checks the
 * names and title the list shows and that the group filter popup narrows the list. It also checks
 * that connecting to an attendee and then refreshing the Connections tab keeps event 1's stored
 * groups, type and inside flag in Realm, and keeps both groups in the filter. Each test gets a
 * newly started backend, then calls openHome and openAttendees in that order, because
 * openAttendees looks up the landing fragment that openHome's activity hosts. Results are read
 * back as the texts the shown views render.
 */
package com.zalviren.carbon.attendees;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static com.zalviren.carbon.connections.HomeScreen.row;
import static com.zalviren.carbon.connections.HomeScreen.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import backend.BackendServer;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The event's attendees component lists the event's attendees under its own name. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListTest {

    /**
     * Started before and stopped after every test, so each test talks to a newly started backend
     * instead of one shared across the class.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Alice, inside event 1, opens the home screen on its landing. */
    private static HomeActivity openHome() throws InterruptedException {
        // The event is entered before the activity is built, so the home screen opens on event 1's
        // landing.
        InsideEvent.enter("uid-alice", 1);
        // setup() takes the activity through its lifecycle up to visible before the settle lets
        // its fragments appear.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(RuntimeEnvironment.getApplication())).setup().get();
        AppTestSupport.settle(3000);
        return home;
    }

    /** Opens the event's attendees component from its landing. */
    private static void openAttendees(HomeActivity home) throws InterruptedException {
        // The arguments 3 and 2 go to the landing fragment's notifyItemChanged as they stand. The
        // first test's title check depends on this call opening the attendees component.
        find(home, EventLandingFragment.class).notifyItemChanged(3, 2);
        AppTestSupport.settle(3000);
    }

    /** Taps the shown filter icon of the attendee list and gives the group list of the filter that opens. */
    private static RecyclerView openGroupFilter(HomeActivity home) throws InterruptedException {
        // The group list is read from the most recent popup window Robolectric recorded, so no
        // other popup may open between the tap and this lookup.
        tapShown(find(home, AttendeeListFragment.class).requireView(), R.id.attendee_second_image, 1000);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.o7);
    }

    /** Lays the screen out and taps its control, which a user sees with a width. */
    private static void tapShown(View screen, int controlId, long settleMillis) throws InterruptedException {
        // Laying out first gives the control a measured width. Without it the width would read 0
        // and the assertion below would fail even for a visible control.
        AppTestSupport.layOut(screen);
        View control = screen.findViewById(controlId);
        // A zero width fails the test here, so a control the user cannot see is never clicked
        // silently.
        assertTrue(control.getWidth() > 0);
        control.performClick();
        AppTestSupport.settle(settleMillis);
    }

    @Test
    public void attendeesComponentListsTheEventAttendees() throws InterruptedException {
        HomeActivity home = openHome();
        openAttendees(home);

        List<String> texts = shownTexts(find(home, AttendeeListFragment.class).getView());
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
        assertTrue(texts.toString(), texts.contains("Carol Diaz") && texts.contains("Erin Walsh"));
        // Titled by the attendees component (2), not by the component with the event's id.
        assertTrue(texts.toString(), texts.contains("Attendees"));
        assertFalse(texts.toString(), texts.contains("Agenda"));

        // The group filter opens with the event's groups; leaving out "Attendees" keeps the speakers.
        RecyclerView groups = openGroupFilter(home);
        // This is the same latest popup, read whole to reach its T9 control after the row inside
        // it is tapped.
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each group row's text joins the group name, j2 and a number, so the expected strings
        // must match that exact shape, e.g. "Speakers j2 2".
        assertTrue(shownTexts(groups).toString(), shownTexts(groups).contains("Speakers j2 2"));
        // O0 is clicked inside the "Attendees j2 3" row and T9 in the popup itself, and then the
        // list is settled before it is read again.
        row(groups, "Attendees j2 3").findViewById(R.id.O0).performClick();
        filter.findViewById(R.id.T9).performClick();
        AppTestSupport.settle(3000);
        // Carol Diaz must stay and Erin Walsh must go. This ties Carol to the speakers group and
        // Erin only to the attendees group in the backend's data.
        List<String> narrowed = shownTexts(find(home, AttendeeListFragment.class).getView());
        assertTrue(narrowed.toString(), narrowed.contains("Carol Diaz"));
        assertFalse(narrowed.toString(), narrowed.contains("Erin Walsh"));
    }

    /**
     * Connecting to a new attendee from the profile card, then the Connections tab's pull-to-refresh,
     * leave event 1's stored attributes and its groups to the attendee filter.
     */
    @Test
    public void groupFilterKeepsTheEventGroupsAfterConnectingAndAConnectionsRefresh() throws InterruptedException {
        HomeActivity home = openHome();
        openAttendees(home);
        // Tapping Erin's row opens her profile dialog, and the dialog's P control is tapped only
        // once it shows a width.
        RecyclerView attendees = find(home, AttendeeListFragment.class).requireView().findViewById(R.id.attendee_recycler_view);
        row(attendees, "Erin Walsh").performClick();
        AppTestSupport.settle(1500);
        tapShown(find(home, ProfileDialogFragment.class).requireView(), R.id.P, 3000);

        // The backend's connections record 3 must carry source 1, target 5 and status pending:
        // alice, as user 1, asking Erin to connect.
        Map<String, Object> request = backend.record("connections", 3);
        assertEquals(List.of(1L, 5L, "pending"), List.of(request.get("source_id"), request.get("target_id"), request.get("status")));
        // Event 1 is read right after connecting and before the Connections refresh, so a loss
        // found here points at the connect step. Groups are compared in order. The Realm instance
        // is closed by try-with-resources.
        try (Realm realm = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.findModelById(realm, Event.class, 1L);
            List<String> names = new ArrayList<>();
            event.getGroups().forEach(group -> names.add(group.getName()));
            assertEquals(List.of("Attendees", "Speakers"), names);
            assertEquals("in_person", event.getEventType());
            assertTrue(event.isInside());
        }

        // onRefresh is called directly, the same entry a pull-to-refresh reaches. The test then
        // returns to the home tab and reopens the attendees component before opening the filter
        // again.
        home.findViewById(R.id.bn_connections).performClick();
        find(home, ConnectionsFragment.class).onRefresh();
        AppTestSupport.settle(3000);
        home.findViewById(R.id.bn_home).performClick();
        openAttendees(home);

        // Both groups must still be offered with the same counts they showed before connecting.
        List<String> groups = shownTexts(openGroupFilter(home));
        assertTrue(groups.toString(), groups.contains("Attendees j2 3") && groups.contains("Speakers j2 2"));
    }
}
