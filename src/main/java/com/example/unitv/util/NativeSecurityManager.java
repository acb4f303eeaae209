package com.example.unitv.util;

import android.content.Context;
import android.util.Log;

/**
 * Gerenciador de segurança usando código nativo via JNI
 * Fornece métodos para obter MACs, hash do APK, etc.
 * Retorna string vazia quando a biblioteca nativa não está disponível
 */
public class NativeSecurityManager {

    private static final String TAG = "NativeSecurityManager";
    private static final String NATIVE_LIB = "unitv-native";

    /**
     * Lazy singleton, created under the synchronized getInstance.
     */
    private static NativeSecurityManager instance;
    private static boolean libraryLoaded = false;

    // Native methods declarations
    private native String getApkHashNative(String apkPath);
    private native String getApkSignatureNative(Context context);
    private native String getEthernetMacNative();
    private native String getWifiMacNative(Context context);
    private native String getDeviceInfoNative(Context context);
    private native String getObfuscatedApiUrlNative(String encodedUrl);

    static {
        // Runs once when the class loads. A failure is only logged, after which every wrapper
        // below returns "" instead of throwing.
        try {
            System.loadLibrary(NATIVE_LIB);
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Erro ao carregar biblioteca nativa: " + e.getMessage());
            libraryLoaded = false;
        }
    }

    private NativeSecurityManager() {
        // Private constructor para singleton
    }

    public static synchronized NativeSecurityManager getInstance() {
        if (instance == null) {
            instance = new NativeSecurityManager();
        }
        return instance;
    }

    /**
     * Verifica se a biblioteca nativa foi carregada
     */
    public boolean isNativeLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * Obtém APK hash usando método nativo
     * @param context Contexto da aplicação
     * @return Hash do APK ou string vazia
     */
    public String getApkHash(Context context) {
        // Every wrapper follows the same rule: library not loaded, a null result or an exception
        // all give "". An empty string therefore means "unavailable" for any reason.
        if (!libraryLoaded) {
            Log.e(TAG, "Biblioteca nativa n\u00e3o carregada - getApkHash");
            return "";
        }

        try {
            // The native side receives the path of the installed APK file, not the Context.
            String apkPath = context.getApplicationInfo().sourceDir;
            Log.d(TAG, "Calculando hash do APK: " + apkPath);
            String hash = getApkHashNative(apkPath);
            return hash != null ? hash : "";
        } catch (Exception e) {
            Log.e(TAG, "Erro ao obter hash do APK via nativo: " + e.getMessage());
            return "";
        }
    }

    /**
     * Obtém APK signature hash usando método nativo
     * @param context Contexto da aplicação
     * @return Signature hash do APK ou string vazia
     */
    public String getApkSignature(Context context) {
        if (!libraryLoaded) {
            Log.e(TAG, "Biblioteca nativa n\u00e3o carregada - getApkSignature");
            return "";
        }

        try {
            String signature = getApkSignatureNative(context);
            return signature != null ? signature : "";
        } catch (Exception e) {
            Log.e(TAG, "Erro ao obter assinatura do APK via nativo: " + e.getMessage());
            return "";
        }
    }

    /**
     * Obtém MAC Ethernet usando método nativo
     * @return MAC Ethernet ou string vazia
     */
    public String getEthernetMac() {
        if (!libraryLoaded) {
            Log.e(TAG, "Biblioteca nativa n\u00e3o carregada - getEthernetMac");
            return "";
        }

        try {
            String mac = getEthernetMacNative();
            return mac != null ? mac : "";
        } catch (Exception e) {
            Log.e(TAG, "Erro ao obter MAC Ethernet via nativo: " + e.getMessage());
            return "";
        }
    }

