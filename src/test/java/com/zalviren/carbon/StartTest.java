package com.zalviren.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;

import backend.BackendServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: the launcher runs the start-up checks against the backend and routes the user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendServer backend;

    /** The backend stand-in listens where the app's url.properties points. */
    @BeforeClass
    public static void startBackend() throws IOException {
        Properties urls = new Properties();
        try (FileReader reader = new FileReader("src/main/assets/url.properties")) {
            urls.load(reader);
        }
        int port = URI.create(urls.getProperty("base_url")).getPort();
        backend = BackendServer.start(port, Path.of("stubs/backend/data.json"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < timeoutMillis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void launchWithoutAnAccountOpensWelcome() throws InterruptedException {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextStartedActivity(10_000);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
