/*
 * Declares the Room schema of ten entity tables at version 1 and hands out the DAOs to callers.
 * Changing an entity requires a higher version. DatabaseManager builds with destructive fallback,
 * so stored rows are then dropped rather than migrated.
 */
package com.example.unitv.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.example.unitv.model.Category;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.FootballCompetition;
import com.example.unitv.model.FootballGame;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.model.WatchHistoryEntry;
import com.example.unitv.model.WatchProgress;

/**
 * The app's Room database. Room generates the DAOs declared abstract here; the DAOs whose _Impl
 * classes are kept in this package are created by the concrete accessors below, so Room does not
 * generate them a second time.
 */
@Database(entities = {LiveStream.class, VodStream.class, Series.class, Category.class, EpgEvent.class,
        FootballCompetition.class, FootballGame.class, Reservation.class, WatchHistoryEntry.class,
        WatchProgress.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Each field holds the one instance its accessor creates and stays null until that accessor is
    // first called.
    private volatile VodStreamDao vodStreamDao;
    private volatile WatchHistoryDao watchHistoryDao;
    private volatile WatchProgressDao watchProgressDao;
    private volatile EpgEventDao epgEventDao;
    private volatile FootballCompetitionDao footballCompetitionDao;

    public abstract LiveStreamDao liveStreamDao();

    public abstract SeriesDao seriesDao();

    public abstract CategoryDao categoryDao();

    public abstract FootballGameDao footballGameDao();

    public abstract ReservationDao reservationDao();

    // Synchronized on the database object, so concurrent first calls create a single
    // VodStreamDao_Impl and every later call returns that same instance. The other four accessors
    // below follow the same pattern.
    public synchronized VodStreamDao vodStreamDao() {
        if (vodStreamDao == null) vodStreamDao = new VodStreamDao_Impl(this);
        return vodStreamDao;
    }

    public synchronized WatchHistoryDao watchHistoryDao() {
        if (watchHistoryDao == null) watchHistoryDao = new WatchHistoryDao_Impl(this);
        return watchHistoryDao;
    }

    public synchronized WatchProgressDao watchProgressDao() {
        if (watchProgressDao == null) watchProgressDao = new WatchProgressDao_Impl(this);
        return watchProgressDao;
    }

    public synchronized EpgEventDao epgEventDao() {
        if (epgEventDao == null) epgEventDao = new EpgEventDao_Impl(this);
        return epgEventDao;
    }

    public synchronized FootballCompetitionDao footballCompetitionDao() {
        if (footballCompetitionDao == null) footballCompetitionDao = new FootballCompetitionDao_Impl(this);
        return footballCompetitionDao;
    }
}
