/*
 * Stores and reads EPG events; AppDatabase.epgEventDao() supplies its implementation,
 * EpgEventDao_Impl.
 */
package com.example.unitv.db;

import com.example.unitv.model.EpgEvent;

import java.util.List;

public interface EpgEventDao {
    void insertAll(List<EpgEvent> events);

    void clear();

    List<EpgEvent> getAll();

    List<EpgEvent> getEventsForChannel(String channelId);
}
