/*
 * Robolectric tests of a session's live polls screen, started directly for session 1 and component
 * 1 after the attendee signs in. One test checks that the poll's question and options are shown.
 * Another selects an option, votes, and checks the vote the backend recorded. The last destroys
 * the screen and checks that its presenter's two executors' threads have ended.
 * openSessionPollsScreen does the shared setup and returns the controller, so a test can drive the
 * activity's lifecycle.
 */
package com.zalviren.carbon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.wall.SignedInAttendee;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The live polls of a session, opened as the session detail opens them (session 1 of event 1). */
@RunWith(RobolectricTestRunner.class)
public class LivePollsTest {

    /**
     * Static so one server serves all three tests, and a vote recorded by one test stays on it for
     * the later ones.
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

    private View openSessionPolls() throws InterruptedException {
        // Only the window's root view is needed by the tests that don't drive the lifecycle.
        return openSessionPollsScreen().get().getWindow().getDecorView();
    }

    private ActivityController<PollingNestActivity> openSessionPollsScreen() throws InterruptedException {
        // Signing in comes first, because the activity starts loading as soon as setup runs.
        SignedInAttendee.enter("uid-alice", 1);
        Intent intent = new PollingNestActivity.Builder().sessionId(1).componentId(1)
                .buildStarterIntent(CarbonApp.getInstance());
        ActivityController<PollingNestActivity> controller = Robolectric.buildActivity(PollingNestActivity.class, intent).setup();
        // Gives the screen time to load its polls before any test reads or clicks its views.
        AppTestSupport.settle(2000);
        return controller;
    }

    /**
     * Depth-first search of the fragment tree: a PollingListFragment is returned at once, and
     * otherwise that fragment's child manager is searched. Unlike InsideEvent.find it does not
     * check isAdded, and it returns null when nothing matches.
     */
    private static PollingListFragment pollList(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            PollingListFragment found = fragment instanceof PollingListFragment
                    ? (PollingListFragment) fragment : pollList(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSessionsPollShowsWithItsOptions() throws InterruptedException {
        View root = openSessionPolls();
        List<String> texts = LiveTestViews.shownTexts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Which topic should we go deeper on?", "Storage", "Policy")));
    }

    @Test
    public void choosingAnOptionAndVotingSendsTheVote() throws InterruptedException {
        View root = openSessionPolls();
        ((View) LiveTestViews.shownText(root, "Storage").getParent()).performClick();
        // Lets the selection settle before the next click, so the vote carries the chosen option.
        AppTestSupport.settle(300);
        root.findViewById(R.id.K).performClick();
        AppTestSupport.settle(2000);

        Map<String, Object> vote = backend.record("poll_votes", 2);
        assertNotNull("no vote reached the backend", vote);
        // Numbers are compared through longValue, so the check holds whatever boxed integer type
        // the record uses; option 11 must come from the Storage row clicked above.
        assertEquals(1L, ((Number) vote.get("poll_id")).longValue());
        assertEquals(11L, ((Number) vote.get("poll_option_id")).longValue());
        assertEquals(1L, ((Number) vote.get("attendee_id")).longValue());
    }

    @Test
    public void aClosedPollsScreenLeavesNoWorkerThreadRunning() throws Exception {
        ActivityController<PollingNestActivity> controller = openSessionPollsScreen();
        // The presenter is taken while the screen is still running, so its executors can still be
        // checked once the activity is torn down.
        Object presenter = pollList(controller.get().getSupportFragmentManager()).getPresenterPolling();

        // The user leaves the polls; a minute later the screen's two worker threads have ended.
        controller.pause().stop().destroy();
        // The presenter and the field names of its two executors are passed, so the helper can
        // find them on that object.
        AppTestSupport.assertExecutorThreadsEnded(presenter, "updateExecutor", "resultExecutor");
    }
}
