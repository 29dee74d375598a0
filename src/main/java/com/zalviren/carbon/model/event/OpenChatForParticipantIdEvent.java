/*
 * Immutable event holding a participant id as a string and a reason for opening a chat. All four
 * constructors funnel into the string-and-reason constructor. Numeric ids are converted with
 * String.valueOf, and a missing reason defaults to "SHOW".
 */
package com.zalviren.carbon.model.event;

public class OpenChatForParticipantIdEvent {
    private final String participantId;
    private final String conversationOpenReason;

    /**
     * For example, id 42 becomes the id "42" with reason "SHOW".
     */
    public OpenChatForParticipantIdEvent(long participantId) {
        this(String.valueOf(participantId), "SHOW");
    }

    public OpenChatForParticipantIdEvent(long participantId, final String conversationOpenReason) {
        this(String.valueOf(participantId), conversationOpenReason);
    }

    public OpenChatForParticipantIdEvent(String participantId) {
        this(participantId, "SHOW");
    }

    public OpenChatForParticipantIdEvent(String participantId, final String conversationOpenReason) {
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
