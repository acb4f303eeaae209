/*
 * Gson target for one channel of the live list and the Room row for it, keyed by streamId. Each
 * field maps one-to-one onto a JSON key, except playback, which only the app sets.
 */
package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Um canal ao vivo (get_live_streams), guardado na tabela livestream.
 */
@Entity(tableName = "livestream")
public class LiveStream {
    @SerializedName("num") private int num;
    @SerializedName("name") private String name;
    @SerializedName("stream_type") private String streamType;
    /**
     * Rows are keyed by streamId alone, so two entries with the same stream_id share one key.
     */
    @PrimaryKey
    @SerializedName("stream_id") private int streamId;
    @SerializedName("stream_icon") private String streamIcon;
    @SerializedName("epg_channel_id") private String epgChannelId;
    @SerializedName("added") private String added;
    @SerializedName("category_id") private String categoryId;
    /**
     * tv_archive and tv_archive_duration stay 0 when the JSON leaves them out, as do num and
     * is_adult.
     */
    @SerializedName("tv_archive") private int tvArchive;
    @SerializedName("tv_archive_duration") private int tvArchiveDuration;
    @SerializedName("custom_sid") private String customSid;
    @SerializedName("direct_source") private String directSource;
    @SerializedName("is_adult") private int isAdult;
    // Não vem no JSON: o Gson usa o construtor sem argumentos, então o canal entra como reproduzível.
    private int playback = 1;

    /**
     * Gson runs this constructor, so playback starts at 1 for parsed channels. Room also uses it
     * and then sets every column from the stored row, playback included.
     */
    public LiveStream() {}

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStreamType() { return streamType; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public int getStreamId() { return streamId; }
    public void setStreamId(int streamId) { this.streamId = streamId; }
    public String getStreamIcon() { return streamIcon; }
    public void setStreamIcon(String streamIcon) { this.streamIcon = streamIcon; }
    public String getEpgChannelId() { return epgChannelId; }
    public void setEpgChannelId(String epgChannelId) { this.epgChannelId = epgChannelId; }
    public String getAdded() { return added; }
    public void setAdded(String added) { this.added = added; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public int getTvArchive() { return tvArchive; }
    public void setTvArchive(int tvArchive) { this.tvArchive = tvArchive; }
    public int getTvArchiveDuration() { return tvArchiveDuration; }
    public void setTvArchiveDuration(int tvArchiveDuration) { this.tvArchiveDuration = tvArchiveDuration; }
    public String getCustomSid() { return customSid; }
    public void setCustomSid(String customSid) { this.customSid = customSid; }
    public String getDirectSource() { return directSource; }
    public void setDirectSource(String directSource) { this.directSource = directSource; }
    public int getIsAdult() { return isAdult; }
    public void setIsAdult(int isAdult) { this.isAdult = isAdult; }
    public int getPlayback() { return playback; }
    public void setPlayback(int playback) { this.playback = playback; }

    // Baseado nos valores: o hash de sincronização (SyncStreamsWorker) usa list.toString().
    @NonNull
    @Override
    public String toString() {
        // Lists every field, playback included, so any stored change alters the sync hash. A new
        // field must be added here too, or changes to it go unnoticed by the hash.
        return "LiveStream{" + num + "," + name + "," + streamType + "," + streamId + "," + streamIcon + ","
                + epgChannelId + "," + added + "," + categoryId + "," + tvArchive + "," + tvArchiveDuration + ","
                + customSid + "," + directSource + "," + isAdult + "," + playback + "}";
    }
}
