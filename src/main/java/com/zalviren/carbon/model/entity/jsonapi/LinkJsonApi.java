package com.zalviren.carbon.model.entity.jsonapi;

import com.drarerex.frame.model.entity.jsonapi.LinkJsonApiModel;

import moe.banana.jsonapi2.JsonBuffer;

/**
 * The links object of a JSON:API answer; next is the URL of the following page, or null on the
 * last one. The raw buffer is kept beside it.
 */
public class LinkJsonApi implements LinkJsonApiModel {

    private JsonBuffer<?> links;

    private String next;

    public JsonBuffer<?> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<?> links) {
        this.links = links;
    }

    @Override
    public String getNext() {
        return next;
    }
}
