/*
 * Checks that a signed-in account reaches the home shell through the start-up screen.
 * SignInTest.signInAlice supplies the start-up screen's intent, and the intent that screen then
 * starts must open HomeActivity. On Home the pager must hold five pages, with
 * EventsHomeToolbarFragment as the first fragment. Choosing the connections item on the bottom
 * navigation must then move the pager to page 1 with a resumed ConnectionsFragment.
 */
package com.zalviren.carbon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.welcome.SignInTest;

import backend.BackendServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user comes through the start-up screen to the home shell and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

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
    public void signedInUserGetsTheHomeTabsWithTheEventsListFirst() throws InterruptedException {
        AppTestSupport.onlineDevice();
        Intent splash = SignInTest.signInAlice();
        // Robolectric does not launch what this screen starts, so the next started intent is
        // fetched and Home is built from it.
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        Intent home = AppTestSupport.nextStartedActivity(10_000);
        // Asserted first so that a missing intent fails with this message rather than a
        // NullPointerException on getComponent.
        assertNotNull("the start-up screen opened nothing", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        AppTestSupport.settle(1_000);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Relies on the events toolbar being the first fragment added to the activity's manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof EventsHomeToolbarFragment);

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bn_connections);
        AppTestSupport.settle(300);
        // Connections is the second tab, index 1 in the zero-based pager.
        assertEquals(1, pager.getCurrentItem());
        // isResumed requires the fragment to have reached the resumed state, not merely to be
        // present in the manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ConnectionsFragment && fragment.isResumed()));
    }
}
