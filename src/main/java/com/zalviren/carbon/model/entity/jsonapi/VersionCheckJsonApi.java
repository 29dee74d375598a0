/*
 * Maps a version_check JSON:API resource and exposes its version attribute read-only. Only the
 * parser fills the value.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.Version;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "version_check")
public class VersionCheckJsonApi extends Resource {

    private static final long serialVersionUID = 3562276996914201909L;

    private Version version;

    public Version getVersion() {
        return version;
    }
}
