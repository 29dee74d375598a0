/*
 * Holds the push-notification record of a sent chat message as a Firestore bean. The public
 * no-argument constructor and the getter/setter pairs let Firestore create, fill and read it.
 * @PropertyName maps most fields to snake_case keys; type and text carry no annotation and keep
 * their Java names as keys.
 */
package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

import java.util.List;

/**
 * The push-notification record of a sent chat message: the message, its conversation, the sender
 * and the members to notify.
 */
public class NotificationPusher {

    private String messageId;
    private String conversationId;
    /**
     * senderId is a primitive long, so a record without sender_id leaves it at 0.
     */
    private long senderId;
    private String senderUid;
    private int type;
    private String text;
    private List<Long> memberIds;

    /**
     * Firestore needs this empty constructor to create the object before it calls the setters.
     */
    public NotificationPusher() {}

    /**
     * The same name on the getter and the setter keeps reads and writes on one key, message_id.
     */
    @PropertyName("message_id")
    public String getMessageId() {
        return messageId;
    }

    @PropertyName("message_id")
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @PropertyName("conversation_id")
    public String getConversationId() {
        return conversationId;
    }

    @PropertyName("conversation_id")
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @PropertyName("sender_id")
    public long getSenderId() {
        return senderId;
    }

    @PropertyName("sender_id")
    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    @PropertyName("sender_uid")
    public String getSenderUid() {
        return senderUid;
    }

    @PropertyName("sender_uid")
    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @PropertyName("member_ids")
    public List<Long> getMemberIds() {
        return memberIds;
    }

    @PropertyName("member_ids")
    public void setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
    }
}
