/*
 * Each test starts from Home, opens the Me tab's settings through its menu and taps one compose
 * text there. It then follows the activity the app starts next through
 * AppTestSupport.nextStartedActivity. Logout must land on the splash with no Firebase user and no
 * SessionManager user, and the legal screen must show its links and open the terms page. Account
 * deletion is covered for a password user, a Google user and an SSO user. Each confirms the
 * dialog, signs in again their own way, and ends with their backend users record marked deleted. A
 * fresh backend runs per test, and every activity left in a live stage is destroyed afterwards.
 */
package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeComposablesKt;
import com.zalviren.carbon.welcome.SignInTest;
import com.google.firebase.auth.FirebaseAuth;

import backend.BackendServer;

import java.io.IOException;
import java.util.EnumSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings open from the Me tab; logging out or deleting the account ends the session and starts the app again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
        // FrameApp keeps the process's first app; a configuration change points it at this test's app.
        RuntimeEnvironment.getApplication().onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Closes the screens a test left open: their presenters would otherwise take the next test's events on the app's shared event bus. */
    @After
    public void closeScreens() {
        // Paused and stopped activities count too, so every stage short of destroyed is walked and
        // no screen is missed.
        for (Stage stage : EnumSet.of(Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED)) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
    }

    /**
     * The Me tab must be selected before its toolbar menu can be tapped; each settle lets the
     * fragment change and the menu action finish. Every test reaches settings through this method.
     */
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
        // The started intent is taken first; the settle after it lets the sign-out work finish
        // before the two null checks.
        Intent next = AppTestSupport.nextStartedActivity(10_000);
        AppTestSupport.settle(2000);

        assertNotNull("logout opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Both the Firebase user and the app's own SessionManager user are checked, because one
        // could remain while the other is gone.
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
        // A layout pass gives the two links real widths, which the check below needs.
        AppTestSupport.layOut(legal);
        TextView terms = legal.findViewById(R.id.sb);
        TextView privacy = legal.findViewById(R.id.Ta);
        assertEquals("Terms and Conditions", terms.getText().toString());
        assertEquals("Privacy Policy", privacy.getText().toString());
        assertTrue(terms.getWidth() > 0 && privacy.getWidth() > 0);
        // Earlier starts are cleared so that the intent read next comes from the terms tap, not
        // from the navigation that led here.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        terms.performClick();
        Intent page = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("the terms row opened nothing", page);
        // The terms link opens its URL as the intent's data.
        assertEquals("https://events.example.com/terms", String.valueOf(page.getData()));
    }

    /** A password user re-enters the password; the backend no longer has the user and the app starts at Welcome. */
    @Test
    public void passwordUserDeletesTheAccountAfterReenteringThePassword() throws InterruptedException {
        AppTestSupport.onlineDevice();
        // Signs in through SignInTest with a password and follows the splash to Home, so the
        // session is a password one and deletion asks for the password.
        HomeActivity home = openHome(SignInTest.signInAlice()).get();
        SettingsFragment settings = openSettings(home);

        AlertDialog confirm = confirmDeletion(settings);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog differs from the confirmation only if another dialog opened after it,
        // which here is the password prompt.
        assertNotSame("the password was never asked for", confirm, password);
        ((EditText) password.findViewById(com.drarerex.frame.R.id.d)).setText("alice-pass-1");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10_000);

        assertNotNull("deleting opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Users record 1 is the password user signed in above.
        assertEquals(true, backend.record("users", 1).get("is_deleted"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The splash is built from the intent that deletion started, to check that the app now
        // goes on to Welcome.
        Robolectric.buildActivity(SplashScreenActivity.class, next).setup();
        Intent welcome = AppTestSupport.nextStartedActivity(10_000);
        assertNotNull("the start-up screen opened nothing", welcome);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
    }

    /** Follows the start-up screen to Home. */
    private static ActivityController<HomeActivity> openHome(Intent splash) throws InterruptedException {
        // The splash is set up with the given intent, and the intent it starts next is used to
        // build and set up Home.
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                AppTestSupport.nextStartedActivity(10_000)).setup();
        AppTestSupport.settle(1500);
        return home;
    }

    /** The SSO page opens over Home and ends at the app's deep link; the welcome screen it opens hands the user on and closes. */
    private static void returnFromSso(ActivityController<HomeActivity> home, String name, String givenName)
            throws InterruptedException {
        // Only the SSO page's start is checked; Home is then paused and stopped, as it would be
        // while the page covered it.
        assertNotNull("the SSO sign-in page did not open", AppTestSupport.nextStartedActivity(2_000));
        home.pause().stop();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                SignInTest.ssoDeepLink(home.get(), name, givenName)).setup();
        // The welcome screen must finish on its own; Home restarts and resumes only after it is
        // destroyed.
        assertTrue("the welcome screen stayed open", welcome.get().isFinishing());
        welcome.pause().stop().destroy();
        home.restart().resume();
    }

    /** Taps Delete account and confirms it; gives the confirmation dialog. */
    private static AlertDialog confirmDeletion(SettingsFragment settings) throws InterruptedException {
        // Clearing first means the next started activity a caller reads was started by the
        // deletion flow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeScreen.tapComposeText(settings.getView(), "N4");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button is what leads on to deletion here, as each test's
        // re-authentication step that follows shows.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle(2000);
        return confirm;
    }

    /** carol signs in with Google; deleting asks Google again, then the backend no longer has her. */
    @Test
    public void googleUserDeletesTheAccountAfterSigningInWithGoogleAgain() throws InterruptedException {
        AppTestSupport.onlineDevice();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeScreen.tapComposeText(welcome.findViewById(android.R.id.content), WelcomeComposablesKt.getLoginLabel("google"));
        // The Google sign-in is started for a result; the test answers it with carol's account
        // instead of running it.
        ShadowActivity.IntentForResult signIn = shadowOf(welcome).getNextStartedActivityForResult();
        // Cleared after the sign-in request is taken, so the next start read is the one that the
        // sign-in result leads to.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(welcome).receiveResult(signIn.intent, Activity.RESULT_OK, SignInTest.googleAccount("carol", "Carol", "Reyes"));
        HomeActivity home = openHome(AppTestSupport.nextStartedActivity(10_000)).get();
        confirmDeletion(openSettings(home));

        // Deleting a Google account starts Google sign-in for a result on Home again; answering
        // with the same account lets the deletion go on.
        ShadowActivity.IntentForResult google = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("Google sign-in was never asked for", google);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(home).receiveResult(google.intent, Activity.RESULT_OK, SignInTest.googleAccount("carol", "Carol", "Reyes"));
        Intent next = AppTestSupport.nextStartedActivity(10_000);

        assertNotNull("deleting opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Users record 3 is carol's account, created by her Google sign-in.
        assertEquals(true, backend.record("users", 3).get("is_deleted"));
    }

    /** bob signs in by SSO; deleting goes through the SSO page again, which refuses another account's e-mail. */
    @Test
    public void ssoUserDeletesTheAccountAfterTheSsoRoundTrip() throws InterruptedException {
        AppTestSupport.onlineDevice();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        HomeScreen.tapComposeText(welcome.get().findViewById(android.R.id.content), WelcomeComposablesKt.getLoginLabel("sso"));
        // The SSO page start is taken and not checked; the deep link sent next as a new intent
        // plays the page's return as bob.
        AppTestSupport.nextStartedActivity(2_000);
        welcome.newIntent(SignInTest.ssoDeepLink(welcome.get(), "bob", "Bob"));
        ActivityController<HomeActivity> home = openHome(AppTestSupport.nextStartedActivity(10_000));
        SettingsFragment settings = openSettings(home.get());

        confirmDeletion(settings);
        // The first round trip returns as alice. Neither user 1 nor user 2 ends up deleted, so a
        // deletion through another account's sign-in is refused.
        returnFromSso(home, "alice", "Alice");
        AppTestSupport.settle(2000);
        assertEquals(false, backend.record("users", 1).get("is_deleted"));
        assertEquals(false, backend.record("users", 2).get("is_deleted"));

        // Confirms again on the same settings fragment, this time returning as bob.
        confirmDeletion(settings);
        returnFromSso(home, "bob", "Bob");
        Intent next = AppTestSupport.nextStartedActivity(10_000);

        assertNotNull("deleting opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Only after bob's own round trip is user 2 marked deleted.
        assertEquals(true, backend.record("users", 2).get("is_deleted"));
    }
}
