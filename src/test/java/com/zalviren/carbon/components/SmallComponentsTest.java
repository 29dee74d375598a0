/*
 * Walks through several small components of event 1's landing in one test, reusing one signed-in
 * session and one landing fragment. openTile pages through the horizontally scrolled components
 * grid until a tile's label shows, then taps it. Each fragment that opens is awaited in the
 * landing's child fragment manager and checked through what it produced: the intent started by a
 * social row, the QR bitmap decoded with ZXing, the URL last loaded into a WebView, and the
 * event-code dialog's Join button and callback. The backend is started once for the class.
 */
package com.zalviren.carbon.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.consent.ConsentSettingsWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.game.GameWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The landing's small components: the follow-us list opens a social link, "My badge" shows
 * the QR of the attendee's code, the consent badge loads the consent page, the game tile loads its
 * page with the event's values, and the event-code dialog refuses an empty code and hands on a
 * typed one.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallComponentsTest {

    /**
     * Static, so one backend serves the whole class.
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
    public void smallComponentsOfTheLanding() throws Exception {
        // Grants the notification permission on Robolectric's shadow of the application before the
        // landing opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The returned Event is kept for the event-code dialog at the end of the test.
        Event event = InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        // The grid is a child of the landing, and every later fragment is looked up in the same
        // child manager.
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);

        // Follow us: the LinkedIn account opens its profile page.
        openTile(grid, "Follow us");
        FollowUsListFragment followUs = InsideEvent.waitFor(landing.getChildFragmentManager(), FollowUsListFragment.class);
        RecyclerView accounts = followUs.requireView().findViewById(R.id.follow_us_recycler_view);
        // row() finds the list row whose shown texts include the handle. The click should start an
        // ACTION_VIEW intent, collected within 3000 ms.
        HomeScreen.row(accounts, "carbon-summit").performClick();
        Intent link = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("the social link opened nothing", link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://linkedin.com/in/carbon-summit"), link.getData());

        // My badge: the QR shown holds alice's attendee code of event 1.
        openTile(grid, "My badge");
        QrToolbarFragment badge = InsideEvent.waitFor(landing.getChildFragmentManager(), QrToolbarFragment.class);
        // The QR is set as the view's background, so it is read from a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) badge.requireView().findViewById(R.id.square_image_view).getBackground()).getBitmap();
        // The bitmap is copied into an ARGB int array with a row stride equal to its width, the
        // layout RGBLuminanceSource takes. HybridBinarizer then turns luminance into black and
        // white for QRCodeReader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must be alice's attendee code for event 1.
        assertEquals("EVT1-ATT1", code);

        // The consent badge loads the consent page of the event.
        View consentBadge = landing.requireView().findViewById(R.id.p3);
        // Visibility is asserted separately, because performClick fires the listener even on a
        // hidden view.
        assertEquals(View.VISIBLE, consentBadge.getVisibility());
        consentBadge.performClick();
        ConsentSettingsWebViewFragment consent = InsideEvent.waitFor(landing.getChildFragmentManager(),
                ConsentSettingsWebViewFragment.class);
        // Robolectric's shadow records the last URL the WebView was asked to load. Parsing it lets
        // the path and the event_id query parameter be checked without the host.
        Uri consentPage = Uri.parse(shadowOf(webView(consent.requireView())).getLastLoadedUrl());
        assertEquals("/consent", consentPage.getPath());
        assertEquals("1", consentPage.getQueryParameter("event_id"));

        // The game tile loads the game page with the event's values.
        openTile(grid, "Game");
        GameWebViewFragment game = InsideEvent.waitFor(landing.getChildFragmentManager(), GameWebViewFragment.class);
        Uri gamePage = Uri.parse(shadowOf(webView(game.requireView())).getLastLoadedUrl());
        assertEquals("/gamification", gamePage.getPath());
        assertEquals("1", gamePage.getQueryParameter("event_id"));
        // The game URL must also carry the event's name and the tile's component id, 21.
        assertEquals("Carbon Summit 2031", gamePage.getQueryParameter("event_name"));
        assertEquals("21", gamePage.getQueryParameter("component_id"));

        // The event-code dialog: Join stays off while the code is empty; a typed code is handed on.
        AtomicReference<String> submitted = new AtomicReference<>();
        // The dialog is shown directly through the helper, not through a tile, for the same event.
        EventHelper.showEventCodeDialog(event, submitted::set);
        AppTestSupport.settle(500);
        // The dialog is looked up in the activity's fragment manager, not in the landing's child
        // manager.
        EventCodeDialogFragment dialog = InsideEvent.find(landing.requireActivity().getSupportFragmentManager(),
                EventCodeDialogFragment.class);
        assertNotNull("the event-code dialog is not shown", dialog);
        View join = dialog.requireView().findViewById(R.id.z);
        assertFalse("Join is enabled with an empty code", join.isEnabled());
        ((EditText) dialog.requireView().findViewById(R.id.I8)).setText("partner");
        assertTrue("Join is still off with a code typed", join.isEnabled());
        join.performClick();
        AppTestSupport.settle(300);
        // The code is expected in upper case: "partner" typed, "PARTNER" handed on.
        assertEquals("PARTNER", submitted.get());
    }

    /** Swipes the components grid page by page until the tile shows, and taps it. */
    private static void openTile(ComponentsFragment grid, String name) throws InterruptedException {
        RecyclerView tiles = grid.requireView().findViewById(R.id.components_recycler_view);
        // At most 6 swipes are made. If the label never shows, the tap at the end is still tried.
        for (int page = 0; page < 6 && !InsideEvent.texts(tiles).contains(name); page++) {
            // Scrolling by the list's own width moves one page of tiles. The 200 ms settle lets
            // new tiles bind before their texts are read again.
            tiles.scrollBy(tiles.getWidth(), 0);
            AppTestSupport.settle(200);
        }
        InsideEvent.click(grid.requireView(), name);
    }

    /**
     * Depth-first search that checks the view itself first, returns the first WebView in child
     * order, and returns null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
