/*
 * Gson model of the signed-in member from LinkedIn's userinfo response. SerializedName maps the
 * OpenID Connect claims sub, given_name, family_name and picture onto fields, and the class offers
 * getters only.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in member as LinkedIn's userinfo endpoint describes them.
 */
public class LinkedInUser {

    @SerializedName("sub")
    private String uid;

    private String email;

    @SerializedName("given_name")
    private String firstName;

    @SerializedName("family_name")
    private String lastName;

    @SerializedName("picture")
    private String pictureUrl;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
