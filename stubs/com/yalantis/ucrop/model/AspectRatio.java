// Stand-in for uCrop's AspectRatio: a named crop ratio offered to the user.
package com.yalantis.ucrop.model;

/**
 * A plain class in this stub, whereas uCrop's AspectRatio implements Parcelable.
 */
public class AspectRatio {

    private final String aspectRatioTitle;

    private final float aspectRatioX;

    private final float aspectRatioY;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public String getAspectRatioTitle() {
        return aspectRatioTitle;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
