/*
 * Checks that a video room joined from the event landing runs a call. The test grants permissions,
 * registers a front camera with the camera manager's shadow, opens the landing's room list and
 * clicks the join button of a named room. A shared helper then checks the call screen: the local
 * participant appears, a click gives that participant a local video tile, and confirming a dialog
 * finishes the screen. Finally, the backend's record for room 1 must list user 1 among its
 * participants.
 */
package com.zalviren.carbon.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.VideoChatParticipant;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment;
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

/**
 * A video room picked from the landing's room list joins its Chime meeting (the Chime
 * stand-in session shows the local participant), the camera button starts capture and Leave ends
 * the call.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest {

    /**
     * One backend serves every test in the class. It is started before the first test and stopped
     * after the last one.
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

    /** The device has a front camera. */
    public static void frontCamera() {
        // This builds an empty characteristics object. LENS_FACING is the only value set before
        // the object is registered under camera id "1".
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", front);
    }

    /** Runs a started call screen and checks its session, camera and leave button. */
    public static FragmentActivity callWithCameraThenLeave(Intent started, String attendeeId) throws InterruptedException {
        // A null intent fails here with a clear message, instead of failing inside buildActivity.
        assertNotNull("no call screen opened", started);
        assertEquals(VideoChatNestActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity call = Robolectric.buildActivity(VideoChatNestActivity.class, started).setup().get();
        // The grid fragment lives in the chat fragment's child manager, so it can only be looked
        // up after the chat fragment is found.
        BaseVideoChatFragment<?, ?> chat = InsideEvent.waitFor(call.getSupportFragmentManager(), BaseVideoChatFragment.class);
        BaseVideoChatGridFragment<?> grid = InsideEvent.waitFor(chat.getChildFragmentManager(), BaseVideoChatGridFragment.class);
        AppTestSupport.settle(2000);
        // The participant is matched by attendee id, so the id passed in must be the one the
        // joined meeting reports for the local user.
        VideoChatParticipant local = participant(grid.getParticipants(), attendeeId);
        assertNotNull("the local participant is not shown: " + grid.getParticipants().size(), local);

        chat.requireView().findViewById(R.id.c4).performClick();
        AppTestSupport.settle(2000);
        // The participant is looked up again after the click. Its tile state must then exist and
        // be marked as local.
        local = participant(grid.getParticipants(), attendeeId);
        assertNotNull("no local video after the camera button", local.getTileState());
        assertTrue(local.getTileState().isLocalTile());

        chat.requireView().findViewById(R.id.R).performClick();
        AppTestSupport.settle(500);
        // getLatestDialog returns the dialog shown most recently. The click above must open a
        // dialog whose positive button confirms leaving.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An AppCompat AlertDialog and the framework AlertDialog share no class that declares
        // getButton, so each is cast separately. Any other dialog, or none, throws in the else
        // branch.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppTestSupport.settle(1000);
        // isFinishing turns true once the activity has called finish().
        assertTrue("the call screen is still open", call.isFinishing());
        return call;
    }

    /** The join button of the listed room of the name. */
    private static View joinButtonOf(View view, String room) {
        // findViewById searches the view and all its descendants. A view matches only when it
        // holds an attached join button, its texts contain the room name, and it sits directly
        // inside a RecyclerView, which means it is a list row. The depth-first recursion returns
        // the first row that matches.
        if (view instanceof ViewGroup) {
            View join = view.findViewById(R.id.joinButton);
            if (join != null && join.getParent() != null && InsideEvent.texts(view).contains(room)
                    && view.getParent() instanceof RecyclerView) {
                return join;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = joinButtonOf(((ViewGroup) view).getChildAt(i), room);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no listed row matches.
        return null;
    }

    private static VideoChatParticipant participant(List<VideoChatParticipant> participants, String attendeeId) {
        // This is a linear scan where the first participant with an equal attendee id wins. It
        // returns null when none matches.
        for (VideoChatParticipant participant : participants) {
            if (attendeeId.equals(participant.getAttendeeId())) {
                return participant;
            }
        }
        return null;
    }

    @Test
    public void roomFromTheListStartsItsMeetingWithCameraAndLeaves() throws InterruptedException {
        MediaPermissions.grantAsked();
        frontCamera();
        InsideEvent.enter("uid-alice", 1L);
        EventLandingFragment landing = InsideEvent.openLanding(1L);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        // The "Video rooms" tile is on the last page of the grid, so the grid is swiped there
        // before the tap.
        MediaPermissions.openLastPageTile(grid, "Video rooms");
        // The room list is looked up in the activity's fragment manager, not in the landing's
        // child manager where the grid was found.
        VideoRoomListFragment rooms = InsideEvent.waitFor(landing.requireActivity().getSupportFragmentManager(),
                VideoRoomListFragment.class);
        joinButtonOf(rooms.requireView(), "Coffee corner").performClick();

        // The attendee id passed here is the one the local participant must carry in the joined
        // meeting.
        callWithCameraThenLeave(AppTestSupport.nextStartedActivity(10000), "meeting-room-1-user-1");
        // _participants must contain the Long 1. A list holding the Integer 1 would not match
        // contains(1L).
        assertTrue(((List<?>) backend.record("video_rooms", 1).get("_participants")).contains(1L));
    }
}
