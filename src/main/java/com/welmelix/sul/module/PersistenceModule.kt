/*
 * Provides the Room database and its search-history DAO as Koin singletons, with the DAO taken
 * from that database.
 */
package com.welmelix.sul.module

import androidx.room.Room
import com.welmelix.sul.R
import com.welmelix.sul.room.AppDatabase
import com.welmelix.sul.room.dao.SearchHistoryDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val persistenceModule = module {
    single<AppDatabase>{
        // Without a matching migration, Room rebuilds the tables and drops stored data.
        Room.databaseBuilder(
            androidApplication(),
            AppDatabase::class.java,
            androidApplication().getString(R.string.db_name)
        ).fallbackToDestructiveMigration()
            .build()
    }

    single<SearchHistoryDao>{get<AppDatabase>().searchHistoryDao()}
}
