/*
 * Sign-up request body built by setters and serialized by Gson. It carries a token, provider
 * details, profile fields, a place and a notification key. SerializedName annotations give the
 * snake_case keys; the other fields go out under their Java names.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class CreateUserRequest {

    /**
     * Every field is a String left null until it is set, so callers decide which fields the
     * request carries.
     */
    private String token;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String title;
    private String company;
    @SerializedName("picture_url")
    private String pictureUrl;
    private String bio;
    /**
     * Place address and place id have separate setters, and nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("place_address")
    private String placeAddress;
    @SerializedName("place_id")
    private String placeId;
    /**
     * provider and providerUid are set separately, and no check here ties the uid to the provider.
     */
    private String provider;
    @SerializedName("provider_uid")
    private String providerUid;
    /**
     * Sent as notification_key, the same key LoginRequest uses.
     */
    @SerializedName("notification_key")
    private String notificationKey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderUid(String providerUid) {
        this.providerUid = providerUid;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
