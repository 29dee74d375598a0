/*
 * Holds one int constant, 0x7f14012c, in an uninstantiable class.
 */
package com.zalviren.carbon;

public final class R$style {
    public static final int style_7f14012c = 2132017452;

    private R$style() {
    }
}
