/*
 * Runs a one-off diagnostic screen that times each NativeSecurityManager lookup and shows the
 * results. onCreate builds a black two-text layout in code, then initSecurityTest does all lookups
 * on a worker thread into one StringBuilder and posts the finished report back with runOnUiThread.
 * runQuickTest does the combined lookup only and writes it to the log, with no activity or UI
 * needed.
 */
package com.example.unitv.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Atividade de teste para demonstrar funcionalidades das bibliotecas nativas de segurança
 */
public class SecurityTestActivity extends Activity {
    /**
     * Shared by the instance report and the static runQuickTest, so both log under the same tag.
     */
    private static final String TAG = "SecurityTest";
    
    private NativeSecurityManager securityManager;
    /**
     * Kept as a field so the worker thread's runOnUiThread callbacks can reach it after onCreate
     * returns.
     */
    private TextView resultTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Cria layout simples
        TextView titlePanel = new TextView(this);
        titlePanel.setText("UniTV - Teste de Segurança Nativa");
        titlePanel.setTextSize(24);
        titlePanel.setTextColor(0xFFFFFFFF);
        titlePanel.setPadding(20, 20, 20, 10);
        
        resultTextView = new TextView(this);
        resultTextView.setText("Carregando...");
        resultTextView.setTextSize(12);
        resultTextView.setTextColor(0xFFFFFFFF);
        resultTextView.setPadding(20, 10, 20, 20);
        
