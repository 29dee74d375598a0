/*
 * Drives a session's group chat end to end under Robolectric, against a local backend started once
 * for the class and stopped after all its tests. Each test signs an attendee in and writes into
 * Firestore the group chat document that ties session 1 to a chat id. It then opens
 * GroupChatActivity from its Builder intent for component 1, session 1. One test sends messages
 * and checks both the stored documents and the texts shown to two attendees. The other tears the
 * activity down and checks that its presenter's executors have stopped.
 */
package com.zalviren.carbon.chat;

import static com.zalviren.carbon.live.LiveTestViews.all;
import static com.zalviren.carbon.live.LiveTestViews.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.stfalcon.chatkit.messages.MessageInput;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.wall.SignedInAttendee;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A session's group chat, opened as the session detail opens it (session 1 of event 1). */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * Static, so one backend serves both tests of the class.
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

    /**
     * Both the group_chats room document and the group_chat_messages collection are read and
     * written under this reference to event 1.
     */
    private static DocumentReference eventChats() {
        return FirebaseFirestore.getInstance()
                .collection(CarbonApp.getInstance().getString(R.string.U3)).document("event_based")
                .collection("events").document("1");
    }

    /**
     * setup() takes the activity through create, start and resume. The 2000 ms settle then lets
     * background work finish before the caller inspects the decor view.
     */
    private static View openSessionChat() throws InterruptedException {
        Intent intent = new GroupChatActivity.Builder().componentId(1).sessionId(1)
                .buildStarterIntent(CarbonApp.getInstance());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        AppTestSupport.settle(2000);
        return chat.getWindow().getDecorView();
    }

    @Test
    public void aMessageInTheSessionChatIsStoredEncryptedAndShownOnceToEachMember() throws InterruptedException {
        SignedInAttendee.enter("uid-alice", 1);
        // The server side opens a session's chat room: a group chat document naming the session.
        eventChats().collection("group_chats").document("session-1")
                .set(Map.of("chat_id", "session-1-chat", "relations", Map.of("session_id", 1L)));
        // Checking the toolbar title first confirms the activity resolved session 1 before any
        // message is sent.
        View root = openSessionChat();
        assertEquals("Opening keynote", ((Toolbar) root.findViewById(R.id.toolbar)).getTitle().toString());

        // all() collects every MessageInput under the root into the given list, and the first one
        // found is used as the composer.
        MessageInput input = all(root, MessageInput.class, new ArrayList<>()).get(0);
        input.getInputEditText().setText("Great point on storage");
        // The send button is clicked rather than calling into the presenter, so the message takes
        // the same path as a user tap.
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        // Exactly one stored document means one send produced one write.
        List<DocumentSnapshot> stored = eventChats().collection("group_chat_messages").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        String storedBody = stored.get(0).getString("body");
        assertNotNull(storedBody);
        // The stored body must not contain the word "storage", so the plain text is not what lands
        // in Firestore. On failure, the stored body is printed as the assertion message.
        assertFalse(storedBody, storedBody.contains("storage"));
        assertEquals(1L, stored.get(0).getLong("attendee_id").longValue());
        assertEquals("session-1-chat", stored.get(0).getString("chat_id"));
        // Counting occurrences, rather than using contains, fails if the sent message is shown
        // twice.
        assertEquals(shownTexts(root).toString(), 1, Collections.frequency(shownTexts(root), "Great point on storage"));

        // A second message gives bob's screen two messages to check for duplicates.
        input.getInputEditText().setText("Slides after lunch?");
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        // bob's chat shows both, and its live listener (started from a shown message's time) adds neither again.
        SignedInAttendee.enter("uid-bob", 1);
        // The room and both of alice's messages are still in Firestore when bob opens the same
        // chat.
        View bobs = openSessionChat();
        // The extra 4000 ms lets bob's live listener run after the first load, so any copy it
        // added would be counted below.
        AppTestSupport.settle(4000);
        assertEquals(shownTexts(bobs).toString(), 1, Collections.frequency(shownTexts(bobs), "Great point on storage"));
        assertEquals(shownTexts(bobs).toString(), 1, Collections.frequency(shownTexts(bobs), "Slides after lunch?"));
    }

    @Test
    public void aClosedSessionChatLeavesNoWorkerThreadRunning() throws Exception {
        SignedInAttendee.enter("uid-alice", 1);
        // Each test writes the room document itself, because JUnit does not fix the order in which
        // tests run.
        eventChats().collection("group_chats").document("session-1")
                .set(Map.of("chat_id", "session-1-chat", "relations", Map.of("session_id", 1L)));
        Intent intent = new GroupChatActivity.Builder().componentId(1).sessionId(1)
                .buildStarterIntent(CarbonApp.getInstance());
        ActivityController<GroupChatActivity> controller = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
        AppTestSupport.settle(2000);
        // The presenter is fetched while the activity still exists, so its executors can be
        // inspected after teardown.
        Object presenter = ((GroupChatToolbarFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.container)).getPresenter();
        View root = controller.get().getWindow().getDecorView();
        MessageInput input = all(root, MessageInput.class, new ArrayList<>()).get(0);
        // One message is sent before teardown, so the executors have had work to run.
        input.getInputEditText().setText("Great point on storage");
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        // The user leaves the chat; a minute later its two worker threads have ended.
        controller.pause().stop().destroy();
        // The helper is handed the presenter and the names taskExecutor and messageExecutor, and
        // checks that their threads have ended.
        AppTestSupport.assertExecutorThreadsEnded(presenter, "taskExecutor", "messageExecutor");
    }
}
