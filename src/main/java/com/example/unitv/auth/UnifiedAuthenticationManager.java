/*
 * Runs the app's login flows and records their results in IptvSettings. Middleware flows first
 * place an identifier in the stored Wi-Fi and Ethernet MAC slots (a custom MAC, an activation
 * code, a username and password pair, or the device MACs when a slot is empty). getAuthDataV2 then
 * encrypts those values together with the mobile token into one field, "e", and
 * authenticateMiddleware sends it with a per-flow user agent string and saves the server's answer.
 * The Xtream flow sends username and password directly and stores them with the result. Requests
 * run asynchronously through Retrofit, and the caller learns the outcome only through
 * AuthenticationCallback; the stored slots and auth type persist, so one flow's values feed the
 * next.
 */
package com.example.unitv.auth;

import android.content.Context;
import android.text.TextUtils;

import com.example.unitv.api.ApiManager;
import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;
import com.example.unitv.util.EncryptionKeyManager;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.NetworkUtils;
import com.github.lorvalix.aes_everywhere.legacy.Aes256;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unified Authentication Manager for UniTV.
 * Supports middleware authentication (MAC address, mobile, activation code,
 * user/password, custom MAC) and user/password authentication against Xtream Codes.
 */
public class UnifiedAuthenticationManager {
    
    /**
     * Application context, shared by the settings store, the device MAC lookup and the API client.
     */
    private final Context context;
    private final IptvSettings iptvSettings;
    
    public enum AuthType {
        MAC_ADDRESS,
        MOBILE,
        USER_PASS_MIDDLEWARE,
        CUSTOM_MAC,
        USER_PASS_XTREAM
    }
    
    public UnifiedAuthenticationManager(Context context) {
        // Keeps the application context so that a long-lived manager does not hold on to the
        // caller's Activity.
        this.context = context.getApplicationContext();
        this.iptvSettings = new IptvSettings(this.context);
    }
    
