/*
 * Request body sending one liked flag, false unless setLiked(true) is called.
 */
package com.zalviren.carbon.model.request;

public class LikeRequest {

    private boolean liked;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
