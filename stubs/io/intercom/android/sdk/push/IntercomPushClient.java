// Stand-in for Intercom's IntercomPushClient: talks to no Intercom server. It keeps the last push
// token and the Intercom pushes handed to it, for tests to read. A push is Intercom's when its
// data carries receiver=intercom_sdk.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {

    private static final String RECEIVER_KEY = "receiver";

    private static final String INTERCOM_RECEIVER = "intercom_sdk";

    private String token;

    private final List<Map<String, String>> handledPushes = new ArrayList<>();

    public void sendTokenToIntercom(Application application, String token) {
        this.token = token;
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return INTERCOM_RECEIVER.equals(message.get(RECEIVER_KEY));
    }

    public void handlePush(Application application, Map<String, String> message) {
        if (isIntercomPush(message)) {
            handledPushes.add(new HashMap<>(message));
        }
    }

    /**
     * Stand-in only: the token last given to sendTokenToIntercom.
     */
    public String getRecordedToken() {
        return token;
    }

    /**
     * Stand-in only: the Intercom pushes handled so far.
     */
    public List<Map<String, String>> getRecordedPushes() {
        return Collections.unmodifiableList(handledPushes);
    }
}
