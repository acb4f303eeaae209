/*
 * Stores one viewing as a Room row: the kind of item, its id and a time. Room assigns the row's
 * own id when the row is inserted.
 */
package com.example.unitv.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Uma entrada do histórico: o tipo ("live", "vod", "series"), o id do item e quando foi visto.
 */
@Entity(tableName = "WatchHistoryEntry")
public class WatchHistoryEntry {
    /**
     * With autoGenerate, an id of 0 is replaced on insert, so the same type and itemId can appear
     * in many rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String type;
    private int itemId;
    private long timestamp;

    public WatchHistoryEntry() {}

    /**
     * Leaves id at 0 so that Room assigns a new one when this entry is inserted.
     */
    public WatchHistoryEntry(String type, int itemId, long timestamp) {
        this.type = type;
        this.itemId = itemId;
        this.timestamp = timestamp;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getItemId() { return itemId; }
    public void setItemId(int itemId) { this.itemId = itemId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
