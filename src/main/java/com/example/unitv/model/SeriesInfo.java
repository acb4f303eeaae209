/*
 * Gson binding for a series detail response: info holds descriptive metadata, and episodes maps
 * each key to that key's list of episodes, each episode carrying its own nested EpisodeInfo. Every
 * class in the tree implements Serializable, which Java serialization requires of each nested
 * object; otherwise writing fails with NotSerializableException.
 */
package com.example.unitv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SeriesInfo implements Serializable {
    @SerializedName("info") private Info info;
    /**
     * Keys are the JSON object's property names kept as strings, so a key like "1" is not
     * converted to a number; if the field is absent Gson leaves the map null.
     */
    @SerializedName("episodes") private Map<String, java.util.List<Episode>> episodes;

    public Info getInfo() { return info; }
    public Map<String, java.util.List<Episode>> getEpisodes() { return episodes; }

    public static class Info implements Serializable {
        @SerializedName("name") private String name;
        @SerializedName("cover") private String cover;
        @SerializedName("plot") private String plot;
        @SerializedName("cast") private String cast;
        @SerializedName("director") private String director;
        @SerializedName("genre") private String genre;
        @SerializedName("releaseDate") private String releaseDate;
        @SerializedName("last_modified") private String lastModified;
        /**
         * Two ratings are kept: the raw text value here and the numeric 5-based value below.
         */
        @SerializedName("rating") private String rating;
        /**
         * A missing rating_5based leaves the primitive at 0.0, which cannot be told apart from a
         * real zero rating.
         */
        @SerializedName("rating_5based") private double rating5Based;
        @SerializedName("youtube_trailer") private String youtubeTrailer;
        @SerializedName("episode_run_time") private String episodeRunTime;
        @SerializedName("category_id") private String categoryId;
        /**
         * Bound from a JSON array; the getter returns this same array, not a copy, so changes by
         * callers are visible here.
         */
        @SerializedName("backdrop_path") private String[] backdropPath;

        public String getName() { return name; }
        public String getCover() { return cover; }
        public String getPlot() { return plot; }
        public String getCast() { return cast; }
        public String getDirector() { return director; }
        public String getGenre() { return genre; }
        public String getReleaseDate() { return releaseDate; }
        public String getLastModified() { return lastModified; }
        public String getRating() { return rating; }
        public double getRating5Based() { return rating5Based; }
        public String getYoutubeTrailer() { return youtubeTrailer; }
        public String getEpisodeRunTime() { return episodeRunTime; }
        public String getCategoryId() { return categoryId; }
        public String[] getBackdropPath() { return backdropPath; }
    }

    public static class Episode implements Serializable {
        /**
         * Missing numeric fields stay at 0, so an id, season or episode number of 0 may mean the
         * value was absent.
         */
        @SerializedName("id") private int id;
        @SerializedName("season") private int season;
        @SerializedName("episode_num") private int episodeNum;
        @SerializedName("title") private String title;
        @SerializedName("container_extension") private String containerExtension;
        @SerializedName("info") private EpisodeInfo info;

        public int getId() { return id; }
        public int getSeason() { return season; }
        public int getEpisodeNum() { return episodeNum; }
        public String getTitle() { return title; }
        public String getContainerExtension() { return containerExtension; }
        public EpisodeInfo getInfo() { return info; }
    }

    public static class EpisodeInfo implements Serializable {
        @SerializedName("duration") private String duration;
        @SerializedName("description") private String description;

        public String getDuration() { return duration; }
        public String getDescription() { return description; }
    }
}
