package com.welmelix.sul.ui.frag.main

/**
 * Loads stored search history into the bottom bar through DbInitCollector.
 */
class DbInitAction(
    private val frag: MapFrag
) {

    /**
     * Suspends until the history flow completes, handing every emitted list over.
     */
    suspend operator fun invoke() {
        frag.vmMap.repository.getSearchHistory().collect(DbInitCollector(frag))
    }
}

/** The map screen starts from the stored search history. */
suspend fun loadInitialState(frag: MapFrag) = DbInitAction(frag)()
