/*
 * Gson request body for creating a post, with a caption, a picture URL and picture alt text. The
 * URL and alt text serialize as picture_url and picture_alt_text.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class PostCreateRequest {

    /**
     * This field has no SerializedName annotation, so Gson uses the field name caption as its JSON
     * key.
     */
    private String caption;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("picture_alt_text")
    private String pictureAltText;

    public String getCaption() {
        return caption;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
