/*
 * Loads images into ImageViews through Glide, with up to five attempts per URL and view, retrying
 * after a delay and, on one attempt, trying the same path on an API base URL. Every public loader
 * funnels into loadImageWithRetry, or loadSliderImageWithRetry for the slider, with fixed sizes
 * and options. Each failure raises a counter in the shared static retryCount map and posts a retry
 * runnable on the view, which re-enters the same loader. currentUrls records the latest URL per
 * view, so a delayed retry drops itself when the view has been rebound meanwhile. The clear
 * methods let callers reset this shared state.
 */
package com.example.unitv.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.unitv.R;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * All state is static, so counters, switch flags and URL bindings are shared by every screen that
 * uses this helper.
 */
public class GlideRetryHelper {
    private static final String TAG = "GlideRetryHelper";
    /**
     * Caps attempts per retry key: attempts are numbered 1 to 5, so a view sees at most four
     * delayed retries.
     */
    private static final int MAX_RETRIES = 5;
    private static final int RETRY_DELAY_MS = 1000;
    /**
     * Once a key has failed this many times, the next attempt tries the API base URL in place of
     * the original host.
     */
    private static final int DOMAIN_SWITCH_THRESHOLD = 2;

    /**
     * Keyed by url@identityHash, or url@slider@identityHash, so the same URL in two views counts
     * separately. An entry exists only after a failure and is removed on success, final failure or
     * cancellation.
     */
    private static final Map<String, Integer> retryCount = new HashMap<>();
    /**
     * Keyed by URL alone, so it is shared by every view loading that URL. A true entry blocks any
     * further switch for that URL until it is removed.
     */
    private static final Map<String, Boolean> domainSwitched = new HashMap<>();
    /**
     * Last URL requested for each ImageView, so a pending retry can tell if the view was rebound.
     */
    private static final Map<ImageView, String> currentUrls = new WeakHashMap<>();

    /**
     * onLoadStart fires only on the first attempt of a sequence. Every onLoadFailed call in this
     * class passes true, and cancelled delayed retries do not call the callback at all.
     */
    public interface LoadCallback {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed(boolean noRetry);
    }

    /**
     * Carrega ícone de canal otimizado
     */
    public static void loadChannelIcon(Context context, String url, ImageView imageView, LoadCallback callback) {
        loadChannelIconWithPlaceholder(context, url, imageView, callback, R.drawable.bg_head_placehoder);
    }

    /**
     * Carrega ícone de canal otimizado com placeholder customizado
     */
    public static void loadChannelIconWithPlaceholder(Context context, String url, ImageView imageView,
            LoadCallback callback, int placeholderResId) {
        // Applies a 64x48 override plus the channel-icon options built in createOptimizedOptions.
        loadImageWithRetry(context, url, imageView, 64, 48, true, callback, placeholderResId);
    }

    /**
     * Carrega poster de filme otimizado
     */
    public static void loadMoviePoster(Context context, String url, ImageView imageView, LoadCallback callback) {
        // Applies a 300x450 override with the default options, including the full disk cache.
        loadImageWithRetry(context, url, imageView, 300, 450, false, callback, R.drawable.bg_head_placehoder);
    }

    /**
     * Carrega imagem genérica sem otimizações específicas
     */
    public static void loadImage(Context context, String url, ImageView imageView, LoadCallback callback) {
        // Width and height 0 skip the override, so Glide sizes the image to the view.
        loadImageWithRetry(context, url, imageView, 0, 0, false, callback, R.drawable.bg_head_placehoder);
    }

    /**
     * Carrega imagem genérica com tamanho customizado
     */
    public static void loadImageWithSize(Context context, String url, ImageView imageView,
            int width, int height, LoadCallback callback) {
        loadImageWithRetry(context, url, imageView, width, height, false, callback, R.drawable.bg_head_placehoder);
    }

    /**
     * Carrega imagem para slider com tamanho 300x450
     */
    public static void loadSliderImage(Context context, String url, ImageView imageView, LoadCallback callback) {
        // Goes through the slider path, which keeps its own retry keys and does not run the
        // recycled-view check before loading.
        loadSliderImageWithRetry(context, url, imageView, 300, 450, callback);
    }

