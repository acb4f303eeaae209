/*
 * Room row for one scheduled program, keyed by a generated id. Several fields are stored under
 * other column names through @ColumnInfo, so SQL must use channel, startTimestamp, endTimestamp,
 * title and description rather than the Java names.
 */
package com.example.unitv.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Um agendamento de programa do EPG, guardado na tabela reservations. Os nomes das colunas são
 * os que o SQL do ReservationDao usa.
 */
@Entity(tableName = "reservations")
public class Reservation {
    /**
     * With autoGenerate, an id of 0 on a new object tells Room to assign one on insert. The
     * inserted object itself keeps 0 unless the caller sets the new id on it.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "channel")
    private String channelId;
    private String channelName;
    @ColumnInfo(name = "startTimestamp")
    private long startTime;
    @ColumnInfo(name = "endTimestamp")
    private long endTime;
    @ColumnInfo(name = "title")
    private String programTitle;
    @ColumnInfo(name = "description")
    private String programDescription;
    /**
     * Kept as text beside the timestamp columns; nothing in this class derives it from startTime.
     */
    private String programDate; // yyyyMMdd
    /**
     * Defaults to false, and neither constructor sets it, so a new reservation starts unexpired.
     */
    private boolean expired;

    public Reservation() {}

    /**
     * Leaves id at 0 for generation and expired at false. The times are stored exactly as passed,
     * with no check that endTime follows startTime.
     */
    public Reservation(String channelId, String channelName, long startTime, long endTime,
                       String programTitle, String programDescription, String programDate) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.programTitle = programTitle;
        this.programDescription = programDescription;
        this.programDate = programDate;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getProgramTitle() { return programTitle; }
    public void setProgramTitle(String programTitle) { this.programTitle = programTitle; }
    public String getProgramDescription() { return programDescription; }
    public void setProgramDescription(String programDescription) { this.programDescription = programDescription; }
    public String getProgramDate() { return programDate; }
    public void setProgramDate(String programDate) { this.programDate = programDate; }
    public boolean isExpired() { return expired; }
    public void setExpired(boolean expired) { this.expired = expired; }
}
