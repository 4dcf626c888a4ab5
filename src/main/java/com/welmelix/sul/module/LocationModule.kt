/*
 * Registers one fused location client as a Koin singleton, built from the Android context supplied
 * when Koin starts.
 */
package com.welmelix.sul.module

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val locationModule = module {
    single<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(androidContext()) }
}
