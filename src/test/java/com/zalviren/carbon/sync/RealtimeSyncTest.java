/*
 * One Robolectric test with a backend shared by the class. After Alice enters event 1 and its
 * landing loads sessions and tracks into Realm, the test writes three change records into the
 * Realtime Database, waits, and reads Realm again. The typed rating change for session 2 must be
 * applied. The untyped one for session 3 must leave its rating as it was. The typed change for
 * track 1 must remove that track.
 */
package com.zalviren.carbon.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;

import backend.BackendServer;

import io.realm.Realm;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changes the server writes into the Realtime Database under the event's nodes reach the
 * local store (a session's rating, a deleted track); a change without a type is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeSyncTest {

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
    public void eventChangesReachTheLocalStoreAndUntypedOnesAreDropped() throws InterruptedException {
        InsideEvent.enter("uid-alice", 1L);
        InsideEvent.openLanding(1L);
        assertNotNull("session 2 is not stored", session(2L));
        assertNotNull("track 1 is not stored", track(1L));
        // Session 3's rating is read before any change, so the untyped write can be checked
        // against it.
        float untouchedRating = session(3L).getAverageRating();

        DatabaseReference root = FirebaseDatabase.getInstance().getReference(CarbonApp.getInstance().getString(R.string.U3));
        long now = System.currentTimeMillis() / 1000L;
        // Rating changes go under event_dependent/1/session_rating/set/single_item, one child per
        // session id.
        DatabaseReference ratings = root.child("event_dependent").child("1").child("session_rating").child("set").child("single_item");
        // Session 2 gets type 1 with rating 4.5 and count 7; session 3 gets type null with values
        // 1.0 and 99, which would show up if that change were applied.
        ratings.child("2").setValue(change(2L, 1, now, 4.5, 7L));
        ratings.child("3").setValue(change(3L, null, now, 1.0, 99L));
        // Unlike the rating path, the track change sits under a v6 prefix; it has type 2 and no
        // rating fields, and the test expects it to delete track 1.
        root.child("v6").child("event_dependent").child("1").child("track").child("set").child("single_item")
                .child("1").setValue(change(1L, 2, now, null, null));
        // settle(12_000) is the only wait between the writes and reading Realm again.
        AppTestSupport.settle(12_000);

        assertEquals(4.5f, session(2L).getAverageRating(), 0.001f);
        assertEquals(7L, session(2L).getRatingCount());
        assertEquals(untouchedRating, session(3L).getAverageRating(), 0.001f);
        assertNull("the deleted track is still stored", track(1L));
    }

    /**
     * Builds one change record with its keys in insertion order; type, rating and count may be
     * null, and the event and component ids are always 1.
     */
    private static Map<String, Object> change(long id, Integer type, long at, Double rating, Long count) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("id", id);
        change.put("event_id", 1L);
        change.put("component_id", 1L);
        change.put("last_updated_at", at);
        change.put("type", type);
        change.put("average_rating", rating);
        change.put("rating_count", count);
        return change;
    }

    /**
     * Returns a detached copy that stays usable after the Realm instance closes, or null when no
     * session has the id.
     */
    private static Session session(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session session = realm.where(Session.class).equalTo("id", id).findFirst();
            return session != null ? realm.copyFromRealm(session) : null;
        }
    }

    /**
     * The same lookup for tracks; a null result is how the check for the deleted track sees the
     * removal.
     */
    private static Track track(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Track track = realm.where(Track.class).equalTo("id", id).findFirst();
            return track != null ? realm.copyFromRealm(track) : null;
        }
    }
}
