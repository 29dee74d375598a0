/*
 * Value holder for an image URL. Instances are equal when both carry the same non-null url, and a
 * non-empty url hashes by its string.
 */
package com.zalviren.carbon.model.chatkit.entity;

import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class Image {

    private String url;

    public Image() {}

    public Image(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first, so an Image with a null url is still equal to itself.
        return o == this || (o instanceof Image && getUrl() != null && getUrl().equals(((Image) o).getUrl()));
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        String url = getUrl();
        if (TextUtilsFrame.isNotEmptyString(url)) {
            return url.hashCode();
        }
        return super.hashCode();
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
