package com.meta.android.bobtail.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hex digests of strings (e.g. cache file names from urls).
 */
public enum HashUtil {
    MD5("MD5");

    private final String algorithm;

    HashUtil(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @return the lower-case hex digest, or "" when text is null or the digest is unavailable
     */
    public String get(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
