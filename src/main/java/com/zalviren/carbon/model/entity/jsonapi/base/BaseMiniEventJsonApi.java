/*
 * Root of the event resource chain, extended by BaseMidiEventJsonApi. It maps name, gathering type
 * and picture attributes, and resolves the event_location to-one relationship against the document
 * this resource came from. getEventLocation passes getEventLocationJsonApi's result, which may be
 * null, into EventLocation.fromJsonApi.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.jsonapi.EventLocationJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.Resource;

public class BaseMiniEventJsonApi extends Resource implements BaseMiniEventJsonApiModel {

    private static final long serialVersionUID = 5776687160707612937L;

    /**
     * Stays null when the payload has no event_location relationship. No setter exists, so only
     * deserialization fills it.
     */
    @Json(name = "event_location") @Nullable private HasOne<EventLocationJsonApi> eventLocationRelation;
    @Json(name = "gathering_type") private String gatheringType;
    /**
     * These are plain strings with no defaults, so their getters return null when an attribute is
     * missing.
     */
    private String name;
    @Json(name = "picture_alt_text") private String pictureAltText;
    /**
     * Boxed and returned as is, so getPictureIsDecorative may give null rather than false.
     */
    @Json(name = "picture_is_decorative") private Boolean pictureIsDecorative;
    @Json(name = "picture_url") private String pictureUrl;

    @Override
    @Nullable
    public EventLocation getEventLocation() {
        return EventLocation.fromJsonApi(getEventLocationJsonApi());
    }

    @Nullable
    public EventLocationJsonApi getEventLocationJsonApi() {
        if (eventLocationRelation != null) {
            // The relationship stores only a resource identifier. getDocument supplies the
            // document in which the full location resource is looked up.
            return eventLocationRelation.get(getDocument());
        }
        return null;
    }

    @Override
    public String getGatheringType() {
        return gatheringType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPictureAltText() {
        return pictureAltText;
    }

    @Override
    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    @Override
    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public void setGatheringType(String gatheringType) {
        this.gatheringType = gatheringType;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    @Override
    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    @Override
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

}
