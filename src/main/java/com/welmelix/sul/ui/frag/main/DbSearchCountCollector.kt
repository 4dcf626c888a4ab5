/*
 * Runs when a new term is about to be stored. It checks the history size, and when the limit is
 * reached it passes getLatestSearch's result to DbSearchHistoryCollector for deletion.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.room.data.SearchHistory
import kotlinx.coroutines.flow.FlowCollector

class DbSearchCountCollector(
    private val frag: MapFrag
) : FlowCollector<List<SearchHistory>> {

    override suspend fun emit(value: List<SearchHistory>) {
        // Trim the history once it holds 50 or more entries
        if (value.size > 49) {
            frag.vmMap.repository
                .getLatestSearch()
                .collect(DbSearchHistoryCollector(frag))

        }
    }
}
