/*
 * Holds the raw "post" JSON buffer from a comment response's meta. getPost parses that buffer into
 * a post document through the shared MoshiHelper.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonBuffer;

public class PostCommentMeta {

    @Nullable
    @Json(name = "post")
    private JsonBuffer<?> postData;


    /**
     * Parses the buffer again on every call, because the result is not cached in this class.
     */
    @Nullable
    public CarbonObjectDocument<PostJsonApi> getPost() {
        return MoshiHelper.getInstance().parseObjectDocument(postData);
    }

    @Nullable
    public JsonBuffer<?> getPostData() {
        return postData;
    }

    public void setPostData(@Nullable JsonBuffer<?> postData) {
        this.postData = postData;
    }
}
