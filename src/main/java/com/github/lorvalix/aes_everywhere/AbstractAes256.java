package com.github.lorvalix.aes_everywhere;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * OpenSSL-compatible AES-256-CBC framing shared by the Aes256 helpers: "Salted__", an 8-byte salt,
 * then the PKCS5-padded ciphertext; key and IV come from the passphrase and salt by MD5 EVP_BytesToKey.
 */
public abstract class AbstractAes256 {
    protected static final byte[] SALTED = "Salted__".getBytes(StandardCharsets.US_ASCII);

    protected static byte[] _encrypt(byte[] data, byte[] password) throws Exception {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        byte[][] keyAndIv = deriveKeyAndIv(password, salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv[0], "AES"), new IvParameterSpec(keyAndIv[1]));
        return concat(concat(SALTED, salt), cipher.doFinal(data));
    }

    protected static byte[] _decrypt(byte[] data, byte[] password) throws Exception {
        if (data.length < 16 || !Arrays.equals(Arrays.copyOfRange(data, 0, 8), SALTED)) {
            throw new IllegalArgumentException("Not salted data");
        }
        byte[] salt = Arrays.copyOfRange(data, 8, 16);
        byte[][] keyAndIv = deriveKeyAndIv(password, salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv[0], "AES"), new IvParameterSpec(keyAndIv[1]));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    protected static byte[][] deriveKeyAndIv(byte[] password, byte[] salt) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] derived = new byte[0];
        byte[] block = new byte[0];
        while (derived.length < 48) {
            md5.update(block);
            md5.update(password);
            md5.update(salt);
            block = md5.digest();
            derived = concat(derived, block);
        }
        return new byte[][] {Arrays.copyOfRange(derived, 0, 32), Arrays.copyOfRange(derived, 32, 48)};
    }

    protected static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
