package com.example.unitv.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.util.PersistentCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Repository con cache para contenido del Home que se muestra frecuentemente
 * Mejora el rendimiento evitando consultas repetidas a la base de datos
 * Incluye cache persistente local para startup instantáneo
 */
public class HomeContentRepository {
    private static final String TAG = "HomeContentRepository";
    
    // Configuración de cache
    private static final long CACHE_DURATION_MS = 5 * 60 * 1000; // 5 minutos
    private static final int HOME_CONTENT_LIMIT = 7; // Limitar a 7 elementos en el home
    private static final int HIGHLIGHTS_CONTENT_LIMIT = 4; // Limitar a 4 películas destacadas
    private static final int KIDS_CONTENT_LIMIT = 12; // Limitar a 12 películas para kids
    private static final long HIGHLIGHTS_CACHE_DURATION_MS = 24 * 60 * 60 * 1000; // 24 horas para contenido destacado

    // Cache en memoria para acceso ultra-rápido (primera capa)
    private List<VodStream> cachedMovies;
    private List<Series> cachedSeries;
    private List<VodStream> cachedKidsMovies;
    private List<VodStream> cachedHighlights;
    private List<LiveStream> cachedChannels; // Todos los canales (título de categoría)
    private List<LiveStream> cachedChannelsFirstPages; // Solo primeras páginas (100 canales)
    private List<Series> cachedExplorarSeries; // Series del footer explorar
    
    // Timestamps de última actualización para cada tipo
    private long moviesLastUpdate = 0;
    private long seriesLastUpdate = 0;
    private long kidsLastUpdate = 0;
    private long highlightsLastUpdate = 0;
    private long channelsLastUpdate = 0; // Canales completos (10 min)
    private long channelsFirstPagesLastUpdate = 0; // Primeras páginas (10 min)
    private long explorarSeriesLastUpdate = 0; // Series explorar (24 horas)
    
    // Cache persistente local para startup instantáneo
    private final PersistentCacheManager persistentCache;
    
