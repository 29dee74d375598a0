/*
 * Declares the contract a compact event model exposes: read access to id, name, gathering type,
 * location and picture metadata, with setters for every one of those except id and location.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.EventLocation;

public interface BaseMiniEventJsonApiModel {

    String getId();

    @Nullable
    EventLocation getEventLocation();

    String getName();

    String getGatheringType();

    String getPictureUrl();

    String getPictureAltText();

    Boolean getPictureIsDecorative();

    void setGatheringType(String gatheringType);

    void setName(String name);

    void setPictureAltText(String pictureAltText);

    void setPictureIsDecorative(Boolean pictureIsDecorative);

    void setPictureUrl(String pictureUrl);
}
