/*
 * Maps a "question_and_answer" resource with anonymous, enabled and moderation flags plus a target
 * id and target type. Each flag getter reads a missing flag as false.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "question_and_answer")
public class QuestionAndAnswerJsonApi extends Resource {

    private static final long serialVersionUID = -5120738932749945721L;

    @Json(name = "is_anonymous_enabled")
    private Boolean isAnonymousEnabled;

    @Json(name = "is_enabled")
    private Boolean isEnabled;

    @Json(name = "is_moderation_enabled")
    private Boolean isModerationEnabled;

    /**
     * A primitive long, so a target id that was never set reads as 0.
     */
    @Json(name = "target_id")
    private long targetId;

    @Json(name = "target_type")
    private String targetType;

    public long getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * The return type is boxed, but the expression is a primitive boolean that gets autoboxed, so
     * this never returns null. A null field yields false. isEnabled and isModerationEnabled behave
     * the same way.
     */
    public Boolean isAnonymousEnabled() {
        return isAnonymousEnabled != null && isAnonymousEnabled;
    }

    public Boolean isEnabled() {
        return isEnabled != null && isEnabled;
    }

    public Boolean isModerationEnabled() {
        return isModerationEnabled != null && isModerationEnabled;
    }

    /**
     * These setters accept null, which returns the flag to its missing state. The getters report
     * that state as false.
     */
    public void setAnonymousEnabled(Boolean anonymousEnabled) {
        isAnonymousEnabled = anonymousEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setModerationEnabled(Boolean moderationEnabled) {
        isModerationEnabled = moderationEnabled;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
