/*
 * Shows how a caller drives UnifiedAuthenticationManager: each example picks a server and
 * credentials, starts one authentication and handles the outcome through an anonymous
 * AuthenticationCallback. Validation errors can reach onError before the start method returns,
 * while server replies arrive later through Retrofit's enqueue. Middleware flows report through
 * onMiddlewareSuccess and the Xtream flow reports through onXtreamSuccess, so each example leaves
 * the other success method empty. Every outcome ends in one of three private handlers, which do
 * nothing yet. The status and logout examples only read or clear what the manager has saved in its
 * settings.
 */
package com.example.unitv.auth;

import android.content.Context;

import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;

/**
 * Example usage of the UnifiedAuthenticationManager.
 */
public class AuthenticationUsageExample {
    
    /**
     * The manager keeps its own IptvSettings built from the application context, so these examples
     * share one store of saved MACs, tokens and results.
     */
    private UnifiedAuthenticationManager authManager;
    private Context context;
    
    public AuthenticationUsageExample(Context context) {
        this.context = context;
        this.authManager = new UnifiedAuthenticationManager(context);
    }
    
    /**
     * Example 1: MAC Address Authentication
     */
    public void authenticateWithMacAddress() {
        String serverUrl = "https://middleware.example.com/";
        
        // The manager reads the stored MACs, or fetches the device MACs if a slot is empty, then
        // sends the encrypted payload; the call returns once the request is queued, not when it
        // finishes.
        authManager.authenticateMacAddress(serverUrl, new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware result) {
                // The manager calls this for any successful HTTP reply that has a body, even when
                // the server rejects the login, so a false isSuccess falls through here and
                // nothing happens.
                if (result.isSuccess()) {
                    // Authentication successful, proceed with API calls
                    proceedWithAuthenticatedOperations(result);
                }
            }
            
            @Override
            public void onXtreamSuccess(UserInfo result) {
                // This won't be called for middleware authentication
            }
            
            @Override
            public void onError(String error) {
                handleAuthenticationError(error);
            }
            
            @Override
            public void onError(Throwable throwable) {
                // Throwable.getMessage can return null, so network failures may reach the handler
                // as a null string.
                handleAuthenticationError(throwable.getMessage());
            }
        });
    }
    
    /**
     * Example 2: Mobile Authentication
     */
    public void authenticateWithMobileToken() {
        String serverUrl = "https://middleware.example.com/";
        // The manager saves this token in settings before it builds the payload, so the mobile
        // field of the payload carries it and isMobile is sent as true.
        String mobileToken = "mobile_activation_token_123";
        
        authManager.authenticateMobile(serverUrl, mobileToken, new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware result) {
                if (result.isSuccess()) {
                    proceedWithAuthenticatedOperations(result);
                }
            }
            
            @Override
            public void onXtreamSuccess(UserInfo result) {
                // Not called for middleware
            }
            
            @Override
            public void onError(String error) {
                handleAuthenticationError(error);
            }
            
            @Override
            public void onError(Throwable throwable) {
                handleAuthenticationError(throwable.getMessage());
            }
        });
    }
    
    /**
     * Example 3: User/Password Middleware Authentication
     */
    public void authenticateWithUserPassMiddleware() {
        String serverUrl = "https://middleware.example.com/";
        // The manager joins these as "user123:password123" and stores that string in both MAC
        // slots before it builds the payload.
        String username = "user123";
        String password = "password123";
        
        authManager.authenticateUserPassMiddleware(serverUrl, username, password, new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware result) {
                if (result.isSuccess()) {
                    proceedWithAuthenticatedOperations(result);
                }
            }
            
            @Override
            public void onXtreamSuccess(UserInfo result) {
                // Not called for middleware
            }
            
            @Override
            public void onError(String error) {
                handleAuthenticationError(error);
            }
            
            @Override
            public void onError(Throwable throwable) {
                handleAuthenticationError(throwable.getMessage());
            }
        });
    }
    
    /**
     * Example 4: Custom MAC Authentication
     */
    public void authenticateWithCustomMac() {
        String serverUrl = "https://middleware.example.com/";
        // Must match the manager's pattern of six hex pairs split by ':' or '-'; otherwise onError
        // runs at once and no request is sent.
        String customMac = "AA:BB:CC:DD:EE:FF";
        
        authManager.authenticateCustomMac(serverUrl, customMac, new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware result) {
                if (result.isSuccess()) {
                    proceedWithAuthenticatedOperations(result);
                }
            }
            
            @Override
            public void onXtreamSuccess(UserInfo result) {
                // Not called for middleware
            }
            
            @Override
            public void onError(String error) {
                handleAuthenticationError(error);
            }
            
            @Override
            public void onError(Throwable throwable) {
                handleAuthenticationError(throwable.getMessage());
            }
        });
    }
    
    /**
     * Example 5: User/Password Xtream Authentication
     */
    public void authenticateWithUserPassXtream() {
        String serverUrl = "https://xtream.example.com/";
        String username = "xtream_user";
        String password = "xtream_pass";
        
        authManager.authenticateUserPassXtream(serverUrl, username, password, new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware result) {
                // Not called for Xtream authentication
            }
            
            @Override
            public void onXtreamSuccess(UserInfo result) {
                // onXtreamSuccess runs for any parsed body, and the manager saves auth == 1 as its
                // success flag, so any other auth value is ignored here.
                if (result.auth == 1) {
                    // Authentication successful, proceed with Xtream operations
                    proceedWithXtreamOperations(result);
                }
            }
            
            @Override
            public void onError(String error) {
                handleAuthenticationError(error);
            }
            
            @Override
            public void onError(Throwable throwable) {
                handleAuthenticationError(throwable.getMessage());
            }
        });
    }
    
    /**
     * Example of checking authentication status
     */
    public void checkAuthenticationStatus() {
        // Reads the success flag saved by the last completed login; no request is made.
        boolean authenticated = authManager.isAuthenticated();
        // The returned auth type string is discarded in this example.
        authManager.getCurrentAuthType();
        if (authenticated) {
            // Check whether saved credentials are available for API calls
            authManager.getSettings().hasAuthCredentials();
        }
    }
    
    /**
     * Example of clearing authentication
     */
    public void logout() {
        // Delegates to IptvSettings.clearAuthData, so what a logout removes is decided there.
        authManager.clearAuthentication();
    }
    
    private void proceedWithAuthenticatedOperations(AuthenticationMiddleware authResult) {
        // Handle successful middleware authentication
        // e.g., navigate to main screen, load content, etc.
    }
    
    private void proceedWithXtreamOperations(UserInfo authResult) {
        // Handle successful Xtream authentication
        // e.g., navigate to main screen, load content, etc.
    }
    
    /**
     * Single sink for every error path in these examples, including validation errors that are
     * reported before any request.
     */
    private void handleAuthenticationError(String error) {
        // Handle authentication error
        // e.g., show error message, retry, etc.
    }
}
