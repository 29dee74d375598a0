/*
 * Drives the venue-maps flow from event 1's landing grid: the list shows the event's maps, and
 * tapping Expo opens the detail page. Robolectric's WebView runs no page, so the test fires the
 * client's page-finished event itself before the detail reads its maps. The second test calls the
 * page's script bridge from a background thread. It checks which script was evaluated there and
 * which after the main looper settles, along with the view state of the detail's multi-state
 * layout. One backend serves both tests, started once before them and stopped once after.
 */
package com.zalviren.carbon.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The venue-maps component lists the event's maps; a tap opens the map page. */
@RunWith(RobolectricTestRunner.class)
public class VenueMapsTest {

    /**
     * Static because JUnit's class-level hooks are static methods.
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
    public void mapListOpensTheMapPage() throws InterruptedException {
        // Signs in as uid-alice inside event 1 before the landing opens, so the landing and its
        // components grid belong to that event.
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        InsideEvent.click(grid.requireView(), "Venue maps");
        MapListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(), MapListFragment.class);
        List<String> maps = InsideEvent.texts(list.requireView());
        assertTrue("maps shown: " + maps, maps.contains("Level 1"));
        assertTrue("maps shown: " + maps, maps.contains("Expo"));

        // The second map opens the detail with that map selected.
        MapDetailToolbarFragment detail = openTheExpoMap(landing, list);
        Spinner spinner = detail.requireView().findViewById(R.id.l8);
        // The spinner offers every map of the event, not only the tapped one.
        assertEquals(2, spinner.getCount());
        assertEquals(1, spinner.getSelectedItemPosition());
        // While the selected map loads in the page, the loading state shows, not a network error.
        MultiStateFrameLayout state = detail.requireView().findViewById(R.id.w6);
        // The other test expects 0 only after mapLoaded has run, so this state lasts until the
        // page reports back.
        assertEquals("view state", 2, state.getViewState());
    }

    /** Opens the "Expo" map from the list; its page (asset template) finishes loading in the WebView, so the maps
     * are read. */
    private static MapDetailToolbarFragment openTheExpoMap(EventLandingFragment landing, MapListFragment list)
            throws InterruptedException {
        InsideEvent.click(list.requireView(), "Expo");
        MapDetailToolbarFragment detail = InsideEvent.waitFor(landing.getChildFragmentManager(),
                MapDetailToolbarFragment.class);
        WebView page = detail.requireView().findViewById(R.id.xc);
        // Without this call the detail never hears that its page finished, and the maps are not
        // read.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Gives the map request and the tasks queued on the main looper time to finish before the
        // caller asserts.
        AppTestSupport.settle(2000);
        return detail;
    }

    @Test
    public void theMapLoadedCallFromThePageDrawsTheRegionsOnTheMainThread() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        InsideEvent.click(grid.requireView(), "Venue maps");
        MapListFragment list = InsideEvent.waitFor(landing.getChildFragmentManager(), MapListFragment.class);
        MapDetailToolbarFragment detail = openTheExpoMap(landing, list);
        WebView page = detail.requireView().findViewById(R.id.xc);

        // The page calls back on its script bridge thread; the web view is only scripted from the main thread.
        MapDetailToolbarFragment.JsInterface bridge =
                (MapDetailToolbarFragment.JsInterface) shadowOf(page).getJavascriptInterface("android");
        // A one-slot array because the lambda can capture only effectively final locals; it
        // carries what was evaluated while still on the bridge thread.
        String[] scriptedOnBridge = new String[1];
        Thread bridgeThread = new Thread(() -> {
            bridge.mapLoaded();
            scriptedOnBridge[0] = shadowOf(page).getLastEvaluatedJavascript();
        });
        bridgeThread.start();
        // join ensures mapLoaded has returned and its write to the array is visible before the
        // checks.
        bridgeThread.join();
        // Only the bounds script is evaluated directly on the bridge thread. The region script
        // appears only after the looper settles, which shows it was posted to the main thread.
        assertTrue(scriptedOnBridge[0], scriptedOnBridge[0].startsWith("setupMapWithBounds("));
        AppTestSupport.settle(1000);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().startsWith("addToGeoJSONToMap("));
        MultiStateFrameLayout state = detail.requireView().findViewById(R.id.w6);
        // 0 once the regions are drawn, against 2 while the page was still loading.
        assertEquals("view state", 0, state.getViewState());
    }
}
