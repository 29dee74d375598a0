package com.zalviren.carbon.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;

import backend.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: the shake tab; a tap on the shake area counts as a shake and opens the location search. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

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
    public void tappingTheShakeAreaOpensTheLocationSearch() throws InterruptedException {
        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_shake).performClick();
        AppTestSupport.settle(500);

        home.findViewById(R.id.shake_relative_layout).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5_000);

        assertNotNull("the shake opened nothing", next);
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
    }
}
