/*
 * Turns the string extras of a chat push message into an immutable value object. The constructor
 * is private, so fromBundle is the only way to build one. fromBundle applies defaults and returns
 * null unless a conversation id is present, and callers then read the parsed fields through the
 * getters.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class ChatNotificationHandler {
    public static final String TAG = "ChatNotificationHandler";

    private final String body;
    private final String title;
    private final String conversationId;
    private final String messageId;
    private final int type;


    /**
     * Every value is read as a string because FMS copies the message data into the bundle with
     * putString. Example: extras with a conversation_id and a blank title give a handler whose
     * title is the default notification title resource and whose type is -1 when no type was sent.
     */
    @Nullable
    public static ChatNotificationHandler fromBundle(Bundle extras) {
        Logger.debug(TAG, "fromBundle() called with: extras = [" + extras + "]");
        if (extras != null) {
            final String conversation_id = extras.getString("conversation_id", "");
            final String message_id = extras.getString("message_id", "");
            String temp_title = extras.getString("title", "");
            final String title = TextUtilsFrame.isNotEmptyString(temp_title) ? temp_title : ResourceHelper.getString(R.string.default_notification_title);
            final String body = extras.getString("body", "");
            // The type extra must be a decimal integer string. Otherwise parseInt throws
            // NumberFormatException out of this method and no handler is returned.
            final int type = Integer.parseInt(extras.getString("type", "-1"));

            if (TextUtilsFrame.isNotEmptyString(conversation_id)) {
                return new ChatNotificationHandler(conversation_id, message_id, title, body, type);
            }
        }
        return null;
    }

    private ChatNotificationHandler(String conversationId, String messageId, String title, String body, int type) {
        Logger.debug(TAG, "ChatNotificationHandler() called with: conversationId = [" + conversationId + "], " +
                "messageId = [" + messageId + "], title = [" + title + "]], body = [" + body + "], type = [" + type + "]");
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
