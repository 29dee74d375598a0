package com.zalviren.carbon.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.segment.analytics.Analytics;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J10: the landing's agenda tile shows "Agenda" and "My agenda" with the day's sessions; a joined
 * session appears in "My agenda"; joining one that overlaps it shows the time-conflict dialog;
 * picking another view of the calendar is tracked as such.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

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
    public void agendaShowsTheDayJoinsASessionAndRefusesAnOverlappingOne() throws InterruptedException {
        AgendaToolbarFragment agenda = AgendaScreen.open();
        TabLayout tabs = agenda.requireView().findViewById(R.id.B8);
        assertEquals("Agenda", tabs.getTabAt(0).getText().toString());
        assertEquals("My agenda", tabs.getTabAt(1).getText().toString());

        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        List<String> day = AgendaScreen.sessions(all);
        assertTrue("sessions shown: " + day, day.contains("Opening keynote"));
        assertTrue("sessions shown: " + day, day.contains("Carbon accounting workshop"));

        FragmentManager screens = agenda.requireActivity().getSupportFragmentManager();
        AgendaScreen.tapJoin(all, "Carbon accounting workshop");
        AgendaScreen.chooseReminder(screens, R.id.I);
        assertTrue("the joined session is not stored as attended", SessionHelper.isAttending(SessionHelper.getSessionById(3)));
        tabs.getTabAt(1).select();
        AppTestSupport.settle(2_000);
        MyAgendaListFragment mine = InsideEvent.waitFor(agenda.getChildFragmentManager(), MyAgendaListFragment.class);
        assertTrue("my agenda: " + AgendaScreen.sessions(mine), AgendaScreen.sessions(mine).contains("Carbon accounting workshop"));

        // Back on the agenda, Grid-scale storage (10:30-11:30) overlaps the workshop (10:45-12:00).
        tabs.getTabAt(0).select();
        AppTestSupport.settle(1_000);
        AgendaScreen.tapJoin(all, "Grid-scale storage");
        AgendaScreen.chooseReminder(screens, R.id.I);
        assertNotNull("no time-conflict dialog", InsideEvent.find(screens, SessionConflictDialogFragment.class));
        assertFalse(SessionHelper.isAttending(SessionHelper.getSessionById(2)));

        // Picking the month view of the agenda is tracked with the agenda component and the view.
        AgendaStateFragment state = InsideEvent.find(agenda.getChildFragmentManager(), AgendaStateFragment.class);
        TabLayout views = state.requireView().findViewById(R.id.C8);
        views.getTabAt(1).view.performClick();
        AppTestSupport.settle(500);
        assertTrue("tracked: " + tracked(), tracked().stream().anyMatch(message ->
                "Agenda View Selected".equals(message.get("event"))
                        && "1".equals(String.valueOf(properties(message).get("component_id")))
                        && "1".equals(String.valueOf(properties(message).get("view_index")))));
    }

    private static List<Map<String, Object>> tracked() {
        return Analytics.with(RuntimeEnvironment.getApplication()).getRecordedMessages();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> properties(Map<String, Object> message) {
        return (Map<String, Object>) message.get("properties");
    }

    /** The agenda page's happening-now strip lists the session running now, and only it. */
    @Test
    public void happeningNowListsTheSessionRunningNow() throws IOException, InterruptedException {
        backend = com.zalviren.carbon.lobby.SessionNow.restart(backend);
        try {
            AgendaToolbarFragment agenda = AgendaScreen.open();
            com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment now = InsideEvent.waitFor(
                    agenda.getChildFragmentManager(), com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment.class);
            AppTestSupport.settle(2_000);
            assertEquals(List.of(com.zalviren.carbon.lobby.SessionNow.ID),
                    now.getSessionsCopy().stream().map(session -> session.getId()).collect(java.util.stream.Collectors.toList()));
        } finally {
            backend.stop();
            backend = AppTestSupport.startBackend();
        }
    }
}
