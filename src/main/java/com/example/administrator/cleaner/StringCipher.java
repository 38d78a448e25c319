/*
 * decrypt hands back its argument as is. hashKey turns a name into a configuration key by hashing
 * its UTF-8 bytes with MD5 and Base64-encoding the digest.
 */
package com.example.administrator.cleaner;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names in the remote configuration. Texts are opaque and kept as they are (nothing is
 * decrypted here); hashKey makes a configuration key from a name: Base64 of its MD5.
 */
public class StringCipher {
    public static String decrypt(String text) {
        return text;
    }

    public static String hashKey(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            // The 16-byte digest always encodes to 24 characters, and NO_WRAP keeps line breaks
            // out of the key.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Turned into an unchecked exception so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }
}
