package com.example.unitv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Cache em disco das listas da tela inicial (HomeContentRepository): cada lista é um arquivo JSON
 * (Gson) em cache/persistent_cache, e o horário em que foi salva fica em SharedPreferences. Um load
 * devolve null quando não há nada salvo; um timestamp 0 quer dizer "sem cache". Os métodos são
 * sincronizados, pois são chamados da thread principal e do executor do repositório.
 */
public class PersistentCacheManager {
    private static final String TAG = "PersistentCacheManager";
    private static final String PREFS_NAME = "persistent_cache";

    private static final String MOVIES = "movies";
    private static final String SERIES = "series";
    private static final String KIDS = "kids";
    private static final String HIGHLIGHTS = "highlights";
    private static final String EXPLORAR_SERIES = "explorar_series";
    private static final String CHANNELS = "channels";
    private static final String CHANNELS_FIRST_PAGES = "channels_first_pages";

    private static final Type VOD_LIST = new TypeToken<List<VodStream>>() {}.getType();
    private static final Type SERIES_LIST = new TypeToken<List<Series>>() {}.getType();
    private static final Type CHANNEL_LIST = new TypeToken<List<LiveStream>>() {}.getType();

    private final File dir;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PersistentCacheManager(Context context) {
        Context app = context.getApplicationContext();
        this.dir = new File(app.getCacheDir(), "persistent_cache");
        this.prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<VodStream> loadMoviesCache() { return load(MOVIES, VOD_LIST); }
    public List<VodStream> loadKidsCache() { return load(KIDS, VOD_LIST); }
    public List<VodStream> loadHighlightsCache() { return load(HIGHLIGHTS, VOD_LIST); }
    public List<Series> loadSeriesCache() { return load(SERIES, SERIES_LIST); }
    public List<Series> loadExplorarSeriesCache() { return load(EXPLORAR_SERIES, SERIES_LIST); }
    public List<LiveStream> loadChannelsCache() { return load(CHANNELS, CHANNEL_LIST); }
    public List<LiveStream> loadChannelsFirstPagesCache() { return load(CHANNELS_FIRST_PAGES, CHANNEL_LIST); }

    public long getMoviesCacheTimestamp() { return timestamp(MOVIES); }
    public long getKidsCacheTimestamp() { return timestamp(KIDS); }
    public long getHighlightsCacheTimestamp() { return timestamp(HIGHLIGHTS); }
    public long getSeriesCacheTimestamp() { return timestamp(SERIES); }
    public long getExplorarSeriesCacheTimestamp() { return timestamp(EXPLORAR_SERIES); }
    public long getChannelsCacheTimestamp() { return timestamp(CHANNELS); }
    public long getChannelsFirstPagesCacheTimestamp() { return timestamp(CHANNELS_FIRST_PAGES); }

    public void saveMoviesCache(List<VodStream> movies) { save(MOVIES, movies); }
    public void saveKidsCache(List<VodStream> movies) { save(KIDS, movies); }
    public void saveHighlightsCache(List<VodStream> movies) { save(HIGHLIGHTS, movies); }
    public void saveSeriesCache(List<Series> series) { save(SERIES, series); }
    public void saveExplorarSeriesCache(List<Series> series) { save(EXPLORAR_SERIES, series); }
    public void saveChannelsCache(List<LiveStream> channels) { save(CHANNELS, channels); }
    public void saveChannelsFirstPagesCache(List<LiveStream> channels) { save(CHANNELS_FIRST_PAGES, channels); }

    public synchronized void clearAllCache() {
        for (String name : allNames()) {
            remove(name);
        }
    }

    /**
     * Apaga os caches mais velhos que a sua validade: filmes, séries e kids usam contentMs;
     * destaques e explorar usam highlightsMs; canais e primeiras páginas usam channelsMs.
     */
    public synchronized void cleanupExpiredCache(long contentMs, long highlightsMs, long channelsMs) {
        removeIfOlder(MOVIES, contentMs);
        removeIfOlder(SERIES, contentMs);
        removeIfOlder(KIDS, contentMs);
        removeIfOlder(HIGHLIGHTS, highlightsMs);
        removeIfOlder(EXPLORAR_SERIES, highlightsMs);
        removeIfOlder(CHANNELS, channelsMs);
        removeIfOlder(CHANNELS_FIRST_PAGES, channelsMs);
    }

    /** Tamanho total dos arquivos, por exemplo "12.3 KB". */
    public synchronized String getCacheSizeFormatted() {
        long bytes = 0;
        for (String name : allNames()) {
            bytes += file(name).length();
        }
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    private static String[] allNames() {
        return new String[] {MOVIES, SERIES, KIDS, HIGHLIGHTS, EXPLORAR_SERIES, CHANNELS, CHANNELS_FIRST_PAGES};
    }

    private File file(String name) {
        return new File(dir, name + ".json");
    }

    private synchronized long timestamp(String name) {
        return file(name).exists() ? prefs.getLong(name, 0) : 0;
    }

    private synchronized <T> List<T> load(String name, Type type) {
        File file = file(name);
        if (!file.exists()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            Log.w(TAG, "Could not read cache " + name, e);
            remove(name);
            return null;
        }
    }

    private synchronized void save(String name, List<?> data) {
        if (data == null) return;
        // Grava num arquivo temporário e renomeia, para um load nunca ler um arquivo pela metade.
        File tmp = new File(dir, name + ".tmp");
        try {
            dir.mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                gson.toJson(data, writer);
            }
            if (!tmp.renameTo(file(name))) {
                throw new java.io.IOException("rename failed");
            }
            prefs.edit().putLong(name, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            Log.w(TAG, "Could not write cache " + name, e);
            tmp.delete();
        }
    }

    private void removeIfOlder(String name, long validityMs) {
        long saved = timestamp(name);
        if (saved > 0 && System.currentTimeMillis() - saved > validityMs) {
            remove(name);
        }
    }

    private void remove(String name) {
        file(name).delete();
        prefs.edit().remove(name).apply();
    }
}
