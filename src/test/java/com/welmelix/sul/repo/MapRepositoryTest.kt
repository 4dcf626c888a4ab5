/*
 * Checks MapRepository's search history against the Room database Koin provides. Entries added
 * with a date come back newest first, one can be looked up by its text, and removing it drops it
 * from both reads.
 */
package com.welmelix.sul.repo

import com.welmelix.sul.room.AppDatabase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The map's search history, kept in Room through MapRepository and SearchHistoryDao as GlobalApplication's Koin graph builds them. */
@RunWith(RobolectricTestRunner::class)
class MapRepositoryTest {

    /**
     * Read from the global Koin context when the test class is built, so the application must
     * already have started Koin.
     */
    private val koin = GlobalContext.get()

    /**
     * Closes the database and stops Koin after each test, so the next test's application can build
     * a fresh graph.
     */
    @After
    fun tearDown() {
        koin.get<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun searchesAreStoredReadNewestFirstAndRemoved() = runBlocking {
        val repository = koin.get<MapRepository>()
        // Each call returns a flow, and collect runs it to the end so the row is written before
        // the next step.
        repository.addOrUpdate("Ben Thanh", "01/03").collect()
        repository.addOrUpdate("Tan Dinh", "02/03").collect()

        // Tan Dinh, added last, must be listed first.
        assertEquals(listOf("Tan Dinh", "Ben Thanh"), repository.getSearchHistory().first().map { it.search })
        assertEquals("01/03", repository.getSearchExist("Ben Thanh").first()?.date)

        repository.removeHistory("Tan Dinh").collect()
        assertEquals(listOf("Ben Thanh"), repository.getSearchHistory().first().map { it.search })
        // The lookup must emit null for a search that is no longer stored.
        assertNull(repository.getSearchExist("Tan Dinh").first())
    }
}
