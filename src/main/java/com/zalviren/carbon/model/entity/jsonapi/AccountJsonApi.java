/*
 * JSON:API account resource that Moshi fills through the jsonapi2 Resource base. The profile_id
 * and type_id keys map to camelCase fields, and primitive fields stay 0 when their key is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "account")
public class AccountJsonApi extends Resource {

    /**
     * Resource is serializable, and this fixed UID keeps serialized forms compatible across
     * builds.
     */
    private static final long serialVersionUID = -689428899690302003L;

    @Json(name = "profile_id")
    private long profileId;

    private String detail;

    @Json(name = "type_id")
    private int typeId;

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
