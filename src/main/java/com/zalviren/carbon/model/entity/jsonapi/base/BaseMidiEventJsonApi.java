/*
 * Middle layer of the event chain. It adds an event_type attribute and a to-one event_app
 * relationship on top of BaseMiniEventJsonApi. getEventApp converts whatever getEventAppJsonApi
 * resolves, and that is null when the relationship is missing.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.jsonapi.EventAppJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;

public class BaseMidiEventJsonApi extends BaseMiniEventJsonApi implements BaseMidiEventJsonApiModel {

    private static final long serialVersionUID = 7186572023385106461L;

    @Json(name = "event_type") private String eventType;

    @Json(name = "event_app") @Nullable private HasOne<EventAppJsonApi> eventAppRelation;

    @Override
    @Nullable
    public EventApp getEventApp() {
        // Passes null to EventApp.fromJsonApi when there is no event_app. The result is marked
        // nullable, so callers must check it.
        return EventApp.fromJsonApi(getEventAppJsonApi());
    }

    @Nullable
    public EventAppJsonApi getEventAppJsonApi() {
        if (eventAppRelation != null) {
            return eventAppRelation.get(getDocument());
        }
        return null;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

}
