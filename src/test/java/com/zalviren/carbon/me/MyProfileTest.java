/*
 * Opens Home as uid-alice, switches to the Me tab through its bottom-navigation item and checks
 * four texts from Alice's profile among the shown texts. It then puts the Me fragment into edit
 * mode through its menu and lays the view out so widths are real. Finally it taps the accounts
 * link and looks for EditAccountsFragment in Home. Each test gets its own backend, started before
 * it and stopped after it.
 */
package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static com.zalviren.carbon.connections.HomeScreen.shownTexts;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab shows the signed-in user's profile and social accounts. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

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
    public void meTabShowsProfileAndAccounts() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_me).performClick();
        // Lets the tab switch and the profile request finish before the texts are read.
        AppTestSupport.settle(2000);

        List<String> texts = shownTexts(find(home, MeToolbarFragment.class).getView());
        assertTrue(texts.toString(), texts.contains("Alice Moreau"));
        assertTrue(texts.toString(), texts.contains("Greenline"));
        assertTrue(texts.toString(), texts.contains("Works on grid decarbonisation."));
        assertTrue(texts.toString(), texts.contains("alice.moreau"));

        // In edit mode the accounts link shows its label and opens the accounts screen.
        MeToolbarFragment me = find(home, MeToolbarFragment.class);
        HomeScreen.tapMenuItem(me, R.id.action_edit);
        // Without a layout pass the link's width stays 0, and the width check below would fail
        // even when the link is present.
        AppTestSupport.layOut(me.getView());
        TextView accounts = me.getView().findViewById(R.id.W9);
        // Checking the label and width guards against a link that exists but could not be seen or
        // tapped.
        assertTrue("accounts link '" + accounts.getText() + "', width " + accounts.getWidth(),
                accounts.getText().length() > 0 && accounts.getWidth() > 0);
        accounts.performClick();
        AppTestSupport.settle(1500);
        find(home, EditAccountsFragment.class);
    }
}

