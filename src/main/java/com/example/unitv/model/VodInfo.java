/*
 * Holds the movie details from a get_vod_info reply as Gson fills them. The outer object only
 * wraps one Info, and every value reaches callers through getters that return the stored field
 * unchanged.
 */
package com.example.unitv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Gson shape of a get_vod_info response; only "info" (the movie details) is read. duration is
 * "HH:MM:SS" or seconds; the other texts are shown as sent.
 */
public class VodInfo implements Serializable {
    /**
     * Gson leaves this null when the reply has no "info" key, so callers of getInfo must check it
     * before reading any detail.
     */
    @SerializedName("info") private Info info;

    public Info getInfo() { return info; }

    /**
     * Info must also be Serializable because it is a field of VodInfo; otherwise serializing a
     * VodInfo whose info is non-null would throw NotSerializableException.
     */
    public static class Info implements Serializable {
        @SerializedName("name") private String name;
        @SerializedName("movie_image") private String movieImage;
        @SerializedName("duration") private String duration;
        @SerializedName("genre") private String genre;
        @SerializedName("director") private String director;
        @SerializedName("cast") private String cast;
        @SerializedName("plot") private String plot;
        @SerializedName("rating") private String rating;
        @SerializedName("releasedate") private String releaseDate;
        @SerializedName("country") private String country;

        public String getName() { return name; }
        public String getMovieImage() { return movieImage; }
        public String getDuration() { return duration; }
        public String getGenre() { return genre; }
        public String getDirector() { return director; }
        public String getCast() { return cast; }
        public String getPlot() { return plot; }
        public String getRating() { return rating; }
        public String getReleaseDate() { return releaseDate; }
        public String getCountry() { return country; }
    }
}
