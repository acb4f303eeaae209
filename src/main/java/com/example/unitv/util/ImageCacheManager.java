package com.example.unitv.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.unitv.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gerenciador centralizado de cache de imagens usando Glide
 * Implementa preload e cache em disco e memória
 */
public class ImageCacheManager {

    private static final String TAG = "ImageCacheManager";

    // Registro em memória das URLs já carregadas ou pré-carregadas
    private static final Set<String> preloadedImages = Collections.synchronizedSet(new HashSet<>());

    // Configuração padrão de cache para o preload
    private static final RequestOptions DEFAULT_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL) // Cache em disco e memória
            .skipMemoryCache(false) // Não pular cache de memória
            .placeholder(R.drawable.bg_head_placehoder)
            .error(R.drawable.bg_head_placehoder);

    /**
     * Interface para callbacks de carregamento de imagem
     */
    public interface LoadCallback {
        void onLoadSuccess();
        void onLoadFailed();
        void onLoadStart();
    }

    /**
     * Carrega uma imagem com tamanho definido e retry
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView,
                                int width, int height, LoadCallback callback) {
        // A null or whitespace-only URL fails at once: onLoadFailed fires without a prior
        // onLoadStart, and no request is made.
        if (context == null || imageUrl == null || imageUrl.trim().isEmpty() || imageView == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        // Usa o helper com retry automático
        GlideRetryHelper.loadImageWithSize(
                context, imageUrl, imageView, width, height,
                new GlideRetryHelper.LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        if (callback != null) {
                            callback.onLoadStart();
                        }
                    }

                    @Override
                    public void onLoadSuccess() {
                        // Adiciona ao registro de imagens carregadas
                        preloadedImages.add(imageUrl);
                        Log.d(TAG, "Image loaded successfully: " + imageUrl);

                        if (callback != null) {
                            callback.onLoadSuccess();
                        }
                    }

                    @Override
                    public void onLoadFailed(boolean allRetriesExhausted) {
                        // allRetriesExhausted only changes the log text; the caller's callback
                        // cannot tell the two cases apart.
                        Log.w(TAG, "Failed to load image after " +
                              (allRetriesExhausted ? "all retries" : "attempt") + ": " + imageUrl);
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                }
        );
    }

    /**
     * Carrega uma imagem de poster de filme para o fragmento principal
     */
    public static void loadFragmentImage(Context context, String imageUrl, ImageView imageView,
                                        LoadCallback callback) {
        // There is no null or blank check here, unlike loadImage. With a null callback no wrapper
        // is passed, so a successful load is never added to the registry.
        GlideRetryHelper.loadMoviePoster(
                context, imageUrl, imageView,
                callback != null ? new GlideRetryHelper.LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        callback.onLoadStart();
                    }

                    @Override
                    public void onLoadSuccess() {
                        preloadedImages.add(imageUrl);
                        callback.onLoadSuccess();
                    }

                    @Override
                    public void onLoadFailed(boolean allRetriesExhausted) {
                        callback.onLoadFailed();
                    }
                } : null
        );
    }

    /**
     * Carrega uma imagem para a seção Kids
     */
    public static void loadKidsImage(Context context, String imageUrl, ImageView imageView,
                                   LoadCallback callback) {
        // Para Kids, usamos tamanho fixo 250x375
        GlideRetryHelper.loadImageWithSize(
                context, imageUrl, imageView, 250, 375,
                callback != null ? new GlideRetryHelper.LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        callback.onLoadStart();
                    }

                    @Override
                    public void onLoadSuccess() {
                        preloadedImages.add(imageUrl);
                        callback.onLoadSuccess();
                    }

                    @Override
                    public void onLoadFailed(boolean allRetriesExhausted) {
                        callback.onLoadFailed();
                    }
                } : null
        );
    }

    /**
     * Pré-carrega imagens em background, ignorando as já registradas
     */
    public static void preloadImages(Context context, List<String> imageUrls) {
        // Returns at once on a null context or an empty or null list, without starting a thread.
        if (context == null || imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        // Executa o preload em thread separada
        new Thread(() -> {
            int successfulPreloads = 0;

            // This repeats the outer check, so it only triggers if the list was emptied after the
            // thread started.
            if (imageUrls.isEmpty()) {
                Log.d(TAG, "No images to preload - all may already be cached");
                return;
            }

            Log.d(TAG, "Starting to preload " + imageUrls.size() + " images...");

            for (String imageUrl : imageUrls) {
                // Null, blank and already registered URLs are skipped and not counted. The final
                // log still divides by the full list size, so 10 URLs with 3 skipped log "7/10".
                if (imageUrl != null && !imageUrl.trim().isEmpty() && !preloadedImages.contains(imageUrl)) {
                    try {
                        Glide.with(context)
                                .load(imageUrl)
                                .apply(DEFAULT_OPTIONS)
                                .override(300, 450) // Tamanho usado no preload
                                .preload();

                        // The URL is registered as soon as preload() is queued, not when the
                        // download finishes. The 30 ms pause that follows adds about 3 s for 100
                        // URLs.
                        preloadedImages.add(imageUrl);
                        successfulPreloads++;

                        // Pequena pausa entre os preloads
                        Thread.sleep(30);

                    } catch (Exception e) {
                        // A failure, including an interrupted sleep, only skips that URL and the
                        // loop carries on. After an interrupted sleep the URL is already
                        // registered.
                        Log.w(TAG, "Failed to preload image: " + imageUrl + " - " + e.getMessage());
                    }
                }
            }

            Log.d(TAG, "Preload completed. Successfully preloaded " + successfulPreloads +
                  "/" + imageUrls.size() + " images. Total cached: " + preloadedImages.size());

        }).start();
    }

    /**
     * Verifica se uma imagem já está no registro de preloaded
     */
    public static boolean isImageCached(String imageUrl) {
        // This reflects the registry only, not what Glide really holds in memory or on disk.
        return imageUrl != null && !imageUrl.trim().isEmpty() && preloadedImages.contains(imageUrl);
    }

    /**
     * Limpa o cache de memória do Glide
     */
    public static void clearMemoryCache(Context context) {
        if (context != null) {
            // Clears only Glide's memory cache; the registry is left intact, so isImageCached can
            // still return true.
            Glide.get(context).clearMemory();
        }
    }

    /**
     * Limpa o registro de imagens preloaded
     */
    public static void clearPreloadedRegistry() {
        preloadedImages.clear();
        Log.d(TAG, "Preloaded images registry cleared");
    }

    /**
     * Retorna estatísticas do registro de preload
     */
    public static String getCacheStats() {
        return "Preloaded images: " + preloadedImages.size();
    }
}
