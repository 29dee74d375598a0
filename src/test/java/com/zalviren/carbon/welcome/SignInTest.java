/*
 * Exercises the welcome flows under Robolectric: e-mail and password sign-in; sign-up by e-mail,
 * by a Google account result or by an SSO deep link, each ending in the profile form; the
 * forgotten-password step; back navigation; and the LinkedIn dialog. A backend server starts once
 * for the class, and before every test the device is put online through AppTestSupport. Helpers
 * chain together: continueWithEmail reaches the PasswordFragment, completeProfileForm fills the
 * UserInfoFragment and follows the splash screen to the next started activity, and
 * assertSignedUpAtTheBackend compares the session user with the backend's records. Waits poll
 * AppTestSupport.settle in fixed steps up to a limit instead of sleeping once.
 */
package com.zalviren.carbon.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeComposablesKt;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.linkedin.LinkedInLoginFragment;
import com.zalviren.carbon.view.welcome.linkedin.LinkedInWebViewFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;

import backend.BackendServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kotlin.jvm.functions.Function0;

/** Sign in with e-mail and password, sign up with e-mail, Google or SSO through the profile form, the forgotten password, and LinkedIn's sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Static because the class-level hooks that start and stop it are static; every test reads its
     * records.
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

    @Before
    public void online() {
        // Runs before each test, so every test begins after AppTestSupport.onlineDevice.
        AppTestSupport.onlineDevice();
    }

    /** Opens the welcome screen, types the e-mail and continues to the password screen. */
    static PasswordFragment continueWithEmail(FragmentActivity activity, String email) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.M8)).setText(email);
        // Tapping R.id.A submits the e-mail; the screen that follows arrives asynchronously, so
        // the loop below polls for it.
        activity.findViewById(R.id.A).performClick();
        // Polls every 500 ms for up to 10 seconds, that is 20 checks, returning as soon as a
        // PasswordFragment tops R.id.fragment_container and throwing with the e-mail named
        // otherwise.
        for (int waited = 0; waited < 10_000; waited += 500) {
            AppTestSupport.settle(500);
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (top instanceof PasswordFragment) {
                return (PasswordFragment) top;
            }
        }
        throw new AssertionError("the password screen did not open for " + email);
    }

    /** Signs alice in the way the app does: welcome, password screen, then the start-up screen. */
    public static Intent signInAlice() throws InterruptedException {
        // Creating the account and then signing out leaves an account with this password but no
        // current user, so the sign-in must go through the password screen.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("alice@example.com", "alice-pass-1");
        FirebaseAuth.getInstance().signOut();
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PasswordFragment password = continueWithEmail(activity, "alice@example.com");
        View screen = password.requireView();
        ((EditText) screen.findViewById(R.id.b9)).setText("alice-pass-1");
        screen.findViewById(R.id.D).performClick();
        // Returns the activity the sign-in starts within 10 seconds; the caller checks that it is
        // the splash screen.
        return AppTestSupport.nextStartedActivity(10_000);
    }

    @Test
    public void knownEmailAndPasswordSignInAndOpenTheStartUp() throws InterruptedException {
        Intent next = signInAlice();

        assertNotNull("signing in opened nothing", next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alice@example.com", SessionManager.getInstance().getUser().getProfile().getUserEmail());
        // The stored token must begin with "id-token.", the Firebase user's uid and a dot, which
        // ties the session to the signed-in account.
        assertTrue("no session token was stored", SessionManager.getInstance().getToken()
                .startsWith("id-token." + FirebaseAuth.getInstance().getCurrentUser().getUid() + "."));
    }

    /** Fills the names on the profile form, ticks the terms, taps Continue and follows the start-up screen. */
    static Intent completeProfileForm(FragmentActivity activity, String firstName, String lastName)
            throws InterruptedException {
        View form = null;
        // Waits up to 10 seconds in 500 ms steps for a UserInfoFragment whose R.id.a0 control is
        // enabled; the form only counts once that control can be tapped.
        for (int waited = 0; waited < 10_000 && form == null; waited += 500) {
            AppTestSupport.settle(500);
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (top instanceof UserInfoFragment && top.getView() != null && top.getView().findViewById(R.id.a0).isEnabled()) {
                form = top.getView();
            }
        }
        assertNotNull("the profile form with its terms did not open", form);
        ((EditText) form.findViewById(R.id.N8)).setText(firstName);
        ((EditText) form.findViewById(R.id.O8)).setText(lastName);
        // Order matters: the names alone must leave R.id.D disabled, and tapping R.id.a0 must
        // enable it.
        assertFalse("Continue is enabled before the terms are ticked", form.findViewById(R.id.D).isEnabled());
        form.findViewById(R.id.a0).performClick();
        assertTrue("Continue stays disabled with the terms ticked", form.findViewById(R.id.D).isEnabled());
        // Empties the queue of started activities, so the next lookup returns what Continue starts
        // and not an earlier intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        form.findViewById(R.id.D).performClick();

        Intent splash = AppTestSupport.nextStartedActivity(10_000);
        assertNotNull("signing up opened nothing", splash);
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // Runs the splash screen from its own intent; whatever it starts next is returned, and the
        // caller expects HomeActivity.
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        return AppTestSupport.nextStartedActivity(10_000);
    }

    /** The signed-up user the app keeps, as the backend stand-in has it, with its profile's first name. */
    private static void assertSignedUpAtTheBackend(Intent home, String email, String firstName) {
        assertNotNull("the start-up screen opened nothing", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        User user = SessionManager.getInstance().getUser();
        // The user is looked up in the users table by the session user's id and the profile in
        // profiles by the profile's id, so both records must match what the app keeps.
        Map<String, Object> stored = backend.record("users", user.getId());
        assertNotNull("the backend has no user " + user.getId(), stored);
        assertEquals(email, stored.get("email"));
        assertEquals(firstName, backend.record("profiles", user.getProfile().getId()).get("first_name"));
    }

    @Test
    public void newEmailSignsUpThroughThePasswordAndTheProfileToHome() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PasswordFragment password = continueWithEmail(activity, "newcomer@example.com");
        View screen = password.requireView();

        // For an address the backend does not know, the second password field R.id.c9 is shown,
        // and both fields get the same value.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.c9).getVisibility());
        ((EditText) screen.findViewById(R.id.b9)).setText("secret-77");
        ((EditText) screen.findViewById(R.id.c9)).setText("secret-77");
        screen.findViewById(R.id.D).performClick();

        Intent home = completeProfileForm(activity, "Nia", "Okafor");
        assertSignedUpAtTheBackend(home, "newcomer@example.com", "Nia");
    }

    /** What Google's sign-in answers for the account google-<name>-1 (<name>@example.com). */
    public static Intent googleAccount(String name, String givenName, String familyName) {
        // For a name n the extras give id google-n-1, token google-id-token-n and an e-mail of n
        // at example.com, plus the given and family names, under googleSignInAccount keys.
        return new Intent()
                .putExtra("googleSignInAccount.id", "google-" + name + "-1")
                .putExtra("googleSignInAccount.idToken", "google-id-token-" + name)
                .putExtra("googleSignInAccount.email", name + "@example.com")
                .putExtra("googleSignInAccount.givenName", givenName)
                .putExtra("googleSignInAccount.familyName", familyName);
    }

    /** The app's deep link the SSO sign-in page ends at, with the SSO user sso-<name>-1 (<name>@example.com). */
    public static Intent ssoDeepLink(Activity activity, String name, String givenName) {
        // JSON for the SSO user: uid sso-n-1, the given name, the e-mail, an empty photoURL and
        // token sso-id-token-n for a name n.
        String ssoUser = "{\"uid\": \"sso-" + name + "-1\", \"name\": \"" + givenName + "\", \"email\": \""
                + name + "@example.com\", \"photoURL\": \"\", \"idToken\": \"sso-id-token-" + name + "\"}";
        // Base64 with NO_WRAP keeps the encoded JSON on one line, so it stays a single query
        // parameter beside intentKey=sso; the scheme and host come from the app's own deep-link
        // strings.
        Uri link = new Uri.Builder().scheme(activity.getString(R.string.deep_link_scheme))
                .authority(activity.getString(R.string.deep_link_host))
                .appendQueryParameter("intentKey", "sso")
                .appendQueryParameter("data", Base64.encodeToString(ssoUser.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .build();
        // ACTION_VIEW with the link is the form in which the page hands the user back to the app.
        return new Intent(Intent.ACTION_VIEW, link);
    }

    @Test
    public void newGoogleAccountSignsUpThroughTheProfileToHome() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Google's button is the first of the buttons sharing its label.
        HomeScreen.tapComposeText(activity.findViewById(android.R.id.content),
                WelcomeComposablesKt.getLoginLabel("google"));
        // The Google button starts an activity for a result; receiveResult answers it with
        // RESULT_OK and the made-up account, so no Google screen runs.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("Google sign-in did not open", signIn);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, googleAccount("frank", "Frank", "Ortiz"));

        Intent home = completeProfileForm(activity, "Frank", "Ortiz");
        assertSignedUpAtTheBackend(home, "frank@example.com", "Frank");
    }

    @Test
    public void newSsoAccountSignsUpFromTheDeepLinkThroughTheProfileToHome() throws InterruptedException {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        HomeScreen.tapComposeText(welcome.get().findViewById(android.R.id.content),
                WelcomeComposablesKt.getLoginLabel("sso"));
        // Only checks that some activity starts within 2 seconds; the deep link below then stands
        // in for that page's answer.
        assertNotNull("the SSO sign-in page did not open", AppTestSupport.nextStartedActivity(2_000));

        // The sign-in page ends at the app's deep link with the SSO user.
        welcome.newIntent(ssoDeepLink(welcome.get(), "gina", "Gina"));

        Intent home = completeProfileForm(welcome.get(), "Gina", "Rossi");
        assertSignedUpAtTheBackend(home, "gina@example.com", "Gina");
    }

    @Test
    public void illFormedEmailShowsItsErrorAndGoesNowhere() throws InterruptedException {
        // Text without an at sign is the malformed input.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.M8)).setText("bob-at-example");
        activity.findViewById(R.id.A).performClick();
        AppTestSupport.settle(1_000);

        // After one second the TextInputLayout R.id.T8 must hold an error and the container must
        // not show the password step.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.T8)).getError());
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PasswordFragment);
    }

    /** Back on the password step returns to the e-mail step; the welcome screen stays open. */
    @Test
    public void backFromThePasswordStepReturnsToTheEmail() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        continueWithEmail(activity, "bob@example.com");

        // Back goes through the dispatcher as a system back would; it must empty
        // R.id.fragment_container and keep the typed e-mail in R.id.M8.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.settle(500);

        assertFalse("back closed the sign-in screen", activity.isFinishing());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals("bob@example.com", ((EditText) activity.findViewById(R.id.M8)).getText().toString());
    }

    /** Opens the forgotten-password step from the password step, tapping its laid-out link. */
    private static Fragment openForgotPassword(FragmentActivity activity, PasswordFragment password) throws InterruptedException {
        TextView link = password.requireView().findViewById(R.id.G8);
        // Laying out first lets a nonzero width prove the link was rendered with text before it is
        // clicked.
        AppTestSupport.layOut(password.requireView());
        assertTrue(link.getText().length() > 0 && link.getWidth() > 0);
        link.performClick();
        AppTestSupport.settle(500);
        Fragment forgot = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(forgot instanceof ForgotPasswordFragment);
        return forgot;
    }

    @Test
    public void forgottenPasswordSendsAResetForTheTypedEmail() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PasswordFragment password = continueWithEmail(activity, "bob@example.com");
        openForgotPassword(activity, password);
        // Back from the forgotten-password step must return to the same PasswordFragment instance;
        // the step is then opened a second time, so the reset is sent from a reopened step.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.settle(500);
        assertFalse("back closed the sign-in screen", activity.isFinishing());
        assertEquals(password, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        Fragment forgot = openForgotPassword(activity, password);

        TextView send = forgot.requireView().findViewById(R.id.forgot_password_button);
        AppTestSupport.layOut(forgot.requireView());
        assertTrue(send.getText().length() > 0 && send.getWidth() > 0);
        send.performClick();
        // The confirmation shows for a few seconds; settle in short steps until it is up.
        TextView confirmation = null;
        // Polls every 100 ms for up to 5 seconds for the snackbar's text view, because the
        // confirmation only stays up for a while and one long settle could miss it.
        for (int waited = 0; waited < 5_000 && confirmation == null; waited += 100) {
            AppTestSupport.settle(100);
            confirmation = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        }

        // Record 1 in password_resets must carry the e-mail typed on the first screen.
        Map<String, Object> reset = backend.record("password_resets", 1);
        assertNotNull("no password reset reached the backend", reset);
        assertEquals("bob@example.com", reset.get("email"));
        // The sent reset returns to the password step, with its confirmation on the open screen.
        assertFalse("the sent reset closed the sign-in screen", activity.isFinishing());
        assertEquals(password, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertNotNull("no confirmation was shown", confirmation);
        // The exact confirmation text is compared, including the e-mail it names.
        assertEquals("We sent a link to reset your password to bob@example.com.", confirmation.getText().toString());
    }

    /** Taps a login button of the welcome screen; the buttons go google, linkedin, webex, sso. */
    private static void tapLoginButton(View view, int index) {
        // Compose buttons are not child Views, so the walk looks for a ViewRootForTest, collects
        // its clickable semantics nodes and invokes the onClick action of the one at index; every
        // ViewRootForTest under the view is tapped, not only the first.
        if (view instanceof ViewRootForTest) {
            List<SemanticsNode> buttons = new ArrayList<>();
            clickable(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), buttons);
            // getOrNull returns null when a node has no onClick, but only nodes that have one were
            // collected.
            AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(
                    buttons.get(index).getConfig(), SemanticsActions.INSTANCE.getOnClick());
            onClick.getAction().invoke();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapLoginButton(((ViewGroup) view).getChildAt(i), index);
            }
        }
    }

    /**
     * Pre-order: a node is added before its children, so the list follows semantics tree order,
     * which is the order the index counts in.
     */
    private static void clickable(SemanticsNode node, List<SemanticsNode> into) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
            into.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            clickable(child, into);
        }
    }

    /**
     * Returns the first WebView found depth-first, or null if none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the welcome screen and taps its LinkedIn button (the second login button). */
    private static Fragment openLinkedInSignIn() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.settle(500);
        // Index 1 is the second clickable node under R.id.c0, the LinkedIn button in the order
        // google, linkedin, webex, sso.
        tapLoginButton(activity.findViewById(R.id.c0), 1);
        AppTestSupport.settle(1_000);
        // The dialog is looked up by the tag "1"; null means it did not open.
        return activity.getSupportFragmentManager().findFragmentByTag("1");
    }

    @Test
    public void linkedInOpensItsSignInPageInADialog() throws InterruptedException {
        Fragment dialog = openLinkedInSignIn();
        assertTrue(String.valueOf(dialog), dialog instanceof LinkedInLoginFragment);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        // The WebView's last loaded URL must be LinkedIn's OAuth authorization endpoint asking for
        // response_type=code.
        String page = shadowOf(webView(dialog.requireView())).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://www.linkedin.com/oauth/v2/authorization?response_type=code"));
    }

    /** Back inside LinkedIn's sign-in page steps back a page; the retry of the state shown then loads the sign-in
     * page again. */
    @Test
    public void linkedInRetryAfterBackToAnEarlierPageLoadsTheSignInPageAgain() throws InterruptedException {
        Fragment login = openLinkedInSignIn();
        View dialog = login.requireView();
        WebView page = webView(dialog);
        // The sign-in URL is kept so the retry at the end can be compared with it.
        String signIn = shadowOf(page).getLastLoadedUrl();
        // Loading another page and marking the WebView able to go back gives the back step history
        // to move through.
        page.loadUrl("https://www.linkedin.com/help");
        shadowOf(page).setCanGoBack(true);
        // The page's back key goes through its key listener to the page's fragment (the stand-in WebView dispatches
        // no keys).
        ((LinkedInWebViewFragment) login.getChildFragmentManager().findFragmentById(R.id.N1)).onBackPressed();
        // After the back step exactly one view with the frame library's retry string must exist,
        // be shown and have a width.
        AppTestSupport.settle(500);

        ArrayList<View> retry = new ArrayList<>();
        dialog.findViewsWithText(retry, login.getString(com.drarerex.frame.R.string.retry), View.FIND_VIEWS_WITH_TEXT);
        AppTestSupport.layOut(dialog);
        assertEquals(1, retry.size());
        assertTrue(retry.get(0).isShown() && retry.get(0).getWidth() > 0);
        retry.get(0).performClick();
        AppTestSupport.settle(1_000);
        // Retry must load the same sign-in URL as the dialog first loaded, not the help page.
        assertEquals(signIn, shadowOf(page).getLastLoadedUrl());
    }
}
