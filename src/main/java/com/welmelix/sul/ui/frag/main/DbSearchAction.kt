/*
 * Saves a search term: the existence check runs through DbSearchCollector first, then addOrUpdate
 * writes the term with the current day and month.
 */
package com.welmelix.sul.ui.frag.main

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collect

class DbSearchAction(
    private val frag: MapFrag,
    private val search: String
) {

    suspend operator fun invoke() {
        val vmMap = frag.vmMap
        // Collecting suspends until this flow completes, so the write below waits for it.
        vmMap.repository.getSearchExist(search).collect(DbSearchCollector(frag, search))
        // The pattern keeps only day and month, with no year; for example, 5 March becomes 05/03.
        val date = LocalDateTime
            .now(ZoneId.of("Asia/Ho_Chi_Minh"))
            .format(DateTimeFormatter.ofPattern("dd/MM"))
        vmMap.repository
            .addOrUpdate(search, date)
            .collect()
    }

}

suspend fun dbSearch(frag: MapFrag, search: String) = DbSearchAction(frag, search)()
