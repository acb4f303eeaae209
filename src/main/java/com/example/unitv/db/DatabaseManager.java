package com.example.unitv.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the app, built on the application context the first time it is
 * asked for. Queries must run off the main thread.
 */
public class DatabaseManager {
    private static volatile DatabaseManager instance;

    private final Context appContext;
    private volatile AppDatabase database;

    private DatabaseManager(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    // On a schema version change the database is dropped and rebuilt, losing
                    // reservations, history and progress.
                    database = Room.databaseBuilder(appContext, AppDatabase.class, "unitv.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }
}
