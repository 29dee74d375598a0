package com.drarerex.frame.provider.utils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * Checks the shape of an e-mail address: a local part, one "@", and a domain with at least one
 * dot. Surrounding whitespace is not trimmed, so callers trim first.
 */
public final class EmailChecker {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private EmailChecker() {
    }

    /**
     * False for null or empty input.
     */
    public static boolean isValid(@Nullable CharSequence email) {
        return email != null && email.length() > 0 && EMAIL_PATTERN.matcher(email).matches();
    }
}
