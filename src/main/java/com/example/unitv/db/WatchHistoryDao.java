/*
 * Declares the watch-history store: insert entries, read the newest, count them, trim the oldest,
 * and delete all of them, by type, or by type and item.
 */
package com.example.unitv.db;

import com.example.unitv.model.WatchHistoryEntry;

import java.util.List;

public interface WatchHistoryDao {
    void insert(WatchHistoryEntry entry);

    List<WatchHistoryEntry> getRecentHistory(int limit);

    int getCount();

    void deleteOldest(int count);

    void clearAll();

    void deleteByTypeAndId(String type, int itemId);

    void deleteByType(String type);
}
