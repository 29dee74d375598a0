package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The return code and message of a plain (non JSON:API) backend response.
 */
public class Meta {

    @SerializedName("code")
    private String retCode;

    @SerializedName("message")
    private String retMessage;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
