/*
 * Maps a watcher resource holding a viewer count and the is_viewer_count_enabled flag. Neither
 * field can be set after parsing.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "watcher")
public class WatcherJsonApi extends Resource {

    private static final long serialVersionUID = 1903028646115597650L;

    @Json(name = "viewer_count")
    private Long viewerCount;
    /**
     * A boxed Boolean, so callers must handle null when the key is absent instead of assuming
     * false.
     */
    @Json(name = "is_viewer_count_enabled")
    private Boolean viewerCountEnabled;

    public Long getViewerCount() {
        return viewerCount;
    }

    public Boolean getViewerCountEnabled() {
        return viewerCountEnabled;
    }
}
