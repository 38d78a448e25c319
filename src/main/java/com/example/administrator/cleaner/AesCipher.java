/*
 * Encrypts and decrypts strings for the app's traffic with AES in CBC mode and PKCS5 padding.
 * encrypt puts a fresh random 16-byte IV in front of the cipher text and Base64-encodes the whole;
 * decrypt splits that layout apart again. Any failure is rethrown as IllegalStateException.
 */
package com.example.administrator.cleaner;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on the wire between the app and its server: AES/CBC/PKCS5Padding under the key both
 * share, a random IV before the cipher text, all in Base64.
 */
public class AesCipher {
    /**
     * Sixteen ASCII bytes, so the cipher runs as AES-128; the field is package-private.
     */
    static final byte[] KEY = "cleaner-wire-k16".getBytes(StandardCharsets.US_ASCII);
    private static final AesCipher instance = new AesCipher();

    public static AesCipher getInstance() {
        return instance;
    }

    public String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            // A new IV on every call, so encrypting the same text twice gives different outputs.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // copyOf makes the full-length array with the IV at the front, and arraycopy fills the
            // rest. For example, a 5-byte text pads to 16 cipher bytes, giving 32 bytes in total
            // and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            // NO_WRAP leaves out line breaks, and decrypt expects the same.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 decoded bytes are the IV; input shorter than that throws, and the
            // exception is wrapped below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, 16));
            // A wrong key or damaged text makes the padding check in doFinal fail, which also ends
            // in IllegalStateException.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
