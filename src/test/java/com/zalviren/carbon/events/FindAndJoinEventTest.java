/*
 * Runs two join flows against a local backend shared by the class. openPartnerDay goes from Home
 * through openSearch to a searched event's overview, and enterEventCode types a code into
 * EventCodeDialogFragment. The first test checks the error dialog for a wrong code, then the right
 * code, the attendee stored in Realm and the backend's matching record. The second test checks
 * that an account not admitted gets an invitation dialog whose e-mail request reaches the backend
 * as a planner message. openSearch is package-private because AccessCodeTest uses it too.
 */
package com.zalviren.carbon.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarerex.frame.databinding.FragmentDialogBaseBinding;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.event.search.EventSearchActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import backend.BackendServer;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bob finds Partner Day, is asked for its code, joins with it and lands in the event; alice, not on its list, requests access. */
@RunWith(RobolectricTestRunner.class)
public class FindAndJoinEventTest {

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
    public void bobFindsPartnerDayAndJoinsItWithItsCode() throws InterruptedException {
        HomeActivity home = EventsFromStart.openHome("bob@example.com", "bob-pass-2");
        UpcomingEventListFragment mine = InsideEvent.waitFor(home.getSupportFragmentManager(),
                UpcomingEventListFragment.class);
        // Records that before the join the account's upcoming events are only event 1.
        assertEquals(List.of(1L), EventsFromStart.eventIds(mine));

        EventOverviewFragment overview = openPartnerDay(home);
        FragmentActivity search = overview.requireActivity();

        enterEventCode(search, overview, "WRONG");
        AppTestSupport.settle(2_000);
        // Unlike the access-code flow, a refused event code shows a separate dialog, which is
        // dismissed before the second attempt.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue("no error was shown", error != null && error.isShowing());
        assertTrue(InsideEvent.texts(error.getWindow().getDecorView()).contains("The event code is not right."));
        error.dismiss();

        enterEventCode(search, overview, "PARTNER");
        // A completed join finishes the search activity. This loop idles the main looper up to 200
        // times with 50 ms sleeps, about ten seconds, and stops as soon as finishing is seen.
        for (int i = 0; i < 200 && !search.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("joining did not end", search.isFinishing());
        // The try-with-resources closes this Realm instance. The local attendee's id is the key
        // for the backend's attendees record, so both sides are checked against the same join.
        try (Realm realm = Realm.getDefaultInstance()) {
            // read when the join ends, before the landing loads the event's own data
            Attendee attendee = realm.where(Attendee.class).equalTo("eventId", 2L).findFirst();
            assertNotNull("the attendee profile was not stored", attendee);
            assertEquals(2L, attendee.getProfile().getId());
            Map<String, Object> joined = backend.record("attendees", attendee.getId());
            // Read through Number so the check holds whether the record holds the id as an Integer
            // or a Long.
            assertEquals(2L, ((Number) joined.get("_user_id")).longValue());
            Event event = RealmInteractorImpl.findModelById(realm, Event.class, 2L);
            assertTrue(RealmInteractorImpl.findLastModel(realm, RealmMyEvents.class).getEvents().contains(event));
        }
        // The search activity has finished, so the landing is looked up in Home's fragment
        // manager.
        EventLandingFragment landing = InsideEvent.waitFor(home.getSupportFragmentManager(), EventLandingFragment.class);
        assertEquals("Partner Day", ((TextView) landing.requireView().findViewById(R.id.aa)).getText().toString());
    }

    /** Partner Day admits only the addresses on its list: alice, not on it, asks for access by e-mail. */
    @Test
    public void aliceNotOnPartnerDaysListRequestsAccessByEmail() throws InterruptedException {
        EventOverviewFragment overview = openPartnerDay(EventsFromStart.openHome("alice@example.com", "alice-pass-1"));
        FragmentActivity search = overview.requireActivity();
        enterEventCode(search, overview, "PARTNER");
        AppTestSupport.settle(2_000);
        // For an account not on the event's list, the right code brings up an invitation dialog
        // instead of joining.
        Dialog invite = ShadowDialog.getLatestDialog();
        // The layout pass gives the views real sizes, which the width check below needs;
        // unmeasured views report a width of 0.
        AppTestSupport.layOut(invite.getWindow().getDecorView());
        ViewGroup actions = FragmentDialogBaseBinding.bind(InsideEvent.find(search.getSupportFragmentManager(),
                AlertDialogFragment.class).requireView()).containerLayout;  // title, message, then the actions
        // The row is taken by position and then checked by its text, so a change in the order of
        // the actions fails on the text rather than tapping another row.
        TextView requestAccess = actions.getChildAt(3).findViewById(com.drarerex.frame.R.id.r);
        assertEquals(search.getString(R.string.e4), requestAccess.getText().toString());
        assertTrue("request access is not shown", invite.isShowing() && requestAccess.getWidth() > 0);
        requestAccess.performClick();
        AppTestSupport.settle(1_000);
        // The request tap opens a further AlertDialog whose positive button sends the typed
        // e-mail.
        AlertDialog email = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(com.drarerex.frame.R.id.d)).setText("alice@example.com");
        email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(2_000);
        // Record 1 is read, so this request must be the first planner message the backend stores.
        Map<String, Object> request = backend.record("planner_messages", 1);
        assertEquals(2L, ((Number) request.get("event_id")).longValue());
        assertEquals("alice@example.com", request.get("email"));
    }

