/*
 * Declares the Room database, whose single entity is SearchHistory, reached through
 * searchHistoryDao.
 */
package com.welmelix.sul.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welmelix.sul.room.dao.SearchHistoryDao
import com.welmelix.sul.room.data.SearchHistory

/**
 * Changing SearchHistory's schema requires raising version from 3 and supplying a migration;
 * exportSchema writes schema JSON once an export directory is configured.
 */
@Database(entities = [SearchHistory::class], version = 3, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates this DAO getter's implementation.
     */
    abstract fun searchHistoryDao(): SearchHistoryDao

}
