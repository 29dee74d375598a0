/*
 * Gson request body whose only field, the notification key, serializes as notification_key.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateUserRequest {

    @SerializedName("notification_key")
    private String notificationKey;

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }

    /**
     * Renders the key in quotes, for example UpdateUserRequest{notificationKey='abc'}.
     */
    @Override
    public String toString() {
        return "UpdateUserRequest{" +
                "notificationKey='" + notificationKey + '\'' +
                '}';
    }
}
