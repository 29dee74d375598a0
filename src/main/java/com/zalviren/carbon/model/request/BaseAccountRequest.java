/*
 * Gson request body for one account entry: a numeric type id, sent as type_id, and its free-text
 * detail.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class BaseAccountRequest {

    @SerializedName("type_id")
    private int typeId;
    private String detail;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
