// Stand-in for Amazon IVS's Quality: one rendition of a stream.
package com.amazonaws.ivs.player;

import java.util.Objects;

public class Quality {
    private final String name;
    private final int width;
    private final int height;
    private final int bitrate;
    private final float framerate;

    public Quality(String name, int width, int height, int bitrate, float framerate) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public float getFramerate() {
        return framerate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Quality)) return false;
        Quality quality = (Quality) o;
        return width == quality.width && height == quality.height && bitrate == quality.bitrate
                && Float.compare(framerate, quality.framerate) == 0 && Objects.equals(name, quality.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, width, height, bitrate, framerate);
    }

    @Override
    public String toString() {
        return "Quality{name='" + name + "', " + width + "x" + height + ", bitrate=" + bitrate
                + ", framerate=" + framerate + "}";
    }
}
