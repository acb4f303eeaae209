package com.example.unitv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Utilitário para obter informações de rede, usando código nativo quando disponível
 * Integra o NativeSecurityManager com fallback em Java
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    /**
     * Cached lazily without synchronization; getInstance always returns the same singleton, so a
     * second assignment is harmless.
     */
    private static NativeSecurityManager nativeManager;

    /**
     * Obtém o endereço MAC da interface WiFi, tentando primeiro o método nativo
     * @param context Contexto da aplicação
     * @return Endereço MAC da WiFi ou "02:00:00:00:00:00"
     */
    public static String getMacWifi(Context context) {
        try {
            // Primeira tentativa: usar método nativo
            if (nativeManager == null) {
                nativeManager = NativeSecurityManager.getInstance();
            }

            if (nativeManager.isNativeLibraryLoaded()) {
                String nativeWifiMac = nativeManager.getWifiMac(context);
                // A native result is ignored when it is empty or equals the same placeholder this
                // method returns on failure.
                if (nativeWifiMac != null && !nativeWifiMac.isEmpty() && !nativeWifiMac.equals("02:00:00:00:00:00")) {
                    Log.d(TAG, "WiFi MAC obtained via native method: " + nativeWifiMac);
                    return nativeWifiMac;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Native WiFi MAC method failed, using fallback: " + e.getMessage());
        }

        // Fallback: usar método Java tradicional
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {
                // The WifiManager value is used unless it is null or that placeholder.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String macAddress = wifiInfo.getMacAddress();
                    if (macAddress != null && !macAddress.equals("02:00:00:00:00:00")) {
                        return macAddress;
                    }
                }
            }

            // Se não conseguiu obter pelo WifiManager, tenta pelas interfaces de rede
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Only the interface named "wlan0", matched case-insensitively, is considered.
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        return formatMacAddress(mac);
                    }
                }
            }
        } catch (Exception e) {
            // Silenciosamente ignora
        }

        // Also returned after any exception in the fallback path.
        return "02:00:00:00:00:00";
    }

    /**
     * Obtém o endereço MAC da interface Ethernet, tentando primeiro o método nativo
     * @param context Contexto da aplicação
     * @return Endereço MAC da Ethernet ou "02:00:00:00:00:00"
     */
    public static String getMacEthernet(Context context) {
        try {
            // Primeira tentativa: usar método nativo
            if (nativeManager == null) {
                nativeManager = NativeSecurityManager.getInstance();
            }

            if (nativeManager.isNativeLibraryLoaded()) {
                String nativeEthernetMac = nativeManager.getEthernetMac();
                if (nativeEthernetMac != null && !nativeEthernetMac.isEmpty() && !nativeEthernetMac.equals("02:00:00:00:00:00")) {
                    Log.d(TAG, "Ethernet MAC obtained via native method: " + nativeEthernetMac);
                    return nativeEthernetMac;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Native Ethernet MAC method failed, using fallback: " + e.getMessage());
        }

        // Fallback: usar método Java tradicional
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                String intfName = intf.getName().toLowerCase();

                // Matches names starting with "eth", or exactly "lan" or "enp".
                if (intfName.startsWith("eth") || intfName.equals("lan") || intfName.equals("enp")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        return formatMacAddress(mac);
                    }
                }
            }
        } catch (SocketException e) {
            // Silenciosamente ignora
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Formata o endereço MAC para o formato XX:XX:XX:XX:XX:XX
     * @param mac Array de bytes do endereço MAC
     * @return String formatada do endereço MAC
     */
    private static String formatMacAddress(byte[] mac) {
        // Each byte becomes two uppercase hex digits, joined by ":". For example, bytes 0x0A, 0xFF
        // give "0A:FF".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            sb.append(String.format("%02X", mac[i]));
            if (i < mac.length - 1) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * Obtém um fingerprint do dispositivo combinando informações de segurança
     * @param context Contexto da aplicação
     * @return Fingerprint do dispositivo
     */
    public static String getDeviceFingerprint(Context context) {
        try {
            if (nativeManager == null) {
                nativeManager = NativeSecurityManager.getInstance();
            }

            // The native path uses SecurityInfo's format, which differs from the fallback format
            // below. The same device can therefore produce different fingerprints depending on
            // whether the library loaded.
            if (nativeManager.isNativeLibraryLoaded()) {
                NativeSecurityManager.SecurityInfo info = nativeManager.getCompleteSecurityInfo(context);
                String fingerprint = info.generateDeviceFingerprint();
                Log.d(TAG, "Device fingerprint generated via native method");
                return fingerprint;
            }

            // Fallback
            String wifiMac = getMacWifi(context);
            String ethernetMac = getMacEthernet(context);
            // Example: "AABBCCDDEEFF_020000000000_<hash of Build.MODEL>"; the model hash can be
            // negative.
            return (ethernetMac.replace(":", "") + "_" + wifiMac.replace(":", "") + "_" + Build.MODEL.hashCode());

        } catch (Exception e) {
            Log.e(TAG, "Error generating device fingerprint: " + e.getMessage());
            // Time-based, so it differs on every call and never matches an earlier fingerprint.
            return "fallback_" + System.currentTimeMillis();
        }
    }

    /**
     * Obtém o hash do APK atual usando método nativo
     * @param context Contexto da aplicação
     * @return Hash do APK ou string vazia
     */
    public static String getApkHash(Context context) {
        try {
            if (nativeManager == null) {
                nativeManager = NativeSecurityManager.getInstance();
            }

            // Passes through the wrapper's result, which may itself be "".
            if (nativeManager.isNativeLibraryLoaded()) {
                String apkHash = nativeManager.getApkHash(context);
                Log.d(TAG, "APK hash obtained via native method");
                return apkHash;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting APK hash: " + e.getMessage());
        }

        return "";
    }

    /**
     * Verifica se o dispositivo está conectado à rede
     * @param context Contexto da aplicação
     * @return true se conectado, false caso contrário
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Connected only if an active network exists and reports itself connected.
                return activeNetwork != null && activeNetwork.isConnected();
            }
        } catch (Exception e) {
            // Silenciosamente ignora
        }
        return false;
    }
}
