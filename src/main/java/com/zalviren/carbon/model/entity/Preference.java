package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A key-value setting linked to an object (link type and id), e.g. an event's "home-layout".
 */
@RealmClass
public class Preference implements RealmModel {

    @PrimaryKey
    private long id;

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("link_id")
    private long linkId;

    private String key;

    private String value;

    public long getId() {
        return id;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
