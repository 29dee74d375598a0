/*
 * Holds the short profile fields shared by JSON:API profile resources: name, title, company,
 * picture URL, owning user id and a deleted flag. Getters return the parsed values. Only the
 * deleted flag can change after parsing, through the model interface's setter.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

public class BaseMiniProfileJsonApi extends Resource implements BaseMiniProfileJsonApiModel {

    private static final long serialVersionUID = 8233352574187254263L;

    @Json(name = "first_name")
    private String firstName;
    @Json(name = "last_name")
    private String lastName;
    private String title;
    private String company;
    @Json(name = "picture_url")
    private String pictureUrl;
    @Json(name = "user_id")
    private Long userId;
    /**
     * Primitive, so a response without is_deleted parses as not deleted.
     */
    @Json(name = "is_deleted")
    private boolean isDeleted;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Lets code mark a parsed profile as deleted locally; this is the class's only setter.
     */
    @Override
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
