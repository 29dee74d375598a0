/*
 * Reads the "comment_exists" flag from a plain Moshi object rather than a JSON:API resource, and
 * reports a missing flag as false.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class DeleteCommentMeta {

    @Nullable
    @Json(name = "comment_exists")
    private Boolean commentExists;

    public boolean getCommentExists() {
        return commentExists != null && commentExists;
    }

    public void setCommentExists(boolean commentExists) {
        this.commentExists = commentExists;
    }
}