    /** From Home: opens the search, searches "Partner" and taps Partner Day, the only result. */
    private static EventOverviewFragment openPartnerDay(HomeActivity home) throws InterruptedException {
        FragmentActivity search = openSearch(home);
        SearchFragment searchScreen = InsideEvent.waitFor(search.getSupportFragmentManager(), SearchFragment.class);
        ((SearchView) searchScreen.requireView().findViewById(R.id.search_view)).setQuery("Partner", true);
        // setQuery with submit set to true runs the search at once. The results must hold exactly
        // event 2 before it is tapped.
        SearchUpcomingEventListFragment results = InsideEvent.waitFor(search.getSupportFragmentManager(),
                SearchUpcomingEventListFragment.class);
        assertEquals(List.of(2L), EventsFromStart.eventIds(results));
        EventsFromStart.tapEvent(results, 2L);
        return InsideEvent.waitFor(search.getSupportFragmentManager(), EventOverviewFragment.class);
    }

    /**
     * The events card starts EventSearchActivity; the started intent is taken and the activity is
     * built from it by hand.
     */
    static FragmentActivity openSearch(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.events_card).performClick();
        Intent intent = AppTestSupport.nextStartedActivity(5_000);
        assertEquals(EventSearchActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity search = Robolectric.buildActivity(EventSearchActivity.class, intent).setup().get();
        AppTestSupport.settle(1_000);
        return search;
    }

    /** Taps the overview's join button as laid out, types the code in the code dialog and taps Join. */
    private static void enterEventCode(FragmentActivity search, EventOverviewFragment overview, String code)
            throws InterruptedException {
        // The layout pass is needed for the check below, so a join control that is present but
        // hidden or zero-width fails here rather than being clicked.
        View join = overview.requireView().findViewById(R.id.O);
        AppTestSupport.layOut(overview.requireView());
        assertTrue("the join button is not shown", join.isShown() && join.getWidth() > 0);
        join.performClick();
        EventCodeDialogFragment dialog = InsideEvent.waitFor(search.getSupportFragmentManager(),
                EventCodeDialogFragment.class);
        // Bound with the same binding class AccessCodeTest uses for its access-code dialog.
        FragmentDialogAccessCodeBinding views = FragmentDialogAccessCodeBinding.bind(dialog.requireView());
        views.codeInput.setText(code);
        // Returns right after the tap; callers wait for the outcome themselves.
        views.confirmButton.performClick();
    }
}
