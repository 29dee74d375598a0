/*
 * Holds a lobby block's content as a plain Moshi object, not a JSON:API resource: an image URL,
 * alt text and decorative flag, plus a display name, display description and description text. The
 * getters for image URL, alt text and description text return an empty string when the key is
 * missing, and the decorative flag returns false. Display name and display description return the
 * stored value, which may be null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class LobbyBlockContentDataJsonApi {

    @Json(name = "image_url")
    @Nullable
    private String imageUrl;

    @Json(name = "image_is_decorative")
    @Nullable
    private Boolean imageIsDecorative;

    @Json(name = "image_alt_text")
    @Nullable
    private String imageAltText;

    @Json(name = "display_name")
    @Nullable
    private String displayName;

    @Json(name = "display_description")
    @Nullable
    private String displayDescription;

    @Json(name = "description_text")
    @Nullable
    private String descriptionText;

    @Nullable
    public String getDescriptionText() {
        return descriptionText != null ? descriptionText : "";
    }

    @Nullable
    public String getDisplayDescription() {
        return displayDescription;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getImageAltText() {
        return imageAltText != null ? imageAltText : "";
    }

    @Nullable
    public Boolean getImageIsDecorative() {
        // The result comes from a boolean expression, so it is true or false and never null, even
        // though the field and its setter accept null.
        return imageIsDecorative != null && imageIsDecorative;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public void setDescriptionText(@Nullable String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDisplayDescription(@Nullable String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public void setImageAltText(@Nullable String imageAltText) {
        this.imageAltText = imageAltText;
    }

    public void setImageIsDecorative(@Nullable Boolean imageIsDecorative) {
        this.imageIsDecorative = imageIsDecorative;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
