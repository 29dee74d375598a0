// Stand-in for Fused Location's Priority constants.
package com.google.android.gms.location;

public final class Priority {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
