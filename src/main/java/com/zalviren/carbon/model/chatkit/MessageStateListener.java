package com.zalviren.carbon.model.chatkit;

/**
 * Hears the state of an outgoing chat message: created (shown at once) or failed.
 */
public interface MessageStateListener {
    void onMessageCreated(Message message);

    void onMessageError(Message message);
}
