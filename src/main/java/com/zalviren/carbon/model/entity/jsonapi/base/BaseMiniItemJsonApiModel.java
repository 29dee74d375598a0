/*
 * Declares the contract for a compact item: its id, name, integer order value and picture URL, alt
 * text and decorative flag, with setters for all but id.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

public interface BaseMiniItemJsonApiModel {

    String getId();

    String getName();

    int getOrderValue();

    String getPictureAltText();

    Boolean getPictureIsDecorative();

    String getPictureUrl();

    void setName(String name);

    void setOrderValue(int orderValue);

    void setPictureAltText(String pictureAltText);

    void setPictureIsDecorative(Boolean pictureIsDecorative);

    void setPictureUrl(String pictureUrl);
}
