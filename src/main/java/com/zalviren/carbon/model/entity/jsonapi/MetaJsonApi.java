package com.zalviren.carbon.model.entity.jsonapi;

import com.drarerex.frame.model.entity.jsonapi.MetaJsonApiModel;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonBuffer;

/**
 * The meta object of a JSON:API answer: its return code, title and detail, a refreshed Firebase
 * token when the server sends one, and the pagination of list answers. The raw buffer is kept so
 * other fields can be read from it later.
 */
public class MetaJsonApi implements MetaJsonApiModel<PaginationJsonApi> {

    private JsonBuffer<?> meta;

    private String code;

    private String title;

    private String detail;

    @Json(name = "firebase_token")
    private String firebaseToken;

    private PaginationJsonApi pagination;

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<?> meta) {
        this.meta = meta;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    @Override
    public PaginationJsonApi getPagination() {
        return pagination;
    }
}
