package com.zalviren.carbon.me;

import static com.zalviren.carbon.connections.HomeScreen.find;
import static com.zalviren.carbon.connections.HomeScreen.shownTexts;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: the Me tab shows the signed-in user's profile and social accounts. */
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
        AppTestSupport.settle(2000);

        List<String> texts = shownTexts(find(home, MeToolbarFragment.class).getView());
        assertTrue(texts.toString(), texts.contains("Alice Moreau"));
        assertTrue(texts.toString(), texts.contains("Greenline"));
        assertTrue(texts.toString(), texts.contains("Works on grid decarbonisation."));
        assertTrue(texts.toString(), texts.contains("alice.moreau"));
    }
}

