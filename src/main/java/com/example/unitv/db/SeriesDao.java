/*
 * Declares the Room queries for the Series table: bulk replace-insert, wipe, plain, random and
 * recent listings, name search and id lookups. Each listing comes in two forms, one over every row
 * and one built from NON_ADULT. The NON_ADULT form appends its ORDER BY and LIMIT clauses to the
 * shared filter, so both forms sort and page the same way.
 */
package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.unitv.model.Series;

import java.util.List;

@Dao
public interface SeriesDao {
    // Series joined with its series category, leaving out categories with adult names (the same
    // list the VodStream queries use).
    String NON_ADULT = "SELECT s.* FROM Series s LEFT JOIN Category c ON s.categoryId = c.categoryId AND c.type = 'series' "
            + "WHERE (c.categoryName IS NULL OR (LOWER(c.categoryName) NOT LIKE '%adulto%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%adult%' AND LOWER(c.categoryName) NOT LIKE '%xxx%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%+18%' AND LOWER(c.categoryName) NOT LIKE '%porno%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%porn%' AND LOWER(c.categoryName) NOT LIKE '%sexy%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%playboy%' AND LOWER(c.categoryName) NOT LIKE '%gay%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%lésbica%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%lesbica%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%lesbian%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%transsexual%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%sexual%' AND LOWER(c.categoryName) NOT LIKE '%sex%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%brasileirinhas%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%mofos%' AND LOWER(c.categoryName) NOT LIKE '%hustler%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%brazzers%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%sex prive%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%venus%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%sexy hot%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%sextreme%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%sexprive%' AND LOWER(c.categoryName) NOT LIKE '%anal%' AND "
            + "LOWER(c.categoryName) NOT LIKE '%buceta%' AND LOWER(c.categoryName) NOT LIKE '%erotic%')) ";

    /**
     * A row whose key already exists is overwritten rather than rejected, so a refreshed catalogue
     * can be inserted again without clearing first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Series> series);

    @Query("DELETE FROM Series")
    void clear();

    @Query("SELECT * FROM Series")
    List<Series> getAll();

    /**
     * RANDOM() reorders on every call, so two calls with offsets 0 and 20 page through different
     * shuffles and may return the same series twice.
     */
    @Query("SELECT * FROM Series ORDER BY RANDOM() LIMIT :limit OFFSET :offset")
    List<Series> getRandomSeries(int limit, int offset);

    @Query("SELECT * FROM Series ORDER BY lastModified DESC LIMIT :limit")
    List<Series> getRecentSeries(int limit);

    /**
     * NON_ADULT ends with a space, so the clause joins as '... ) ORDER BY'. The LEFT JOIN keeps
     * series with no matching category, since their categoryName is NULL.
     */
    @Query(NON_ADULT + "ORDER BY s.lastModified DESC")
    List<Series> getAllNonAdult();

    @Query(NON_ADULT + "ORDER BY RANDOM() LIMIT :limit OFFSET :offset")
    List<Series> getRandomSeriesNonAdult(int limit, int offset);

    @Query(NON_ADULT + "ORDER BY s.lastModified DESC LIMIT :limit")
    List<Series> getRecentSeriesNonAdult(int limit);

    /**
     * No wildcards are added here. The caller passes e.g. '%lost%' for a substring match, and a
     * bare 'Lost' matches only that exact name, ignoring case.
     */
    @Query("SELECT * FROM Series WHERE LOWER(name) LIKE LOWER(:name) ORDER BY name ASC")
    List<Series> searchByName(String name);

    @Query("SELECT * FROM Series WHERE seriesId = :seriesId LIMIT 1")
    Series getBySeriesId(int seriesId);

    /**
     * An empty id list yields an empty result, and the order of the result is not tied to the
     * order of seriesIds.
     */
    @Query("SELECT * FROM Series WHERE seriesId IN (:seriesIds)")
    List<Series> getBySeriesIds(List<Integer> seriesIds);
}
