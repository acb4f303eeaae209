/*
 * Starts Firebase once, when the application process is created: onCreate calls
 * initializeFirebase, which initializes the default Firebase app, gets the Analytics and
 * Crashlytics instances, turns collection on for both, then passes the context to FirebaseManager
 * and sets two custom keys. The firebaseAnalytics field set during that startup is shared with the
 * two logAnalyticsEvent overloads, which do nothing while it is still null.
 */
package com.example.unitv;

import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.example.unitv.util.FirebaseManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class UniTvApplication extends MultiDexApplication {
    private FirebaseAnalytics firebaseAnalytics;
    
    @Override
    public void onCreate() {
        super.onCreate();
        initializeFirebase();
    }
    
    private void initializeFirebase() {
        // Every step runs inside one try, so an exception skips the remaining steps and is only
        // logged; firebaseAnalytics may then stay null, but application startup continues.
        try {
            // Inicializa o Firebase
            FirebaseApp.initializeApp(this);
            
            // Configura Firebase Analytics
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            
            // Configura Firebase Crashlytics
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            
            // Configurações específicas para Android TV Box
            configureFirebaseForTvBox(crashlytics);
            
            // Inicializa o FirebaseManager
            FirebaseManager.initialize(this);
            
            // Configura chaves customizadas
            FirebaseManager.setCustomKey("device_type", "tv_box");
            FirebaseManager.setCustomKey("app_version", "1.0");
            
        } catch (Exception e) {
            Log.e("UniTvApplication", "Erro ao inicializar Firebase", e);
        }
    }
    
    /**
     * firebaseAnalytics is assigned just before this call in initializeFirebase, so the null
     * checks only skip a step when an instance lookup returned null.
     */
    private void configureFirebaseForTvBox(FirebaseCrashlytics crashlytics) {
        // Habilita Analytics automático
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        
        // Configura Crashlytics
        if (crashlytics != null) {
            crashlytics.setCrashlyticsCollectionEnabled(true);
        }
    }
    
    // Método para enviar eventos de analytics customizados
    public void logAnalyticsEvent(String eventName, String paramName, String paramValue) {
        // Null until initializeFirebase reaches its Analytics step, so events logged before
        // startup or after a failed initialization are dropped silently.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(paramName, paramValue);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }
    
    // Método para enviar eventos de analytics sem parâmetros
    public void logAnalyticsEvent(String eventName) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, null);
        }
    }
}
