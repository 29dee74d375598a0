package com.drarerex.frame.provider.utils;

import androidx.annotation.Nullable;

/**
 * Argument checks that fail fast with a NullPointerException.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference, or throws when it is null.
     */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the reference, or throws with String.valueOf(errorMessage) when it is null.
     */
    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws with the message when the array itself or any of its entries is null.
     */
    public static void checkNotNull(String message, @Nullable Object[] references) {
        if (references == null) {
            throw new NullPointerException(message);
        }
        for (Object reference : references) {
            if (reference == null) {
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * Returns the reference, or throws with the message built by String.format(format, args).
     */
    public static <T> T checkNotNullFormatted(@Nullable T reference, String format, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(format, args));
        }
        return reference;
    }
}
