/*
 * Holds a poll resource: the question, whether results are shared, the choice type, an ordering
 * value, and the lists of options and results. Moshi reads the lists straight into the PollOption
 * and PollResult entity classes, so no separate conversion step is needed.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.PollOption;
import com.zalviren.carbon.model.entity.PollResult;

import java.util.List;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "poll")
public class PollJsonApi extends Resource {

    private static final long serialVersionUID = 6733464259976025387L;

    private String question;
    /**
     * This is a boxed Boolean, so a missing key gives null rather than false. Unboxing it without
     * a check throws.
     */
    @Json(name = "is_share_results")
    private Boolean shareResults;
    @Json(name = "choice_type")
    private String choiceType;
    /**
     * A missing order_value key reads as 0.
     */
    @Json(name = "order_value")
    private long orderValue;
    /**
     * Either list is null when its key is absent, not an empty list.
     */
    private List<PollOption> options;
    private List<PollResult> results;

    public String getQuestion() {
        return question;
    }

    public Boolean getShareResults() {
        return shareResults;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public long getOrderValue() {
        return orderValue;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public List<PollResult> getResults() {
        return results;
    }
}
