/*
 * Provides one PrefRepo, built from the app context and shared across Koin lookups.
 */
package com.welmelix.sul.module

import com.welmelix.sul.repo.pack.PrefRepo
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val prefModule = module {

    single<PrefRepo> { PrefRepo(androidContext()) }

}
