package com.example.unitv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.unitv.model.Category;

import java.util.List;

@Dao
public interface CategoryDao {

    /**
     * The key is (categoryId, type), so live, vod and series categories with the same id are kept
     * apart.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    /**
     * Removes only the rows of one type. The other types' categories stay.
     */
    @Query("DELETE FROM Category WHERE type = :type")
    void deleteByType(String type);

    /**
     * No ORDER BY: rows come back in insertion order, which is the server's order.
     */
    @Query("SELECT * FROM Category WHERE type = :type")
    List<Category> getByType(String type);

    /**
     * One id can exist under several types. LIMIT 1 returns one of them, and the query does not
     * fix which type.
     */
    @Query("SELECT * FROM Category WHERE categoryId = :categoryId LIMIT 1")
    Category getCategoryById(String categoryId);
}
