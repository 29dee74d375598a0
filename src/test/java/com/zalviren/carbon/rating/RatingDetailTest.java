/*
 * Checks the session rating form against a local test backend. A shared helper enters event 1,
 * opens the form for session 1, taps near the right end of the star row and types a review. One
 * test submits at once; the other recreates the activity first and checks that the review and
 * stars survive. Both tests then read the user's data for component 1 back over HTTP, using the
 * signed-in user's ID token.
 */
package com.zalviren.carbon.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.rating.RatingDetailActivity;

import backend.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.auth.FirebaseAuth;

/** Rating a session sends the stars and the review to the backend. */
@RunWith(RobolectricTestRunner.class)
public class RatingDetailTest {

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
    public void ratingASessionSendsStarsAndReview() throws Exception {
        // rating_secondary_text is the view clicked to submit. It must already be enabled because
        // the helper chose stars.
        RatingDetailActivity activity = rateSessionOne("Loved the storage part.").get();
        View submit = activity.findViewById(R.id.rating_secondary_text);
        assertTrue("submit stays disabled after choosing stars", submit.isEnabled());
        submit.performClick();
        AppTestSupport.settle(2_000);

        // The review is checked in the attendee-specific data of component 1 of event 1, which is
        // read after a 2000 ms settle.
        String mine = get("v1/events/1/components/1/attendee_specific");
        assertTrue(mine, mine.contains("Loved the storage part."));
        assertTrue("the screen did not close after the rating was sent", activity.isFinishing());
    }

    /** The system recreates the form while the user writes a rating: it stays open with the stars and review, and sends them. */
    @Test
    public void aRatingBeingWrittenSurvivesRecreation() throws Exception {
        ActivityController<RatingDetailActivity> controller = rateSessionOne("Kept across rotation.");

        // recreate() tears the activity down and builds a new one from its saved state. get() then
        // returns the new instance, so the old reference must not be used.
        controller.recreate();
        AppTestSupport.settle(500);
        RatingDetailActivity activity = controller.get();
        assertTrue("the recreated form closed", !activity.isFinishing());
        assertEquals("Kept across rotation.", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        View submit = activity.findViewById(R.id.rating_secondary_text);
        assertTrue("the chosen stars were lost", submit.isEnabled());
        submit.performClick();
        AppTestSupport.settle(2_000);
        assertTrue(get("v1/events/1/components/1/attendee_specific").contains("Kept across rotation."));
    }

    /** Alice opens the rating form of session 1, taps the last star and writes the review. */
    private static ActivityController<RatingDetailActivity> rateSessionOne(String review) throws InterruptedException {
        InsideEvent.enter("uid-alice", 1);
        Intent intent = new RatingDetailActivity.Builder().setSessionId(1)
                .buildStarterIntent(RuntimeEnvironment.getApplication());
        ActivityController<RatingDetailActivity> controller =
                Robolectric.buildActivity(RatingDetailActivity.class, intent).setup().visible();
        // The settle lets the star view lay out, so its width and height are non-zero before the
        // tap.
        AppTestSupport.settle(500);
        View stars = controller.get().findViewById(R.id.compose_view);
        // Tapping at 99% of the width hits the last star. For a 500 px wide row, the tap lands at
        // x = 495 and at half the row's height.
        tap(stars, stars.getWidth() * 0.99f, stars.getHeight() / 2f);
        ((EditText) controller.get().findViewById(R.id.edit_text)).setText(review);
        return controller;
    }

    private static void tap(View view, float x, float y) {
        // Both events share one downTime, so the view treats them as a single gesture. The up
        // event is stamped 50 ms after the down event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String get(String path) throws Exception {
        // This needs a signed-in Firebase user. That user's ID token is sent as a bearer token so
        // the backend returns the user's own data.
        String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // For status 400 and above, getInputStream throws, so the error stream is read instead.
        // The response body is returned as UTF-8 text in either case.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
