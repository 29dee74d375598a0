/*
 * Holds a compact item as a JSON:API resource, with Moshi mapping the snake_case attribute keys
 * onto its fields and the model interface giving callers read and write access. getId is not
 * declared here, so the interface requirement is met by the method inherited from Resource.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

public class BaseMiniItemJsonApi extends Resource implements BaseMiniItemJsonApiModel {

    /**
     * Pins the Java serialization version, so instances written before a field change can still be
     * read only if this value is kept consistent with the stored form.
     */
    private static final long serialVersionUID = 2183864834482370036L;
    
    /**
     * A primitive int, so when order_value is missing from the payload the field keeps 0 instead
     * of becoming null.
     */
    @Json(name = "order_value")
    private int orderValue;
    private String name;
    @Json(name = "picture_url")
    private String pictureUrl;
    @Json(name = "picture_alt_text")
    private String pictureAltText;
    /**
     * Boxed, so null records an absent attribute and stays distinct from an explicit false.
     */
    @Json(name = "picture_is_decorative")
    private Boolean pictureIsDecorative;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOrderValue() {
        return orderValue;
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
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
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
