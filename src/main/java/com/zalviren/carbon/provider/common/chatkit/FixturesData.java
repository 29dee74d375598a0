/*
 * Subclasses draw sample chat content from these shared static lists and one shared Random, so
 * picks vary between calls and between runs.
 */
package com.zalviren.carbon.provider.common.chatkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Sample data the chat fixtures draw from: two users, their avatars, a few texts and images. Ids
 * are random positive longs written as strings.
 */
public abstract class FixturesData {

    /**
     * Shared by every helper and created without a seed, so each run produces a different
     * sequence.
     */
    protected static final Random random = new Random();

    protected static final ArrayList<String> names = new ArrayList<>(Arrays.asList(
            "Sample User", "Other User"));

    protected static final ArrayList<String> avatars = new ArrayList<>(Arrays.asList(
            "https://localhost/avatars/0.png", "https://localhost/avatars/1.png"));

    protected static final ArrayList<String> messages = new ArrayList<>(Arrays.asList(
            "Hello", "See you at the next session", "Thanks for connecting", "Where is the main stage?"));

    protected static final ArrayList<String> images = new ArrayList<>(Arrays.asList(
            "https://localhost/images/0.png", "https://localhost/images/1.png"));

    protected static String getRandomId() {
        // Halving before Math.abs keeps the value away from Long.MIN_VALUE, whose absolute value
        // is still negative. For example, MIN_VALUE / 2 is -4611686018427387904, which becomes
        // 4611686018427387904. A draw of 0 or 1 halves to 0, so the id is non-negative rather than
        // strictly positive.
        return Long.toString(Math.abs(random.nextLong() / 2));
    }

    protected static String getRandomImage() {
        // nextInt(size) returns 0 to size - 1, so any non-empty list works; nextInt(0) throws for
        // an empty list.
        return images.get(random.nextInt(images.size()));
    }

    protected static String getRandomMessage() {
        return messages.get(random.nextInt(messages.size()));
    }
}
