/*
 * Realm record of one poll option's tally, keyed by option id. Both Moshi and Gson read that id
 * from "option_id", while count and percentage use their field names. The class has getters only.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The votes of one poll option: their count and share in percent (0 to 100).
 */
@RealmClass
public class PollResult implements RealmModel {

    @PrimaryKey
    @Json(name = "option_id")
    @SerializedName("option_id")
    private long optionId;

    private int count;

    private float percentage;

    public long getOptionId() {
        return optionId;
    }

    public int getCount() {
        return count;
    }

    public float getPercentage() {
        return percentage;
    }
}
