/*
 * Maps the JSON:API "live_stream" resource: embedded stream data, a component id, flags for chat,
 * polling, Q&A and custom tabs, and the custom tab list. Each flag is a nullable Boolean that its
 * is-getter reads as false when missing. The tab list getter never returns null. The custom tab
 * flag and the tab list are separate fields, so either can be set without the other.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.CustomTab;
import com.drarerex.frame.provider.utils.ListUtils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "live_stream")
public class LiveStreamJsonApi extends Resource {

    private static final long serialVersionUID = -5120738932749945721L;

    @Nullable
    @Json(name = "data")
    private StreamInnerDataJsonApi streamData;

    @Json(name = "component_id")
    private long componentId;

    @Nullable
    @Json(name = "is_chat_enabled")
    private Boolean isChatEnabled;

    @Nullable
    @Json(name = "is_polling_enabled")
    private Boolean isPollingEnabled;

    @Nullable
    @Json(name = "is_qa_enabled")
    private Boolean isQaEnabled;

    @Nullable
    @Json(name = "is_custom_tab_enabled")
    private Boolean isCustomTabEnabled;

    /**
     * "custom_tab_data" is parsed directly into CustomTab objects as a plain list, not a
     * relationship, so reading it needs no document lookup.
     */
    @Nullable
    @Json(name = "custom_tab_data")
    private List<CustomTab> customTabs;

    public long getComponentId() {
        return componentId;
    }

    public List<CustomTab> getCustomTabs() {
        // Returns the stored list only when ListUtils.isNotEmpty accepts it, and a new empty
        // ArrayList otherwise. A non-empty result is the field itself, not a copy.
        return ListUtils.isNotEmpty(customTabs) ? customTabs : new ArrayList<>();
    }

    @Nullable
    public StreamInnerDataJsonApi getStreamData() {
        return streamData;
    }

    public boolean isChatEnabled() {
        return isChatEnabled != null && isChatEnabled;
    }

    public boolean isCustomTabEnabled() {
        return isCustomTabEnabled != null && isCustomTabEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled != null && isPollingEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled != null && isQaEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setCustomTabEnabled(boolean customTabEnabled) {
        isCustomTabEnabled = customTabEnabled;
    }

    public void setCustomTabs(@Nullable List<CustomTab> customTabs) {
        this.customTabs = customTabs;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        isPollingEnabled = pollingEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        isQaEnabled = qaEnabled;
    }

    public void setStreamData(@Nullable StreamInnerDataJsonApi streamData) {
        this.streamData = streamData;
    }
}
