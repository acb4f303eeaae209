package com.example.unitv.db;

import com.example.unitv.model.Series;

import java.util.List;

/**
 * Series persistence contract. Each NonAdult variant mirrors its unfiltered counterpart but leaves
 * adult entries out of the result.
 */
public interface SeriesDao {
    void insertAll(List<Series> series);

    void clear();

    List<Series> getAll();

    /**
     * The offset skips that many rows of the query's result, so callers can page through it limit
     * rows at a time.
     */
    List<Series> getRandomSeries(int limit, int offset);

    List<Series> getRecentSeries(int limit);

    List<Series> getAllNonAdult();

    List<Series> getRandomSeriesNonAdult(int limit, int offset);

    List<Series> getRecentSeriesNonAdult(int limit);

    List<Series> searchByName(String name);

    Series getBySeriesId(int seriesId);

    List<Series> getBySeriesIds(List<Integer> seriesIds);
}
