/*
 * Builds the HTTP stack as Koin singletons: an OkHttp client with timeouts and interceptors, a
 * Retrofit instance on that client using Moshi and the ApiResponse call adapter, and the
 * ApiService created from it. Each single is built lazily on first request and then shared.
 */
package com.welmelix.sul.module

import android.util.Log
import com.welmelix.sul.handler.ApiPathInterceptor
import com.welmelix.sul.handler.HeaderInterceptor
import com.welmelix.sul.handler.NetworkConnectionInterceptor
import com.welmelix.sul.repo.ApiService
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {

    single<OkHttpClient> {
        val logInterceptor = HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }
        // BASIC logs only request lines and response status, without headers or bodies.
        logInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        val client = OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        val headerInterceptor = HeaderInterceptor(androidContext())
        client.addInterceptor(headerInterceptor)

        // Application interceptors run in the order they are added, so each request passes the
        // header interceptor, then the path interceptor, then logging, then the connection check,
        // and the logger sees the request as the earlier two left it.
        client.addInterceptor(ApiPathInterceptor())

        client.addInterceptor(logInterceptor)

        client.addInterceptor(NetworkConnectionInterceptor())

        return@single client.build()
    }

    single<Retrofit> {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // The client comes from get(), the OkHttpClient single above, so every ApiService call
        // shares its timeouts and interceptors.
        return@single Retrofit.Builder()
            .client(get())
            .baseUrl(backendUrl("https://api.example/api/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    single<ApiService> {
        get<Retrofit>().create(ApiService::class.java)
    }

}

/**
 * A server base URL: the Java system property sul.backend.url when it is set (a backend on this
 * machine), else the given URL.
 */
fun backendUrl(url: String): String = System.getProperty("sul.backend.url") ?: url
