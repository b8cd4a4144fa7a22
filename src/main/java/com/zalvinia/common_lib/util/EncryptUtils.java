/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex text.
 */
package com.zalvinia.common_lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * MD5（UTF-8），返回 32 位小写十六进制
     */
    public static String md5(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into a value from 0 to 255 and %02x pads it, so
                // each byte gives two characters and 16 bytes give 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is unexpected and is rethrown as
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
