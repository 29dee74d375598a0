package com.zalviren.carbon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the app's job tests share: the backend stand-in where url.properties points, and waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in on the port of the app's base_url, with the shipped data. */
    public static BackendServer startBackend() throws IOException {
        Properties urls = new Properties();
        try (FileReader reader = new FileReader("src/main/assets/url.properties")) {
            urls.load(reader);
        }
        int port = URI.create(urls.getProperty("base_url")).getPort();
        return BackendServer.start(port, Path.of("stubs/backend/data.json"));
    }

    /** Runs the main Looper (and lets background work go on) until an activity is started. */
    public static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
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

    /** Runs the main Looper and lets background work go on for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** The device has a network that reaches the internet (the app checks before every call). */
    public static void onlineDevice() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Lays the view out on a phone-sized screen (1080 x 1920), so its rows can be read and tapped. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Waits a minute past the executors' 60 s idle time and checks that each named one has no thread left. */
    public static void assertExecutorThreadsEnded(Object owner, String... executorFields) throws Exception {
        Thread.sleep(61_000);
        for (String name : executorFields) {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            assertEquals(name, 0, ((ThreadPoolExecutor) field.get(owner)).getPoolSize());
        }
    }
}
