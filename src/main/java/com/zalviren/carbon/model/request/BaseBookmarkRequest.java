/*
 * Immutable request body carrying one bookmark boolean, fixed at construction.
 */
package com.zalviren.carbon.model.request;

public class BaseBookmarkRequest {

    private final boolean bookmark;

    public BaseBookmarkRequest(boolean bookmark) {
        this.bookmark = bookmark;
    }
}
