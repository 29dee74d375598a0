/*
 * Resource of type "session_attendee_join" that adds a to-one "session" relationship to its base
 * class; the relationship is resolved against the owning document only when it is read.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseSessionExchangeJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "session_attendee_join")
public class SessionExchangeJoinJsonApi extends BaseSessionExchangeJsonApi {

    private static final long serialVersionUID = -8131843549142362137L;

    @Json(name = "session")
    @Nullable
    private HasOne<SessionJoinJsonApi> sessionJoinJsonApi;

    @Nullable
    public SessionJoinJsonApi getSessionJoinJsonApi() {
        // Returns null when the payload had no session relationship; otherwise it returns the
        // linked resource as found in the document.
        return sessionJoinJsonApi != null ? sessionJoinJsonApi.get(getDocument()) : null;
    }

}
