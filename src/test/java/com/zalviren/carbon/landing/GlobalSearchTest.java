/*
 * Robolectric test of an event's global search. After entering event 1 and opening its landing,
 * the search action adds the search fragment under the landing. The results helper then submits
 * queries one by one and names each result by its entity type. Clearing the query checks that the
 * history panel is stacked above the results, covers them and is opaque. Removing a history entry
 * checks that the list shrinks by one with no network-error view.
 */
package com.zalviren.carbon.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter.SearchHistoryAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The landing's search action opens the event's global search, which finds sessions, items
 * and attendees. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    /**
     * Static so one server serves every test in the class; it is started before the first test and
     * stopped after the last.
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
    public void searchActionFindsASessionAnItemAndAnAttendee() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);

        // The click is what adds the search fragment, and waitFor then turns the main Looper until
        // that fragment has a view.
        landing.requireView().findViewById(R.id.landing_search).performClick();
        GlobalSearchToolbarFragment search = InsideEvent.waitFor(landing.getChildFragmentManager(),
                GlobalSearchToolbarFragment.class);

        // Each call submits a new query into the same field and waits for its own awaited name, so
        // the four searches run strictly one after another.
        List<String> sessions = results(search, "keynote", "session Opening keynote");
        assertTrue("results: " + sessions, sessions.contains("session Opening keynote"));
        List<String> items = results(search, "Acme", "item Acme Energy");
        assertTrue("results: " + items, items.contains("item Acme Energy"));
        List<String> attendees = results(search, "Bob", "attendee Bob");
        assertTrue("results: " + attendees, attendees.contains("attendee Bob"));
        // A room search lists each matching room once, under the rooms' header.
        List<String> rooms = results(search, "Room", "room Room B");
        // Example: for [header, room Room B, room Room A], roomB is 1, lastIndexOf is also 1, and
        // element 0 is "header", so the check passes; a second Room B entry, or Room B at index 0,
        // fails it.
        int roomB = rooms.indexOf("room Room B");
        assertTrue("results: " + rooms, roomB > 0 && rooms.lastIndexOf("room Room B") == roomB
                && rooms.get(roomB - 1).equals("header"));

        // Clearing the query shows the history over the results, opaque and covering them.
        ((SearchView) search.requireView().findViewById(R.id.search_view)).setQuery("", false);
        AppTestSupport.settle(250);
        // Lays the view out so the width and edges read below come from a layout pass.
        AppTestSupport.layOut(search.requireView());
        View history = search.requireView().findViewById(R.id.right_frame);
        View results = search.requireView().findViewById(R.id.multi_state_search_first);
        ViewGroup area = (ViewGroup) history.getParent();
        assertTrue(history.getVisibility() == View.VISIBLE && history.isShown() && history.getWidth() > 0);
        // Both panels must share one parent; a higher child index is drawn later, so the history
        // sits on top of the results.
        assertTrue("history is drawn above the results", area == results.getParent()
                && area.indexOfChild(history) > area.indexOfChild(results));
        assertTrue("history covers the results", history.getLeft() <= results.getLeft()
                && history.getTop() <= results.getTop() && history.getRight() >= results.getRight()
                && history.getBottom() >= results.getBottom());
        // An alpha of 255 means a fully opaque colour, so the results cannot show through the
        // history.
        assertTrue("history background: " + history.getBackground(), history.getBackground() instanceof ColorDrawable
                && Color.alpha(((ColorDrawable) history.getBackground()).getColor()) == 255);

        // Swiping away a history entry deletes it locally: no network-error state is shown.
        RecyclerView entries = history.findViewById(R.id.search_history_recycler_view);
        SearchHistoryAdapter entryAdapter = (SearchHistoryAdapter) entries.getAdapter();
        int before = entryAdapter.getItemCount();
        assertTrue("history entries: " + before, before > 0);
        // Calls the adapter's removal callback directly with position 0 instead of driving a swipe
        // gesture, after the count above ensured an entry exists.
        entryAdapter.onItemRemoved(0);
        AppTestSupport.settle(1500);
        MultiStateFrameLayout entryState = history.findViewById(R.id.search_history_state_frame);
        assertNull("network-error view shown", entryState.getStateView(3));
        // The adapter is read from the list again, so the count is checked on whichever adapter
        // the list holds after the removal.
        assertEquals(before - 1, ((SearchHistoryAdapter) entries.getAdapter()).getItemCount());
    }

    /** Submits the query in the search field and names the results shown (waiting for the awaited one). */
    private static List<String> results(GlobalSearchToolbarFragment search, String query, String awaited)
            throws InterruptedException {
        // Submits with true, then runs up to 40 rounds of settle(250) until the awaited name
        // appears. The name list is rebuilt from scratch each round, so results left from an
        // earlier query drop out. Attendees without a profile and types not handled here add
        // nothing, and every Header adds just "header". If the awaited name never shows, the last
        // list is returned and the caller's assertion prints it.
        SearchView field = search.requireView().findViewById(R.id.search_view);
        field.setQuery(query, true);
        RecyclerView list = search.requireView().findViewById(R.id.result_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 40 && !names.contains(awaited); i++) {
            AppTestSupport.settle(250);
            names.clear();
            for (Object result : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItems()) {
                if (result instanceof Session) {
                    names.add("session " + ((Session) result).getName());
                } else if (result instanceof Item) {
                    names.add("item " + ((Item) result).getName());
                } else if (result instanceof Attendee && ((Attendee) result).getProfile() != null) {
                    names.add("attendee " + ((Attendee) result).getProfile().getFirstName());
                } else if (result instanceof Region) {
                    names.add("room " + ((Region) result).getName());
                } else if (result instanceof Header) {
                    names.add("header");
                }
            }
        }
        return names;
    }
}
