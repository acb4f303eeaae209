/*
 * Declares the queries for the FootballCompetition table, which FootballCompetitionDao_Impl runs
 * as blocking calls.
 */
package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.unitv.model.FootballCompetition;

import java.util.List;

@Dao
public interface FootballCompetitionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FootballCompetition> competitions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FootballCompetition competition);

    @Query("DELETE FROM FootballCompetition")
    void clear();

    /**
     * Uses strict less-than, so a competition whose lastUpdated equals cutoffTime is kept.
     */
    @Query("DELETE FROM FootballCompetition WHERE lastUpdated < :cutoffTime")
    void deleteOldCompetitions(long cutoffTime);

    @Query("SELECT * FROM FootballCompetition ORDER BY countryName ASC, name ASC")
    List<FootballCompetition> getAllCompetitions();

    @Query("SELECT * FROM FootballCompetition WHERE id = :competitionId")
    FootballCompetition getCompetitionById(int competitionId);

    @Query("SELECT * FROM FootballCompetition WHERE countryName = :countryName ORDER BY name ASC")
    List<FootballCompetition> getCompetitionsByCountry(String countryName);

    /**
     * Competitions with no country collapse into a single null entry.
     */
    @Query("SELECT DISTINCT countryName FROM FootballCompetition ORDER BY countryName ASC")
    List<String> getDistinctCountries();

    @Query("SELECT COUNT(*) FROM FootballCompetition")
    int getCompetitionCount();

    /**
     * Page n of size s uses limit s and offset n*s. For example, limit 25 with offset 50 returns
     * the 51st to 75th competitions by name.
     */
    @Query("SELECT * FROM FootballCompetition ORDER BY name ASC LIMIT :limit OFFSET :offset")
    List<FootballCompetition> getPage(int limit, int offset);
}
