/*
 * Gson target for one series of the catalog listing and its Room row, keyed by series_id. The JSON
 * keys map one-to-one onto the columns.
 */
package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Uma série do catálogo (get_series), guardada na tabela Series.
 */
@Entity(tableName = "Series")
public class Series {
    @SerializedName("num") private int num;
    @SerializedName("name") private String name;
    @PrimaryKey
    @SerializedName("series_id") private int seriesId;
    @SerializedName("cover") private String cover;
    /**
     * Kept as the raw string the server sends; nothing here parses it.
     */
    @SerializedName("last_modified") private String lastModified;
    /**
     * An absent rating reads as 0.0, indistinguishable from a real zero rating.
     */
    @SerializedName("rating_5based") private double rating5Based;
    @SerializedName("category_id") private String categoryId;

    /**
     * Gson and Room both create instances through this constructor and then fill the fields, since
     * the class has no other constructor.
     */
    public Series() {}

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getSeriesId() { return seriesId; }
    public void setSeriesId(int seriesId) { this.seriesId = seriesId; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getLastModified() { return lastModified; }
    public void setLastModified(String lastModified) { this.lastModified = lastModified; }
    public double getRating5Based() { return rating5Based; }
    public void setRating5Based(double rating5Based) { this.rating5Based = rating5Based; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    // Baseado nos valores: o hash de sincronização (SyncStreamsWorker) usa list.toString().
    @NonNull
    @Override
    public String toString() {
        // Includes every field, so any stored change alters the sync hash. A field added later
        // must be appended here as well.
        return "Series{" + num + "," + name + "," + seriesId + "," + cover + "," + lastModified + ","
                + rating5Based + "," + categoryId + "}";
    }
}
