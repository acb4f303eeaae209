/*
 * Room entity with one row per stream id that records how far playback got, the total duration,
 * when it was last watched and whether it was finished. The no-arg constructor and setters let
 * Room build it from a row, while the full constructor creates a record in code.
 */
package com.example.unitv.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Modelo para armazenar o progresso de visualização de um conteúdo
 */
@Entity
public class WatchProgress {
    @PrimaryKey
    private int streamId;
    /**
     * Position and duration are stored independently; nothing here keeps position within
     * totalDuration or derives isCompleted from them.
     */
    private long lastWatchedPosition;
    private long totalDuration;
    private long lastWatchedTime; // timestamp da última visualização
    private boolean isCompleted; // se foi assistido até o final
    
    public WatchProgress() {}
    
    public WatchProgress(int streamId, long lastWatchedPosition, long totalDuration, long lastWatchedTime, boolean isCompleted) {
        this.streamId = streamId;
        this.lastWatchedPosition = lastWatchedPosition;
        this.totalDuration = totalDuration;
        this.lastWatchedTime = lastWatchedTime;
        this.isCompleted = isCompleted;
    }
    
    public int getStreamId() {
        return streamId;
    }
    
    public long getLastWatchedPosition() {
        return lastWatchedPosition;
    }
    
    public long getTotalDuration() {
        return totalDuration;
    }
    
    public long getLastWatchedTime() {
        return lastWatchedTime;
    }
    
    public boolean isCompleted() {
        return isCompleted;
    }
    
    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
    
    public void setLastWatchedPosition(long lastWatchedPosition) {
        this.lastWatchedPosition = lastWatchedPosition;
    }
    
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
    
    public void setLastWatchedTime(long lastWatchedTime) {
        this.lastWatchedTime = lastWatchedTime;
    }
    
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}
