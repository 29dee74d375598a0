package com.zalviren.carbon.customlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: a custom list component lists its items; an item without
 * an outcome opens nothing on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CustomListTest {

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
    public void exhibitorTileListsTheComponentsItems() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        InsideEvent.click(grid.requireView(), "Exhibitors");
        CustomComponentListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(),
                CustomComponentListFragment.class);
        List<String> items = InsideEvent.texts(list.requireView());
        assertTrue("items shown: " + items, items.contains("Acme Energy"));
        assertTrue("items shown: " + items, items.contains("Nova Grid"));
        // A speaker of another component of the event.
        assertFalse("items shown: " + items, items.contains("Ada Park"));

        // The sample items have no outcome ("details" or "link"): a tap opens nothing.
        InsideEvent.click(list.requireView(), "Acme Energy");
        AppTestSupport.settle(1500);
        assertNull(InsideEvent.find(landing.getChildFragmentManager(), CustomDetailToolbarFragment.class));
    }
}
