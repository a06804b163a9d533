/*
 * Turns text into the 32-character lowercase hexadecimal MD5 digest used to sign requests. The
 * class only holds static helpers and cannot be instantiated.
 */
package com.bj.zchj.app.api.encryption;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest used for the request signature.
 */
public class MD5 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private MD5() {
    }

    /**
     * 32-character lowercase hex MD5 of the UTF-8 bytes of the text. A null text is digested as
     * an empty string.
     */
    public static String md5Decode32(String text) {
        // A null text is treated as the empty string, so a missing value still gives a digest
        // instead of throwing.
        byte[] bytes = (text == null ? "" : text).getBytes(UTF8);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two hex digits, high nibble first. The mask removes the sign
                // bits that shifting a negative byte adds, so (byte) 0xAB gives 'a' then 'b'.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
