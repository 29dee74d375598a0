/*
 * Starts a local backend once for the class, then builds the splash activity under Robolectric. It
 * checks that, with no account stored, the first activity the splash starts is the welcome screen.
 */
package com.zalviren.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;

import backend.BackendServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher runs the start-up checks against the backend and routes the user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Created in startBackend and stopped in stopBackend, so one server serves every test of the
     * class.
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
    public void launchWithoutAnAccountOpensWelcome() throws InterruptedException {
        // setup() moves the activity through create, start and resume, which is what sets off the
        // splash screen's start-up checks.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waits with a bound of 10_000 for the next started activity; the assertion below reads a
        // null result as the splash having opened nothing.
        Intent next = AppTestSupport.nextStartedActivity(10_000);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
