package com.zalviren.carbon.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.agenda.AgendaScreen;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.drarerex.frame.view.fragment.nest.NestFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import backend.BackendServer;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lobby tile opens the lobby, which leaves its loading state once every block has shown
 * its result, and shows its blocks' data; its happening-now row opens the session running now. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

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
    public void lobbyShowsItsBlocksWithTheirData() throws InterruptedException {
        LobbyToolbarFragment lobby = openLobby();
        List<String> shown = InsideEvent.texts(lobby.requireView());
        // The agenda block's sessions and the speakers block's items.
        assertTrue("lobby shows: " + shown, shown.contains("Opening keynote"));
        assertTrue("lobby shows: " + shown, shown.contains("Ada Park"));

        // The agenda block previews four of the day's five sessions; its "show more" opens the
        // whole day as a list over the lobby, in the lobby's root (O1).
        LobbyAgendaFragment preview = InsideEvent.find(lobby.getChildFragmentManager(), LobbyAgendaFragment.class);
        assertEquals(4, sessionIds(preview).size());
        NestFragment nest = openFullList(lobby, preview);
        LobbyAgendaFragment full = InsideEvent.waitFor(nest.getChildFragmentManager(), LobbyAgendaFragment.class);
        assertEquals(List.of(1L, 2L, 3L, 7L, 4L), sessionIds(full));
    }

    @Test
    public void liveStreamBlockPreviewsThreeAndShowsMore() throws InterruptedException {
        // The keynote block holds four streams: its preview lists three, and its labelled
        // "show more" opens all four as a list over the lobby.
        LobbyToolbarFragment lobby = openLobby();
        LobbyLiveStreamListFragment preview = InsideEvent.find(lobby.getChildFragmentManager(), LobbyLiveStreamListFragment.class);
        assertEquals(List.of(1L, 2L, 3L), streamIds(preview));
        NestFragment nest = openFullList(lobby, preview);
        LobbyLiveStreamListFragment full = InsideEvent.waitFor(nest.getChildFragmentManager(), LobbyLiveStreamListFragment.class);
        assertEquals(List.of(1L, 2L, 3L, 4L), streamIds(full));
    }

    @Test
    public void happeningNowRowOpensItsSession() throws Exception {
        backend = SessionNow.restart(backend);
        try {
            LobbyToolbarFragment lobby = openLobby();
            LobbyHappeningNowFragment now = InsideEvent.find(lobby.getChildFragmentManager(), LobbyHappeningNowFragment.class);
            assertEquals(List.of(SessionNow.ID), now.getSessionsCopy().stream().map(Session::getId).collect(Collectors.toList()));

            RecyclerView row = AgendaScreen.recycler(now.requireView());
            AppTestSupport.layOut(row);
            row.findViewHolderForAdapterPosition(0).itemView.performClick();
            AgendaDetailToolbarFragment detail = InsideEvent.waitFor(lobby.getChildFragmentManager(), AgendaDetailToolbarFragment.class);
            assertEquals(R.id.O1, ((View) detail.requireView().getParent()).getId());
            assertEquals(SessionNow.ID, detail.getSession().getId());

            // It streams now (the keynote's IVS stream): the header's "join live stream" opens its player.
            View join = detail.requireView().findViewById(R.id.pa);
            assertEquals(View.VISIBLE, join.getVisibility());
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            join.performClick();
            Intent player = AppTestSupport.nextStartedActivity(3_000);
            assertNotNull("join live stream opened no player", player);
            assertEquals(AmazonPlayerActivity.class.getName(), player.getComponent().getClassName());
        } finally {
            backend.stop();
            backend = AppTestSupport.startBackend();
        }
    }

    /** Alice inside event 1 opens the landing's lobby tile; the lobby shows its content once every
     * block, the live-stream one included, reported its result. */
    private static LobbyToolbarFragment openLobby() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        InsideEvent.click(grid.requireView(), "Lobby");
        LobbyToolbarFragment lobby = InsideEvent.waitFor(landing.getChildFragmentManager(), LobbyToolbarFragment.class);
        MultiStateFrameLayout state = lobby.requireView().findViewById(R.id.O5);
        for (int i = 0; i < 60 && state.getViewState() != 0; i++) {
            AppTestSupport.settle(250);
        }
        assertEquals(0, state.getViewState());
        AppTestSupport.settle(1000);
        return lobby;
    }

    /** Taps the block's shown, labelled "show more": the whole list opens over the lobby, in the lobby's root (O1). */
    private static NestFragment openFullList(LobbyToolbarFragment lobby, BaseLobbyChildListFragment<?, ?, ?> preview)
            throws InterruptedException {
        assertEquals(View.VISIBLE, preview.getEmptyView().getVisibility());
        AppTestSupport.layOut(lobby.requireView());
        assertTrue("show more '" + preview.getEmptyView().getText() + "', width " + preview.getEmptyView().getWidth(),
                preview.getEmptyView().getText().length() > 0 && preview.getEmptyView().getWidth() > 0);
        preview.getEmptyView().performClick();
        NestFragment nest = InsideEvent.waitFor(lobby.getChildFragmentManager(), NestFragment.class);
        assertEquals(R.id.O1, ((View) nest.requireView().getParent()).getId());
        return nest;
    }

    private static List<Long> streamIds(LobbyLiveStreamListFragment block) {
        return block.getItems().stream().map(LobbyBlockContent::getItemId).collect(Collectors.toList());
    }

    private static List<Long> sessionIds(LobbyAgendaFragment agenda) {
        List<Long> ids = new ArrayList<>();
        for (Session session : agenda.getItems()) {
            if (session.getListItemType() == 2) {
                ids.add(session.getId());
            }
        }
        return ids;
    }
}
