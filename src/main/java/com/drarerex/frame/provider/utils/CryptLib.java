package com.drarerex.frame.provider.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with PKCS5 padding. The key is the SHA-256 digest of the key text, so any string
 * works as a key. Each encryption uses a fresh random 16-byte IV, which is put in front of the
 * cipher text; the result is Base64 (no line breaks) of IV followed by cipher text.
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecureRandom random = new SecureRandom();

    public CryptLib() {
    }

    /**
     * @param plainText text to encrypt, read as UTF-8
     * @param key       key text, hashed to the 256-bit AES key
     * @return Base64 of IV and cipher text
     */
    public String encrypt(String plainText, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, buildKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        byte[] output = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, output, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, output, IV_LENGTH, encrypted.length);
        return Base64.getEncoder().encodeToString(output);
    }

    /**
     * Reverses encrypt. Input that is not Base64, too short, or encrypted with another key throws.
     */
    public String decrypt(String cipherText, String key) throws GeneralSecurityException {
        byte[] input;
        try {
            input = Base64.getDecoder().decode(cipherText);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Cipher text is not Base64", e);
        }
        if (input.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Cipher text is too short");
        }
        byte[] iv = Arrays.copyOfRange(input, 0, IV_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, buildKey(key), new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec buildKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
