/*
 * Hashes a string into its MD5 digest as lowercase hex, in one static call.
 */
package com.brilaria.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cryptor {
    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, e.g. md5("abc") =
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String md5(String str) {
        // A null str throws NullPointerException from getBytes.
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 0xf drops the
                // sign-extended bits, so byte -112 (0x90) gives "9" then "0".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
