package com.zalviren.carbon.model.entity;

import java.util.List;

/**
 * The chat users found for a set of attendee ids; stopFetchingFromBackend is set once a batch
 * failed.
 */
public class ChatAttendeeUserHolder {

    private List<ChatAttendeeUser> chatAttendeeUserList;
    private boolean stopFetchingFromBackend;

    public List<ChatAttendeeUser> getChatAttendeeUserList() {
        return chatAttendeeUserList;
    }

    public void setChatAttendeeUserList(List<ChatAttendeeUser> chatAttendeeUserList) {
        this.chatAttendeeUserList = chatAttendeeUserList;
    }

    public void setStopFetchingFromBackend(boolean stopFetchingFromBackend) {
        this.stopFetchingFromBackend = stopFetchingFromBackend;
    }
}
