/*
 * Persists the IPTV login and device settings in a private SharedPreferences file, passing each
 * string value except the auth type through SecureStorage.encrypt before writing and
 * SecureStorage.decrypt after reading, while the auth type, validity days and success flag are
 * stored as plain values. Getters read straight from the preferences, and setters write through
 * one editor made in the constructor, each finishing with apply. saveAuthResult stores a whole
 * login outcome in one apply, hasAuthCredentials checks the decrypted username and password, and
 * the two clear methods wipe either the login data or the whole file.
 */
package com.example.unitv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Classe para gerenciar as configurações IPTV do aplicativo
 * Usa SecureStorage e NativeSecurityManager
 */
public class IptvSettings {
    private static final String PREFS_NAME = "unitv_iptv_settings";
    /**
     * Values under the string keys other than KEY_AUTH_TYPE are held in encrypted form, so reading
     * them through prefs directly yields the encrypted text rather than the original value.
     */
    private static final String KEY_WIFI_MAC = "wifi_mac";
    private static final String KEY_ETHERNET_MAC = "ethernet_mac";
    private static final String KEY_MOBILE_TOKEN = "mobile_token";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_AGENT = "user_agent";
    private static final String KEY_AUTH_TYPE = "auth_type";
    private static final String KEY_VALIDITY_DAYS = "validity_days";
    private static final String KEY_AUTH_SUCCESS = "auth_success";
    private static final String KEY_AUTH_MESSAGE = "auth_message";

    // Tipos de autenticação disponíveis
    public static final String AUTH_TYPE_MAC = "mac_address";
    /**
     * These values are written to KEY_AUTH_TYPE without encryption; AUTH_TYPE_MAC is also what
     * getAuthType returns when nothing was saved or after clearAll.
     */
    public static final String AUTH_TYPE_CUSTOM_MAC = "custom_mac";
    public static final String AUTH_TYPE_CODE = "activation_code";
    public static final String AUTH_TYPE_MOBILE = "mobile";
    public static final String AUTH_TYPE_USER_PASS_MIDDLEWARE = "user_pass_middleware";
    public static final String AUTH_TYPE_USER_PASS_XTREAM = "user_pass_xtream";

    private final SharedPreferences prefs;
    /**
     * A single editor is reused by every writer; each write chain ends with apply, which updates
     * the in-memory preferences at once and saves to disk in the background.
     */
    private final SharedPreferences.Editor editor;
    private final SecureStorage secureStorage;
    private final NativeSecurityManager nativeSecurityManager;

