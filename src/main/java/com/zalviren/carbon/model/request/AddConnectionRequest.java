package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the add-connection call: the id of the user to connect with.
 */
public class AddConnectionRequest {

    @SerializedName("user_id")
    private final long userId;

    public AddConnectionRequest(long userId) {
        this.userId = userId;
    }
}
