package com.example.unitv.util;

import android.util.Log;

import com.github.lorvalix.aes_everywhere.legacy.Aes256;

public class SecureStorage {
    private static final String TAG = "SecureStorage";
    /**
     * The key is read once at construction; instances created earlier keep the key they were built
     * with.
     */
    private final String secretKey;

    public SecureStorage() {
        // Obtém a chave do gerenciador
        this.secretKey = EncryptionKeyManager.getKey();
    }

    /**
     * Encrypts a plaintext string.
     * @param plaintext The string to encrypt.
     * @return The encrypted string, or the original string if encryption fails.
     */
    public String encrypt(String plaintext) {
        // Null passes straight through without calling the cipher.
        if (plaintext == null) {
            return null;
        }
        try {
            return Aes256.encrypt(plaintext, secretKey);
        } catch (Exception e) {
            Log.e(TAG, "Encryption failed for data. Storing unencrypted.", e);
            return plaintext;
        }
    }

    /**
     * Decrypts a ciphertext string.
     * @param ciphertext The string to decrypt.
     * @return The decrypted string, or the original string if decryption fails.
     */
    public String decrypt(String ciphertext) {
        // Null passes straight through. Any other input that fails to decrypt is returned
        // unchanged, so values stored unencrypted still read back.
        if (ciphertext == null) {
            return null;
        }
        try {
            return Aes256.decrypt(ciphertext, secretKey);
        } catch (Exception e) {
            Log.w(TAG, "Decryption failed. Returning raw data. It might be a legacy value.", e);
            return ciphertext;
        }
    }
}
