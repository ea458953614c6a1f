/*
 * Makes a stable string key from a class and a caller key. It hashes the fully qualified class
 * name, a colon and the key with MD5, then prints the digest as 32 lowercase hex digits.
 */
package com.garvarel.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 以类名加 key 求 MD5（32 位小写十六进制），同一类同一 key 结果不变
     */
    public static String getKey(Class<?> clazz, String key) {
        return md5(clazz.getName() + ":" + key);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff
                // and every byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
