/*
 * Holds one string resource id as a constant, in a class that cannot be instantiated.
 */
package com.drarerex.imagepicker;

public final class R$string {
    public static final int fileNamePrefix = 0x7f130095;

    private R$string() {
    }
}
