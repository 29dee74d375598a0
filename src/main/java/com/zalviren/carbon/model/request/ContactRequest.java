/*
 * Immutable request body that sends a trading schedule id as a string under the key
 * trading_schedule_id.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class ContactRequest {

    @SerializedName("trading_schedule_id")
    private final String tradingScheduleId;

    public ContactRequest(String tradingScheduleId) {
        this.tradingScheduleId = tradingScheduleId;
    }
}