        // Layout vertical
        android.widget.LinearLayout layout = new android.widget.LinearLayout(this);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFF000000);
        layout.addView(titlePanel);
        layout.addView(resultTextView);
        
        // The layout is attached before the test starts so the "Carregando..." text is visible
        // while the worker runs.
        setContentView(layout);
        
        // Inicia teste em background
        initSecurityTest();
    }
    
    /**
     * The manager is fetched here on the main thread, and only the worker thread reads it
     * afterwards.
     */
    private void initSecurityTest() {
        securityManager = NativeSecurityManager.getInstance();
        
        // The lookups may be slow, so they run off the main thread; every report line is built
        // here and the TextView is touched only through runOnUiThread.
        new Thread(() -> {
            StringBuilder results = new StringBuilder();
            
            try {
                // Informações básicas de segurança
                results.append("=== TESTE DE SEGURANÇA NATIVA ===\n\n");
                
                // Verifica se biblioteca nativa carregou
                boolean isNativeLoaded = securityManager.isNativeLibraryLoaded();
                results.append("Biblioteca Nativa Carregada: ").append(isNativeLoaded ? "SIM" : "NÃO").append("\n\n");
                
                // The test still continues without the native library; later results come from
                // whatever path the manager takes when it isn't loaded.
                if (!isNativeLoaded) {
                    results.append("AVISO: Biblioteca nativa não carregada. Usando métodos fallback.\n\n");
                }
                
                // 1. Hash do APK
                results.append("1. HASH DO APK:\n");
                // Each step resets startTime and takes a wall-clock difference in milliseconds, so
                // each figure covers only that one call.
                long startTime = System.currentTimeMillis();
                String apkHash = securityManager.getApkHash(this);
                long hashTime = System.currentTimeMillis() - startTime;
                // An empty hash is shown as ERRO; a null return would throw NullPointerException
                // here and end in the catch block instead.
                results.append("   Hash: ").append(apkHash.isEmpty() ? "ERRO" : apkHash).append("\n");
                results.append("   Tempo: ").append(hashTime).append("ms\n\n");
                
                // 2. Assinatura do APK
                results.append("2. ASSINATURA DO APK:\n");
                startTime = System.currentTimeMillis();
                String signature = securityManager.getApkSignature(this);
                long sigTime = System.currentTimeMillis() - startTime;
                // Only the first 32 characters are shown, and "..." is always appended: a
                // 20-character signature appears whole followed by "...".
                results.append("   Assinatura: ").append(signature.isEmpty() ? "ERRO" : signature.substring(0, Math.min(32, signature.length())) + "...").append("\n");
                results.append("   Tempo: ").append(sigTime).append("ms\n\n");
                
                // 3. MAC Ethernet
                results.append("3. MAC ETHERNET:\n");
                startTime = System.currentTimeMillis();
                String ethernetMac = securityManager.getEthernetMac();
                long ethTime = System.currentTimeMillis() - startTime;
                // An empty MAC is reported as not found rather than as an error, and it doesn't
                // affect the final status.
                results.append("   MAC: ").append(ethernetMac.isEmpty() ? "NÃO ENCONTRADO" : ethernetMac).append("\n");
                results.append("   Tempo: ").append(ethTime).append("ms\n\n");
                
                // 4. MAC WiFi
                results.append("4. MAC WIFI:\n");
                startTime = System.currentTimeMillis();
                String wifiMac = securityManager.getWifiMac(this);
                long wifiTime = System.currentTimeMillis() - startTime;
                results.append("   MAC: ").append(wifiMac.isEmpty() ? "NÃO ENCONTRADO" : wifiMac).append("\n");
                results.append("   Tempo: ").append(wifiTime).append("ms\n\n");
                
                // 5. Informações do dispositivo
                results.append("5. INFORMAÇÕES DO DISPOSITIVO:\n");
                startTime = System.currentTimeMillis();
                String deviceInfo = securityManager.getDeviceInfo(this);
                long deviceTime = System.currentTimeMillis() - startTime;
                results.append("   Info: ").append(deviceInfo.isEmpty() ? "ERRO" : deviceInfo).append("\n");
                results.append("   Tempo: ").append(deviceTime).append("ms\n\n");
                
                // 6. Informações completas de segurança
                results.append("6. INFORMAÇÕES COMPLETAS:\n");
                startTime = System.currentTimeMillis();
                // The combined call is timed on its own so it can be compared with the sum of the
                // five separate calls.
                NativeSecurityManager.SecurityInfo securityInfo = securityManager.getCompleteSecurityInfo(this);
                long completeTime = System.currentTimeMillis() - startTime;
                
                results.append("   Fingerprint: ").append(securityInfo.generateDeviceFingerprint()).append("\n");
                results.append("   Método: ").append(securityInfo.isNativeMethod ? "NATIVO" : "FALLBACK").append("\n");
                results.append("   Tempo Total: ").append(completeTime).append("ms\n\n");
                
                // Performance comparison
                results.append("=== RESUMO DE PERFORMANCE ===\n");
                // Example: 40+10+5+5+20 = 80 ms individually against 50 ms combined gives
                // "Economia: 30ms"; the value is negative if the combined call is slower.
                long totalIndividualTime = hashTime + sigTime + ethTime + wifiTime + deviceTime;
                results.append("Tempo Total Individual: ").append(totalIndividualTime).append("ms\n");
                results.append("Tempo Método Completo: ").append(completeTime).append("ms\n");
                results.append("Economia: ").append(totalIndividualTime - completeTime).append("ms\n\n");
                
                // Status final
                results.append("=== STATUS FINAL ===\n");
                // Success needs only the hash, signature and device info to be non-empty; the two
                // MAC lookups are left out, so missing MACs still give SUCESSO.
                boolean success = !apkHash.isEmpty() && !signature.isEmpty() && !deviceInfo.isEmpty();
                results.append("Status: ").append(success ? "SUCESSO" : "PARCIAL").append("\n");
                results.append("Timestamp: ").append(new java.util.Date()).append("\n");
                
                // Log dos resultados
                android.util.Log.i(TAG, results.toString());
                
                // Atualiza UI na thread principal
                runOnUiThread(() -> {
                    // Guards against the field being null when the posted update runs.
                    if (resultTextView != null) {
                        resultTextView.setText(results.toString());
                    }
                });
                
            } catch (Exception e) {
                android.util.Log.e(TAG, "Erro durante teste de segurança", e);
                
                // On any exception only the message is shown; the lines already built in results
                // are discarded from the screen, and the catch's log call records the exception.
                runOnUiThread(() -> {
                    if (resultTextView != null) {
                        resultTextView.setText("ERRO: " + e.getMessage());
                    }
                });
            }
        }).start();
    }
    
    /**
     * Método estático para teste rápido sem UI
     */
    public static void runQuickTest(Context context) {
        // Uses the caller's context on a new thread and reports only to the log, so it can run
        // without this activity being shown.
        new Thread(() -> {
            try {
                NativeSecurityManager sm = NativeSecurityManager.getInstance();
                NativeSecurityManager.SecurityInfo info = sm.getCompleteSecurityInfo(context);
                
                android.util.Log.i(TAG, "=== TESTE RÁPIDO DE SEGURANÇA ===");
                android.util.Log.i(TAG, "Biblioteca Nativa: " + sm.isNativeLibraryLoaded());
                // Only apkHash is null-checked and cut to its first 16 characters; the MAC fields
                // are logged as they are.
                android.util.Log.i(TAG, "APK Hash: " + (info.apkHash != null ? info.apkHash.substring(0, Math.min(16, info.apkHash.length())) + "..." : "null"));
                android.util.Log.i(TAG, "Ethernet MAC: " + info.ethernetMac);
                android.util.Log.i(TAG, "WiFi MAC: " + info.wifiMac);
                android.util.Log.i(TAG, "Device Fingerprint: " + info.generateDeviceFingerprint());
                android.util.Log.i(TAG, "Método: " + (info.isNativeMethod ? "NATIVO" : "FALLBACK"));
                
            } catch (Exception e) {
                android.util.Log.e(TAG, "Erro no teste rápido", e);
            }
        }).start();
    }
}
