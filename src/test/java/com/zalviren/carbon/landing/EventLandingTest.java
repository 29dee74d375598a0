/*
 * Robolectric test that signs a sample user into event 1, opens the home screen on that event's
 * landing, and checks the landing's text and its component grid. Tiles are tapped in turn through
 * clickTile, which pages the grid's RecyclerView until the tile's text is laid out. Tiles that
 * start an activity are checked through the next started Intent. The video rooms tile is checked
 * by waiting for its fragment under the landing's child fragment manager. One backend is started
 * for the whole class and stopped after it.
 */
package com.zalviren.carbon.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen of a user inside an event opens that event's landing hub, whose tiles open
 * their components' screens. */
@RunWith(RobolectricTestRunner.class)
public class EventLandingTest {

    /**
     * Static so one server serves every test in the class: startBackend sets it before the first
     * test and stopBackend stops it after the last.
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
    public void homeOfAJoinedEventShowsItsLandingWithItsComponents() throws InterruptedException {
        // Must run before openLanding, because the home screen shows the landing of the event
        // marked as the one the user is inside.
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);

        TextView title = landing.requireView().findViewById(R.id.aa);
        assertEquals("Carbon Summit 2031", title.getText().toString());

        // The grid is a child fragment of the landing and gets its view after the landing does, so
        // it is polled for rather than looked up once.
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        List<String> shown = InsideEvent.texts(grid.requireView());
        assertTrue("components shown: " + shown, shown.contains("Agenda"));
        assertTrue("components shown: " + shown, shown.contains("Announcements"));

        // The live polls (16) and Q&A (17) tiles start their screens for their component.
        clickTile(grid, "Live polls");
        // Reads the intent the tap just started; the componentId extra defaults to -1, so a
        // missing extra fails the equality check instead of passing.
        Intent polls = AppTestSupport.nextStartedActivity(5000);
        assertEquals(PollingNestActivity.class.getName(), polls.getComponent().getClassName());
        assertEquals(14L, polls.getLongExtra("componentId", -1));
        clickTile(grid, "Q&A");
        Intent questions = AppTestSupport.nextStartedActivity(5000);
        assertEquals(QANestActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(15L, questions.getLongExtra("componentId", -1));

        // The website tile (9) opens its in-app page.
        clickTile(grid, "Website");
        // This intent carries the page address as its data rather than a componentId extra, and is
        // read with 10000 instead of 5000.
        Intent page = AppTestSupport.nextStartedActivity(10000);
        assertEquals("https://carbon.example.com", page.getDataString());

        // The video rooms tile (24) lists the component's rooms over the landing.
        clickTile(grid, "Video rooms");
        // This tile starts no activity; its list fragment is added under the landing, so it is
        // found through the same child fragment manager as the grid.
        VideoRoomListFragment rooms = InsideEvent.waitFor(landing.getChildFragmentManager(), VideoRoomListFragment.class);
        List<String> roomTexts = InsideEvent.texts(rooms.requireView());
        assertTrue("rooms shown: " + roomTexts, roomTexts.contains("Coffee corner"));
    }

    /** Pages the grid (as a swipe would) until the tile shows, then taps it. */
    private static void clickTile(ComponentsFragment grid, String name) throws InterruptedException {
        // Tries positions 0, 1, 2, … in turn, settling 300 after each scroll, and stops once the
        // name is among the shown texts or every position has been tried. If the name never shows,
        // InsideEvent.click fails its assertion and lists the texts it saw.
        RecyclerView tiles = recyclerUnder(grid.requireView());
        for (int p = 0; p < tiles.getAdapter().getItemCount() && !InsideEvent.texts(tiles).contains(name); p++) {
            tiles.scrollToPosition(p);
            AppTestSupport.settle(300);
        }
        InsideEvent.click(tiles, name);
    }

    /**
     * Depth-first search that checks the view itself before its children, in index order, and
     * returns the first RecyclerView it meets, or null when there is none.
     */
    private static RecyclerView recyclerUnder(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerUnder(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
