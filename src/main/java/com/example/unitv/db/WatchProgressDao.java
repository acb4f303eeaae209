/*
 * Declares the per-stream playback store: write or replace a progress record, read or delete it by
 * stream id, clear all records, and update position or completion in place.
 */
package com.example.unitv.db;

import com.example.unitv.model.WatchProgress;

public interface WatchProgressDao {
    void insertOrUpdate(WatchProgress watchProgress);

    WatchProgress getWatchProgress(int streamId);

    void deleteWatchProgress(int streamId);

    void clearAll();

    void updatePosition(int streamId, long position, long timestamp);

    void markAsCompleted(int streamId, boolean completed);
}
