/*
 * Request body with a single caption field, filled through its setter.
 */
package com.zalviren.carbon.model.request;

public class CommentRequest {

    private String caption;

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
