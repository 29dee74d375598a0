/*
 * Holds one colour resource id as a constant, in a class that cannot be instantiated.
 */
package com.drarerex.imagepicker;

public final class R$color {
    public static final int cropToolbarColor = 0x7f0607fc;

    private R$color() {
    }
}
