package com.welmelix.sul.repo

import org.robolectric.RuntimeEnvironment
import com.welmelix.sul.module.persistenceModule
import com.welmelix.sul.room.AppDatabase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The map's search history, kept in Room through MapRepository and SearchHistoryDao as the app's Koin module builds them. */
@RunWith(RobolectricTestRunner::class)
class MapRepositoryTest {

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(persistenceModule)
    }.koin

    @After
    fun tearDown() {
        koin.get<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun searchesAreStoredReadNewestFirstAndRemoved() = runBlocking {
        val repository = MapRepository(koin.get())
        repository.addOrUpdate("Ben Thanh", "01/03").collect()
        repository.addOrUpdate("Tan Dinh", "02/03").collect()

        assertEquals(listOf("Tan Dinh", "Ben Thanh"), repository.getSearchHistory().first().map { it.search })
        assertEquals("01/03", repository.getSearchExist("Ben Thanh").first()?.date)

        repository.removeHistory("Tan Dinh").collect()
        assertEquals(listOf("Ben Thanh"), repository.getSearchHistory().first().map { it.search })
        assertNull(repository.getSearchExist("Tan Dinh").first())
    }
}
