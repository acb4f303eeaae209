/*
 * Wraps the inherited _encrypt and _decrypt routines with Base64 and UTF-8 handling. The String
 * overloads encode text as UTF-8 and return or accept a Base64 string; the byte[] overloads return
 * and accept Base64-encoded bytes, so each encrypt's output is the matching decrypt's input.
 */
package com.github.lorvalix.aes_everywhere.legacy;

import com.github.lorvalix.aes_everywhere.AbstractAes256;

import java.util.Base64;

import java.nio.charset.StandardCharsets;

public class Aes256 extends AbstractAes256 {
    public static String encrypt(String data, String password) throws Exception {
        byte[] encrypted = _encrypt(data.getBytes(StandardCharsets.UTF_8),
                password.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }
    
    /**
     * Unlike the String form, the result is Base64 ASCII bytes, not raw ciphertext.
     */
    public static byte[] encrypt(byte[] data, byte[] password) throws Exception {
        byte[] result = _encrypt(data, password);
        return Base64.getEncoder().encode(result);
    }
    
    public static String decrypt(String data, String password) throws Exception {
        byte[] encrypted = Base64.getDecoder().decode(data);
        byte[] decrypted = _decrypt(encrypted, password.getBytes(StandardCharsets.UTF_8));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
    
    public static byte[] decrypt(byte[] data, byte[] password) throws Exception {
        byte[] encrypted = Base64.getDecoder().decode(data);
        return _decrypt(encrypted, password);
    }
}
