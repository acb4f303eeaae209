/*
 * Builds and caches a Retrofit client for the Xtream API whose OkHttp stack tags every request
 * with device and build headers. getXtreamApi reuses the static Retrofit instance until a
 * different base URL is asked for, and then createRetrofit rebuilds the whole client. Each request
 * passes first through AuthInterceptor and then through the logging interceptor. AuthInterceptor
 * encrypts the Wi-Fi and Ethernet MAC addresses, the app version and the flavor with the key from
 * EncryptionKeyManager, and sets them as headers.
 */
package com.example.unitv.api;

import android.content.Context;

import com.example.unitv.BuildConfig;
import com.example.unitv.util.EncryptionKeyManager;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.NetworkUtils;
import com.github.lorvalix.aes_everywhere.legacy.Aes256;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static Retrofit retrofitXtream;

    private static Retrofit retrofitMiddleware;
    private static final int TIMEOUT_SECONDS = 30;

    public static XtreamApi getXtreamApi(String baseUrl, Context context) {
        if (retrofitXtream == null || !retrofitXtream.baseUrl().toString().equals(baseUrl)) {
            retrofitXtream = createRetrofit(baseUrl, context);
        }
        return retrofitXtream.create(XtreamApi.class);
    }

     private static Retrofit createRetrofit(String baseUrl, Context context) {
        // Retrofit rejects a base URL that does not end with "/", so one is appended before
        // building.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        
        // Configuração do OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        
        // Interceptor de autenticação e headers
        builder.addInterceptor(new AuthInterceptor(context));
        
        // Interceptor de logging
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Only debug builds log, and at BASIC level only the request line and response status are
        // written, not the headers.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);
        // Added after AuthInterceptor, so it sees the request already rewritten with the extra
        // headers.
        builder.addInterceptor(loggingInterceptor);
        
        return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    }

    
    /**
     * The version and flavor are read once per client, but the key and MAC addresses are fetched
     * and encrypted again on every request.
     */
    private static class AuthInterceptor implements Interceptor {
        private final IptvSettings iptvSettings;
        private final  String appVersionName;
        private final  String flavour;
        private final  Context context;
        
        public AuthInterceptor(Context context) {
            // The application context is kept because this interceptor lives as long as the static
            // client and must not hold on to an Activity.
            this.context = context.getApplicationContext();
            this.iptvSettings = new IptvSettings(this.context);
            this.appVersionName = BuildConfig.VERSION_NAME;
            this.flavour = getFlavor();
        }
        
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            
            // Any exception in this block, from reading the key or addresses, encrypting, or
            // proceeding, makes the catch proceed with the original request, without the extra
            // headers and with its own User-Agent.
            try {
                // Obtém a chave de criptografia
                String key = EncryptionKeyManager.getKey();
                String getMacWifi = Aes256.encrypt(NetworkUtils.getMacWifi(context), key);
                String getMacEthernet = Aes256.encrypt(NetworkUtils.getMacEthernet(context), key);
                String encryptedVersion = Aes256.encrypt(appVersionName,  key);
                String encryptedFlavour = Aes256.encrypt(flavour, key);
                
                // Determina User-Agent
                String userAgent = originalRequest.url().toString().contains("player_api.php")
                        ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36"
                        : iptvSettings.getUserAgent();
                
                // Usa valor padrão se o User-Agent for nulo
                if (userAgent == null) {
                    // Requests to player_api.php always get the fixed browser string, and other
                    // requests get it only when IptvSettings has no User-Agent.
                    userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36";
                }
                
                // Remove headers antigos e adiciona novos
                Request request = originalRequest.newBuilder()
                    .removeHeader("wifi")
                    .removeHeader("lan")
                    .removeHeader("version")
                    .removeHeader("flavour")
                    .removeHeader("User-Agent")
                    .addHeader("wifi", getMacWifi)
                    .addHeader("lan", getMacEthernet)
                    .addHeader("version", encryptedVersion)
                    .addHeader("flavour", encryptedFlavour)
                    .addHeader("User-Agent", userAgent)
                    .build();
                
                // Each of the five headers is sent exactly once, since addHeader appends and any
                // value set by the caller was removed first.
                return chain.proceed(request);
            } catch (Exception e) {
                // Fallback sem headers extras em caso de erro
                return chain.proceed(originalRequest);
            }
        }
        
        /**
         * FLAVOR_version is the flavor chosen in the build's "version" flavor dimension.
         */
        private String getFlavor() {
            // Retorna o flavor atual baseado no BuildConfig
            return BuildConfig.FLAVOR_version;
        }
    }

    public static class DInterceptor {
        /**
         * Obtém a chave de criptografia
         * @return String com a chave de criptografia
         * @deprecated Use EncryptionKeyManager diretamente
         */
        @Deprecated
        public static String getE() {
            // Forwards to EncryptionKeyManager.getKey, so callers get the same key the interceptor
            // encrypts with.
            return EncryptionKeyManager.getKey();
        }
    }

}
