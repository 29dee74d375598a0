package com.zalviren.carbon.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.vod.VodPlayerActivity;

import backend.BackendServer;

import io.realm.Realm;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The exhibitor item whose outcome is a video on demand (provider "socio_vod") opens the VOD
 * player, which plays the small media file the test data ships (served by the backend stand-in)
 * and turns text-to-speech on from its speech button.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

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
    public void videoOnDemandItemPlaysItsMedia() throws InterruptedException {
        Intent started = openNovaGrid();
        assertEquals(VodPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VodPlayerActivity> controller = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        VodPlayerActivity player = controller.get();
        // The player reached READY with the shipped file: a two-second WAV.
        assertEquals(2, awaitSeekBarMax(player));

        // The speech button turns text-to-speech on.
        View speech = player.findViewById(R.id.e3);
        speech.performClick();
        AppTestSupport.settle(500);
        assertTrue("speech on", speech.isSelected());
        // Closing the player releases its media session, whose id is unique per process.
        controller.pause().stop().destroy();
    }

    /** Alice enters the event and taps the Nova Grid exhibitor, whose outcome is the VOD; returns the player's intent. */
    private static Intent openNovaGrid() throws InterruptedException {
        MediaPermissions.grantAsked();
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        InsideEvent.click(grid.requireView(), "Exhibitors");
        CustomComponentListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(),
                CustomComponentListFragment.class);
        InsideEvent.click(list.requireView(), "Nova Grid");
        Intent started = AppTestSupport.nextStartedActivity(10000);
        assertNotNull("the item opened no player", started);
        return started;
    }

    /** Waits up to ten seconds for the player's seek bar to reach the media's two seconds; returns its max. */
    private static int awaitSeekBarMax(VodPlayerActivity player) throws InterruptedException {
        SeekBar seekBar = player.findViewById(R.id.c8);
        for (int i = 0; i < 100 && seekBar.getMax() != 2; i++) {
            AppTestSupport.settle(100);
        }
        return seekBar.getMax();
    }

    @Test
    public void itemWhoseComponentIsNotStoredStillPlays() throws InterruptedException {
        Intent started = openNovaGrid();

        // Without its component in the store the item has no event id; the player still plays
        // the item's media.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(Component.class).equalTo("id", 6L).findAll().deleteAllFromRealm());
        }
        ActivityController<VodPlayerActivity> controller = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        assertEquals(2, awaitSeekBarMax(controller.get()));
        controller.pause().stop().destroy();
    }
}
