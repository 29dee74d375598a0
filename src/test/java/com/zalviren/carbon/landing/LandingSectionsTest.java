/*
 * Robolectric tests of two landing layouts. The first enters event 1 and reads the what's-up feed
 * straight from its adapter, as announcement titles and each item's component id. It checks which
 * cards are present and that the announcement card renders its title after scrolling, then taps
 * the Announcements tile and waits for the announcement list. The second enters event 3, whose
 * landing shows the banner carousel, and checks the banners and their order. It then taps one
 * through tapBanner and reads the opened agenda's private laneId by reflection to see which
 * component it opened.
 */
package com.zalviren.carbon.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.adapter.BannerAdapter;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import backend.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The landing's sections: the components grid opens a component, the "what's up" feed, and
 * for the "banners" home layout the banner carousel, whose banners open their targets. */
@RunWith(RobolectricTestRunner.class)
public class LandingSectionsTest {

    /**
     * Static so one server serves both tests; it is started before the first and stopped after the
     * last.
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
    public void whatsUpCardsAndComponentTileOpeningItsScreen() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        WhatsUpFragment whatsUp = InsideEvent.waitFor(landing.getChildFragmentManager(), WhatsUpFragment.class);
        List<String> feed = new ArrayList<>();
        // The feed is read from the adapter's items rather than from views, so cards that are not
        // yet laid out still count.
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
        // An announcement expected in the event but not among the cards, which pairs with the
        // check for the latest one above.
        assertFalse("what's up cards: " + feed, feed.contains("Doors open"));
        List<?> items = ((BaseRecyclerAdapter<?, ?>) cards.getAdapter()).getItems();
        // Scrolls to the adapter position of the first Announcement so its card is bound;
        // findFirst().get() would throw on a feed with none, but the assertion above already
        // requires one.
        cards.scrollToPosition(items.indexOf(items.stream().filter(Announcement.class::isInstance).findFirst().get()));
        // Lays the list out after the scroll so the announcement card's views exist when texts
        // reads them.
        AppTestSupport.layOut(cards);
        assertTrue("the announcement card shows its title: " + InsideEvent.texts(cards),
                InsideEvent.texts(cards).stream().anyMatch(text -> text.contains("Welcome to Carbon Summit")));

        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        // click takes the view showing the text or its nearest clickable parent, so the tile's
        // label is enough to open it.
        InsideEvent.click(grid.requireView(), "Announcements");

        AnnouncementListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(),
                AnnouncementListFragment.class);
        List<String> shown = InsideEvent.texts(list.requireView());
        assertTrue("announcements shown: " + shown, shown.contains("Welcome to Carbon Summit"));
    }

    @Test
    public void bannersLayoutShowsTheCarouselAndABannerOpensItsComponent() throws Exception {
        InsideEvent.enter("uid-alice", 3L);
        EventLandingFragment landing = InsideEvent.openLanding(3L);
        BannersFragment carousel = InsideEvent.waitFor(landing.getChildFragmentManager(), BannersFragment.class);
        RecyclerView banners = carousel.requireView().findViewById(R.id.banner_recycler_view);
        // Waits after the carousel's view exists so its adapter holds the banners before they are
        // read.
        AppTestSupport.settle(2000);
        List<String> names = new ArrayList<>();
        for (Object banner : ((BaseRecyclerAdapter<?, ?>) banners.getAdapter()).getItems()) {
            names.add(((Banner) banner).getName());
        }
        // Event 3's banners, in their order; event 1's are not among them.
        assertEquals(List.of("Retreat agenda", "Lodge guide"), names);

        // isShown is true only when the list and every ancestor are visible and attached to a
        // window, so this checks the carousel is really on screen.
        assertTrue("the carousel is not shown", banners.isShown());

        // The first banner targets the event's agenda component (19).
        tapBanner(banners, "Retreat agenda");
        AgendaToolbarFragment agenda = InsideEvent.waitFor(landing.getChildFragmentManager(), AgendaToolbarFragment.class);
        assertEquals(19L, laneOf(agenda));
    }

    /** The agenda component the screen was opened for. */
    private static long laneOf(AgendaToolbarFragment agenda) throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if laneId is renamed, which the test
        // reports as an error through the declared ReflectiveOperationException.
        Field lane = AgendaToolbarFragment.class.getDeclaredField("laneId");
        lane.setAccessible(true);
        return lane.getLong(agenda);
    }

    /** Swipes the carousel until a card of the banner shows (it wraps around), then taps it. */
    private static void tapBanner(RecyclerView banners, String name) throws InterruptedException {
        // For each adapter position p it scrolls there, settles 100, and maps every laid-out child
        // back to its adapter position to read that banner's name. The first matching card is
        // clicked and the method returns. If no position up to getItemCount() shows the banner, an
        // AssertionError is thrown.
        BannerAdapter adapter = (BannerAdapter) banners.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            banners.scrollToPosition(p);
            AppTestSupport.settle(100);
            for (int i = 0; i < banners.getChildCount(); i++) {
                View card = banners.getChildAt(i);
                if (name.equals(adapter.getItem(banners.getChildAdapterPosition(card)).getName())) {
                    card.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no banner card shows " + name);
    }
}
