package com.drarerex.frame.provider.widget.layoutmanager.spannedgrid;

/**
 * How many grid cells an item covers: width in columns and height in rows. A size with a zero
 * side takes no cells and is not shown.
 */
public class SpanSize {

    private final int width;
    private final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpanSize)) return false;
        SpanSize spanSize = (SpanSize) o;
        return width == spanSize.width && height == spanSize.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "SpanSize{" + width + "x" + height + "}";
    }
}
