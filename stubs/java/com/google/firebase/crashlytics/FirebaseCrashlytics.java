/*
 * Stand-in for Firebase Crashlytics (a crash-reporting service; its artifact is not served by the registry): a
 * plain stand-in that accepts the calls the app makes and logs them, sending nothing anywhere.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection " + enabled);
    }

    public void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        Log.d(TAG, key + "=" + value);
    }

    /**
     * Only logged here. Real Crashlytics stores a non-fatal report for upload.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
