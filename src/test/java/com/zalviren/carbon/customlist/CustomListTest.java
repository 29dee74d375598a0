package com.zalviren.carbon.customlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.vod.VodPlayerActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A custom list component lists its items; an exhibitor with the "details" outcome opens its
 * detail with its sub-item and linked session and its group chat row opens the item's chat; one with a
 * video-on-demand link opens the player. */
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

        // Nova Grid's outcome is a link to a video on demand: the player starts for it.
        InsideEvent.click(list.requireView(), "Nova Grid");
        Intent vod = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VodPlayerActivity.class.getName(), vod.getComponent().getClassName());

        // Acme Energy opens its detail, with its speaker as sub-item and its linked session.
        InsideEvent.click(list.requireView(), "Acme Energy");
        CustomDetailToolbarFragment detail = InsideEvent.waitFor(landing.getChildFragmentManager(),
                CustomDetailToolbarFragment.class);
        AppTestSupport.settle(3000);
        List<String> shown = InsideEvent.texts(detail.requireView());
        assertTrue("detail shown: " + shown, shown.contains("Acme Energy"));
        assertTrue("detail shown: " + shown, shown.contains("Ada Park"));
        assertTrue("detail shown: " + shown, shown.contains("Grid-scale storage"));

        // Its chat is switched on: the group chat row shows its label and opens the item's group chat.
        AppTestSupport.layOut(detail.requireView());
        TextView chatRow = detail.requireView().findViewById(R.id.A9);
        assertTrue("group chat row: shown=" + chatRow.isShown() + " width=" + chatRow.getWidth() + " text=" + chatRow.getText(),
                chatRow.isShown() && chatRow.getWidth() > 0 && "Group chat".contentEquals(chatRow.getText()));
        chatRow.performClick();
        Intent chat = AppTestSupport.nextStartedActivity(3000);
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupChatActivity opened = Robolectric.buildActivity(GroupChatActivity.class, chat).setup().get();
        AppTestSupport.settle(2000);
        assertEquals("Acme Energy", ((Toolbar) opened.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
