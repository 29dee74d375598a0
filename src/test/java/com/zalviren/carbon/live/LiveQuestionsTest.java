/*
 * Robolectric tests of a session's live Q&A screen, started for component 1 and session 1 after
 * the attendee signs in. One test checks that an existing question is listed. The other types a
 * question into the chat input and taps its send button. It then checks both the record the
 * backend received and that the question now shows on screen.
 */
package com.zalviren.carbon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stfalcon.chatkit.messages.MessageInput;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.carbon.wall.SignedInAttendee;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live Q&A of a session, opened as the session detail opens it (session 1 of event 1). */
@RunWith(RobolectricTestRunner.class)
public class LiveQuestionsTest {

    /**
     * Static so one server serves both tests; it is started before the first and stopped after the
     * last.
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

    private View openSessionQuestions() throws InterruptedException {
        // Signing in comes first, because the activity starts loading as soon as setup runs.
        SignedInAttendee.enter("uid-alice", 1);
        Intent intent = new QANestActivity.Builder().setComponentId(1).setSessionId(1)
                .buildStarterIntent(CarbonApp.getInstance());
        QANestActivity activity = Robolectric.buildActivity(QANestActivity.class, intent).setup().get();
        // Gives the screen time to load the session's questions before the root view is handed
        // back.
        AppTestSupport.settle(2000);
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theSessionsQuestionsAreListed() throws InterruptedException {
        View root = openSessionQuestions();
        List<String> texts = LiveTestViews.shownTexts(root);
        assertTrue(texts.toString(), texts.contains("Will the slides be shared?"));
    }

    @Test
    public void askingAQuestionSendsItAndListsIt() throws InterruptedException {
        View root = openSessionQuestions();
        // Takes the first MessageInput found under the root; get(0) throws if the screen has none.
        MessageInput input = LiveTestViews.all(root, MessageInput.class, new ArrayList<>()).get(0);
        input.getInputEditText().setText("Is there a recording?");
        input.findViewById(com.stfalcon.chatkit.R.id.messageSendButton).performClick();
        AppTestSupport.settle(2000);

        Map<String, Object> question = backend.record("questions", 2);
        assertNotNull("no question reached the backend", question);
        assertEquals("Is there a recording?", question.get("body"));
        // The record must point at Q&A 1, matching the component the screen was opened for;
        // longValue accepts any numeric type the record holds.
        assertEquals(1L, ((Number) question.get("_qa_id")).longValue());
        // Texts are read again after sending, so the question must show in the list itself and not
        // only reach the backend.
        List<String> texts = LiveTestViews.shownTexts(root);
        assertTrue(texts.toString(), texts.contains("Is there a recording?"));
    }
}
