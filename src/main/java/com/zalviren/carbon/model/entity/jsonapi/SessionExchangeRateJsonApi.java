/*
 * Resource of type "session_attendee_rate" that adds a to-one "session" relationship to its base
 * class; the relationship is resolved against the owning document only when it is read.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseSessionExchangeJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "session_attendee_rate")
public class SessionExchangeRateJsonApi extends BaseSessionExchangeJsonApi {

    private static final long serialVersionUID = 9135935277631529947L;

    @Json(name = "session")
    @Nullable
    private HasOne<SessionRateJsonApi> sessionRateJsonApi;

    @Nullable
    public SessionRateJsonApi getSessionRateJsonApi() {
        // Returns null when the payload had no session relationship; otherwise it returns the
        // linked resource as found in the document.
        return sessionRateJsonApi != null ? sessionRateJsonApi.get(getDocument()) : null;
    }

}
