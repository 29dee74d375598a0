/*
 * Adds the event type and an optional EventApp to the smallest event contract; getEventApp may
 * return null.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.EventApp;

public interface BaseMidiEventJsonApiModel extends BaseMiniEventJsonApiModel {

    @Nullable
    EventApp getEventApp();

    String getEventType();

    void setEventType(String eventType);

}
