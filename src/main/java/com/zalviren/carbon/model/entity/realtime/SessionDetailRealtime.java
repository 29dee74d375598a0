/*
 * Session update payload: four feature switches and a list of custom tabs, layered on the shared
 * realtime record. Every field is a plain mutable property, so Gson and the Firebase mapper can
 * fill it. Each snake_case key is named by both libraries' annotations.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.entity.CustomTab;

import java.util.List;

/**
 * Which features of the session with this id are on, and its custom tabs.
 */
public class SessionDetailRealtime extends RealTime {

    /**
     * Primitive booleans default to false, so any feature whose key is missing reads as off.
     */
    @SerializedName("chat_enabled")
    @PropertyName("chat_enabled")
    private boolean chatEnabled;
    @SerializedName("polling_enabled")
    @PropertyName("polling_enabled")
    private boolean pollingEnabled;
    @SerializedName("qa_enabled")
    @PropertyName("qa_enabled")
    private boolean qaEnabled;
    @SerializedName("custom_tab_enabled")
    @PropertyName("custom_tab_enabled")
    private boolean customTabEnabled;
    /**
     * Null when custom_tab_data is absent. Callers must check for null before iterating, even when
     * customTabEnabled is true.
     */
    @SerializedName("custom_tab_data")
    @PropertyName("custom_tab_data")
    private List<CustomTab> customTabData;

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }

    public boolean isQaEnabled() {
        return qaEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        this.qaEnabled = qaEnabled;
    }

    public boolean isCustomTabEnabled() {
        return customTabEnabled;
    }

    public void setCustomTabEnabled(boolean customTabEnabled) {
        this.customTabEnabled = customTabEnabled;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * record too.
     */
    public List<CustomTab> getCustomTabData() {
        return customTabData;
    }

    /**
     * Keeps the passed reference, not a copy.
     */
    public void setCustomTabData(List<CustomTab> customTabData) {
        this.customTabData = customTabData;
    }
}
