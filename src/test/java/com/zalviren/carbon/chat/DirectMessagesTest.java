/*
 * Tests direct messages between alice (user 1) and bob (user 2) end to end.
 * openConversationWithBob signs alice in, opens the chat tab and answers the member picker with
 * participant 2, then returns the MessageListActivity intent the app starts. Each test then builds
 * that activity from the intent with openMessages and checks what reaches Firestore under the
 * conversation id, the records the backend holds and the texts on screen. The backend is started
 * once and shared by all three tests rather than restarted per test. Signing in as another user
 * before openMessages shows the same conversation from that user's side.
 */
package com.zalviren.carbon.chat;

import static com.zalviren.carbon.live.LiveTestViews.all;
import static com.zalviren.carbon.live.LiveTestViews.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.CollectionReference;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.player.MediaPermissions;
import com.zalviren.carbon.player.VideoRoomTest;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.stfalcon.chatkit.utils.DateFormatter;
import java.util.Date;
import java.util.Map;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.stfalcon.chatkit.messages.MessageInput;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListActivity;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity;
import com.zalviren.carbon.wall.SignedInAttendee;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Direct messages from the home screen's chat tab, for alice writing to bob (user 2). */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesTest {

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
     * Fails with an AssertionError if the chat tab attached no conversation list, and returns the
     * first match when several exist.
     */
    private static ConversationListToolbarFragment conversationList(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListToolbarFragment) {
                return (ConversationListToolbarFragment) fragment;
            }
        }
        throw new AssertionError("the home screen hosts no conversation list");
    }

    /**
     * openConversationWithBob sets this field. The chat-tab test reads it afterwards, so that
     * method must run first in each test.
     */
    private HomeActivity home;

    private Intent openConversationWithBob() throws InterruptedException {
        MediaPermissions.grantAsked();
        SignedInAttendee.signIn("uid-alice");
        home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(CarbonApp.getInstance())).setup().get();
        AppTestSupport.settle(1000);
        // Tab 3 is the one whose conversation list is looked up next. Activities started earlier
        // are cleared, so the next one read is the member picker.
        home.selectTab(3);
        AppTestSupport.settle(1000);
        shadowOf(home).clearNextStartedActivities();

        // The floating button starts SelectMembersActivity. Instead of driving that screen, the
        // test hands back RESULT_OK with participantList ["2"], as if bob had been picked.
        conversationList(home).requireView().findViewById(R.id.fab).performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectMembersActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(home).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("participantList", new String[]{"2"}));

        // The conversation screen is read with a 5000 ms limit rather than straight from the
        // shadow, since it may start only after the result is handled.
        Intent messages = AppTestSupport.nextStartedActivity(5000);
        assertNotNull("no conversation opened", messages);
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());
        return messages;
    }

    /**
     * The U3 string resource names the top collection, followed by the chat document. Each
     * conversation document holds the messages subcollection the first test reads.
     */
    private static CollectionReference conversations() {
        return FirebaseFirestore.getInstance()
                .collection(CarbonApp.getInstance().getString(R.string.U3)).document("chat")
                .collection("conversations");
    }

    /**
     * Each call builds a fresh activity from the same intent, which is how the tests reopen the
     * conversation after muting and as a different signed-in user.
     */
    private static MessageListActivity openMessages(Intent opened) throws InterruptedException {
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        AppTestSupport.settle(2000);
        return messages;
    }

    private static MessageListToolbarFragment messageList(MessageListActivity messages) {
        return InsideEvent.find(messages.getSupportFragmentManager(), MessageListToolbarFragment.class);
    }

    private static Toolbar toolbarOf(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.toolbar);
    }

    /** The conversation's details, opened from the message list's menu: its notification switch. */
    private static SwitchCompat notificationSwitch(MessageListActivity messages) throws InterruptedException {
        // R.id.g is triggered on the list's toolbar menu. The details fragment is then looked up
        // among the list's child fragments, so it must open inside the list rather than in a
        // separate activity.
        MessageListToolbarFragment list = messageList(messages);
        toolbarOf(list).getMenu().performIdentifierAction(R.id.g, 0);
        AppTestSupport.settle(2000);
        ConversationDetailFragment details = InsideEvent.find(list.getChildFragmentManager(), ConversationDetailFragment.class);
        assertNotNull("the details did not open", details);
        return details.requireView().findViewById(R.id.switchNotification);
    }

    /** The list row showing the text (the view the message list's adapter listens on). */
    private static View rowShowing(View root, String text) {
        // The returned texts are discarded. The call comes before the search so the views are in
        // the state shownTexts leaves them in.
        shownTexts(root);
        for (TextView view : all(root, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                View row = view;
                // Parents are climbed until the RecyclerView's direct child, the item view that
                // long clicks and taps must hit.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aMessageToAChosenMemberIsStoredEncryptedAndShown() throws InterruptedException {
        // Every Firestore read below is keyed by this extra.
        Intent opened = openConversationWithBob();
        String conversationId = opened.getStringExtra("conversationId");
        MessageListActivity messages = openMessages(opened);
        View root = messages.getWindow().getDecorView();

        MessageInput input = all(root, MessageInput.class, new ArrayList<>()).get(0);
        input.getInputEditText().setText("Coffee after the keynote?");
        // messageSendButton is chatkit's own send button inside MessageInput.
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        List<DocumentSnapshot> stored = conversations().document(conversationId)
                .collection("messages").get().getResult().getDocuments();
        // Exactly one message may be stored. Its text must differ from the typed words and must
        // not contain "keynote", while the screen still shows the typed sentence.
        assertEquals(1, stored.size());
        String storedText = stored.get(0).getString("text");
        assertNotNull(storedText);
        assertNotEquals("Coffee after the keynote?", storedText);
        assertFalse(storedText.contains("keynote"));
        // sender_id 1 is alice.
        assertEquals(1L, stored.get(0).getLong("sender_id").longValue());
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains("Coffee after the keynote?"));

        // A long press selects the message; the menu's delete removes it for alice only.
        Toolbar toolbar = toolbarOf(messageList(messages));
        rowShowing(root, "Coffee after the keynote?").performLongClick();
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AppTestSupport.settle(2000);
        DocumentSnapshot deleted = conversations().document(conversationId)
                .collection("messages").document(stored.get(0).getId()).get().getResult();
        // The message document stays in Firestore. Only not_deleted_list shrinks to bob's id 2, so
        // bob keeps it while alice's list no longer shows it.
        assertEquals(List.of(2L), deleted.get("not_deleted_list"));
        assertFalse(shownTexts(root).toString(), shownTexts(root).contains("Coffee after the keynote?"));

        // Muting from the details is written to the conversation and still shown when reopened.
        SwitchCompat notifications = notificationSwitch(messages);
        // Notifications start on. One click writes alice's id 1 into muted_user_ids, and a freshly
        // built activity then reads the switch back as off.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        AppTestSupport.settle(1500);
        assertEquals(List.of(1L), conversations().document(conversationId).get().getResult().get("muted_user_ids"));
        messages = openMessages(opened);
        root = messages.getWindow().getDecorView();
        assertFalse(notificationSwitch(messages).isChecked());

        // The attachment options propose a meeting through the form's own submit.
        all(root, MessageInput.class, new ArrayList<>()).get(0)
                .findViewById(com.stfalcon.chatkit.R.id.attachmentButton).performClick();
        // Item 2 of the attachment dialog opens the meeting form. The video test uses item 3 for
        // its invite.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppTestSupport.settle(1500);
        RequestMeetingFragment form = InsideEvent.find(messageList(messages).getChildFragmentManager(),
                RequestMeetingFragment.class);
        assertNotNull("the meeting form did not open", form);
        View formView = form.requireView();
        ((EditText) formView.findViewById(R.id.F0)).setText("");
        ((EditText) formView.findViewById(R.id.E0)).setText("Expo café");
        // With F0 emptied, proposing must stop at the empty-name error in a snackbar. The backend
        // must then hold no meetings record 3.
        toolbarOf(form).getMenu().performIdentifierAction(R.id.action_propose, 0);
        AppTestSupport.settle(100); // the error bar shows for a short while
        TextView snackbar = root.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("no error was shown", snackbar);
        assertEquals(CarbonApp.getInstance().getString(R.string.error_meeting_name_empty), snackbar.getText().toString());
        assertNull(backend.record("meetings", 3));

        // W7 opens a date picker. Accepting its default date brings up a time picker, whose
        // default is accepted too.
        formView.findViewById(R.id.W7).performClick();
        AppTestSupport.settle(500);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        ((EditText) formView.findViewById(R.id.F0)).setText("Battery deep dive");
        // Taken just before proposing, so bob's card time can be checked against it later.
        long offeredAt = System.currentTimeMillis();
        toolbarOf(form).getMenu().performIdentifierAction(R.id.action_propose, 0);
        AppTestSupport.settle(2000);
        Map<String, Object> meeting = backend.record("meetings", 3);
        assertNotNull("no meeting was proposed", meeting);
        assertEquals("Battery deep dive", meeting.get("name"));
        assertEquals(2L, ((Number) meeting.get("target_id")).longValue());
        // The test never sets a duration, so the 15 comes from the form as it opened.
        assertEquals(15L, ((Number) meeting.get("duration")).longValue());
        assertEquals(conversationId, meeting.get("conversation_id"));

        // bob, signed in after the offer, starts the app (his accepted meetings synced), sees the card
        // sent at the offer's time and accepts it.
        SignedInAttendee.signIn("uid-bob");
        // Clearing first means the next started activity read comes from this splash run, which
        // must lead to HomeActivity within 10 s.
        shadowOf(CarbonApp.getInstance()).clearNextStartedActivities();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStartedActivity(10_000).getComponent().getClassName());
        View bobRoot = openMessages(opened).getWindow().getDecorView();
        View card = rowShowing(bobRoot, "Battery deep dive");
        String sentAt = ((TextView) card.findViewById(com.stfalcon.chatkit.R.id.messageTime)).getText().toString();
        // The card's time must equal, in chatkit's TIME template, either the offer time or the
        // current time. This tolerates a minute rolling over between the offer and this check.
        assertTrue(sentAt, List.of(DateFormatter.format(new Date(offeredAt), DateFormatter.Template.TIME),
                DateFormatter.format(new Date(), DateFormatter.Template.TIME)).contains(sentAt));
        TextView accept = card.findViewById(R.id.a);
        // Accept must have text and a laid-out width, so a hidden or empty button fails instead of
        // being clicked.
        assertTrue("no Accept to tap", accept.getText().length() > 0 && accept.getWidth() > 0);
        accept.performClick();
        AppTestSupport.settle(2000);
        assertEquals("accepted", backend.record("meetings", 3).get("status"));

        // The answer reaches the conversation: bob's card keeps no buttons and alice reads his answer.
        AppTestSupport.settle(1500);
        // The card is looked up again because the list may rebind its rows. Neither a nor u0 may
        // still be shown.
        card = rowShowing(bobRoot, "Battery deep dive");
        assertFalse(card.findViewById(R.id.a).isShown());
        assertFalse(card.findViewById(R.id.u0).isShown());
        // Switching back to alice and building a fresh activity shows bob's answer as "Accepted: "
        // followed by the meeting name.
        SignedInAttendee.signIn("uid-alice");
        List<String> aliceTexts = shownTexts(openMessages(opened).getWindow().getDecorView());
        assertTrue(aliceTexts.toString(), aliceTexts.contains("Accepted: Battery deep dive"));
    }

    /** Alice's video invite from the attachment options reaches the conversation; joining it starts the 1:1 call. */
    @Test
    public void aVideoInviteInTheConversationStartsTheOneOnOneCall() throws InterruptedException {
        // The front camera is set up before anything opens, ready for the call the join button
        // starts.
        VideoRoomTest.frontCamera();
        Intent opened = openConversationWithBob();
        MessageListActivity messages = openMessages(opened);
        View root = messages.getWindow().getDecorView();
        all(root, MessageInput.class, new ArrayList<>()).get(0)
                .findViewById(com.stfalcon.chatkit.R.id.attachmentButton).performClick();
        // Item 3 sends the video invite. The first video_chats record must carry this
        // conversation's id in _conversation_id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AppTestSupport.settle(2000);
        assertEquals(opened.getStringExtra("conversationId"), backend.record("video_chats", 1).get("_conversation_id"));

        // The texts are discarded. The call comes before the join button is looked up.
        shownTexts(root);
        View join = root.findViewById(R.id.button_join_video_chat);
        // The join button must exist and be enabled, so a disabled invite fails instead of being
        // clicked.
        assertTrue("no invite to join", join != null && join.isEnabled());
        join.performClick();
        // The stand-in's attendee for video chat 1 (the invite's video_chat id) and alice (user 1).
        VideoRoomTest.callWithCameraThenLeave(AppTestSupport.nextStartedActivity(10000), "meeting-chat-1-user-1");
    }

    @Test
    public void theChatTabListsTheNewConversationUnderTheOtherMembersName() throws InterruptedException {
        Intent opened = openConversationWithBob();
        // Only opening the conversation screen matters here. The activity is not kept, and the
        // home built in openConversationWithBob is then read for bob's full name.
        Robolectric.buildActivity(MessageListActivity.class, opened).setup();
        AppTestSupport.settle(2000);

        List<String> texts = shownTexts(conversationList(home).requireView());
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
    }
}