    /**
     * 1. MAC Address Authentication
     */
    public void authenticateMacAddress(String serverUrl, AuthenticationCallback callback) {
        try {
            // Uses whatever MACs are already stored; device MACs are read only when a slot is
            // empty, so values left by an earlier code, user/pass or custom-MAC login are sent
            // instead.
            Map<String, String> authData = getAuthDataV2(false);
            authenticateMiddleware(serverUrl, authData, "UniTV_MAC", callback);
            // Runs right after the request is queued and before any reply, so the type is saved
            // even if the login later fails; it is skipped only when building the payload throws.
            iptvSettings.setAuthType("mac_address");
        } catch (Exception e) {
            callback.onError("MAC authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * 2. Mobile Authentication
     */
    public void authenticateMobile(String serverUrl, String mobileToken, AuthenticationCallback callback) {
        try {
            // Saved before the payload is built, because getAuthDataV2 reads the token back from
            // settings.
            iptvSettings.setMobileToken(mobileToken);
            // isMobile true puts "isMobile=true" in the payload; the MAC slots are resolved the
            // same way as in the MAC flow.
            Map<String, String> authData = getAuthDataV2(true);
            authenticateMiddleware(serverUrl, authData, "UniTV_Mobile", callback);
            iptvSettings.setAuthType("mobile");
        } catch (Exception e) {
            callback.onError("Mobile authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * 2b. Activation Code Authentication
     */
    public void authenticateCode(String serverUrl, String activationCode, AuthenticationCallback callback) {
        try {
            // A null or empty code stops here with onError and leaves the stored MACs unchanged.
            if (TextUtils.isEmpty(activationCode)) {
                callback.onError("Activation code is required");
                return;
            }
            
            // Use activation code as mac.
            String macKey = activationCode + ":" + activationCode;
            
            // Store the activation code as the MAC address
            iptvSettings.setWifiMac(macKey);
            // Both slots get the same value, so code "1234" becomes "1234:1234"; since neither
            // slot is empty, getAuthDataV2 sends it as both wifi and lan instead of reading the
            // device.
            iptvSettings.setEthernetMac(macKey);

            Map<String, String> authData = getAuthDataV2(false);
            authenticateMiddleware(serverUrl, authData, "UniTV_Code", callback);
            iptvSettings.setAuthType("activation_code");
        } catch (Exception e) {
            callback.onError("Activation code authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * 3. User/Password Authentication (Middleware)
     */
    public void authenticateUserPassMiddleware(String serverUrl, String username, String password, AuthenticationCallback callback) {
        try {
            // Either field null or empty stops the flow before any setting is written.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                callback.onError("Username and password are required");
                return;
            }
            
            // Use username/password as mac key
            String macKey = username + ":" + password;
            
            // Store username/password as the MAC address
            iptvSettings.setWifiMac(macKey);
            // For example, "user1" with "pw" stores "user1:pw" in both slots, so the payload reads
            // wifi=user1:pw&lan=user1:pw; unlike a custom MAC, the string is not uppercased.
            iptvSettings.setEthernetMac(macKey);
            
            // Use the same authentication flow as MAC address
            Map<String, String> authData = getAuthDataV2(false);
            authenticateMiddleware(serverUrl, authData, "UniTV_UserPass", callback);
            iptvSettings.setAuthType("user_pass_middleware");
        } catch (Exception e) {
            callback.onError("User/Password middleware authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * 4. Custom MAC Authentication
     */
    public void authenticateCustomMac(String serverUrl, String customMac, AuthenticationCallback callback) {
        try {
            // Null, empty or badly formed input is rejected before any setting changes.
            if (TextUtils.isEmpty(customMac) || !isValidMacFormat(customMac)) {
                callback.onError("Invalid MAC address format");
                return;
            }
            
            // Store custom MAC
            iptvSettings.setWifiMac(customMac.toUpperCase());
            // Uppercased, so "aa-bb-cc-dd-ee-ff" is stored as "AA-BB-CC-DD-EE-FF"; the separators
            // are kept as they were given.
            iptvSettings.setEthernetMac(customMac.toUpperCase());
            
            Map<String, String> authData = getAuthDataV2(false);
            authenticateMiddleware(serverUrl, authData, "UniTV_CustomMAC", callback);
            iptvSettings.setAuthType("custom_mac");
        } catch (Exception e) {
            callback.onError("Custom MAC authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * 5. User/Password Authentication (Xtream Codes)
     */
    public void authenticateUserPassXtream(String serverUrl, String username, String password, AuthenticationCallback callback) {
        try {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                callback.onError("Username and password are required");
                return;
            }
            
            // Credentials go straight to the Xtream API: nothing is encrypted and the MAC slots
            // are not touched.
            Call<UserInfo> call = ApiManager.getXtreamApi(serverUrl, context).authenticate(username, password);
            call.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    // Any 2xx reply with a parsed body counts as an answer; a non-2xx reply or an
                    // empty body goes to onError with the HTTP reason phrase.
                    if (response.isSuccessful() && response.body() != null) {
                        UserInfo userInfo = response.body();
                        
                        // Store Xtream credentials
                        iptvSettings.setServerUrl(serverUrl);
                        iptvSettings.setUsername(username);
                        iptvSettings.setPassword(password);
                        iptvSettings.setAuthType("user_pass_xtream");
                        // The flag is true only when auth equals 1, but the credentials are saved
                        // and onXtreamSuccess runs either way, so callers must check auth
                        // themselves.
                        iptvSettings.setAuthSuccess(userInfo.auth == 1);
                        iptvSettings.setAuthMessage(userInfo.message);
                        
                        callback.onXtreamSuccess(userInfo);
                    } else {
                        callback.onError("Xtream authentication failed: " + response.message());
                    }
                }
                
                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    // Network and conversion failures pass the Throwable through unchanged.
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            callback.onError("Xtream authentication failed: " + e.getMessage());
        }
    }
    
    /**
     * Builds the encrypted middleware authentication payload
     */
    private Map<String, String> getAuthDataV2(boolean isMobile) throws Exception {
        // The stored values may be real MACs or the identifiers written by the code, user/pass and
        // custom-MAC flows.
        String wifiMac = iptvSettings.getWifiMac();
        String ethernetMac = iptvSettings.getEthernetMac();
        
        // If MACs not set, get them from device
        if (wifiMac == null || ethernetMac == null || wifiMac.isEmpty() || ethernetMac.isEmpty()) {
            // Both slots are refreshed together when either one is missing, and the device values
            // are saved so that later calls reuse them.
            wifiMac = NetworkUtils.getMacWifi(context).toUpperCase();
            ethernetMac = NetworkUtils.getMacEthernet(context).toUpperCase();
            iptvSettings.setWifiMac(wifiMac);
            iptvSettings.setEthernetMac(ethernetMac);
        }
        
        // Format: wifi=XX:XX:XX:XX:XX:XX&lan=XX:XX:XX:XX:XX:XX&code=NAN&mobile=NAN&isMobile=false
        String encryptedPayload = String.format(Locale.getDefault(),
                "wifi=%s&lan=%s&code=%s&mobile=%s&isMobile=%s",
                wifiMac, ethernetMac, "NAN",
                iptvSettings.getMobileToken() != null ? iptvSettings.getMobileToken() : "NAN",
                isMobile ? "true" : "false");
        
        // Example with no mobile token and isMobile false: the plaintext is
        // wifi=<wifi>&lan=<lan>&code=NAN&mobile=NAN&isMobile=false, and the code field is always
        // the literal NAN.
        Map<String, String> data = new HashMap<>();
        // Only the encrypted string is sent, under the single key "e", and Aes256.encrypt uses the
        // value from EncryptionKeyManager as its key.
        data.put("e", Aes256.encrypt(encryptedPayload, EncryptionKeyManager.getKey()));
        
        return data;
    }

    
    /**
     * Get authentication data for middleware (helper)
     */
    public Map<String, String> getMiddlewareAuthData() throws Exception {
        // Rebuilds the payload from current settings and marks it mobile only when the stored auth
        // type is exactly "mobile"; a null auth type gives false.
        return getAuthDataV2("mobile".equals(iptvSettings.getAuthType()));
    }
    
    /**
     * Common middleware authentication logic
     */
    private void authenticateMiddleware(String serverUrl, Map<String, String> authData, String userAgent, AuthenticationCallback callback) {
        try {
            // The user agent string differs per flow, for example "UniTV_Code" for activation
            // codes, and is passed through unchanged.
            Call<AuthenticationMiddleware> call = ApiManager.getXtreamApi(serverUrl, context).getEaiAuth(authData, userAgent);
            call.enqueue(new Callback<AuthenticationMiddleware>() {
                @Override
                public void onResponse(Call<AuthenticationMiddleware> call, Response<AuthenticationMiddleware> response) {
                    // onMiddlewareSuccess runs for any 2xx reply with a body, even when isSuccess
                    // is false; that flag is the first value handed to saveAuthResult.
                    if (response.isSuccessful() && response.body() != null) {
                        AuthenticationMiddleware authResult = response.body();
                        
                        // Save authentication result
                        iptvSettings.saveAuthResult(
                            authResult.isSuccess(),
                            authResult.getMessage(),
                            authResult.getServer(),
                            authResult.getUsername(),
                            authResult.getPassword(),
                            authResult.getValidity(),
                            authResult.getUserAgent()
                        );
                        
                        callback.onMiddlewareSuccess(authResult);
                    } else {
                        callback.onError("Middleware authentication failed: " + response.message());
                    }
                }
                
                @Override
                public void onFailure(Call<AuthenticationMiddleware> call, Throwable t) {
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            // Errors raised while building the call reach the caller as onError rather than as an
            // exception, so the calling flow still goes on to record its auth type.
            callback.onError("Middleware authentication error: " + e.getMessage());
        }
    }
    
    /**
     * Validate MAC address format
     */
    private boolean isValidMacFormat(String mac) {
        if (mac == null) return false;
        // Six hex pairs, with each separator chosen independently as ':' or '-', so
        // "AA:BB-CC:DD-EE:FF" passes and "AABBCCDDEEFF" fails.
        return mac.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
    }
    
    /**
     * Get current authentication type
     */
    public String getCurrentAuthType() {
        // Returns the lowercase string set by the last flow, such as "custom_mac", not an AuthType
        // constant.
        return iptvSettings.getAuthType();
    }
    
    /**
     * Check if currently authenticated
     */
    public boolean isAuthenticated() {
        // Reads the stored flag only; no request is made.
        return iptvSettings.isAuthSuccess();
    }
    
    /**
     * Clear all authentication data
     */
    public void clearAuthentication() {
        iptvSettings.clearAuthData();
    }
    
    /**
     * Get IPTV settings for direct access
     */
    public IptvSettings getSettings() {
        // Exposes the same settings instance the flows write to, so changes made through it affect
        // the next payload that is built.
        return iptvSettings;
    }
}
