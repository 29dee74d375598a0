/*
 * Static helpers for Base64 encoding and decoding with Android's DEFAULT flags, and UTF-8
 * conversion between strings and bytes.
 */
package com.drarerex.frame.provider.helper;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CryptoHelper {
    private CryptoHelper() {
    }

    public static byte[] decodeBase64(final String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encodeBase64(byte[] dataToEncode) {
        // DEFAULT flags wrap long output into lines and end it with a newline.
        return Base64.encodeToString(dataToEncode, Base64.DEFAULT);
    }

    public static byte[] getBytes(String data) {
        return data.getBytes(getCharset());
    }

    public static Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    public static String bytesToString(byte[] dataByte) {
        return new String(dataByte, getCharset());
    }
}
