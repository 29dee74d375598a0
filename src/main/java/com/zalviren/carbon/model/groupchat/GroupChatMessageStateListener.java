package com.zalviren.carbon.model.groupchat;

import com.zalviren.carbon.model.entity.GroupChatMessage;

/**
 * Hears the state of an outgoing group-chat message: created (shown at once) or failed.
 */
public interface GroupChatMessageStateListener {
    void onMessageCreated(GroupChatMessage message);

    void onMessageError(GroupChatMessage message);
}
