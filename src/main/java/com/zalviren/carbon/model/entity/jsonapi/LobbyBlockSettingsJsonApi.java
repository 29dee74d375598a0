/*
 * Plain Moshi value object for a block's "settings" JSON object. It has no @JsonApi type and does
 * not extend Resource, so it is embedded as an attribute. All three fields are nullable, and the
 * getters return them with no defaults.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class LobbyBlockSettingsJsonApi {

    @Json(name = "event_location_visible")
    @Nullable
    private Boolean eventLocationVisible;

    @Json(name = "event_status_visibility")
    @Nullable
    private String eventStatusVisibility;

    @Json(name = "view_type")
    @Nullable
    private String viewType;

    /**
     * Returns the boxed value as stored, so null (key absent) stays distinct from false. Callers
     * must handle all three states.
     */
    @Nullable
    public Boolean getEventLocationVisible() {
        return eventLocationVisible;
    }

    @Nullable
    public String getEventStatusVisibility() {
        return eventStatusVisibility;
    }

    @Nullable
    public String getViewType() {
        return viewType;
    }

    public void setEventLocationVisible(@Nullable Boolean eventLocationVisible) {
        this.eventLocationVisible = eventLocationVisible;
    }

    public void setEventStatusVisibility(@Nullable String eventStatusVisibility) {
        this.eventStatusVisibility = eventStatusVisibility;
    }

    public void setViewType(@Nullable String viewType) {
        this.viewType = viewType;
    }
}
