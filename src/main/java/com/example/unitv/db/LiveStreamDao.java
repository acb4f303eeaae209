/*
 * Declares the queries for the livestream table. Most reads keep only rows with playback = 1,
 * ordered by num, and some also require isAdult = 0. The position queries count the channels with
 * a lower num under the same filters. Dividing a position by the page size therefore gives the
 * page to load with the matching getPage method. For example, position 45 with a page size of 20
 * gives page 2 at offset 40, where the channel is the sixth row.
 */
package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.unitv.model.LiveStream;

import java.util.List;

@Dao
public interface LiveStreamDao {

    /**
     * A stream whose key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LiveStream> streams);

    /**
     * Removes every row, including rows with playback = 0.
     */
    @Query("DELETE FROM livestream")
    void clear();

    // ---------- DETAIL ----------
    @Query("SELECT * FROM livestream WHERE num = :id LIMIT 1")
    LiveStream getChannelById(int id);

    /**
     * Returns the 0-based position of :id among playback channels ordered by num ASC.
     */
    @Query("SELECT COUNT(*) FROM livestream WHERE num < :id AND playback = 1")
    int getChannelPosition(int id);

    // ---------- PAGINATION ----------
    @Query("SELECT * FROM livestream WHERE playback = 1 ORDER BY num ASC LIMIT :limit OFFSET :offset")
    List<LiveStream> getPage(int limit, int offset);

    // ---------- PAGINATION — isAdult = 0 ----------
    @Query("SELECT * FROM livestream WHERE playback = 1 AND isAdult = 0 ORDER BY num ASC LIMIT :limit OFFSET :offset")
    List<LiveStream> getPageNonAdult(int limit, int offset);

    // ---------- PAGINATION — category ----------
    @Query("SELECT * FROM livestream WHERE playback = 1 AND categoryId = :categoryId ORDER BY num ASC LIMIT :limit OFFSET :offset")
    List<LiveStream> getPageByCategory(String categoryId, int limit, int offset);

    /**
     * Uses the same filter and order as getPageByCategory but without LIMIT or OFFSET, so it
     * returns the whole category at once.
     */
    @Query("SELECT * FROM livestream WHERE playback = 1 AND categoryId = :categoryId ORDER BY num ASC")
    List<LiveStream> getByCategory(String categoryId);

    /**
     * Counts every row, including playback = 0 rows, so it can be true while getAllChannels
     * returns nothing.
     */
    @Query("SELECT COUNT(*) > 0 FROM livestream")
    boolean hasStreams();

    /**
     * Returns the 0-based position of :streamId in the filtered list
     * (playback = 1, isAdult = 0, num < id).
     * Mirrors the same filters used by getPageNonAdult so the page index is always correct.
     */
    @Query("SELECT COUNT(*) FROM livestream WHERE num < :streamId AND playback = 1 AND isAdult = 0")
    int getChannelPositionNonAdult(int streamId);

    // ---------- SEARCH ----------
    @Query("SELECT * FROM livestream WHERE name LIKE '%' || :q || '%' AND playback = 1 ORDER BY num ASC")
    List<LiveStream> searchByName(String q);

    // ---------- SEARCH — isAdult = 0 ----------
    @Query("SELECT * FROM livestream WHERE name LIKE '%' || :query || '%' AND playback = 1 AND isAdult = 0 ORDER BY num ASC")
    List<LiveStream> searchChannelsNonAdult(String query);

    // ---------- BULK ----------
    @Query("SELECT * FROM livestream ORDER BY num ASC")
    List<LiveStream> getAllStreams();

    /**
     * Has no ORDER BY, so the row order is whatever SQLite returns. Use getAllChannels when order
     * by num matters.
     */
    @Query("SELECT * FROM livestream WHERE playback = 1")
    List<LiveStream> getByPlayback();

    /**
     * Also unordered; getByPlaybackNonAdult applies the same filter sorted by num.
     */
    @Query("SELECT * FROM livestream WHERE playback = 1 AND isAdult = 0")
    List<LiveStream> getAllStreamsNonAdult();

    // ---------- ALL CHANNELS ----------
    @Query("SELECT * FROM livestream WHERE playback = 1 ORDER BY num ASC")
    List<LiveStream> getAllChannels();

    @Query("SELECT * FROM livestream WHERE playback = 1 AND isAdult = 0 ORDER BY num ASC")
    List<LiveStream> getByPlaybackNonAdult();

    /**
     * Runs the same SQL as getAllChannels, so both return identical lists.
     */
    @Query("SELECT * FROM livestream WHERE playback = 1 ORDER BY num ASC")
    List<LiveStream> getAllChannelsLegacy();

    /**
     * Returns the first limit playable channels by num. For example, 10 gives the ten
     * lowest-numbered ones.
     */
    @Query("SELECT * FROM livestream WHERE playback = 1 ORDER BY num ASC LIMIT :limit")
    List<LiveStream> getAllChannelsLimited(int limit);

    // ---------- BATCH HYDRATION ----------
    @Query("SELECT * FROM livestream WHERE num IN (:streamIds) AND playback = 1")
    List<LiveStream> getByStreamIds(List<Integer> streamIds);
}
