package com.example.unitv.util;

import android.content.Context;

import com.example.unitv.db.DatabaseManager;
import com.example.unitv.db.WatchHistoryDao;
import com.example.unitv.model.WatchHistoryEntry;

import java.util.List;

/**
 * Manages watch history operations with background thread execution.
 * Handles recording and retrieval of user watch history.
 */
public class WatchHistoryManager {
    private static final int MAX_ITEMS = 5000;
    
    private final WatchHistoryDao dao;

    /**
     * Initialize the WatchHistoryManager with application context.
     * 
     * @param context Application context for database initialization
     */
    public WatchHistoryManager(Context context) {
        this.dao = DatabaseManager.getInstance(context).getDatabase().watchHistoryDao();
    }

    /**
     * Record a live channel view to watch history.
     * 
     * @param streamId The stream ID of the live channel
     */
    public void recordLiveChannel(int streamId) {
        record("live", streamId);
    }

    /**
     * Record a movie view to watch history.
     * 
     * @param streamId The stream ID of the movie
     */
    public void recordMovie(int streamId) {
        record("vod", streamId);
    }

    /**
     * Record a series view to watch history.
     * 
     * @param seriesId The series ID of the series
     */
    public void recordSeries(int seriesId) {
        record("series", seriesId);
    }

    /**
     * Record an entry to the watch history database.
     * Runs on background thread and enforces maximum items limit.
     * 
     * @param type The type of content (live, vod, series)
     * @param id The stream/series ID of the content
     */
    private void record(String type, int id) {
        // Each call starts its own thread, so concurrent records may both see a count over the
        // limit and trim twice; no order between calls is kept.
        new Thread(() -> {
            WatchHistoryEntry entry = new WatchHistoryEntry(type, id, System.currentTimeMillis());
            dao.insert(entry);

            // Maintain max 5000 items limit
            int count = dao.getCount();
            if (count > MAX_ITEMS) {
                int excess = count - MAX_ITEMS;
                dao.deleteOldest(excess);
            }
        }).start();
    }

    /**
     * Retrieve recent watch history entries.
     * 
     * @param limit Maximum number of entries to retrieve
     * @return List of WatchHistoryEntry objects
     */
    public java.util.List<WatchHistoryEntry> getRecentHistory(int limit) {
        return dao.getRecentHistory(limit);
    }

    /**
     * Remove a specific item from watch history.
     * Runs on background thread.
     * 
     * @param type The type of content (live, vod, series)
     * @param id The stream/series ID of the item to remove
     */
    public void removeFromHistory(String type, int id) {
        // Fire-and-forget: the caller gets no signal when the deletion has finished.
        new Thread(() -> dao.deleteByTypeAndId(type, id)).start();
    }

    /**
     * Clear all watch history for a specific content type.
     * Runs on background thread.
     * 
     * @param type The type of content to clear (live, vod, series)
     */
    public void clearHistory(String type) {
        new Thread(() -> dao.deleteByType(type)).start();
    }
}
