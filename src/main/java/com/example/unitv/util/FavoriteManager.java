package com.example.unitv.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Favoritos de canais ("live"), filmes ("vod") e séries ("series"), um conjunto de ids por tipo
 * em SharedPreferences. Os ids de canais são stream ids. Chamado da UI e de threads de trabalho,
 * por isso cada operação é síncrona e serializada por um lock comum a todas as instâncias.
 */
public class FavoriteManager {
    private static final String PREFS_NAME = "unitv_favorites";
    private static final String KEY_PREFIX = "favorites_";
    private static final String[] TYPES = {"live", "vod", "series"};
    /**
     * Static because every instance writes the same prefs file. Each read-modify-write runs whole
     * under the lock.
     */
    private static final Object LOCK = new Object();

    private final SharedPreferences prefs;

    public FavoriteManager(Context context) {
        // Uses the application context so a long-lived manager does not hold an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ===== Canais =====

    public boolean isLiveFavorite(int channelId) {
        return isFavorite("live", channelId);
    }

    public boolean toggleLiveFavorite(int channelId) {
        return toggleFavorite("live", channelId);
    }

    public List<Integer> getFavoriteChannelIds() {
        return getFavoriteIds("live");
    }

    // ===== Filmes =====

    public boolean isVodFavorite(int streamId) {
        return isFavorite("vod", streamId);
    }

    public boolean toggleVodFavorite(int streamId) {
        return toggleFavorite("vod", streamId);
    }

    public List<Integer> getFavoriteVodIds() {
        return getFavoriteIds("vod");
    }

    // ===== Séries =====

    public boolean isSeriesFavorite(int seriesId) {
        return isFavorite("series", seriesId);
    }

    public boolean toggleSeriesFavorite(int seriesId) {
        return toggleFavorite("series", seriesId);
    }

    public List<Integer> getFavoriteSeriesIds() {
        return getFavoriteIds("series");
    }

    // ===== Remoção =====

    public void removeFromFavorites(int id, String type) {
        // type should be one of TYPES. Any other string writes a key that clearAllFavorites never
        // removes.
        synchronized (LOCK) {
            Set<String> ids = readIds(type);
            if (ids.remove(String.valueOf(id))) {
                prefs.edit().putStringSet(KEY_PREFIX + type, ids).apply();
            }
        }
    }

    public void clearFavoritesByType(String type) {
        synchronized (LOCK) {
            prefs.edit().remove(KEY_PREFIX + type).apply();
        }
    }

    public void clearAllFavorites() {
        synchronized (LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String type : TYPES) {
                editor.remove(KEY_PREFIX + type);
            }
            editor.apply();
        }
    }

    // ===== Internos =====

    private boolean isFavorite(String type, int id) {
        synchronized (LOCK) {
            return readIds(type).contains(String.valueOf(id));
        }
    }

    /**
     * Retorna o novo estado: true quando o id passou a ser favorito.
     */
    private boolean toggleFavorite(String type, int id) {
        synchronized (LOCK) {
            Set<String> ids = readIds(type);
            String key = String.valueOf(id);
            // remove() returns true when the id was present, so its negation is the new state,
            // with a single lookup.
            boolean nowFavorite = !ids.remove(key);
            if (nowFavorite) {
                ids.add(key);
            }
            // A fresh set is written every time. The next readIds under the lock sees the
            // in-memory value even before the disk write ends.
            prefs.edit().putStringSet(KEY_PREFIX + type, ids).apply();
            return nowFavorite;
        }
    }

    private List<Integer> getFavoriteIds(String type) {
        List<Integer> result = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : readIds(type)) {
                // Values are written here as String.valueOf(int), so parseInt reads them back.
                // List order follows the HashSet and is not defined.
                result.add(Integer.parseInt(id));
            }
        }
        return result;
    }

    // Cópia: o conjunto devolvido por getStringSet não pode ser alterado
    private Set<String> readIds(String type) {
        // A missing key gives an empty set.
        return new HashSet<>(prefs.getStringSet(KEY_PREFIX + type, new HashSet<>()));
    }
}
