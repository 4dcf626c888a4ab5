/*
 * Wraps each search-history DAO call in a cold flow run on the IO dispatcher, so no query runs
 * until collected; writes emit Unit after the call finishes.
 */
package com.welmelix.sul.repo

import com.welmelix.sul.room.dao.SearchHistoryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MapRepository(private val dao: SearchHistoryDao) : Repository {

    fun addOrUpdate(search: String?, note: String?) = flow {
        dao.insert(search, note)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun removeHistory(search: String) = flow {
        dao.delete(search)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * A null search is passed straight through to the DAO lookup.
     */
    fun getSearchExist(search: String?) = flow {
        emit(dao.get(search))
    }.flowOn(Dispatchers.IO)

    fun getLatestSearch() = flow {
        emit(dao.getLatest())
    }.flowOn(Dispatchers.IO)

    fun getSearchHistory() = flow {
        emit(dao.getAll())
    }.flowOn(Dispatchers.IO)
}
