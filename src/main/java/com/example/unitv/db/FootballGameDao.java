/*
 * Declares the queries for the football_games table. It offers list and single upserts, two
 * purges, and reads filtered by competition, status, team name, time and page. Time filters
 * compare eventDate or lastUpdated as numbers against the long arguments, and status filters match
 * eventStatus as text.
 */
package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.unitv.model.FootballGame;

import java.util.List;

@Dao
public interface FootballGameDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FootballGame> games);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FootballGame game);

    @Query("DELETE FROM football_games")
    void clear();

    /**
     * Purges by lastUpdated, while deleteOldGamesByDate purges by eventDate. Both use strict
     * less-than, so a row equal to the cutoff is kept.
     */
    @Query("DELETE FROM football_games WHERE lastUpdated < :cutoffTime")
    void deleteOldGames(long cutoffTime);

    @Query("DELETE FROM football_games WHERE eventDate < :cutoffDate")
    void deleteOldGamesByDate(long cutoffDate);

    @Query("SELECT * FROM football_games ORDER BY eventDate ASC")
    List<FootballGame> getAllGames();

    @Query("SELECT * FROM football_games WHERE id = :gameId")
    FootballGame getGameById(int gameId);

    /**
     * Competition ids are matched against the leagueId column.
     */
    @Query("SELECT * FROM football_games WHERE leagueId = :competitionId ORDER BY eventDate ASC")
    List<FootballGame> getGamesByCompetition(int competitionId);

    /**
     * eventStatus != 'Finished' is not true when the status is NULL, so games with no status are
     * left out. eventDate must also be strictly after currentTime.
     */
    @Query("SELECT * FROM football_games WHERE eventDate > :currentTime AND eventStatus != 'Finished' ORDER BY eventDate ASC")
    List<FootballGame> getUpcomingGames(long currentTime);

    /**
     * SQLite's LIKE ignores ASCII case, so 'live' and 'LIVE' inside the status also match.
     */
    @Query("SELECT * FROM football_games WHERE eventStatus LIKE '%Live%' ORDER BY eventDate ASC")
    List<FootballGame> getLiveGames();

    // Finished games with a non-empty final result, excluding postponed ones
    @Query("SELECT * FROM football_games " +
            "WHERE eventStatus = 'Finished' " +
            "AND finalResult IS NOT NULL " +
            "AND finalResult != '' " +
            "AND finalResult NOT LIKE '%Postponed%' " +
            "ORDER BY eventDate DESC")
    List<FootballGame> getRecentlyEndedGames();

    /**
     * An empty teamName gives the pattern '%%', which matches every non-null team name. Any % or _
     * in the name act as wildcards.
     */
    @Query("SELECT * FROM football_games WHERE (homeTeam LIKE '%' || :teamName || '%' OR awayTeam LIKE '%' || :teamName || '%') ORDER BY eventDate DESC")
    List<FootballGame> searchGamesByTeam(String teamName);

    @Query("SELECT COUNT(*) FROM football_games")
    int getGameCount();

    /**
     * For example, limit 20 with offset 40 returns the 41st to 60th games by eventDate.
     */
    @Query("SELECT * FROM football_games ORDER BY eventDate ASC LIMIT :limit OFFSET :offset")
    List<FootballGame> getPage(int limit, int offset);

    @Query("SELECT * FROM football_games WHERE leagueId = :competitionId ORDER BY eventDate ASC LIMIT :limit OFFSET :offset")
    List<FootballGame> getPageByCompetition(int competitionId, int limit, int offset);

    /**
     * BETWEEN includes both ends, so games at exactly startTime or endTime are returned.
     */
    @Query("SELECT * FROM football_games WHERE eventDate BETWEEN :startTime AND :endTime ORDER BY eventDate ASC")
    List<FootballGame> getGamesByDateRange(long startTime, long endTime);
}
