package com.zalviren.carbon.landing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J08: the landing's sections: the components grid opens a component, the "what's up" feed. */
@RunWith(RobolectricTestRunner.class)
public class LandingSectionsTest {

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
    public void whatsUpCardsAndComponentTileOpeningItsScreen() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        WhatsUpFragment whatsUp = InsideEvent.waitFor(landing.getChildFragmentManager(), WhatsUpFragment.class);
        List<String> feed = new ArrayList<>();
        RecyclerView cards = whatsUp.requireView().findViewById(R.id.I7);
        for (Object card : ((BaseRecyclerAdapter<?, ?>) cards.getAdapter()).getItems()) {
            if (card instanceof Announcement) {
                feed.add(((Announcement) card).getTitle());
            } else if (card instanceof Item) {
                feed.add("item of component " + ((Item) card).getComponentId());
            }
        }
        // The latest posted announcement and one exhibitor (a type-8 component's item) are cards.
        assertTrue("what's up cards: " + feed, feed.contains("Welcome to Carbon Summit"));
        assertTrue("what's up cards: " + feed, feed.contains("item of component 6"));
        assertFalse("what's up cards: " + feed, feed.contains("Doors open"));

        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        InsideEvent.click(grid.requireView(), "Announcements");

        AnnouncementListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(),
                AnnouncementListFragment.class);
        List<String> shown = InsideEvent.texts(list.requireView());
        assertTrue("announcements shown: " + shown, shown.contains("Welcome to Carbon Summit"));
    }
}
