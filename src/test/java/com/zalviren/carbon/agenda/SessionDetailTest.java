/*
 * Robolectric tests of session and live-stream detail screens against a shared local backend. Each
 * test enters event 1, opens the agenda or the lobby, taps through to a detail, and checks what
 * its rows show and which activity or fragment each tap starts. Two helpers keep the checks short:
 * labelled asserts that a row is visible with its label and returns the page, and opened clicks a
 * row and returns the class name of the next started activity. That lets them chain as
 * opened(labelled(page, id, label), id).
 */
package com.zalviren.carbon.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity;
import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A session opened from the agenda shows its detail, and its participants tab lists who joined
 * it; the detail's rows open the session's group chat, Q&A, polls and its room on the map; the
 * lobby's live-stream detail starts the stream's player and opens its group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailTest {

    /**
     * One server serves every test; it is started before the first test and stopped after the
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
    public void sessionFromTheAgendaListsItsParticipants() throws InterruptedException {
        AgendaToolbarFragment agenda = AgendaScreen.open();
        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        // This test reads the participants of the storage session, not the keynote's.
        AgendaScreen.tapRow(all, "Grid-scale storage");

        AgendaDetailToolbarFragment detail = InsideEvent.waitFor(
                agenda.requireActivity().getSupportFragmentManager(), AgendaDetailToolbarFragment.class);
        TabLayout tabs = detail.requireView().findViewById(R.id.A8);
        // Tab 1 of the detail lists participants; the settle lets them load before the list is
        // read.
        tabs.getTabAt(1).select();
        AppTestSupport.settle(2_000);

        SessionParticipantsFragment participants = InsideEvent.waitFor(detail.getChildFragmentManager(),
                SessionParticipantsFragment.class);
        RecyclerView list = AgendaScreen.recycler(participants.requireView());
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Attendee attendee = (Attendee) adapter.getItem(i);
            // Items of type 1 are skipped, so only attendee ids are compared, in adapter order.
            if (attendee.getListItemType() != 1) {
                ids.add(attendee.getId());
            }
        }
        // The two attendees who joined it in the backend's data.
        assertEquals(List.of(2L, 3L), ids);
    }

    @Test
    public void sessionDetailLinksToItsGroupChatQandAPollsAndMap() throws InterruptedException {
        AgendaToolbarFragment agenda = AgendaScreen.open();
        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        AgendaScreen.tapRow(all, "Opening keynote");
        AgendaDetailToolbarFragment detail = InsideEvent.waitFor(
                agenda.requireActivity().getSupportFragmentManager(), AgendaDetailToolbarFragment.class);
        // The detail page is a child of the detail toolbar fragment; the layout below gives its
        // rows widths so labelled can check them.
        View page = InsideEvent.waitFor(detail.getChildFragmentManager(), SessionDetailFragment.class).requireView();

        // The keynote has its chat, Q&A and polls switched on: its rows show their labels and open their screens.
        AppTestSupport.layOut(page);
        // Each call takes the next started activity, so the three rows are clicked one at a time
        // and each result matches its own row.
        assertEquals(GroupChatActivity.class.getName(), opened(labelled(page, R.id.A9, "Group chat"), R.id.A9));
        assertEquals(QANestActivity.class.getName(), opened(labelled(page, R.id.B9, "Q&A"), R.id.B9));
        assertEquals(PollingNestActivity.class.getName(), opened(labelled(page, R.id.C9, "Polls"), R.id.C9));

        // Its room (Main Hall) is on the "Level 1" map: the location row opens the map detail on it.
        page.findViewById(R.id.session_detail_time_text).performClick();
        MapDetailToolbarFragment map = InsideEvent.waitFor(
                agenda.requireActivity().getSupportFragmentManager(), MapDetailToolbarFragment.class);
        WebView web = map.requireView().findViewById(R.id.xc);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // with the last loaded URL; the spinner is read only after this and a settle.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppTestSupport.settle(2_000);
        Spinner maps = map.requireView().findViewById(R.id.l8);
        // Two maps are offered, and the one selected holds the keynote's room.
        assertEquals(2, maps.getCount());
        assertEquals("Level 1", maps.getSelectedItem());
    }

    @Test
    public void liveStreamDetailFromTheLobbyStartsItsPlayer() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        InsideEvent.click(grid.requireView(), "Lobby");
        // The lobby is awaited among the landing's children, while the agenda in AgendaScreen is
        // awaited at activity level.
        LobbyToolbarFragment lobby = InsideEvent.waitFor(landing.getChildFragmentManager(), LobbyToolbarFragment.class);
        // A longer settle lets the lobby's content load before its "Keynote live" entry is clicked
        // by its text.
        AppTestSupport.settle(3_000);
        InsideEvent.click(lobby.requireView(), "Keynote live");

        // The keynote's stream (an IVS one) opens its player at once; its header opens it again.
        LiveStreamDetailToolbarFragment detail = InsideEvent.waitFor(
                landing.requireActivity().getSupportFragmentManager(), LiveStreamDetailToolbarFragment.class);
        // The player starts as soon as the detail opens, with no tap. This reads that first start
        // before the header is clicked.
        Intent first = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("the stream opened no player", first);
        assertEquals(AmazonPlayerActivity.class.getName(), first.getComponent().getClassName());
        // opened clicks the header and takes the next started activity, which is the second start
        // of the same player.
        assertEquals(AmazonPlayerActivity.class.getName(), opened(detail.requireView(), R.id.J7));
        // Its chat is switched on: the same row as a session's opens the group chat.
        AppTestSupport.layOut(detail.requireView());
        // The detail is laid out again first so the chat row has a width for labelled to check.
        assertEquals(GroupChatActivity.class.getName(), opened(labelled(detail.requireView(), R.id.A9, "Group chat"), R.id.A9));
    }

    /** The row shows the label and has a width, as a user sees it. */
    private static View labelled(View page, int row, String label) {
        // The width check needs the page to be laid out beforehand, and each caller does that.
        TextView text = page.findViewById(row);
        assertTrue(label + " row: shown=" + text.isShown() + " width=" + text.getWidth() + " text=" + text.getText(),
                text.isShown() && text.getWidth() > 0 && label.contentEquals(text.getText()));
        return page;
    }

    private static String opened(View page, int row) throws InterruptedException {
        // The row is looked up inside the given view and clicked; the started activity's class
        // name is returned for comparison.
        page.findViewById(row).performClick();
        // Waits with a bound of 3_000; the assertion below reads a null result as the row having
        // opened nothing.
        Intent next = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("the row opened nothing", next);
        return next.getComponent().getClassName();
    }
}
