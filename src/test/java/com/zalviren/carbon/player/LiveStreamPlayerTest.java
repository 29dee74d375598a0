/*
 * Runs the live-stream player end to end against a local test backend that is started once for the
 * whole class. The tests open the stream from the event landing's tile, drive the player activity,
 * and read the backend's stored records to check what the player sent. The first test checks
 * captions, viewer heartbeats, a caption language change and speech in one sequence, because each
 * step needs the player state left by the step before. The second test deletes the stream's stored
 * component before it builds the player.
 */
package com.zalviren.carbon.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.amazon.PlayerLanguage;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.LocaleManager;

import backend.BackendServer;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keynote stream (live stream 1 of event 1, on the IVS stand-in) opened from the
 * landing's tile plays, keeps the viewer-count heartbeat going, shows the live captions the
 * stand-in streams, takes another caption language, and reads the captions aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamPlayerTest {

    /**
     * One backend serves every test in the class. It is started before the first test and stopped
     * after the last one.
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
    public void keynotePlaysWithHeartbeatAndCaptionsInTheChosenLanguage() throws InterruptedException {
        Intent started = openKeynote();
        assertEquals(AmazonPlayerActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the player's views are on
        // screen before the clicks below.
        AmazonPlayerActivity player = Robolectric.buildActivity(AmazonPlayerActivity.class, started).setup().get();
        AppTestSupport.settle(3000);
        View root = player.getWindow().getDecorView();

        root.findViewById(R.id.image_cc_cta).performClick();
        AppTestSupport.settle(8000);
        String caption = ((TextView) root.findViewById(R.id.text_cc)).getText().toString();
        assertTrue("caption shown: " + caption, caption.contains("Welcome to Carbon Summit."));
        // Caption stream record 1 is the first stream the player opened, and its language must be
        // English before any other language is chosen. The later check reads the newest record
        // instead, because record 1 still holds this English stream.
        assertTrue(((String) backend.record("caption_streams", 1).get("language")).startsWith("en"));

        // The heartbeat count is read only after this further wait. Viewer record 1 must name the
        // keynote's topic and show at least two heartbeats.
        AppTestSupport.settle(12000);
        Map<String, Object> viewer = backend.record("viewers", 1);
        assertEquals("topic-keynote", viewer.get("topic"));
        assertTrue("heartbeats: " + viewer.get("_heartbeats"), ((Number) viewer.get("_heartbeats")).longValue() >= 2);

        root.findViewById(R.id.btn_next).performClick();
        PlayerLanguageListFragment languages = InsideEvent.waitFor(player.getSupportFragmentManager(),
                PlayerLanguageListFragment.class);
        RecyclerView list = languages.requireView().findViewById(R.id.t7);
        List<?> items = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItems();
        // -1 means that no French entry has been found yet. The loop condition french < 0 stops at
        // the first match, so if two entries map to "fr…" tags, the earlier one is picked.
        int french = -1;
        String frenchTag = null;
        for (int i = 0; i < items.size() && french < 0; i++) {
            // The list holds display names, so each name is mapped back to a language tag. The tag
            // kept here is the value the backend must later store for the new caption stream.
            String tag = LocaleManager.getLanguageTagForDisplayName(((PlayerLanguage) items.get(i)).getVisibleLanguage());
            if (tag.startsWith("fr")) {
                french = i;
                frenchTag = tag;
            }
        }
        assertTrue("no French among " + items.size() + " languages", french >= 0);
        // Scrolling and then laying out the list binds a view holder at that position. Without the
        // layout pass, findViewHolderForAdapterPosition can return null and the click below would
        // throw.
        list.scrollToPosition(french);
        AppTestSupport.layOut(list);
        list.findViewHolderForAdapterPosition(french).itemView.performClick();
        AppTestSupport.settle(3000);

        // newest reads ids 1, 2, 3… until a record is missing. With an English stream and then a
        // French stream opened, it returns record 2, whose language must equal the French tag that
        // was picked.
        assertEquals(frenchTag, MediaPermissions.newest(backend, "caption_streams").get("language"));

        // The speech button turns text-to-speech on and mutes the stream under the speech.
        root.findViewById(R.id.image_tts_cta).performClick();
        AppTestSupport.settle(1000);
        assertTrue("speech on", root.findViewById(R.id.image_tts_cta).isSelected());
        assertTrue("stream muted", root.findViewById(R.id.image_mute).isSelected());
    }

    /** Alice enters the event and taps the keynote's tile on the landing; returns the player's intent. */
    private static Intent openKeynote() throws InterruptedException {
        // The permissions are granted before entering the event, so the app's notification, camera
        // and microphone requests are already answered.
        MediaPermissions.grantAsked();
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        MediaPermissions.openLastPageTile(grid, "Keynote stream");
        // This waits up to 10000 ms for the next started activity. A null result means the tile
        // started nothing, and the assertion below reports that.
        Intent started = AppTestSupport.nextStartedActivity(10000);
        assertNotNull("the keynote opened no player", started);
        return started;
    }

    @Test
    public void keynoteWhoseComponentIsNotStoredStillPlays() throws InterruptedException {
        Intent started = openKeynote();

        // Without its component in the store the stream has no event id, so there is no token
        // to ask for; the player still shows the stream and its mute button mutes it.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Realm allows deletion only inside a write transaction. Component 11 is removed after
            // the tile was tapped but before the player is built, so the player has only its
            // intent to start from.
            realm.executeTransaction(r -> r.where(Component.class).equalTo("id", 11L).findAll().deleteAllFromRealm());
        }
        AmazonPlayerActivity player = Robolectric.buildActivity(AmazonPlayerActivity.class, started).setup().get();
        AppTestSupport.settle(3000);
        View root = player.getWindow().getDecorView();
        // Only muting is checked here, because the stream plays without the token described above.
        root.findViewById(R.id.image_mute).performClick();
        AppTestSupport.settle(500);
        assertTrue("stream muted", root.findViewById(R.id.image_mute).isSelected());
    }
}
