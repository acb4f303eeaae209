package com.example.unitv.util;

/**
 * Guarda a senha AES compartilhada entre o app e o middleware: o payload "e=", os headers criptografados
 * e os valores salvos pelo SecureStorage usam esta chave.
 */
public final class EncryptionKeyManager {
    private static final String KEY = "unitv-standin-shared-key-2026";

    private EncryptionKeyManager() {
    }

    /**
     * Returns the same constant on every call. The app and the middleware must agree on it.
     */
    public static String getKey() {
        return KEY;
    }
}