    public IptvSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        secureStorage = new SecureStorage();
        // The shared singleton, used here only by getApiUrlFromNative.
        nativeSecurityManager = NativeSecurityManager.getInstance();
    }

    // ===== MAC Address Methods =====

    public String getWifiMac() {
        // A missing key hands null to decrypt, so what a never-set value reads back as is decided
        // by SecureStorage.
        return secureStorage.decrypt(prefs.getString(KEY_WIFI_MAC, null));
    }

    public void setWifiMac(String wifiMac) {
        editor.putString(KEY_WIFI_MAC, secureStorage.encrypt(wifiMac)).apply();
    }

    public String getEthernetMac() {
        return secureStorage.decrypt(prefs.getString(KEY_ETHERNET_MAC, null));
    }

    public void setEthernetMac(String ethernetMac) {
        editor.putString(KEY_ETHERNET_MAC, secureStorage.encrypt(ethernetMac)).apply();
    }

    public String getMobileToken() {
        return secureStorage.decrypt(prefs.getString(KEY_MOBILE_TOKEN, null));
    }

    public void setMobileToken(String mobileToken) {
        editor.putString(KEY_MOBILE_TOKEN, secureStorage.encrypt(mobileToken)).apply();
    }

    // ===== Server URL Methods =====

    public String getServerUrl() {
        return secureStorage.decrypt(prefs.getString(KEY_SERVER_URL, null));
    }

    public void setServerUrl(String serverUrl) {
        editor.putString(KEY_SERVER_URL, secureStorage.encrypt(serverUrl)).apply();
    }

    public String getApiUrlFromNative() {
        try {
            // The fixed URL from NativeSecurityManager is passed through decrypt; an exception
            // from either call returns an empty string instead of propagating.
            String encryptedApiUrl = nativeSecurityManager.getApiUrl();
            return secureStorage.decrypt(encryptedApiUrl);
        } catch (Exception e) {
            return "";
        }
    }

    // ===== User Credentials Methods =====

    public String getUsername() {
        return secureStorage.decrypt(prefs.getString(KEY_USERNAME, null));
    }

    public void setUsername(String username) {
        editor.putString(KEY_USERNAME, secureStorage.encrypt(username)).apply();
    }

    public String getPassword() {
        return secureStorage.decrypt(prefs.getString(KEY_PASSWORD, null));
    }

    public void setPassword(String password) {
        editor.putString(KEY_PASSWORD, secureStorage.encrypt(password)).apply();
    }

    // ===== User Agent Methods =====

    public String getUserAgent() {
        String userAgent = prefs.getString(KEY_USER_AGENT, null);
        // Only an absent key gets the fixed default; any stored value goes through decrypt.
        if (userAgent == null) {
            return "UniTV/1.0";
        }
        return secureStorage.decrypt(userAgent);
    }

    public void setUserAgent(String userAgent) {
        editor.putString(KEY_USER_AGENT, secureStorage.encrypt(userAgent)).apply();
    }

    // ===== Auth Type Methods =====

    public String getAuthType() {
        return prefs.getString(KEY_AUTH_TYPE, AUTH_TYPE_MAC);
    }

    public void setAuthType(String authType) {
        editor.putString(KEY_AUTH_TYPE, authType).apply();
    }

    // ===== Validity Methods =====

    public int getValidityDays() {
        // Reads as 0 when no validity has been saved, for example after clearAuthData.
        return prefs.getInt(KEY_VALIDITY_DAYS, 0);
    }

    public void setValidityDays(int days) {
        editor.putInt(KEY_VALIDITY_DAYS, days).apply();
    }

    // ===== Authentication Result Methods =====

    public boolean isAuthSuccess() {
        // Defaults to false, so a fresh install or cleared data reads as not authenticated.
        return prefs.getBoolean(KEY_AUTH_SUCCESS, false);
    }

    public void setAuthSuccess(boolean success) {
        editor.putBoolean(KEY_AUTH_SUCCESS, success).apply();
    }

    public String getAuthMessage() {
        return secureStorage.decrypt(prefs.getString(KEY_AUTH_MESSAGE, null));
    }

    public void setAuthMessage(String message) {
        editor.putString(KEY_AUTH_MESSAGE, secureStorage.encrypt(message)).apply();
    }

    /**
     * Salva o resultado da autenticação atualizando todos os dados relevantes
     * @param success Status de sucesso da autenticação
     * @param message Mensagem de retorno
     * @param serverUrl URL do servidor
     * @param username Nome de usuário
     * @param password Senha
     * @param validity Dias de validade
     * @param userAgent User Agent configurado
     */
    public void saveAuthResult(boolean success, String message, String serverUrl,
                              String username, String password, int validity, String userAgent) {
        // All seven values go into one edit and one apply, so they reach the in-memory preferences
        // together; the auth type, MAC addresses and mobile token are left untouched.
        editor.putBoolean(KEY_AUTH_SUCCESS, success)
              .putString(KEY_AUTH_MESSAGE, secureStorage.encrypt(message))
              .putString(KEY_SERVER_URL, secureStorage.encrypt(serverUrl))
              .putString(KEY_USERNAME, secureStorage.encrypt(username))
              .putString(KEY_PASSWORD, secureStorage.encrypt(password))
              .putInt(KEY_VALIDITY_DAYS, validity)
              .putString(KEY_USER_AGENT, secureStorage.encrypt(userAgent))
              .apply();
    }

    // ===== Utility Methods =====

    /**
     * Limpa os dados de autenticação
     */
    public void clearAuthData() {
        // Removes every stored key except KEY_AUTH_TYPE, so the chosen login method survives while
        // the MACs and the mobile token are dropped.
        editor.remove(KEY_USERNAME)
              .remove(KEY_PASSWORD)
              .remove(KEY_SERVER_URL)
              .remove(KEY_AUTH_SUCCESS)
              .remove(KEY_AUTH_MESSAGE)
              .remove(KEY_VALIDITY_DAYS)
              .remove(KEY_USER_AGENT)
              .remove(KEY_WIFI_MAC)
              .remove(KEY_ETHERNET_MAC)
              .remove(KEY_MOBILE_TOKEN)
              .apply();
    }

    /**
     * Limpa todas as configurações
     */
    public void clearAll() {
        // Empties the whole file, including the auth type, which then reads back as AUTH_TYPE_MAC.
        editor.clear().apply();
    }

    /**
     * Verifica se existem dados de autenticação salvos
     * @return true se existirem dados de autenticação
     */
    public boolean hasAuthCredentials() {
        // Both values are decrypted first; null or an empty result counts as missing, so true
        // needs both to be non-empty.
        String username = getUsername();
        String password = getPassword();
        return username != null && !username.isEmpty() && password != null && !password.isEmpty();
    }
}
