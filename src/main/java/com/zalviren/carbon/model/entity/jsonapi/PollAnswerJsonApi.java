/*
 * Holds one poll answer resource, which pairs a poll with the option chosen in it.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * Poll and option ids arrive as strings.
 */
@JsonApi(type = "poll_answer")
public class PollAnswerJsonApi extends Resource {

    private static final long serialVersionUID = 202339718541648066L;

    @Json(name = "poll_id")
    private String pollId;
    /**
     * The Java field is named optionId but the JSON key is poll_option_id. Renaming the field does
     * not change the key, but changing the annotation does.
     */
    @Json(name = "poll_option_id")
    private String optionId;

    public String getPollId() {
        return pollId;
    }

    public String getOptionId() {
        return optionId;
    }
}
