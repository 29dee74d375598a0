/*
 * Goes from Home's Me tab into edit mode, taps the edit link and, in UserInfoFragment, replaces
 * the field holding "Greenline" with "Greenline Labs". It then presses the enabled submit view.
 * The assertions read profile record 1 from the backend and check the new company. They also check
 * that first_name is still Alice, so the other fields were not lost in the save. A fresh backend
 * runs around each test, so the saved change does not carry into other tests.
 */
package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;

import backend.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alice opens her profile form from the Me tab's edit link and saves a change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void editLinkOpensTheProfileFormWhoseChangeReachesTheBackend() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_me).performClick();
        AppTestSupport.settle(1000);
        MeToolbarFragment me = find(home, MeToolbarFragment.class);
        HomeScreen.tapMenuItem(me, R.id.action_edit);
        // The returned texts are not used; the call is made only for its effect on the view before
        // the size check.
        HomeScreen.shownTexts(me.getView());

        View editLink = me.getView().findViewById(R.id.Y9);
        assertEquals(View.VISIBLE, editLink.getVisibility());
        // A view with no size could still be clicked in code although no user could tap it, so its
        // size is checked before the click.
        assertTrue("the edit link has no size to tap", editLink.getWidth() > 0 && editLink.getHeight() > 0);
        editLink.performClick();
        AppTestSupport.settle(2000);

        View form = find(home, UserInfoFragment.class).getView();
        // The form starts filled from the stored profile, so the edit below is a change and not a
        // first entry.
        assertEquals("Greenline", ((EditText) form.findViewById(R.id.L8)).getText().toString());
        ((EditText) form.findViewById(R.id.L8)).setText("Greenline Labs");
        // Checked before the click so that a disabled submit fails here, not later as a missing
        // backend change.
        assertTrue(form.findViewById(R.id.D).isEnabled());
        form.findViewById(R.id.D).performClick();
        AppTestSupport.settle(2000);

        // Record 1 carries Alice's first name. The two-second settle above gives the save request
        // time to reach the backend.
        assertEquals("Greenline Labs", backend.record("profiles", 1).get("company"));
        assertEquals("Alice", backend.record("profiles", 1).get("first_name"));
    }
}
