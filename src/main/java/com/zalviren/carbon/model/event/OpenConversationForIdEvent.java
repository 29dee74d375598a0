/*
 * Immutable request to open the conversation with the given string id. The constructor does not
 * reject null.
 */
package com.zalviren.carbon.model.event;

public class OpenConversationForIdEvent {
    private final String conversationId;

    public OpenConversationForIdEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
