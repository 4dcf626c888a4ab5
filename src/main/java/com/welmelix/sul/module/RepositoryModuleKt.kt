/*
 * Registers seven repositories with Koin as singletons, each built once on first request and
 * shared, with constructor arguments resolved from the Koin graph.
 */
package com.welmelix.sul.module

import com.welmelix.sul.repo.MapRepository
import com.welmelix.sul.repo.pack.CRepo
import com.welmelix.sul.repo.pack.DRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.repo.pack.UploadRepo
import com.welmelix.sul.repo.pack.ZaloRepo
import org.koin.dsl.module

val repositoryModule = module {
    // Each get() is resolved by the constructor's parameter type and fails on first use if no
    // matching definition is loaded.
    single { CRepo(get()) }
    single { RRepo(get()) }
    single { URepo(get()) }
    single { DRepo(get()) }
    single { ZaloRepo() }
    single { UploadRepo() }
    single { MapRepository(get()) }
}
