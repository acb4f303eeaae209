/*
 * Demonstrates, through log output only, how the app obtains its API URL: either through an
 * IptvSettings instance or directly from the NativeSecurityManager instance, whose
 * isNativeLibraryLoaded flag decides which branch several examples take. Each example reads the
 * URL, classifies it (null or empty, starting with "http", or equal to one of two expected values)
 * and logs the outcome without returning anything. executarTodosExemplos runs all five in sequence
 * on the calling thread. The only state shared between calls is the log tag.
 */
package com.example.unitv.example;

import android.content.Context;
import android.util.Log;

import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.NativeSecurityManager;

/**
 * Exemplo de como usar o sistema de obfuscação de URL da API
 * Demonstra diferentes métodos de obtenção da URL da API obfuscada
 */
public class ObfuscatedApiUrlExample {
    /**
     * Shared by every example so the whole run can be filtered under one tag.
     */
    private static final String TAG = "ObfuscatedApiUrlExample";
    
    /**
     * Exemplo 1: Usando IptvSettings
     */
    public static void exemploUsandoIptvSettings(Context context) {
        Log.i(TAG, "=== Exemplo usando IptvSettings ===");
        
        IptvSettings settings = new IptvSettings(context);
        String apiUrl = settings.getApiUrlFromNative();
        
        Log.i(TAG, "URL da API obtida: " + apiUrl);
        
        // Null and empty are both treated as a failed native lookup.
        if (apiUrl != null && !apiUrl.isEmpty()) {
            Log.i(TAG, "URL válida obtida via método nativo");
        } else {
            Log.w(TAG, "Falha ao obter URL via método nativo");
        }
    }
    
    /**
     * Exemplo 2: Usando NativeSecurityManager diretamente
     */
    public static void exemploUsandoNativeSecurityManager(Context context) {
        Log.i(TAG, "=== Exemplo usando NativeSecurityManager ===");
        
        // Obtained through getInstance rather than constructed, unlike IptvSettings in the other
        // examples.
        NativeSecurityManager securityManager = NativeSecurityManager.getInstance();
        
        // Verificar se a biblioteca nativa está carregada
        if (!securityManager.isNativeLibraryLoaded()) {
            // Only a warning is logged; execution continues and getApiUrl is still called, so
            // whatever it returns without the library is what gets logged.
            Log.w(TAG, "Biblioteca nativa não carregada, usando fallback");
        }
        String apiUrl = securityManager.getApiUrl();
        Log.i(TAG, "URL da API obtida diretamente: " + apiUrl);
    }
    
    /**
     * Exemplo 3: Comparação entre BuildConfig.URL e método nativo
     */
    public static void exemploComparacao(Context context) {
        Log.i(TAG, "=== Comparação Método Nativo vs Sem Biblioteca ===");
        
        // Obter informações da biblioteca nativa
        NativeSecurityManager securityManager = NativeSecurityManager.getInstance();
        // Read before the URL because the branches below judge the URL differently depending on
        // whether the library was loaded.
        boolean nativosCarregado = securityManager.isNativeLibraryLoaded();
        
        // Obter URL via método nativo
        IptvSettings settings = new IptvSettings(context);
        String urlNativa = settings.getApiUrlFromNative();
        
        // An empty result is printed as a placeholder so it is visible in the log.
        Log.i(TAG, "URL obtida: " + (urlNativa.isEmpty() ? "[vazia]" : urlNativa));
        Log.i(TAG, "BuildConfig.URL: nn");
        Log.i(TAG, "Biblioteca nativa carregada: " + nativosCarregado);
        
        // Verificar comportamento esperado
        if (nativosCarregado) {
            if ("http://streaming-host.example/api/".equals(urlNativa)) {
                Log.i(TAG, "✓ BuildConfig.URL é 'nn' - URL obfuscada retornada");
            } else if ("http://www.google.com/".equals(urlNativa)) {
                Log.i(TAG, "⚠ BuildConfig.URL não é 'nn' - URL Google retornada");
            } else {
                Log.w(TAG, "? Comportamento inesperado do método nativo");
            }
        } else {
            if (!nativosCarregado && urlNativa.isEmpty()) {
                Log.i(TAG, "⚠ Biblioteca nativa não disponível - string vazia retornada");
            } else {
                Log.w(TAG, "? Comportamento inesperado detectado");
            }
        }
    }
    
    /**
     * Exemplo 4: Usando em contexto de autenticação
     */
    public static void exemploAutenticacao(Context context) {
        Log.i(TAG, "=== Exemplo prático em autenticação ===");
        
        IptvSettings settings = new IptvSettings(context);
        
        // Obter URL da API via método nativo
        String urlApi = settings.getApiUrlFromNative();
        
        if (urlApi != null && !urlApi.isEmpty()) {
            Log.i(TAG, "Iniciando autenticação com URL: " + urlApi);
            
            Log.i(TAG, "URL configurada para autenticação");
        } else {
            Log.e(TAG, "Biblioteca nativa não disponível - sem URL para autenticação");
            // This only logs; no alternative URL is chosen or used here.
            Log.i(TAG, "Aplicação deve usar URL padrão ou implementar lógica alternativa");
        }
    }
    
    /**
     * Exemplo 5: Verificação de integridade
     */
    public static void exemploVerificacaoIntegridade(Context context) {
        Log.i(TAG, "=== Verificação de integridade ===");
        
        NativeSecurityManager manager = NativeSecurityManager.getInstance();
        
        boolean nativosCarregado = manager.isNativeLibraryLoaded();
        Log.i(TAG, "Biblioteca nativa carregada: " + nativosCarregado);
        
        if (nativosCarregado) {
            String url = manager.getApiUrl();
            // A URL is valid when it is non-null, non-empty and begins with "http", which also
            // admits "https"; a value starting with "ftp" would fail.
            boolean urlValida = url != null && !url.isEmpty() && url.startsWith("http");
            
            Log.i(TAG, "URL obtida é válida: " + urlValida);
            
            if (urlValida) {
                Log.i(TAG, "✓ Sistema de obfuscação funcionando corretamente");
            } else {
                Log.e(TAG, "✗ Problema na obfuscação da URL");
            }
        } else {
            // Without the library the URL is not read at all in this example.
            Log.w(TAG, "Biblioteca nativa não disponível - aplicação deve ter lógica alternativa");
        }
    }
    
    /**
     * Método principal para executar todos os exemplos
     */
    public static void executarTodosExemplos(Context context) {
        Log.i(TAG, "\n==========================================");
        Log.i(TAG, "INICIANDO EXEMPLOS DE URL OBFUSCADA");
        Log.i(TAG, "==========================================\n");
        
        // Pauses 100 ms between examples, four times, so the whole run blocks the calling thread
        // for at least 400 ms.
        try {
            exemploUsandoIptvSettings(context);
            Thread.sleep(100);
            
            exemploUsandoNativeSecurityManager(context);
            Thread.sleep(100);
            
            exemploComparacao(context);
            Thread.sleep(100);
            
            exemploAutenticacao(context);
            Thread.sleep(100);
            
            exemploVerificacaoIntegridade(context);
            
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrompido durante execução dos exemplos");
        } catch (Exception e) {
            // Any runtime exception ends the remaining examples early; only its message is logged,
            // and the closing banner still prints.
            Log.e(TAG, "Erro durante execução dos exemplos: " + e.getMessage());
        }
        
        Log.i(TAG, "\n==========================================");
        Log.i(TAG, "EXEMPLOS CONCLUÍDOS");
        Log.i(TAG, "==========================================\n");
    }
}
