/*
 * Checks the connections tab of the home screen against a backend started and stopped around each
 * test. Every test opens home as alice through HomeScreen, taps the connections tab and reloads
 * the list. It then taps rows found by their shown text and reads the texts of the fragment that
 * opens. One test reads the backend's stored connection record after accepting Carol's request.
 * Another accepts, goes back and reloads before opening Carol's detail.
 */
package com.zalviren.carbon.connections;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static com.zalviren.carbon.connections.HomeScreen.row;
import static com.zalviren.carbon.connections.HomeScreen.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The connections tab lists Alice's connections, opens their detail and meetings, and accepts requests. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {

    /**
     * An instance field set per test, so a request accepted in one test is not already accepted in
     * the next.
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

    /** Alice opens home, taps the connections tab and pulls the list to refresh. */
    private static HomeActivity openConnectionsTab() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_connections).performClick();
        // Runs the list fragment's onRefresh directly, then waits 3000 ms for the reload.
        refresh(home);
        return home;
    }

    private static void refresh(HomeActivity home) throws InterruptedException {
        find(home, ConnectionsFragment.class).onRefresh();
        AppTestSupport.settle(3000);
    }

    /**
     * row() throws if no row shows the name. The detail fragment must exist and have a view, and
     * its shown texts are returned for the caller's checks.
     */
    private static List<String> openDetail(HomeActivity home, String name) throws InterruptedException {
        row(home.findViewById(R.id.recycler_connections), name).performClick();
        AppTestSupport.settle(3000);
        View detail = find(home, ConnectionDetailToolbarFragment.class).getView();
        assertNotNull(detail);
        return shownTexts(detail);
    }

    /** Opens the requests from the bell and taps the accept action of Carol's request. */
    private static void acceptCarolsRequest(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.image_back).performClick();
        AppTestSupport.settle(2000);
        RecyclerView requests = find(home, RequestListFragment.class).getView().findViewById(R.id.recycler_view);
        // The accept action is a view inside Carol's row. row() narrows the search to that row
        // first, so the matching id in another row is never clicked.
        row(requests, "Carol Diaz").findViewById(R.id.q9).performClick();
        AppTestSupport.settle(2000);
    }

    @Test
    public void connectionsTabListsAcceptedConnections() throws InterruptedException {
        HomeActivity home = openConnectionsTab();

        List<String> texts = shownTexts(home.findViewById(R.id.recycler_connections));
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
        assertTrue(texts.toString(), texts.contains("Voltbox"));
    }

    @Test
    public void tappingAConnectionOpensItsDetail() throws InterruptedException {
        HomeActivity home = openConnectionsTab();

        List<String> texts = openDetail(home, "Bob Nakamura");
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
        assertTrue(texts.toString(), texts.contains("Batteries, mostly."));

        // Their accepted meeting opens its detail.
        row(home.findViewById(R.id.w7), "Storage lunch").performClick();
        AppTestSupport.settle(2000);
        View detail = find(home, MeetingDetailFragment.class).getView();
        // isShown requires the view and all its ancestors to be visible, which a found fragment
        // alone does not prove.
        assertTrue("the detail is not on screen", detail.isShown());
        texts = shownTexts(detail);
        assertTrue(texts.toString(), texts.contains("Expo café"));
    }

    @Test
    public void acceptingARequestConnectsAtTheBackend() throws InterruptedException {
        HomeActivity home = openConnectionsTab();

        acceptCarolsRequest(home);

        // Connection record 2 at the backend must have status "accepted" after the tap.
        assertEquals("accepted", backend.record("connections", 2).get("status"));
    }

    /** Carol and Alice have no meeting: the detail hides its meeting list, not the whole screen. */
    @Test
    public void detailOfAConnectionWithoutMeetingsStaysVisible() throws InterruptedException {
        HomeActivity home = openConnectionsTab();
        acceptCarolsRequest(home);
        // Back from the requests to the list, then a reload so Carol's new connection has a row to
        // tap.
        home.onBackPressed();
        refresh(home);

        List<String> texts = openDetail(home, "Carol Diaz");
        assertTrue(texts.toString(), texts.contains("Carol Diaz"));
    }
}
