package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.google.firebase.auth.FirebaseAuth;

import backend.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: settings open from the Me tab; logging out ends the session and goes back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static SettingsFragment openSettings(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.bn_me).performClick();
        AppTestSupport.settle(500);
        HomeScreen.tapMenuItem(find(home, MeToolbarFragment.class), R.id.action_settings);
        AppTestSupport.settle(1000);
        return find(home, SettingsFragment.class);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheSplash() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        SettingsFragment settings = openSettings(home);

        HomeScreen.tapComposeText(settings.getView(), "R4");
        Intent next = AppTestSupport.nextStartedActivity(10_000);
        AppTestSupport.settle(2000);

        assertNotNull("logout opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SessionManager.getInstance().getUser());
    }

    /** The legal screen gets the terms from the backend and makes the terms link tappable. */
    @Test
    public void legalShowsTheTermsLinks() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        SettingsFragment settings = openSettings(home);

        HomeScreen.tapComposeText(settings.getView(), "Q4");
        AppTestSupport.settle(2000);

        View legal = find(home, LegalFragment.class).getView();
        assertNotNull(legal);
        assertTrue(legal.findViewById(R.id.sb).hasOnClickListeners());
    }
}
