package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An error reported by the backend. Type 1 errors are raised to the caller; other types are only
 * logged.
 */
public class Error {

    private String title;

    @SerializedName("message")
    private String errorMessage;

    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
