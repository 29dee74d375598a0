package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.zalviren.carbon.welcome.SignInTest;
import com.google.firebase.auth.FirebaseAuth;

import backend.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J30: settings open from the Me tab; logging out or deleting the account ends the session and starts the app again. */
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
        AppTestSupport.layOut(legal);
        TextView terms = legal.findViewById(R.id.sb);
        TextView privacy = legal.findViewById(R.id.Ta);
        assertEquals("Terms and Conditions", terms.getText().toString());
        assertEquals("Privacy Policy", privacy.getText().toString());
        assertTrue(terms.getWidth() > 0 && privacy.getWidth() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        terms.performClick();
        Intent page = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("the terms row opened nothing", page);
        assertEquals("https://events.example.com/terms", String.valueOf(page.getData()));
    }

    /** A password user re-enters the password; the backend no longer has the user and the app starts at Welcome. */
    @Test
    public void passwordUserDeletesTheAccountAfterReenteringThePassword() throws InterruptedException {
        AppTestSupport.onlineDevice();
        Robolectric.buildActivity(SplashScreenActivity.class, SignInTest.signInAlice()).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.nextStartedActivity(10_000))
                .setup().get();
        AppTestSupport.settle(1500);
        SettingsFragment settings = openSettings(home);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        HomeScreen.tapComposeText(settings.getView(), "N4");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle(2000);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame("the password was never asked for", confirm, password);
        ((EditText) password.findViewById(com.drarerex.frame.R.id.d)).setText("alice-pass-1");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10_000);

        assertNotNull("deleting opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, backend.record("users", 1).get("is_deleted"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Robolectric.buildActivity(SplashScreenActivity.class, next).setup();
        Intent welcome = AppTestSupport.nextStartedActivity(10_000);
        assertNotNull("the start-up screen opened nothing", welcome);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
    }
}
