/*
 * Immutable event carrying a participant id and a conversation open reason. Both are set once in
 * its only constructor and read through getters, and unlike OpenChatForParticipantIdEvent it
 * applies no defaults.
 */
package com.zalviren.carbon.model.event;

public class OpenConversationForParticipantIdEvent {
    private final String participantId;
    private final String conversationOpenReason;

    public OpenConversationForParticipantIdEvent(String participantId, final String conversationOpenReason) {
        this.participantId = participantId;
        this.conversationOpenReason = conversationOpenReason;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getReason() {
        return conversationOpenReason;
    }
}
