/*
 * Holds shared punctuation characters as boxed Character constants. The private constructor keeps
 * the class from being instantiated.
 */
package com.drarerex.frame.model;

/**
 * This is class holder of static fields
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class StaticFields {
    private StaticFields() {

    }

    public static final Character HASH_CHAR = '#';
    public static final Character UNDERSCORE_CHAR = '_';
    public static final Character QUESTION_CHAR = '?';
    public static final Character COLON_CHAR = ':';
    public static final Character AT_CHAR = '@';
}
