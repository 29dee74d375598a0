/*
 * Drives the event search's access-code dialog end to end against a local backend that is started
 * once for the class. It signs a sample account in through EventsFromStart, reaches the search
 * through FindAndJoinEventTest.openSearch, opens the dialog and submits two codes in turn. The
 * first code must leave the dialog open with an error on its code field. The second must bring up
 * an EventOverviewFragment in the same search activity.
 */
package com.zalviren.carbon.events;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding;
import com.zalviren.carbon.databinding.FragmentEventOverviewBinding;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;

import backend.BackendServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A private event is found by its access code; a wrong code is refused on the code field. */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeTest {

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
    public void wrongCodeIsRefusedOnTheFieldAndTheRightOneOpensTheOverview() throws InterruptedException {
        HomeActivity home = EventsFromStart.openHome("bob@example.com", "bob-pass-2");
        FragmentActivity search = FindAndJoinEventTest.openSearch(home);
        SearchFragment searchScreen = InsideEvent.waitFor(search.getSupportFragmentManager(), SearchFragment.class);
        // The dialog is looked up in the search activity's fragment manager, not in the
        // SearchFragment's own child manager.
        searchScreen.requireView().findViewById(R.id.constraint_layout).performClick();
        AccessCodeDialogFragment dialog = InsideEvent.waitFor(search.getSupportFragmentManager(),
                AccessCodeDialogFragment.class);
        FragmentDialogAccessCodeBinding views = FragmentDialogAccessCodeBinding.bind(dialog.requireView());

        views.codeInput.setText("RETREAT99");
        views.confirmButton.performClick();
        // Gives the refused code's answer time to come back before the field's error is read.
        AppTestSupport.settle(2_000);
        // getError returns a CharSequence that may be null, and String.valueOf turns null into
        // "null", so a missing error fails as a mismatch rather than as a NullPointerException.
        assertEquals("The access code is not right.", String.valueOf(views.codeLayout.getError()));

        // The wrong code left the dialog open, so the same binding and field take the second code.
        views.codeInput.setText("RETREAT23");
        views.confirmButton.performClick();
        EventOverviewFragment overview = InsideEvent.waitFor(search.getSupportFragmentManager(),
                EventOverviewFragment.class);
        assertEquals("Board Retreat",
                FragmentEventOverviewBinding.bind(overview.requireView()).priceText.getText().toString());
    }
}