    /**
     * Obtém MAC WiFi usando método nativo
     * @param context Contexto da aplicação
     * @return MAC WiFi ou string vazia
     */
    public String getWifiMac(Context context) {
        if (!libraryLoaded) {
            Log.e(TAG, "Biblioteca nativa n\u00e3o carregada - getWifiMac");
            return "";
        }

        try {
            String mac = getWifiMacNative(context);
            return mac != null ? mac : "";
        } catch (Exception e) {
            Log.e(TAG, "Erro ao obter MAC WiFi via nativo: " + e.getMessage());
            return "";
        }
    }

    /**
     * Obtém informações do dispositivo
     * @param context Contexto da aplicação
     * @return Informações do dispositivo ou string vazia
     */
    public String getDeviceInfo(Context context) {
        if (!libraryLoaded) {
            Log.e(TAG, "Biblioteca nativa n\u00e3o carregada - getDeviceInfo");
            return "";
        }

        try {
            String deviceInfo = getDeviceInfoNative(context);
            return deviceInfo != null ? deviceInfo : "";
        } catch (Exception e) {
            Log.e(TAG, "Erro ao obter device info via nativo: " + e.getMessage());
            return "";
        }
    }

    /**
     * Retorna a URL base da API (fixa, sem uso da biblioteca nativa)
     * @return URL da API
     */
    public String getApiUrl() {
        return "http://api.example/v1/api/";
    }

    /**
     * Obtém informações completas de segurança numa única chamada
     * @param context Contexto da aplicação
     * @return Objeto com todas as informações de segurança
     */
    public SecurityInfo getCompleteSecurityInfo(Context context) {
        SecurityInfo info = new SecurityInfo();

        info.apkHash = getApkHash(context);
        info.apkSignature = getApkSignature(context);
        info.ethernetMac = getEthernetMac();
        info.wifiMac = getWifiMac(context);
        info.deviceInfo = getDeviceInfo(context);
        // Wall-clock time of this snapshot, in milliseconds.
        info.timestamp = System.currentTimeMillis();
        // Records whether the values came from native code; when false, every string field is "".
        info.isNativeMethod = libraryLoaded;

        return info;
    }

    /**
     * Classe para resultado completo de segurança
     */
    public static class SecurityInfo {
        public String apkHash;
        public String apkSignature;
        public String ethernetMac;
        public String wifiMac;
        public String deviceInfo;
        public long timestamp;
        public boolean isNativeMethod;

        @Override
        public String toString() {
            return "SecurityInfo{" +
                    "apkHash='" + apkHash + '\'' +
                    ", apkSignature='" + apkSignature + '\'' +
                    ", ethernetMac='" + ethernetMac + '\'' +
                    ", wifiMac='" + wifiMac + '\'' +
                    ", deviceInfo='" + deviceInfo + '\'' +
                    ", timestamp=" + timestamp +
                    ", isNativeMethod=" + isNativeMethod +
                    '}';
        }

        /**
         * Gera um fingerprint baseado nas informações de segurança
         * @return String que identifica o dispositivo + aplicação
         */
        public String generateDeviceFingerprint() {
            StringBuilder fingerprint = new StringBuilder();

            // Each part is added only when non-empty, and "_" precedes only the later parts. So
            // with no APK hash the result starts with "_". Example: hash "abcdef123456", ethernet
            // "AA:BB:CC:DD:EE:FF", no WiFi → "abcdef12_AABBCCDDEEFF_<n>".
            if (apkHash != null && !apkHash.isEmpty()) {
                fingerprint.append(apkHash.substring(0, Math.min(8, apkHash.length())));
            }

            if (ethernetMac != null && !ethernetMac.isEmpty()) {
                fingerprint.append("_").append(ethernetMac.replace(":", ""));
            }

            if (wifiMac != null && !wifiMac.isEmpty()) {
                fingerprint.append("_").append(wifiMac.replace(":", ""));
            }

            // Math.abs(Integer.MIN_VALUE) stays negative, so this part can carry a leading "-".
            if (deviceInfo != null && !deviceInfo.isEmpty()) {
                // Usa apenas o hash do device info no fingerprint
                fingerprint.append("_").append(Math.abs(deviceInfo.hashCode()));
            }

            return fingerprint.toString();
        }
    }
}
