/*
 * One Robolectric test of identification at start-up and of when the review prompt appears. Alice
 * signs in and the splash screen runs; the test then compares Bugsnag's user with the session user
 * and looks for a Segment identify message with the same id. Next it opens the event landing once,
 * rates a session five stars, opens the home screen eight more times and opens the landing again.
 * The review prompt is expected only on that last opening.
 */
package com.zalviren.carbon.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bugsnag.android.Bugsnag;
import com.segment.analytics.Analytics;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.welcome.SignInTest;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start identifies the signed-in user to the telemetry (Segment) and crash reporting
 * (Bugsnag); the review prompt is offered only once its counters reach their target (ten opens of
 * the home screen and a five-star rating).
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryAndReviewTest {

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
    public void startIdentifiesTheUserAndTheReviewPromptWaitsForItsCounters() throws InterruptedException {
        AppTestSupport.onlineDevice();
        Intent splash = SignInTest.signInAlice();
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        // The splash screen must start a next screen within ten seconds, and identification is
        // checked only after that.
        assertNotNull("the start-up screen opened nothing", AppTestSupport.nextStartedActivity(10_000));

        // The id comes from the signed-in profile and is turned into a string, the form in which
        // both Bugsnag's user and the recorded Segment messages are compared.
        String userId = String.valueOf(SessionManager.getInstance().getUser().getProfile().getUserId());
        assertEquals(userId, Bugsnag.getUser().getId());
        assertEquals("alice@example.com", Bugsnag.getUser().getEmail());
        List<Map<String, Object>> sent = Analytics.with(RuntimeEnvironment.getApplication()).getRecordedMessages();
        // Any identify message that carries this user id passes; recorded messages of other types
        // are ignored.
        assertTrue("identify calls: " + sent, sent.stream().anyMatch(message -> "identify".equals(message.get("type"))
                && userId.equals(message.get("userId"))));

        // The first opening of the event's landing: one home opening, no rating yet, no prompt.
        InsideEvent.enter("uid-alice", 1L);
        InsideEvent.openLanding(1L);
        // Only dialogs still showing count, so a dialog that was shown and then dismissed does not
        // fail this check.
        assertFalse("the prompt came before its counters", ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing()));

        rateSessionFiveStars(1);
        // Each create and destroy of HomeActivity counts as one home opening: the first landing
        // gave one, these eight make nine, and the next landing makes ten, the target.
        for (int i = 0; i < 8; i++) {
            Robolectric.buildActivity(HomeActivity.class,
                    new HomeActivity.Builder().buildStarterIntent(RuntimeEnvironment.getApplication())).create().destroy();
        }
        InsideEvent.openLanding(1L);
        // The latest dialog shown is taken to be the prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("the review prompt was not offered", prompt);
        assertTrue(prompt.isShowing());
        // The prompt target must be "rating", the counter the five-star rating fed.
        assertEquals("rating", CarbonApp.getInstance().getReviewManager().getPromptTarget());
    }

    /** The user rates the session with five stars on its rating screen. */
    private static void rateSessionFiveStars(long sessionId) throws InterruptedException {
        Intent intent = new RatingDetailActivity.Builder().setSessionId(sessionId)
                .buildStarterIntent(RuntimeEnvironment.getApplication());
        RatingDetailActivity activity = Robolectric.buildActivity(RatingDetailActivity.class, intent).setup().visible().get();
        AppTestSupport.settle(500);
        View stars = activity.findViewById(R.id.compose_view);
        // The touch lands at 99% of the view's width and halfway down, which the test takes to be
        // the fifth star.
        long now = SystemClock.uptimeMillis();
        float x = stars.getWidth() * 0.99f;
        float y = stars.getHeight() / 2f;
        // A down and then an up 50 ms later at the same point make a tap; both use the
        // uptimeMillis clock as their down time, as MotionEvent expects.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Five stars.");
        // A review text is set before this click, and settle then gives the rating 2000 ms to go
        // through.
        activity.findViewById(R.id.rating_secondary_text).performClick();
        AppTestSupport.settle(2_000);
    }
}
