/*
 * Deletes from the history the entry emitted by getLatestSearch, matched by its search text.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.room.data.SearchHistory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class DbSearchHistoryCollector(
    private val frag: MapFrag
) : FlowCollector<SearchHistory?> {

    override suspend fun emit(value: SearchHistory?) {
        // A null entry, or an entry whose search text is null, leaves the history unchanged.
        if (value != null){
            value.search?.let { frag.vmMap.repository.removeHistory(it).collect() }
        }
    }

}
