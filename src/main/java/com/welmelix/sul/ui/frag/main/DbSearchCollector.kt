/*
 * Reacts to the lookup of one search term that is about to be saved.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.room.data.SearchHistory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class DbSearchCollector(
    private val frag: MapFrag,
    private val search: String
) : FlowCollector<SearchHistory?> {

    override suspend fun emit(value: SearchHistory?) {
        // If the term already exists, it is removed so the later addOrUpdate stores it fresh. If
        // it is new, the history size check runs in DbSearchCountCollector instead.
        if (value != null){
            frag.vmMap.repository
                .removeHistory(search)
                .collect()
        } else {
            frag.vmMap.repository
                .getSearchHistory()
                .collect(DbSearchCountCollector(frag))

        }
    }

}
