/*
 * Describes one movie entry in two ways. Gson fills it from the get_vod_streams JSON through the
 * SerializedName keys, and Room stores it as a row through the getters and setters, since the
 * fields are private. streamId is the primary key, so no two stored rows share a stream_id.
 * toString turns every field into one string that the sync hash is built from.
 */
package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Um filme do catálogo VOD (get_vod_streams), guardado na tabela VodStream.
 */
@Entity(tableName = "VodStream")
public class VodStream {
    @SerializedName("num") private int num;
    @SerializedName("name") private String name;
    @SerializedName("stream_type") private String streamType;
    /**
     * The key is not autoGenerate, so the server's stream_id is stored as sent. An entry without
     * stream_id keeps 0, and all such entries compete for that one key.
     */
    @PrimaryKey
    @SerializedName("stream_id") private int streamId;
    @SerializedName("stream_icon") private String streamIcon;
    @SerializedName("rating") private String rating;
    /**
     * A double, unlike the text rating, so Gson reads it as a JSON number; a missing key leaves
     * 0.0.
     */
    @SerializedName("rating_5based") private double rating5Based;
    @SerializedName("added") private String added;
    @SerializedName("category_id") private String categoryId;
    @SerializedName("container_extension") private String containerExtension;
    @SerializedName("custom_sid") private String customSid;
    @SerializedName("direct_source") private String directSource;

    /**
     * Room creates rows through this empty constructor and then fills every column through the
     * setters below.
     */
    public VodStream() {}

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
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public double getRating5Based() { return rating5Based; }
    public void setRating5Based(double rating5Based) { this.rating5Based = rating5Based; }
    public String getAdded() { return added; }
    public void setAdded(String added) { this.added = added; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getContainerExtension() { return containerExtension; }
    public void setContainerExtension(String containerExtension) { this.containerExtension = containerExtension; }
    public String getCustomSid() { return customSid; }
    public void setCustomSid(String customSid) { this.customSid = customSid; }
    public String getDirectSource() { return directSource; }
    public void setDirectSource(String directSource) { this.directSource = directSource; }

    // Baseado nos valores: o hash de sincronização (SyncStreamsWorker) usa list.toString().
    @NonNull
    @Override
    public String toString() {
        // Fields are written in a fixed order, with nulls as "null". Equal lists in equal order
        // therefore give equal strings and equal hashes, and a change in any field changes the
        // hash. A new field must be added here too, or changes to it will not affect the hash.
        return "VodStream{" + num + "," + name + "," + streamType + "," + streamId + "," + streamIcon + ","
                + rating + "," + rating5Based + "," + added + "," + categoryId + "," + containerExtension + ","
                + customSid + "," + directSource + "}";
    }
}