    /**
     * Método base para carregamento de imagens com retry otimizado
     */
    private static void loadImageWithRetry(Context context, String url, ImageView imageView,
            int width, int height, boolean isChannelIcon,
            LoadCallback callback, int placeholderResId) {
        if (imageView != null) {
            // Recorded before validation, so even a rejected call rebinds the view and makes any
            // pending retry for its previous URL cancel itself.
            currentUrls.put(imageView, url);
        }
        // Validações básicas
        if (context == null || url == null || url.trim().isEmpty() || imageView == null) {
            if (callback != null) {
                callback.onLoadFailed(true); // noRetry = true
            }
            return;
        }

        // Verifica se o contexto ainda é válido antes de prosseguir
        if (!isContextValid(context)) {
            Log.w(TAG, "Context is invalid or activity destroyed, cancelling image load for: " + url);
            if (callback != null) {
                callback.onLoadFailed(true); // noRetry = true
            }
            return;
        }

        // identityHashCode ties the counter to this view instance; for example, the same poster
        // URL shown in two rows gets two independent counters.
        final String retryKey = url + "@" + System.identityHashCode(imageView);
        // Zero on a first call, otherwise the number of failed attempts so far, stored by the
        // failure listener below.
        final int currentRetries = retryCount.getOrDefault(retryKey, 0);

        // Beyond the context check above, this also drops the load when the view is detached with
        // zero size, clearing its counter and the URL's switch flag.
        if (isImageViewRecycled(imageView)) {
            Log.d(TAG, "ImageView recycled, clearing retry counters and aborting load: " + url);
            retryCount.remove(retryKey);
            domainSwitched.remove(url);
            if (callback != null) {
                callback.onLoadFailed(true); // noRetry = true
            }
            return;
        }

        String finalUrl = url;
        // Trace: after two failures currentRetries is 2 and no flag exists, so this attempt loads
        // the API URL and sets the flag. On the third failure currentRetries is 3 and the flag is
        // true, so finalUrl stays the original url.
        if (currentRetries >= DOMAIN_SWITCH_THRESHOLD && !domainSwitched.getOrDefault(url, false)) {
            String apiUrl = switchDomainToApi(context, url);
            if (apiUrl != null && !apiUrl.equals(url)) {
                finalUrl = apiUrl;
                domainSwitched.put(url, true);
                Log.d(TAG, "Switching domain after " + currentRetries + " failures. Original: " + url + " -> New: "
                        + finalUrl);
            }
        }

        // Checked after the switch, so a key already at the cap ends here with the placeholder set
        // directly instead of a new request.
        if (currentRetries >= MAX_RETRIES) {
            Log.w(TAG, "Max retries exceeded for image: " + url);
            retryCount.remove(retryKey);
            domainSwitched.remove(url);
            if (callback != null) {
                callback.onLoadFailed(true); // noRetry = true
            }
            setErrorImage(imageView, placeholderResId);
            return;
        }

        // Reported once per load sequence, not per retry.
        if (currentRetries == 0 && callback != null) {
            callback.onLoadStart();
        }

        RequestOptions options = createOptimizedOptions(isChannelIcon, placeholderResId);

        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }

        if (currentRetries > 0) {
            Log.d(TAG, "Retry attempt " + (currentRetries + 1) + " for image: " + finalUrl +
                    (finalUrl.equals(url) ? "" : " (domain switched)"));
        }

        // Usa o contexto da aplicação para evitar problemas de ciclo de vida
        Context applicationContext;
        // The request is bound to the application context's lifecycle rather than an activity's,
        // which is why this class checks activity state itself. A null result or an exception
        // falls back to the caller's context so Glide.with never gets null.
        try {
            applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not get application context, using original context");
            applicationContext = context;
        }

