/*
 * One Robolectric test of the shake-to-connect flow, with a fresh backend for each test. Dave's
 * shake goes straight to the backend over HTTP and returns a room id. Alice then shakes in the
 * app, and the location search gets a simulated GPS fix at the same coordinates. The test reads
 * the room from the Realtime Database to check that both users are in it. Finally it checks
 * Alice's result list, she connects with Dave, and the test checks the backend's connection record
 * and that the list has emptied.
 */
package com.zalviren.carbon.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.ShakerUser;
import com.zalviren.carbon.model.response.ShakerResponse;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;

import backend.BackendServer;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shake tab; a tap on the shake area counts as a shake and opens the location search;
 * two users shaking at the same place see each other, and one asks the other to connect,
 * after which the other leaves her results.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    /**
     * Both phones use these coordinates: shakeAs sends them as strings in its request body, and
     * the simulated fix uses them directly.
     */
    private static final double LATITUDE = 45.7640;
    private static final double LONGITUDE = 4.8357;

    /**
     * A new backend for each test, started in startBackend and stopped in stopBackend.
     */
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
    public void twoUsersShakingAtOnePlaceSeeEachOtherAndOneConnects() throws Exception {
        // Robolectric's grantPermissions makes the app's permission checks pass for notifications
        // and fine location without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        // Dave shakes first, on his own phone: the same request the app sends.
        String roomId = shakeAs("uid-dave");

        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_shake).performClick();
        AppTestSupport.settle(500);
        home.findViewById(R.id.shake_relative_layout).performClick();
        // The click on the shake area is expected to start the location search within 5000 ms.
        Intent next = AppTestSupport.nextStartedActivity(5_000);
        assertNotNull("the shake opened nothing", next);
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());

        LocationManager locations = CarbonApp.getInstance().getSystemService(LocationManager.class);
        // Location is enabled on the application's manager before the activity starts, and the
        // check below expects the search to stay open.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        AppTestSupport.settle(1000);
        assertFalse("the location search closed", location.isFinishing());
        // The location search listens through the screen's own location service.
        locations = location.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is built with 15 m accuracy and the current time as its timestamp, then
        // delivered through the activity's manager and given 4000 ms to settle.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setAccuracy(15f);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        AppTestSupport.settle(4000);

        // Both shakes are in the room both phones listen to.
        ShakerResponse room = new Gson().fromJson(roomValue(roomId), ShakerResponse.class);
        // Collects each shaker's user id; 1 and 4 are Alice's and Dave's ids, as the source and
        // target checks on the connection request confirm.
        List<Long> shakers = new ArrayList<>();
        room.getShakers().forEach(shaker -> shakers.add(shaker.getUser().getId()));
        assertTrue("shakers in the room: " + shakers, shakers.contains(1L) && shakers.contains(4L));

        // Alice's list shows Dave; she taps his connect button.
        ShakerResultFragment results = InsideEvent.find(location.getSupportFragmentManager(), ShakerResultFragment.class);
        assertNotNull("no shake results shown", results);
        RecyclerView list = results.requireView().findViewById(R.id.shaker_result_recycler_view);
        // Alice sees only Dave, so her own shake is left out of her results.
        assertEquals("users shown to alice", List.of(4L), shownUsers(list));
        HomeScreen.row(list, "Dave Keller").findViewById(R.id.q9).performClick();
        AppTestSupport.settle(1500);

        // Reads what the backend recorded under connections; the request must go from user 1 to
        // user 4 with status pending.
        Map<String, Object> request = backend.record("connections", 3);
        assertNotNull("no connection request reached the backend", request);
        assertEquals(1L, request.get("source_id"));
        assertEquals(4L, request.get("target_id"));
        assertEquals("pending", request.get("status"));
        // Once the request is made, Dave leaves Alice's results.
        assertEquals("users shown to alice after connecting", List.of(), shownUsers(list));
    }

    /** The ids of the users the shake result list shows. */
    private static List<Long> shownUsers(RecyclerView list) {
        // Walks the adapter's items in order and keeps only ShakerUser entries, so items of any
        // other type are skipped; an empty adapter gives an empty list.
        List<Long> shown = new ArrayList<>();
        for (Object item : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItems()) {
            if (item instanceof ShakerUser) {
                shown.add(((ShakerUser) item).getId());
            }
        }
        return shown;
    }

    /** Another user's phone shakes at the place (POST v1/shake); gives the room id answered. */
    private String shakeAs(String uid) throws IOException, InterruptedException {
        // The Authorization header is built from the uid as id-token.<uid>.1, and the coordinates
        // go into the JSON body as strings, as the app sends them.
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.getBaseUrl() + "v1/shake"))
                .header("Authorization", "id-token." + uid + ".1")
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(
                        "{\"latitude\": \"" + LATITUDE + "\", \"longitude\": \"" + LONGITUDE + "\"}"))
                .build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // On any status other than 200, the assertion message is the response body.
        assertEquals(response.body(), 200, response.statusCode());
        // The room id is read from data.attributes.room_id; if any of these members is missing,
        // the chain throws instead of returning null.
        return new Gson().fromJson(response.body(), JsonObject.class).getAsJsonObject("data")
                .getAsJsonObject("attributes").get("room_id").getAsString();
    }

    /** The room's value in the Realtime Database, where the app's shake interactor listens. */
    private String roomValue(String roomId) throws InterruptedException {
        // The value is set inside the listener callback, so it is handed over through an
        // AtomicReference and read after settle.
        AtomicReference<String> value = new AtomicReference<>();
        // The room lives at shake/<roomId> under the root reference named by the app's string
        // resource.
        FirebaseDatabase.getInstance().getReference(CarbonApp.getInstance().getString(R.string.U3))
                .child("shake").child(roomId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The room is stored as one JSON string, which the test then parses into
                        // ShakerResponse with Gson.
                        value.set(snapshot.getValue(String.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        AppTestSupport.settle(300);
        assertNotNull("nothing in room " + roomId, value.get());
        return value.get();
    }
}
