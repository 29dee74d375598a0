/*
 * Carries an error's meta block as an unparsed JSON buffer plus an integer type. It parses that
 * buffer on demand into an array or object document through the shared MoshiHelper instance. Each
 * getter call parses the buffer again, since no parsed result is stored.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ResourceIdentifier;

public class ErrorMetaJsonApi {

    private JsonBuffer<?> meta;

    /**
     * Starts at 1, so a payload without a type key leaves that value in place when Moshi builds
     * the object through its no-arg constructor.
     */
    @Json(name = "type")
    private int type = 1;

    /**
     * T is inferred at the call site and is not checked against the buffer's contents.
     */
    @Nullable
    public <T extends ResourceIdentifier> CarbonArrayDocument<T> getArrayDocumentData() {
        return MoshiHelper.getInstance().parseArrayDocument(meta);
    }

    public JsonBuffer<?> getMeta() {
        return meta;
    }

    @Nullable
    public <T extends ResourceIdentifier> CarbonObjectDocument<T> getObjectDocumentData() {
        return MoshiHelper.getInstance().parseObjectDocument(meta);
    }

    public int getType() {
        return type;
    }

    public void setMeta(JsonBuffer<?> meta) {
        this.meta = meta;
    }

    public void setType(int type) {
        this.type = type;
    }
}
