/*
 * Room data access for SearchHistory rows, covering raw inserts of a term with its date,
 * newest-first reads, and lookup or deletion by exact term.
 */
package com.welmelix.sul.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.welmelix.sul.room.data.SearchHistory

@Dao
interface SearchHistoryDao {
    @Query("INSERT INTO SearchHistory (search,date) VALUES(:search,:date)")
    fun insert(search: String?,date: String?)

    @Query("SELECT * FROM SearchHistory ORDER BY date DESC")
    fun getAll(): List<SearchHistory>

    @Query("SELECT * FROM SearchHistory ORDER BY date DESC LIMIT 1")
    fun getLatest() : SearchHistory?

    @Query("DELETE FROM SearchHistory WHERE search = :search")
    fun delete(search: String)

    /**
     * Inserts never block duplicate terms, so several rows may match here and only one of them is
     * returned.
     */
    @Query("SELECT * FROM SearchHistory WHERE search = :search")
    fun get(search: String?): SearchHistory?
}
