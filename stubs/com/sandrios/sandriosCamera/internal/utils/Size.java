// Stand-in for Sandrios camera's Size: a picture size in pixels.
package com.sandrios.sandriosCamera.internal.utils;

public class Size {

    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + " x " + height;
    }
}
