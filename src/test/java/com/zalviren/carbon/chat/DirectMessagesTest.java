package com.zalviren.carbon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** J26: direct messages from the home screen's chat tab, for alice writing to bob (user 2). */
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

    private static ConversationListToolbarFragment conversationList(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListToolbarFragment) {
                return (ConversationListToolbarFragment) fragment;
            }
        }
        throw new AssertionError("the home screen hosts no conversation list");
    }

    private HomeActivity home;

    private Intent openConversationWithBob() throws InterruptedException {
        SignedInAttendee.signIn("uid-alice");
        home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(CarbonApp.getInstance())).setup().get();
        AppTestSupport.settle(1000);
        home.selectTab(3);
        AppTestSupport.settle(1000);
        shadowOf(home).clearNextStartedActivities();

        conversationList(home).requireView().findViewById(R.id.fab).performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectMembersActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(home).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("participantList", new String[]{"2"}));

        Intent messages = AppTestSupport.nextStartedActivity(5000);
        assertNotNull("no conversation opened", messages);
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());
        return messages;
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all(group.getChildAt(i), type, into);
            }
        }
        return into;
    }

    private static List<String> shownTexts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (TextView text : all(root, TextView.class, new ArrayList<>())) {
            if (text.isShown() && !(text instanceof EditText)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aMessageToAChosenMemberIsStoredEncryptedAndShown() throws InterruptedException {
        Intent opened = openConversationWithBob();
        String conversationId = opened.getStringExtra("conversationId");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        AppTestSupport.settle(1500);
        View root = messages.getWindow().getDecorView();

        MessageInput input = all(root, MessageInput.class, new ArrayList<>()).get(0);
        input.getInputEditText().setText("Coffee after the keynote?");
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        List<DocumentSnapshot> stored = FirebaseFirestore.getInstance()
                .collection(CarbonApp.getInstance().getString(R.string.U3)).document("chat")
                .collection("conversations").document(conversationId)
                .collection("messages").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        String storedText = stored.get(0).getString("text");
        assertNotNull(storedText);
        assertNotEquals("Coffee after the keynote?", storedText);
        assertFalse(storedText.contains("keynote"));
        assertEquals(1L, stored.get(0).getLong("sender_id").longValue());
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains("Coffee after the keynote?"));
    }

    @Test
    public void theChatTabListsTheNewConversationUnderTheOtherMembersName() throws InterruptedException {
        Intent opened = openConversationWithBob();
        Robolectric.buildActivity(MessageListActivity.class, opened).setup();
        AppTestSupport.settle(2000);

        List<String> texts = shownTexts(conversationList(home).requireView());
        assertTrue(texts.toString(), texts.contains("Bob Nakamura"));
    }
}