    // Cache dinámico por posición para todos los canales
    private final Map<Integer, LiveStream> dynamicChannelCache = 
        Collections.synchronizedMap(new LinkedHashMap<Integer, LiveStream>(1000, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, LiveStream> eldest) {
                // Sin límite de tamaño para cache COMPLETO - NO eliminar canales
                // El cache dinámico se mantiene completo para búsquedas instantáneas
                return false; // Nunca eliminar, mantener todos los canales en cache
            }
        });
    
    // Configuración del cache dinámico
    private int minCachedPosition = -1;
    private int maxCachedPosition = -1;
    private boolean isDynamicCacheInitialized = false;
    
    // Lock para inicialización del cache
    private final Object cacheInitializationLock = new Object();
    private volatile boolean isInitializingCache = false;
    
    // Configuración específica para canales
    private static final int CORE_CACHE_SIZE = 100;
    private static final int CHANNELS_PAGE_SIZE = 50; // Tamaño de página para canales
    private static final int CHANNELS_FIRST_PAGES_CACHE = 100; // Cache solo primeros 100 canales
    private static final long CHANNELS_CACHE_DURATION_MS = 10 * 60 * 1000; // 10 minutos
    
    // Control de hilos y executor
    private final ExecutorService executor;
    private final Handler mainHandler;
    private final Context context;
    
    private static HomeContentRepository instance;
    
    // Flags para evitar múltiples cargas simultáneas
    private boolean isLoadingMovies = false;
    private boolean isLoadingSeries = false;
    private boolean isLoadingKids = false;
    private boolean isLoadingHighlights = false;
    private boolean isLoadingChannels = false;
    private boolean isLoadingChannelsFirstPages = false; // Control de carga de primeras páginas
    private boolean isLoadingExplorarSeries = false; // Control de carga de series explorar
    
    public interface HomeContentCallback<T> {
        void onSuccess(List<T> data);
        void onError(Exception e);
    }
    
    private HomeContentRepository(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        // A single worker thread runs every database task and preload in submit order. Tasks
        // queued later wait for earlier ones, including the dynamic cache initialization.
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.persistentCache = new PersistentCacheManager(context);
        
        // Limpiar cache expirado en background al inicializar
        cleanupExpiredPersistentCache();
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static HomeContentRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeContentRepository.class) {
                if (instance == null) {
                    instance = new HomeContentRepository(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Obtiene películas recientes con cache inteligente
     * @param callback Callback para recibir el resultado
     */
    public void getRecentMovies(HomeContentCallback<VodStream> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedMovies == null) {
            // SEGUNDA CAPA: Cache persistente
            List<VodStream> persistentMovies = persistentCache.loadMoviesCache();
            long persistentTimestamp = persistentCache.getMoviesCacheTimestamp();
            
            // The disk copy is read only while the memory copy is null. Its saved timestamp is
            // kept, so the 5-minute expiry counts from when it was written, not from this load.
            if (persistentMovies != null && isCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedMovies = persistentMovies;
                moviesLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentMovies.size() + " movies from persistent cache");
                callback.onSuccess(persistentMovies);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isCacheValid(moviesLastUpdate) && cachedMovies != null) {
            Log.d(TAG, "Returning cached movies (" + cachedMovies.size() + " items)");
            callback.onSuccess(cachedMovies);
            return;
        }
        
        // Evitar múltiples cargas simultáneas
        if (isLoadingMovies) {
            Log.d(TAG, "Movies already loading, waiting for result...");
            mainHandler.postDelayed(() -> getRecentMovies(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos (lento, último recurso)
        loadMoviesFromDatabase(callback);
    }
    
    /**
     * Obtiene series recientes con cache inteligente
     * @param callback Callback para recibir el resultado
     */
    public void getRecentSeries(HomeContentCallback<Series> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedSeries == null) {
            // SEGUNDA CAPA: Cache persistente
            List<Series> persistentSeries = persistentCache.loadSeriesCache();
            long persistentTimestamp = persistentCache.getSeriesCacheTimestamp();
            
            if (persistentSeries != null && isCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedSeries = persistentSeries;
                seriesLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentSeries.size() + " series from persistent cache");
                callback.onSuccess(persistentSeries);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isCacheValid(seriesLastUpdate) && cachedSeries != null) {
            Log.d(TAG, "Returning cached series (" + cachedSeries.size() + " items)");
            callback.onSuccess(cachedSeries);
            return;
        }
        
        // Evitar múltiples cargas simultáneas
        if (isLoadingSeries) {
            Log.d(TAG, "Series already loading, waiting for result...");
            mainHandler.postDelayed(() -> getRecentSeries(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos (lento, último recurso)
        loadSeriesFromDatabase(callback);
    }
    
    /**
     * Obtiene películas para niños con cache inteligente
     * @param callback Callback para recibir el resultado
     */
    public void getKidsMovies(HomeContentCallback<VodStream> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedKidsMovies == null) {
            // SEGUNDA CAPA: Cache persistente
            List<VodStream> persistentKidsMovies = persistentCache.loadKidsCache();
            long persistentTimestamp = persistentCache.getKidsCacheTimestamp();
            
            if (persistentKidsMovies != null && isCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedKidsMovies = persistentKidsMovies;
                kidsLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentKidsMovies.size() + " kids movies from persistent cache");
                callback.onSuccess(persistentKidsMovies);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isCacheValid(kidsLastUpdate) && cachedKidsMovies != null) {
            Log.d(TAG, "Returning cached kids movies (" + cachedKidsMovies.size() + " items)");
            callback.onSuccess(cachedKidsMovies);
            return;
        }
        
        // Evitar múltiples cargas simultáneas
        if (isLoadingKids) {
            Log.d(TAG, "Kids movies already loading, waiting for result...");
            mainHandler.postDelayed(() -> getKidsMovies(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos (lento, último recurso)
        loadKidsMoviesFromDatabase(callback);
    }
    
    /**
     * Obtiene películas destacadas con cache inteligente (24 horas)
     * @param callback Callback para recibir el resultado
     */
    public void getHighlights(HomeContentCallback<VodStream> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedHighlights == null) {
            // SEGUNDA CAPA: Cache persistente
            List<VodStream> persistentHighlights = persistentCache.loadHighlightsCache();
            long persistentTimestamp = persistentCache.getHighlightsCacheTimestamp();
            
            // Highlights use the 24-hour window for both the disk copy and the memory copy.
            if (persistentHighlights != null && isHighlightsCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedHighlights = persistentHighlights;
                highlightsLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentHighlights.size() + " highlights from persistent cache");
                callback.onSuccess(persistentHighlights);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isHighlightsCacheValid(highlightsLastUpdate) && cachedHighlights != null) {
            Log.d(TAG, "Returning cached highlights (" + cachedHighlights.size() + " items)");
            callback.onSuccess(cachedHighlights);
            return;
        }
        
        // Evitar múltiples cargas simultáneas
        if (isLoadingHighlights) {
            Log.d(TAG, "Highlights already loading, waiting for result...");
            mainHandler.postDelayed(() -> getHighlights(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos (lento, último recurso)
        loadHighlightsFromDatabase(callback);
    }
    
    /**
     * Método optimizado para obtener series del footer (Explorar)
     * Genera series aleatorias con cache de 24 horas para mejor rendimiento
     */
    public void getExplorarSeries(HomeContentCallback<Series> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedExplorarSeries == null) {
            // SEGUNDA CAPA: Cache persistente
            List<Series> persistentExplorarSeries = persistentCache.loadExplorarSeriesCache();
            long persistentTimestamp = persistentCache.getExplorarSeriesCacheTimestamp();
            
            // Explorar series share the 24-hour highlights window.
            if (persistentExplorarSeries != null && isHighlightsCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedExplorarSeries = persistentExplorarSeries;
                explorarSeriesLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentExplorarSeries.size() + " explorar series from persistent cache");
                callback.onSuccess(persistentExplorarSeries);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isHighlightsCacheValid(explorarSeriesLastUpdate) && cachedExplorarSeries != null) {
            Log.d(TAG, "Returning cached explorar series (" + cachedExplorarSeries.size() + " items)");
            callback.onSuccess(cachedExplorarSeries);
            return;
        }
        
        // Evitar múltiples cargas simultáneas
        if (isLoadingExplorarSeries) {
            Log.d(TAG, "Explorar series already loading, waiting for result...");
            mainHandler.postDelayed(() -> getExplorarSeries(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos (lento, último recurso)
        loadExplorarSeriesFromDatabase(callback);
    }

    
    /**
     * Método optimizado para obtener todos los canales (TÍTULO DE CATEGORÍA)
     * Se cachea completo con duración de 10 minutos
     */
    public void getAllChannels(HomeContentCallback<LiveStream> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedChannels == null) {
            // SEGUNDA CAPA: Cache persistente
            List<LiveStream> persistentChannels = persistentCache.loadChannelsCache();
            long persistentTimestamp = persistentCache.getChannelsCacheTimestamp();
            
            if (persistentChannels != null && isChannelsCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedChannels = persistentChannels;
                channelsLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentChannels.size() + " channels from persistent cache");
                callback.onSuccess(persistentChannels);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isChannelsCacheValid(channelsLastUpdate) && cachedChannels != null) {
            Log.d(TAG, "Returning cached channels (" + cachedChannels.size() + " items)");
            callback.onSuccess(cachedChannels);
            return;
        }
        
        // Like the movie and series getters, an overlapping request waits and retries.
        if (isLoadingChannels) {
            Log.d(TAG, "Channels already loading, waiting for result...");
            mainHandler.postDelayed(() -> getAllChannels(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos
        Log.d(TAG, "Loading channels from database");
        loadChannelsFromDatabase(callback);
    }
    
    /**
     * Método específico para cachear solo los primeros 100 canales
     * El cache se mantiene válido durante 10 minutos
     */
    public void getChannelsFirstPages(HomeContentCallback<LiveStream> callback) {
        // PRIMERA CAPA: Cache en memoria (instantáneo)
        if (cachedChannelsFirstPages == null) {
            // SEGUNDA CAPA: Cache persistente
            List<LiveStream> persistentFirstPages = persistentCache.loadChannelsFirstPagesCache();
            long persistentTimestamp = persistentCache.getChannelsFirstPagesCacheTimestamp();
            
            if (persistentFirstPages != null && isChannelsCacheValid(persistentTimestamp)) {
                // Cargar desde cache persistente a memoria
                cachedChannelsFirstPages = persistentFirstPages;
                channelsFirstPagesLastUpdate = persistentTimestamp;
                Log.d(TAG, "INSTANT LOAD: " + persistentFirstPages.size() + " channels first pages from persistent cache (INSTANT!)");
                callback.onSuccess(persistentFirstPages);
                return;
            }
        }
        
        // Verificar si el cache en memoria sigue siendo válido
        if (isChannelsCacheValid(channelsFirstPagesLastUpdate) && cachedChannelsFirstPages != null) {
            Log.d(TAG, "Returning cached channels first pages (" + cachedChannelsFirstPages.size() + " items)");
            callback.onSuccess(cachedChannelsFirstPages);
            return;
        }
        
        // An overlapping request waits and retries here too.
        if (isLoadingChannelsFirstPages) {
            Log.d(TAG, "Channels first pages already loading, waiting for result...");
            mainHandler.postDelayed(() -> getChannelsFirstPages(callback), 100);
            return;
        }
        
        // TERCERA CAPA: Cargar desde base de datos
        Log.d(TAG, "Loading channels first pages from database");
        loadChannelsFirstPagesFromDatabase(callback);
    }
    
    /**
     * Método optimizado para búsquedas con posición usando caché dinámico
     * Acceso INSTANTÁNEO a todos los canales cargados previamente
     */
    public void getChannelsWithSmartCache(int offset, int limit, HomeContentCallback<LiveStream> callback) {
        executor.execute(() -> {
            try {
                List<LiveStream> result = new ArrayList<>();
                
                // Inicializar cache dinámico si es necesario
                if (!isDynamicCacheInitialized) {
                    initializeDynamicCache();
                }
                
                // PASO 1: Intentar cargar desde cache dinámico COMPLETO (INSTANTÁNEO)
                if (isDynamicCacheInitialized) {
                    boolean allFromCache = true;
                    for (int i = offset; i < offset + limit; i++) {
                        // Positions beyond maxCachedPosition are treated as missing without a map
                        // lookup. The first gap stops the scan and sends the whole request to the
                        // database.
                        if (i <= maxCachedPosition) {
                            LiveStream channel = dynamicChannelCache.get(i);
                            if (channel != null) {
                                result.add(channel);
                                continue;
                            }
                        }
                        allFromCache = false;
                        break;
                    }
                    
                    // Si todo estaba en cache dinámico y tenemos suficientes datos
                    if (allFromCache && (result.size() == limit || (offset + result.size() >= maxCachedPosition + 1))) {
                        Log.d(TAG, "✅ CACHE HIT: Loaded " + result.size() + " channels from full cache (positions " + 
                            offset + "-" + (offset + result.size() - 1) + ")");
                        
                        // ✅ NO eliminar canales del cache para mantener todos disponibles en memoria
                        
                        mainHandler.post(() -> callback.onSuccess(result));
                        return;
                    }
                }
                
                // PASO 2: Si no está completo en cache, cargar desde base de datos EXTENDIENDO el cache
                Log.d(TAG, "⚠️ CACHE MISS: Loading from database and extending cache (offset: " + offset + ", limit: " + limit + ")");
                AppDatabase database = DatabaseManager.getInstance(context).getDatabase();
                
                // Argument order is limit first, then offset.
                List<LiveStream> dbResult = database.liveStreamDao().getPageNonAdult(limit, offset);
                
                if (dbResult != null && !dbResult.isEmpty()) {
                    // Agregar al cache dinámico completo
                    for (int i = 0; i < dbResult.size(); i++) {
                        LiveStream channel = dbResult.get(i);
                        // Each database row is stored under its absolute position. For example,
                        // offset 100 with 50 rows fills positions 100-149 and overwrites any
                        // channel already stored there.
                        int position = offset + i;
                        dynamicChannelCache.put(position, channel);
                    }
                    
                    // Actualizar límites de posición
                    updateCachePositionBounds(offset, offset + dbResult.size() - 1);
                    
                    Log.d(TAG, "Extended cache with " + dbResult.size() + " channels. " +
                        "Cache size: " + dynamicChannelCache.size() + " (positions " + 
                        minCachedPosition + "-" + maxCachedPosition + ")");
                    
                    // The callback gets only the database page, even if part of it was already
                    // cached.
                    mainHandler.post(() -> callback.onSuccess(dbResult));
                } else {
                    // No rows is reported as an empty success, not as an error.
                    mainHandler.post(() -> callback.onSuccess(new ArrayList<>()));
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Error in getChannelsWithSmartCache", e);
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
    
    /**
     * Verifica si un rango de posiciones está completamente en cache
     */
    public boolean areChannelsInCache(int offset, int limit) {
        // Reports false before initialization even if some positions were added.
        if (!isDynamicCacheInitialized) return false;
        
        for (int i = offset; i < offset + limit; i++) {
            if (!dynamicChannelCache.containsKey(i)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Agrega canales al cache dinámico desde una carga de base de datos
     */
    public void addChannelsToCache(List<LiveStream> channels, int startPosition) {
        // Null or empty input returns before anything is queued.
        if (channels == null || channels.isEmpty()) return;
        
        executor.execute(() -> {
            try {
                // Inicializar cache si es necesario
                if (!isDynamicCacheInitialized) {
                    initializeDynamicCache();
                }
                
                // Agregar canales al cache
                for (int i = 0; i < channels.size(); i++) {
                    LiveStream channel = channels.get(i);
                    int position = startPosition + i;
                    
                    // Solo agregar si no existe (evitar duplicados)
                    if (!dynamicChannelCache.containsKey(position)) {
                        dynamicChannelCache.put(position, channel);
                    }
                }
                
                // Actualizar límites
                updateCachePositionBounds(startPosition, startPosition + channels.size() - 1);
                
                Log.d(TAG, "Added " + channels.size() + " channels to full cache. " +
                    "Total cache size: " + dynamicChannelCache.size() + " (positions " + 
                    minCachedPosition + "-" + maxCachedPosition + ")");
                
            } catch (Exception e) {
                Log.e(TAG, "Error adding channels to cache", e);
            }
        });
    }
    
    /**
     * Obtiene información sobre el estado del caché dinámico
     */
    public String getDynamicCacheInfo() {
        return "Full cache size: " + dynamicChannelCache.size() + 
               ", positions: " + minCachedPosition + "-" + maxCachedPosition + 
               ", initialized: " + isDynamicCacheInitialized + " (ALL CHANNELS CACHED)";
    }
    
    /**
     * Inicializa el cache dinámico con todos los canales
     * Usa synchronized para evitar múltiples inicializaciones simultáneas
     */
    private void initializeDynamicCache() {
        if (isDynamicCacheInitialized) {
            return; // Ya está inicializado
        }
        
        // Verificar si ya se está inicializando en otro hilo
        synchronized (cacheInitializationLock) {
            // If another thread is already initializing, this returns at once without waiting. The
            // caller then continues while isDynamicCacheInitialized is still false.
            if (isDynamicCacheInitialized || isInitializingCache) {
                return; // Otro hilo ya inicializó o se está inicializando
            }
            
            // Setting this inside the lock and clearing it in the finally block means only one
            // thread runs the full query at a time.
            isInitializingCache = true;
            Log.d(TAG, "🔄 Starting cache initialization (thread: " + Thread.currentThread().getName() + ")");
        }
        
        try {
            Log.d(TAG, "Initializing dynamic cache with ALL channels (full cache)");
            AppDatabase database = DatabaseManager.getInstance(context).getDatabase();
            
            // Cargar TODOS los canales para cache completo
            long startTime = System.currentTimeMillis();
            List<LiveStream> allChannels = database.liveStreamDao().getByPlaybackNonAdult();
            long queryTime = System.currentTimeMillis() - startTime;
            Log.d(TAG, "✅ Query getByPlaybackNonAdult() completed in " + queryTime + "ms");
            
            if (allChannels != null && !allChannels.isEmpty()) {
                // Agregar TODOS los canales al cache
                for (int i = 0; i < allChannels.size(); i++) {
                    // Positions are assigned in the order getByPlaybackNonAdult returns its rows,
                    // the order and filter of getPageNonAdult, so position i is offset i of a page.
                    dynamicChannelCache.put(i, allChannels.get(i));
                }
                
                // Setear límites del cache completo
                minCachedPosition = 0;
                // For example, 1,200 channels give positions 0-1199.
                maxCachedPosition = allChannels.size() - 1;
                
                Log.d(TAG, "✅ Dynamic cache initialized with ALL " + allChannels.size() + 
                    " channels (positions 0-" + maxCachedPosition + ")");
            } else {
                Log.w(TAG, "⚠️ No channels found during cache initialization");
            }
        } catch (Exception e) {
            Log.e(TAG, "❌ Error initializing dynamic cache", e);
        } finally {
            synchronized (cacheInitializationLock) {
                // This runs in finally, so the cache counts as initialized even when the query
                // threw or returned no rows. It is not retried until clearDynamicCache resets the
                // flag. With no rows, the bounds stay -1 and every cache read misses and falls
                // through to the database.
                isDynamicCacheInitialized = true;
                isInitializingCache = false;
                Log.d(TAG, "🔓 Cache initialization completed, lock released");
            }
        }
    }
    
    /**
     * Actualiza los límites de posición del cache
     */
    private void updateCachePositionBounds(int startPos, int endPos) {
        // -1 marks "no bounds yet", so the first range always sets the bound.
        if (minCachedPosition == -1 || startPos < minCachedPosition) {
            minCachedPosition = startPos;
        }
        if (maxCachedPosition == -1 || endPos > maxCachedPosition) {
            maxCachedPosition = endPos;
        }
    }
    
    /**
     * Limpia canales del cache si se excede el límite - DESACTIVADO
     * Ahora se mantiene todos los canales en memoria
     */
    private void cleanupDynamicCache() {
        // Funcionalidad de limpieza DESACTIVADA
        // Mantenemos todos los canales en cache para acceso instantáneo
        Log.d(TAG, "Cache cleanup is DISABLED - maintaining all channels in memory. " +
            "Current cache size: " + dynamicChannelCache.size());
    }
    
    /**
     * Limpia el cache dinámico completamente
     */
    public void clearDynamicCache() {
        Log.d(TAG, "Clearing dynamic cache completely");
        dynamicChannelCache.clear();
        minCachedPosition = -1;
        maxCachedPosition = -1;
        // Resetting this lets the next request run initializeDynamicCache again.
        isDynamicCacheInitialized = false;
    }
    
    /**
     * Fuerza la actualización del cache de películas
     */
    public void refreshMoviesCache() {
        Log.d(TAG, "Force refreshing movies cache");
        moviesLastUpdate = 0;
        cachedMovies = null;
        
        // Limpiar cache persistente también
        persistentCache.clearAllCache(); // Limpiar todo para forzar nueva carga
    }
    
    /**
     * Fuerza la actualización del cache de series
     */
    public void refreshSeriesCache() {
        Log.d(TAG, "Force refreshing series cache");
        seriesLastUpdate = 0;
        cachedSeries = null;
    }
    
    /**
     * Fuerza la actualización del cache de películas para niños
     */
    public void refreshKidsCache() {
        Log.d(TAG, "Force refreshing kids cache");
        kidsLastUpdate = 0;
        cachedKidsMovies = null;
    }
    
    /**
     * Fuerza la actualización del cache de películas destacadas
     */
    public void refreshHighlightsCache() {
        Log.d(TAG, "Force refreshing highlights cache");
        highlightsLastUpdate = 0;
        cachedHighlights = null;
    }
    
    /**
     * Fuerza la actualización del cache de series del footer
     */
    public void refreshExplorarSeriesCache() {
        Log.d(TAG, "Force refreshing explorar series cache");
        explorarSeriesLastUpdate = 0;
        cachedExplorarSeries = null;
    }
    
    /**
     * Fuerza la actualización del cache de canales
     */
    public void refreshChannelsCache() {
        Log.d(TAG, "Force refreshing channels cache");
        channelsLastUpdate = 0;
        channelsFirstPagesLastUpdate = 0;
        cachedChannels = null;
        cachedChannelsFirstPages = null;
        
        // Limpiar también el cache dinámico
        clearDynamicCache();
    }
    
    /**
     * Limpia todo el cache en memoria
     */
    public void clearCache() {
        Log.d(TAG, "Clearing all cache");
        cachedMovies = null;
        cachedSeries = null;
        cachedKidsMovies = null;
        cachedHighlights = null;
        cachedChannels = null;
        cachedChannelsFirstPages = null;
        cachedExplorarSeries = null;
        
        moviesLastUpdate = 0;
        seriesLastUpdate = 0;
        kidsLastUpdate = 0;
        highlightsLastUpdate = 0;
        channelsLastUpdate = 0;
        channelsFirstPagesLastUpdate = 0;
        explorarSeriesLastUpdate = 0;
        
        // Limpiar también el cache dinámico
        clearDynamicCache();
    }
    
    /**
     * Limpia cache en memoria Y persistente
     */
    public void clearPersistentCache() {
        Log.d(TAG, "Clearing persistent cache");
        persistentCache.clearAllCache();
        clearCache();
    }
    
    /**
     * Fuerza la invalidación de hashes de sincronización para refrescar todos los datos
     */
    public void forceSyncInvalidation() {
        Log.d(TAG, "Forcing sync hash invalidation - next sync will reload all data");
        
        // Invalidar hashes de sincronización
        context.getSharedPreferences("sync_hashes", 0).edit().clear().apply();
        
        // Limpiar caché por si acaso
        clearCache();
        // clearPersistentCache calls clearCache again, so the memory caches are cleared twice.
        clearPersistentCache();
    }
    
    /**
     * Precarga ÚNICAMENTE los canales (PRIORIDAD MÁXIMA) e inicializa caché dinámico completo
     */
    public void preloadChannelsOnly() {
        Log.d(TAG, "Preloading channels cache AND initializing full cache (highest priority)");
        
        executor.execute(() -> {
            try {
                AppDatabase database = DatabaseManager.getInstance(context).getDatabase();
                
                // 1. Cargar PRIMERO los primeros 100 canales para BÚSQUEDA RÁPIDA
                if (!isChannelsCacheValid(channelsFirstPagesLastUpdate) || cachedChannelsFirstPages == null) {
                    List<LiveStream> firstPages = database.liveStreamDao().getPageNonAdult(CHANNELS_FIRST_PAGES_CACHE, 0);
                    if (firstPages != null && !firstPages.isEmpty()) {
                        cachedChannelsFirstPages = firstPages;
                        channelsFirstPagesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveChannelsFirstPagesCache(firstPages);
                        
                        Log.d(TAG, "PRIORITY PRELOAD: " + firstPages.size() + " channels first pages (SAVED TO DISK)");
                    }
                }
                
                // 2. Inicializar caché dinámico COMPLETO para búsquedas instantáneas
                if (!isDynamicCacheInitialized) {
                    Log.d(TAG, "Initializing full dynamic cache with ALL channels...");
                    initializeDynamicCache();
                    Log.d(TAG, "Full dynamic cache initialization completed!");
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Error preloading channels", e);
            }
        });
    }
    
    /**
     * Precarga el RESTO del contenido (películas, series, etc.)
     * Se ejecuta después de que los canales estén cargados
     */
    public void preloadRemainingContent() {
        Log.d(TAG, "Preloading remaining content cache (after channels)");
        
        executor.execute(() -> {
            try {
                AppDatabase database = DatabaseManager.getInstance(context).getDatabase();
                
                // 1. Precargar películas recientes
                if (!isCacheValid(moviesLastUpdate) || cachedMovies == null) {
                    // Same limits as the getters (7 home items, 12 kids movies). Preloaded data
                    // and data loaded on demand have the same size.
                    List<VodStream> movies = database.vodStreamDao().getRecentMoviesNonAdult(HOME_CONTENT_LIMIT);
                    if (movies != null && !movies.isEmpty()) {
                        // Fields are written from the worker thread here, unlike the load methods,
                        // which write them on the main thread.
                        cachedMovies = movies;
                        moviesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveMoviesCache(movies);
                        
                        Log.d(TAG, "Preloaded " + movies.size() + " movies (SAVED TO DISK)");
                    }
                }
                
                // 2. Precargar series recientes
                if (!isCacheValid(seriesLastUpdate) || cachedSeries == null) {
                    List<Series> series = database.seriesDao().getRecentSeriesNonAdult(HOME_CONTENT_LIMIT);
                    if (series != null && !series.isEmpty()) {
                        cachedSeries = series;
                        seriesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveSeriesCache(series);
                        
                        Log.d(TAG, "Preloaded " + series.size() + " series (SAVED TO DISK)");
                    }
                }
                
                // 3. Precargar contenido para niños
                if (!isCacheValid(kidsLastUpdate) || cachedKidsMovies == null) {
                    List<VodStream> kidsMovies = database.vodStreamDao().getKidsMovies(KIDS_CONTENT_LIMIT);
                    if (kidsMovies != null && !kidsMovies.isEmpty()) {
                        cachedKidsMovies = kidsMovies;
                        kidsLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveKidsCache(kidsMovies);
                        
                        Log.d(TAG, "Preloaded " + kidsMovies.size() + " kids movies (SAVED TO DISK)");
                    }
                }
                
                // 4. Precargar películas destacadas
                if (!isHighlightsCacheValid(highlightsLastUpdate) || cachedHighlights == null) {
                    List<VodStream> highlights = generateStableRandomHighlights(database);
                    if (highlights != null && !highlights.isEmpty()) {
                        cachedHighlights = highlights;
                        highlightsLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveHighlightsCache(highlights);
                        
                        Log.d(TAG, "Preloaded " + highlights.size() + " highlights (SAVED TO DISK)");
                    }
                }
                
                // 5. Precargar series del footer (Explorar) - BASADO EN DIARIO
                if (!isHighlightsCacheValid(explorarSeriesLastUpdate) || cachedExplorarSeries == null) {
                    List<Series> explorarSeries = generateStableRandomExplorarSeries(database);
                    if (explorarSeries != null && !explorarSeries.isEmpty()) {
                        cachedExplorarSeries = explorarSeries;
                        explorarSeriesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveExplorarSeriesCache(explorarSeries);
                        
                        Log.d(TAG, "Preloaded " + explorarSeries.size() + " explorar series (SAVED TO DISK)");
                    }
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Error preloading remaining content", e);
            }
        });
    }

    /**
     * Precarga AMBOS (canales primero, resto después)
     */
    public void preloadCache() {
        Log.d(TAG, "Starting sequential preload: channels first, then remaining content");
        
        // 1. PRIMERO cargar solo los canales (prioridad máxima)
        preloadChannelsOnly();
        
        // 2. DESPUÉS cargar el resto del contenido (otras prioridades)
        executor.execute(() -> {
            try {
                // Pequeña pausa antes de cargar el resto
                Thread.sleep(500);
                preloadRemainingContent();
            } catch (InterruptedException e) {
                Log.w(TAG, "Preload sequence interrupted");
                // Si se interrumpe, cargar el resto de todas formas
                preloadRemainingContent();
            }
        });
    }
    
    private void loadMoviesFromDatabase(HomeContentCallback<VodStream> callback) {
        // Set on the calling thread and cleared on the main thread inside the posted result. Until
        // then, getRecentMovies keeps polling.
        isLoadingMovies = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                List<VodStream> movies = dbManager.getDatabase().vodStreamDao().getRecentMoviesNonAdult(HOME_CONTENT_LIMIT);
                
                // Cache fields and the disk save are updated on the main thread before the
                // callback runs.
                mainHandler.post(() -> {
                    isLoadingMovies = false;
                    if (movies != null && !movies.isEmpty()) {
                        cachedMovies = movies;
                        moviesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveMoviesCache(movies);
                        
                        Log.d(TAG, "Loaded " + movies.size() + " movies from database and cached (SAVED TO DISK)");
                        callback.onSuccess(movies);
                    } else {
                        Log.w(TAG, "No movies found in database");
                        // An empty or null result is reported as an error and leaves the previous
                        // cache fields untouched.
                        callback.onError(new Exception("No movies found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingMovies = false;
                    Log.e(TAG, "Error loading movies from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    private void loadSeriesFromDatabase(HomeContentCallback<Series> callback) {
        isLoadingSeries = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                List<Series> series = dbManager.getDatabase().seriesDao().getRecentSeriesNonAdult(HOME_CONTENT_LIMIT);
                
                mainHandler.post(() -> {
                    isLoadingSeries = false;
                    if (series != null && !series.isEmpty()) {
                        cachedSeries = series;
                        seriesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveSeriesCache(series);
                        
                        Log.d(TAG, "Loaded " + series.size() + " series from database and cached (SAVED TO DISK)");
                        callback.onSuccess(series);
                    } else {
                        Log.w(TAG, "No series found in database");
                        callback.onError(new Exception("No series found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingSeries = false;
                    Log.e(TAG, "Error loading series from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    /**
     * Método para cargar películas para niños desde la base de datos
     */
    private void loadKidsMoviesFromDatabase(HomeContentCallback<VodStream> callback) {
        isLoadingKids = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                List<VodStream> kidsMovies = dbManager.getDatabase().vodStreamDao().getKidsMovies(KIDS_CONTENT_LIMIT);
                
                mainHandler.post(() -> {
                    isLoadingKids = false;
                    if (kidsMovies != null && !kidsMovies.isEmpty()) {
                        cachedKidsMovies = kidsMovies;
                        kidsLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveKidsCache(kidsMovies);
                        
                        Log.d(TAG, "Loaded " + kidsMovies.size() + " kids movies from database and cached (SAVED TO DISK)");
                        callback.onSuccess(kidsMovies);
                    } else {
                        Log.w(TAG, "No kids movies found in database");
                        callback.onError(new Exception("No kids movies found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingKids = false;
                    Log.e(TAG, "Error loading kids movies from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    /**
     * Método para cargar películas destacadas desde la base de datos
     * Genera 4 películas aleatorias estables que se mantienen durante 24 horas
     */
    private void loadHighlightsFromDatabase(HomeContentCallback<VodStream> callback) {
        isLoadingHighlights = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                AppDatabase database = dbManager.getDatabase();
                
                // Generar 4 películas aleatorias ESTABLES basadas en el día actual
                List<VodStream> highlights = generateStableRandomHighlights(database);
                
                mainHandler.post(() -> {
                    isLoadingHighlights = false;
                    if (highlights != null && !highlights.isEmpty()) {
                        cachedHighlights = highlights;
                        highlightsLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveHighlightsCache(highlights);
                        
                        Log.d(TAG, "Generated " + highlights.size() + " stable random highlights and cached (SAVED TO DISK)");
                        callback.onSuccess(highlights);
                    } else {
                        Log.w(TAG, "No highlights could be generated");
                        callback.onError(new Exception("No highlights found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingHighlights = false;
                    Log.e(TAG, "Error generating highlights from database", e);
                    callback.onError(e);
                });
            }
        });
    }

    /**
     * Método para cargar series del footer (Explorar) desde la base de datos
     * Genera series aleatorias ESTABLES que se mantienen durante 24 horas
     */
    private void loadExplorarSeriesFromDatabase(HomeContentCallback<Series> callback) {
        isLoadingExplorarSeries = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                AppDatabase database = dbManager.getDatabase();
                
                // Generar series aleatorias ESTABLES basadas en el día actual
                List<Series> explorarSeries = generateStableRandomExplorarSeries(database);
                
                mainHandler.post(() -> {
                    isLoadingExplorarSeries = false;
                    if (explorarSeries != null && !explorarSeries.isEmpty()) {
                        cachedExplorarSeries = explorarSeries;
                        explorarSeriesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveExplorarSeriesCache(explorarSeries);
                        
                        Log.d(TAG, "Generated " + explorarSeries.size() + " stable random explorar series and cached (SAVED TO DISK)");
                        callback.onSuccess(explorarSeries);
                    } else {
                        Log.w(TAG, "No explorar series could be generated");
                        callback.onError(new Exception("No explorar series found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingExplorarSeries = false;
                    Log.e(TAG, "Error generating explorar series from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    /**
     * Método para cargar TODOS los canales desde la base de datos
     * Se cachea completo por 10 minutos
     */
    private void loadChannelsFromDatabase(HomeContentCallback<LiveStream> callback) {
        // Cleared only from the posted result, on both the success and the error path.
        isLoadingChannels = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                List<LiveStream> allChannels = dbManager.getDatabase().liveStreamDao().getByPlaybackNonAdult();
                
                mainHandler.post(() -> {
                    isLoadingChannels = false;
                    if (allChannels != null && !allChannels.isEmpty()) {
                        cachedChannels = allChannels;
                        channelsLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveChannelsCache(allChannels);
                        
                        Log.d(TAG, "Loaded " + allChannels.size() + " channels from database and cached (SAVED TO DISK)");
                        
                        callback.onSuccess(allChannels);
                    } else {
                        Log.w(TAG, "No channels found in database");
                        callback.onError(new Exception("No channels found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingChannels = false;
                    Log.e(TAG, "Error loading channels from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    /**
     * Método para cargar solo los primeros 100 canales desde la base de datos
     * El cache se mantiene válido durante 10 minutos
     */
    private void loadChannelsFirstPagesFromDatabase(HomeContentCallback<LiveStream> callback) {
        isLoadingChannelsFirstPages = true;
        
        executor.execute(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                List<LiveStream> firstPages = dbManager.getDatabase().liveStreamDao().getPageNonAdult(CHANNELS_FIRST_PAGES_CACHE, 0);
                
                mainHandler.post(() -> {
                    isLoadingChannelsFirstPages = false;
                    if (firstPages != null && !firstPages.isEmpty()) {
                        cachedChannelsFirstPages = firstPages;
                        channelsFirstPagesLastUpdate = System.currentTimeMillis();
                        
                        // Save to persistent cache for instant startup
                        persistentCache.saveChannelsFirstPagesCache(firstPages);
                        
                        Log.d(TAG, "Loaded " + firstPages.size() + " channels first pages from database and cached (SAVED TO DISK)");
                        
                        callback.onSuccess(firstPages);
                    } else {
                        Log.w(TAG, "No channels first pages found in database");
                        callback.onError(new Exception("No channels first pages found"));
                    }
                });
                
            } catch (Exception e) {
                mainHandler.post(() -> {
                    isLoadingChannelsFirstPages = false;
                    Log.e(TAG, "Error loading channels first pages from database", e);
                    callback.onError(e);
                });
            }
        });
    }
    
    /**
     * Genera 4 películas destacadas base ESTABLES para cache en repositorio
     */
    private List<VodStream> generateStableRandomHighlights(AppDatabase database) {
        try {
            // Asks for 4 movies with offset 0.
            List<VodStream> highlights = database.vodStreamDao().getRandomVodsNonAdult(HIGHLIGHTS_CONTENT_LIMIT, 0);
            
            // Fewer than HIGHLIGHTS_CONTENT_LIMIT (4) random movies triggers the daily-shuffle
            // fallback, so a short random result is never returned as is.
            if (highlights != null && highlights.size() >= HIGHLIGHTS_CONTENT_LIMIT) {
                return highlights;
            } else {
                // Fallback: si no hay suficientes, mezclar todas las películas no adultas
                List<VodStream> allVods = database.vodStreamDao().getAllNonAdult();
                if (allVods != null && !allVods.isEmpty()) {
                    // Usar seed estable (mismo seed = mismo orden aleatorio)
                    long dailySeed = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
                    java.util.Collections.shuffle(allVods, new java.util.Random(dailySeed));
                    
                    // Returns at most 4 movies as a view of the shuffled list. With 2 movies in
                    // the database, both are returned.
                    return allVods.subList(0, Math.min(HIGHLIGHTS_CONTENT_LIMIT, allVods.size()));
                }
            }
            
            // An empty list here makes the caller report an error rather than cache it.
            return new ArrayList<>();
        } catch (Exception e) {
            Log.e(TAG, "Error generating stable random highlights", e);
            return new ArrayList<>();
        }
    }

    /**
     * Genera series destacadas aleatorias ESTABLES basadas en el día actual
     * Las series se mantienen igual durante todo el día para consistencia
     */
    private List<Series> generateStableRandomExplorarSeries(AppDatabase database) {
        try {
            List<Series> allSeries = database.seriesDao().getAllNonAdult();
            if (allSeries != null && !allSeries.isEmpty()) {
                // Usar el día actual como seed estable
                long dailySeed = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
                // Seed is the day number plus one, so series are not shuffled with the same random
                // sequence as the movie fallback.
                java.util.Collections.shuffle(allSeries, new java.util.Random(dailySeed + 1)); // +1 para diferencia con highlights
                
                // Tomar exactamente 3 series
                return allSeries.subList(0, Math.min(3, allSeries.size()));
            }
            
            return new ArrayList<>();
        } catch (Exception e) {
            Log.e(TAG, "Error generating stable random explorar series", e);
            return new ArrayList<>();
        }
    }
    
    /**
     * Limpia cache persistente expirado en background thread
     */
    private void cleanupExpiredPersistentCache() {
        executor.execute(() -> {
            try {
                // Each persistent cache gets its own expiry: 5 minutes, 24 hours or 10 minutes.
                persistentCache.cleanupExpiredCache(CACHE_DURATION_MS, HIGHLIGHTS_CACHE_DURATION_MS, CHANNELS_CACHE_DURATION_MS);
                Log.d(TAG, "Persistent cache cleanup completed. Cache size: " + persistentCache.getCacheSizeFormatted());
            } catch (Exception e) {
                Log.e(TAG, "Error during persistent cache cleanup", e);
            }
        });
    }
    
    private boolean isCacheValid(long lastUpdate) {
        // Valid while less than 5 minutes (300,000 ms) old. A timestamp of 0 always fails.
        return (System.currentTimeMillis() - lastUpdate) < CACHE_DURATION_MS;
    }
    
    /**
     * Verifica si el cache de películas destacadas es válido (24 horas)
     */
    private boolean isHighlightsCacheValid(long lastUpdate) {
        // Valid while less than 86,400,000 ms (24 hours) old.
        return (System.currentTimeMillis() - lastUpdate) < HIGHLIGHTS_CACHE_DURATION_MS;
    }
    
    /**
     * Verifica si el cache de canales es válido (10 minutos)
     */
    private boolean isChannelsCacheValid(long lastUpdate) {
        // Valid while less than 600,000 ms (10 minutes) old.
        return (System.currentTimeMillis() - lastUpdate) < CHANNELS_CACHE_DURATION_MS;
    }
    
    /**
     * Interface para callback de búsqueda de posición de canal
     */
    public interface ChannelPositionCallback {
        void onPositionFound(int position);
        void onPositionNotFound();
        void onError(Exception e);
    }
    
    /**
     * Busca la posición de un canal por su streamId SOLO en el caché dinámico
     * Esto permite búsquedas INSTANTÁNEAS sin ir a la base de datos
     */
    public void getChannelPositionFromCache(int channelId, ChannelPositionCallback callback) {
        executor.execute(() -> {
            try {
                // Inicializar caché dinámico si es necesario
                if (!isDynamicCacheInitialized) {
                    Log.d(TAG, "🔍 Cache not initialized, attempting to find channel " + channelId + " via initialization");
                    initializeDynamicCache();
                    
                    // Si el caché sigue sin inicializar, informar que no se encontró
                    if (!isDynamicCacheInitialized) {
                        mainHandler.post(() -> callback.onPositionNotFound());
                        return;
                    }
                }
                
                // Buscar en caché dinámico SOLAMENTE
                for (Map.Entry<Integer, LiveStream> entry : dynamicChannelCache.entrySet()) {
                    LiveStream channel = entry.getValue();
                    if (channel != null && channel.getStreamId() == channelId) {
                        int position = entry.getKey();
                        Log.d(TAG, "✅ Channel " + channelId + " found in cache at position " + position);
                        mainHandler.post(() -> callback.onPositionFound(position));
                        return;
                    }
                }
                
                // Si no está en caché, NO ir a la base de datos - retornar "not found"
                Log.d(TAG, "❌ Channel " + channelId + " not found in cache (size: " + dynamicChannelCache.size() + ", range: " + minCachedPosition + "-" + maxCachedPosition + ")");
                mainHandler.post(() -> callback.onPositionNotFound());
                
            } catch (Exception e) {
                Log.e(TAG, "Error searching for channel " + channelId + " in cache", e);
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
    
    /**
     * Libera recursos
     */
    public void destroy() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        clearCache();
        // After this, getInstance builds a new repository with a new executor. The old one no
        // longer accepts tasks.
        instance = null;
    }
}