        // The caller's context is kept for the retry so isContextValid can still see its activity,
        // which the application context would hide.
        final Context finalContext = context;
        final String finalUrlToLoad = finalUrl;
        Glide.with(applicationContext)
                .load(finalUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Incrementa tentativas
                        retryCount.put(retryKey, currentRetries + 1);

                        String errorMsg = e != null ? e.getMessage() : "Unknown error";
                        Log.w(TAG, "Load failed (attempt " + (currentRetries + 1) + "): " + finalUrlToLoad + " - "
                                + errorMsg);

                        // currentRetries is the value captured when this attempt started. For
                        // example, the fifth attempt starts at 4, fails with 5, which is not below
                        // MAX_RETRIES, and ends the sequence here instead of scheduling another
                        // retry.
                        if (currentRetries + 1 < MAX_RETRIES) {
                            scheduleRetry(finalContext, url, imageView, width, height, isChannelIcon, callback,
                                    retryKey, placeholderResId);
                        } else {
                            Log.e(TAG, "All retry attempts failed for image: " + url);
                            retryCount.remove(retryKey);
                            domainSwitched.remove(url);
                            if (callback != null) {
                                callback.onLoadFailed(true); // noRetry = true
                            }
                        }
                        // Returning false lets Glide go on to show the error drawable set in the
                        // options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                            Target<Drawable> target, @NonNull DataSource dataSource,
                            boolean isFirstResource) {

                        // Success resets both this view's counter and the URL-wide switch flag.
                        retryCount.remove(retryKey);
                        domainSwitched.remove(url);

                        if (currentRetries > 0) {
                            Log.d(TAG, "Image loaded successfully after " + (currentRetries + 1) + " attempts: " +
                                    finalUrlToLoad + (finalUrlToLoad.equals(url) ? "" : " (using API domain)"));
                        }

                        if (callback != null) {
                            callback.onLoadSuccess();
                        }
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Rebuilds the URL as the API base plus the original path and query. The base's trailing slash
     * is trimmed, then everything from the first slash after the host is appended; for example, a
     * path of /logos/a.png becomes base + /logos/a.png. A URL with no slash after the host yields
     * the bare base. Returns null when the base is unavailable or empty, the URL is not http(s),
     * the result equals the input, or any step throws.
     */
    private static String switchDomainToApi(Context context, String originalUrl) {
        if (originalUrl == null || originalUrl.trim().isEmpty()) {
            return null;
        }

        String apiUrl;
        try {
            // IptvSettings is created on each call, which happens only when a switch is attempted.
            IptvSettings iptvSettings = new IptvSettings(context);
            apiUrl = iptvSettings.getApiUrlFromNative();
        } catch (Exception e) {
            Log.w(TAG, "Failed to get API URL from native method, cannot switch domain", e);
            return null;
        }

        if (apiUrl == null || apiUrl.trim().isEmpty()) {
            Log.w(TAG, "API_URL not available from native method, cannot switch domain");
            return null;
        }

        try {

            if (apiUrl.endsWith("/")) {
                apiUrl = apiUrl.substring(0, apiUrl.length() - 1);
            }

            if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
                // Adding 3 skips past "://", so domainStart is the first host character, and the
                // host, plus any port, runs up to domainEnd.
                int domainStart = originalUrl.indexOf("://") + 3;
                int domainEnd = originalUrl.indexOf("/", domainStart);

                if (domainEnd == -1) {
                    domainEnd = originalUrl.length();
                }

                String path = originalUrl.substring(domainEnd);
                String newUrl = apiUrl + path;

                if (newUrl.equals(originalUrl)) {
                    Log.d(TAG, "New URL is same as original, no domain switch needed");
                    return null;
                }

                return newUrl;
            } else {
                Log.w(TAG, "URL doesn't start with http(s), cannot switch domain: " + originalUrl);
                return null;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error switching domain for URL: " + originalUrl, e);
            return null;
        }
    }

    private static void scheduleRetry(Context context, String url, ImageView imageView, int width, int height,
            boolean isChannelIcon, LoadCallback callback, String retryKey,
            int placeholderResId) {
        // Checked before posting so no runnable is queued for a finishing activity. The counter
        // and flag are dropped, but the callback is not told.
        if (!isContextValid(context)) {
            Log.d(TAG, "Retry cancelled - Context invalid before scheduling: " + url);
            retryCount.remove(retryKey);
            domainSwitched.remove(url);
            return;
        }

        // The checks run again when the runnable fires, because the view may have been rebound,
        // detached or had its activity finish during the one-second delay.
        imageView.postDelayed(() -> {
            // A different or missing currentUrls entry means a newer load, or none, owns this
            // view.
            if (!url.equals(currentUrls.get(imageView))) {
                retryCount.remove(retryKey);
                domainSwitched.remove(url);
                Log.d(TAG, "Retry cancelled - ImageView bound to another URL: " + url);
                return;
            }
            if (imageView.getContext() == null ||
                    isImageViewRecycled(imageView) ||
                    !isContextValid(context) ||
                    !isContextValid(imageView.getContext())) {

                retryCount.remove(retryKey);
                domainSwitched.remove(url);
                Log.d(TAG, "Retry cancelled - ImageView recycled or context invalid during retry: " + url);
                return;
            }

            // Re-entering the loader reads the counter stored by the failed attempt, so the
            // attempt number and domain choice follow from that stored value.
            loadImageWithRetry(context, url, imageView, width, height, isChannelIcon, callback, placeholderResId);
        }, RETRY_DELAY_MS);
    }

    /**
     * Verifica se o ImageView foi reciclado (removido do pai)
     */
    private static boolean isImageViewRecycled(ImageView imageView) {
        if (imageView == null) {
            return true;
        }

        try {

            if (imageView.getContext() == null || !isContextValid(imageView.getContext())) {
                return true;
            }

            // A detached view that still has a positive width and height is treated as still in
            // use. Zero size means it has no layout and is treated as recycled.
            if (imageView.getParent() == null) {

                Log.d(TAG, "ImageView temporarily without parent, checking if it's in slider context");

                if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {

                    Log.d(TAG, "ImageView has valid dimensions, likely in ViewPager2 transition - not recycled");
                    return false;
                }

                return true;
            }

            return false;
        } catch (Exception e) {
            Log.w(TAG, "Error checking if ImageView is recycled", e);
            return true;
        }
    }

    /**
     * Verifica se o contexto ainda é válido (activity não está destruída)
     */
    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

        // Only Activity-backed contexts can be found invalid; an application or other non-activity
        // context always counts as valid.
        Activity activity = getActivityFromContext(context);
        if (activity != null) {

            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }

    /**
     * Extrai Activity do contexto, lidando com ContextWrapper
     */
    private static Activity getActivityFromContext(Context context) {
        // Unwraps a single ContextWrapper level. A wrapper around another wrapper returns null,
        // which isContextValid then treats as valid.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * Cria opções otimizadas do Glide baseadas no tipo de conteúdo
     */
    private static RequestOptions createOptimizedOptions(boolean isChannelIcon, int placeholderResId) {
        // The same drawable serves as placeholder and error image, so a failed attempt shows the
        // placeholder until a retry loads.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        // Ícones de canal usam RGB_565 e cache em disco apenas do recurso final
        if (isChannelIcon) {
            // Calling diskCacheStrategy again replaces the ALL set above.
            options = options
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }

        return options;
    }

    /**
     * Define imagem de erro no ImageView usando o placeholder
     */
    private static void setErrorImage(ImageView imageView, int placeholderResId) {
        // Called only when a key is already at the cap before loading. A final failure inside the
        // listeners relies on the options' error drawable instead.
        imageView.setImageResource(placeholderResId);
    }

    /**
     * Reseta contadores de retry e tracking de domínios
     */
    public static void clearRetryCounters() {
        retryCount.clear();
        domainSwitched.clear();
        Log.d(TAG, "Retry counters and domain switch tracking cleared");
    }

    /**
     * Reseta contador de retry para um ImageView específico
     */
    public static void clearRetryCountersForImageView(ImageView imageView) {
        if (imageView == null)
            return;

        // Matches by suffix, so both regular url@hash and slider url@slider@hash keys for this
        // view are removed. domainSwitched is keyed by URL and is left as it is.
        String identityKey = "@" + System.identityHashCode(imageView);
        retryCount.entrySet().removeIf(entry -> entry.getKey().endsWith(identityKey));

        Log.d(TAG, "Cleared retry counters for specific ImageView");
    }

    /**
     * Método para ser chamado quando uma activity for destruída
     * Limpa todos os contadores
     */
    public static void onActivityDestroyed() {
        // Clears every view's counters and flags, since neither map is keyed by activity.
        int beforeClean = retryCount.size();
        retryCount.clear();
        domainSwitched.clear();

        Log.d(TAG, "Cleared " + (beforeClean - retryCount.size()) +
                " retry counters for destroyed activity");
    }

    /**
     * Obtém estatísticas de retry
     */
    public static String getRetryStats() {
        // retryCount only holds sequences that have failed at least once and have not yet ended.
        return "Active retry operations: " + retryCount.size() +
                ", Domain switches: " + domainSwitched.size();
    }

    /**
     * Método especializado para carregamento de imagens do slider
     * Usa tracking de retry próprio por ImageView
     */
    private static void loadSliderImageWithRetry(Context context, String url, ImageView imageView,
            int width, int height, LoadCallback callback) {
        // Same flow as loadImageWithRetry, but it always uses the default placeholder and non-icon
        // options and does not run the recycled-view check.
        if (imageView != null) {
            currentUrls.put(imageView, url);
        }
        if (context == null || url == null || url.trim().isEmpty() || imageView == null) {
            if (callback != null) {
                callback.onLoadFailed(true);
            }
            return;
        }

        if (!isContextValid(context)) {
            Log.w(TAG, "Context is invalid or activity destroyed, cancelling slider image load for: " + url);
            if (callback != null) {
                callback.onLoadFailed(true);
            }
            return;
        }

        // The @slider@ infix keeps slider counters apart from a regular load of the same URL into
        // the same view.
        final String retryKey = url + "@slider@" + System.identityHashCode(imageView);
        final int currentRetries = retryCount.getOrDefault(retryKey, 0);

        String finalUrl = url;
        // Same one-time switch on the attempt after two failures as the regular path, sharing the
        // same URL-wide flag.
        if (currentRetries >= DOMAIN_SWITCH_THRESHOLD && !domainSwitched.getOrDefault(url, false)) {
            String apiUrl = switchDomainToApi(context, url);
            if (apiUrl != null && !apiUrl.equals(url)) {
                finalUrl = apiUrl;
                domainSwitched.put(url, true);
                Log.d(TAG, "Slider: Switching domain after " + currentRetries + " failures. Original: " + url + " -> New: " + finalUrl);
            }
        }

        // As in the regular path, a key already at the cap gets the placeholder set directly and
        // is cleared.
        if (currentRetries >= MAX_RETRIES) {
            Log.w(TAG, "Slider: Max retries exceeded for image: " + url);
            retryCount.remove(retryKey);
            domainSwitched.remove(url);

            if (callback != null) {
                callback.onLoadFailed(true);
            }
            setErrorImage(imageView, R.drawable.bg_head_placehoder);
            return;
        }

        if (currentRetries == 0 && callback != null) {
            callback.onLoadStart();
        }

        RequestOptions options = createOptimizedOptions(false, R.drawable.bg_head_placehoder);

        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }

        if (currentRetries > 0) {
            Log.d(TAG, "Slider: Retry attempt " + (currentRetries + 1) + " for image: " + finalUrl);
        }

        Context applicationContext;
        try {
            applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not get application context for slider, using original context");
            applicationContext = context;
        }

        final Context finalContext = context;
        final String finalUrlForClosure = finalUrl;
        
        Glide.with(applicationContext)
                .load(finalUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // The stored count is what the next loadSliderImageWithRetry call reads as
                        // currentRetries.
                        retryCount.put(retryKey, currentRetries + 1);

                        String errorMsg = e != null ? e.getMessage() : "Unknown error";
                        Log.w(TAG, "Slider: Load failed (attempt " + (currentRetries + 1) + "): " + finalUrlForClosure + " - " + errorMsg);

                        if (currentRetries + 1 < MAX_RETRIES) {
                            scheduleSliderRetry(finalContext, url, imageView, width, height, callback, retryKey);
                        } else {
                            Log.e(TAG, "Slider: All retry attempts failed for image: " + url);
                            retryCount.remove(retryKey);
                            domainSwitched.remove(url);

                            if (callback != null) {
                                callback.onLoadFailed(true);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                   Target<Drawable> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        retryCount.remove(retryKey);
                        domainSwitched.remove(url);

                        if (currentRetries > 0) {
                            Log.d(TAG, "Slider: Image loaded successfully after " + (currentRetries + 1) + " attempts: " + finalUrlForClosure);
                        }

                        if (callback != null) {
                            callback.onLoadSuccess();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Método para agendar retry específico para slider
     */
    private static void scheduleSliderRetry(Context context, String url, ImageView imageView,
                                            int width, int height, LoadCallback callback, String retryKey) {
        // Drops the counter and flag without calling the callback, as scheduleRetry does.
        if (!isContextValid(context)) {
            Log.d(TAG, "Slider retry cancelled - Context invalid: " + url);
            retryCount.remove(retryKey);
            domainSwitched.remove(url);
            return;
        }

        // Uses a fixed 500 ms delay instead of RETRY_DELAY_MS. It checks the view's context and
        // that the view was not bound to another URL, not whether the view is detached.
        imageView.postDelayed(() -> {
            // The URL binding, a non-null context and a valid context must all hold. Otherwise the
            // key's counter and the URL's switch flag are dropped.
            if (url.equals(currentUrls.get(imageView)) && imageView.getContext() != null
                    && isContextValid(imageView.getContext())) {
                loadSliderImageWithRetry(context, url, imageView, width, height, callback);
            } else {
                retryCount.remove(retryKey);
                domainSwitched.remove(url);
                Log.d(TAG, "Slider retry cancelled - invalid context during retry: " + url);
            }
        }, 500);
    }
}
