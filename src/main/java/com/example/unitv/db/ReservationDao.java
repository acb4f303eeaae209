/*
 * Declares the queries for the reservations table. Queries identify a reservation by its channel
 * plus startTimestamp. Each reservation carries an expired flag: markExpiredReservations sets it
 * from 0 to 1 once endTimestamp is reached. The active, future, today and time-window queries read
 * only flag 0, and deleteExpiredReservations removes flag-1 rows. Marking must therefore run
 * before that purge to catch newly ended reservations. Timestamps compare as numbers and
 * programDate as text, so date ranges follow string order.
 */
package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.example.unitv.model.Reservation;

import java.util.List;

@Dao
public interface ReservationDao {

    // ========== INSERT ==========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertReservation(Reservation reservation);

    /**
     * Each reservation that clashes with a stored key replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Reservation> reservations);

    // ========== UPDATE ==========

    @Update
    void updateReservation(Reservation reservation);

    // ========== DELETE ==========

    @Delete
    void deleteReservation(Reservation reservation);

    /**
     * Returns the number of rows removed; 0 means nothing matched.
     */
    @Query("DELETE FROM reservations WHERE channel = :channel AND startTimestamp = :startTimestamp")
    int deleteByChannelAndTime(String channel, long startTimestamp);

    /**
     * Removes every reservation, expired or not.
     */
    @Query("DELETE FROM reservations")
    void deleteAll();

    // ========== QUERY BY CHANNEL & TIME ==========

    @Query("SELECT * FROM reservations WHERE channel = :channel AND startTimestamp = :startTimestamp LIMIT 1")
    Reservation getReservation(String channel, long startTimestamp);

    // ========== QUERY BY CHANNEL ==========

    @Query("SELECT * FROM reservations WHERE channel = :channel ORDER BY startTimestamp DESC")
    List<Reservation> getReservationsByChannel(String channel);

    /**
     * COUNT(*) > 0 yields 1 or 0, which is read as true or false.
     */
    @Query("SELECT COUNT(*) > 0 FROM reservations WHERE channel = :channel AND startTimestamp = :startTimestamp")
    boolean isReserved(String channel, long startTimestamp);

    // ========== QUERY BY DATE ==========

    @Query("SELECT * FROM reservations WHERE programDate = :date ORDER BY startTimestamp ASC")
    List<Reservation> getReservationsByDate(String date);

    /**
     * programDate is matched as exact text, so the date argument must use the same format as the
     * stored values.
     */
    @Query("SELECT * FROM reservations WHERE channel = :channel AND programDate = :date ORDER BY startTimestamp ASC")
    List<Reservation> getReservationsByChannelAndDate(String channel, String date);

    // ========== QUERY BY DATE RANGE ==========

    @Query("SELECT * FROM reservations WHERE programDate BETWEEN :startDate AND :endDate ORDER BY programDate ASC, startTimestamp ASC")
    List<Reservation> getReservationsByDateRange(String startDate, String endDate);

    // ========== EXPIRED / ACTIVE STATUS ==========

    @Query("SELECT * FROM reservations WHERE expired = 0 ORDER BY startTimestamp ASC")
    List<Reservation> getAllActiveReservations();

    /**
     * Expired reservations are listed newest first, the reverse of the active list.
     */
    @Query("SELECT * FROM reservations WHERE expired = 1 ORDER BY startTimestamp DESC")
    List<Reservation> getAllExpiredReservations();

    /**
     * Start is inclusive and end exclusive. With start 100 and end 200, a currentTime of 100
     * matches and 200 does not; at 200, markExpiredReservations flags it instead.
     */
    @Query("SELECT * FROM reservations WHERE expired = 0 AND startTimestamp <= :currentTime AND endTimestamp > :currentTime")
    List<Reservation> getCurrentlyAiringReservations(long currentTime);

    /**
     * Strictly after currentTime, so a reservation starting exactly at currentTime counts as
     * airing, not future.
     */
    @Query("SELECT * FROM reservations WHERE expired = 0 AND startTimestamp > :currentTime ORDER BY startTimestamp ASC")
    List<Reservation> getFutureReservations(long currentTime);

    // ========== TODAY'S RESERVATIONS ==========

    @Query("SELECT * FROM reservations WHERE programDate = :today AND expired = 0 AND startTimestamp > :currentTime ORDER BY startTimestamp ASC")
    List<Reservation> getTodayUpcomingReservations(String today, long currentTime);

    // ========== MARK EXPIRED ==========

    @Query("UPDATE reservations SET expired = 1 WHERE expired = 0 AND endTimestamp <= :currentTime")
    int markExpiredReservations(long currentTime);

    /**
     * Deletes only rows already flagged and returns how many went.
     */
    @Query("DELETE FROM reservations WHERE expired = 1")
    int deleteExpiredReservations();

    /**
     * Filters on endTimestamp, not the flag, so ended rows before the cutoff are removed even if
     * they were never marked expired.
     */
    @Query("DELETE FROM reservations WHERE endTimestamp < :cutoffTime")
    int deleteOldReservations(long cutoffTime);

    // ========== COUNT ==========

    @Query("SELECT COUNT(*) FROM reservations")
    int getTotalReservationCount();

    /**
     * Counts flag-0 rows only; getExpiredReservationCount counts flag-1 rows.
     */
    @Query("SELECT COUNT(*) FROM reservations WHERE expired = 0")
    int getActiveReservationCount();

    @Query("SELECT COUNT(*) FROM reservations WHERE expired = 1")
    int getExpiredReservationCount();

    // ========== DISTINCT DATES ==========

    @Query("SELECT DISTINCT programDate FROM reservations ORDER BY programDate ASC")
    List<String> getReservationDates();

    /**
     * The alias count must match the DateCount field name, because columns are assigned to fields
     * by name.
     */
    @Query("SELECT programDate, COUNT(*) as count FROM reservations GROUP BY programDate ORDER BY programDate ASC")
    List<DateCount> getReservationCountByDate();

    /**
     * Holds one grouped row, whose public fields are filled from the programDate and count
     * columns.
     */
    class DateCount {
        public String programDate;
        public int count;

        public String getProgramDate() { return programDate; }
        public int getCount() { return count; }

        @Override
        public String toString() {
            return "DateCount{date='" + programDate + "', count=" + count + "}";
        }
    }

    // ========== TIME WINDOW QUERIES ==========

    @Query("SELECT * FROM reservations WHERE expired = 0 AND startTimestamp <= :windowEnd AND endTimestamp >= :windowStart ORDER BY startTimestamp ASC")
    List<Reservation> getReservationsInTimeWindow(long windowStart, long windowEnd);

    // ========== SEARCH ==========

    @Query("SELECT * FROM reservations WHERE expired = 0 AND (channel LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%') ORDER BY startTimestamp ASC")
    List<Reservation> searchActiveReservations(String query);

    // ========== GET ALL WITH LIMIT ==========

    @Query("SELECT * FROM reservations ORDER BY startTimestamp DESC LIMIT :limit")
    List<Reservation> getRecentReservations(int limit);

    /**
     * Same filter and order as getFutureReservations, cut to the first limit rows.
     */
    @Query("SELECT * FROM reservations WHERE expired = 0 AND startTimestamp > :currentTime ORDER BY startTimestamp ASC LIMIT :limit")
    List<Reservation> getUpcomingReservations(long currentTime, int limit);
}
