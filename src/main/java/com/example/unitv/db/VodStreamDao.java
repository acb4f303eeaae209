/*
 * Declares the operations on stored movie streams in the same shape as SeriesDao: bulk insert and
 * clear, full, random and recent listings with non-adult variants, a kids listing, name search, id
 * lookups and a row count.
 */
package com.example.unitv.db;

import com.example.unitv.model.VodStream;

import java.util.List;

public interface VodStreamDao {
    void insertAll(List<VodStream> vods);

    void clear();

    List<VodStream> getAll();

    List<VodStream> getRandomVods(int limit, int offset);

    List<VodStream> getRecentMovies(int limit);

    List<VodStream> getAllNonAdult();

    List<VodStream> getRandomVodsNonAdult(int limit, int offset);

    List<VodStream> getRecentMoviesNonAdult(int limit);

    List<VodStream> getKidsMovies(int limit);

    List<VodStream> searchByName(String name);

    VodStream getByStreamId(int streamId);

    List<VodStream> getByStreamIds(List<Integer> streamIds);

    int getVodCount();
}
