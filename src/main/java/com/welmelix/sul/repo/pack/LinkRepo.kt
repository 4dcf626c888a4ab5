/*
 * Fetches a pre-signed S3 link through Retrofit and exposes it as a Flow. Each collection builds a
 * new OkHttp client, Moshi instance and ApiService via init, then sends one request. Responses
 * come back as Sandwich ApiResponse values, so failures arrive as values rather than exceptions.
 * On success the link is emitted; on an error or exception it is logged and onLoading is called,
 * with nothing emitted.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.module.backendUrl
import com.welmelix.sul.handler.HeaderInterceptor
import com.welmelix.sul.handler.NetworkConnectionInterceptor
import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.result.S3LinkResult
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import com.skydoves.sandwich.map
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LinkRepo : Repository {

    /**
     * Builds a new client stack on every call; nothing is cached between requests.
     */
    private fun init(): ApiService {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // BASIC logs only request lines and response status, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val okHttpClient = OkHttpClient.Builder()
            .apply {
                connectTimeout(60L, TimeUnit.SECONDS)
                readTimeout(60L, TimeUnit.SECONDS)
                writeTimeout(60L, TimeUnit.SECONDS)
                retryOnConnectionFailure(true)
                // Application interceptors run in the order they are added: header, then logging,
                // then network connection.
                interceptors().add(
                    HeaderInterceptor(
                        GlobalApplication.getInstance()
                    )
                )
                interceptors().add(httpLoggingInterceptor)
                interceptors().add(NetworkConnectionInterceptor())
            }
            .build()

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val retrofit = Retrofit.Builder()
            .apply {
                baseUrl(backendUrl("https://api.app.example/api/"))
                client(okHttpClient)
                addConverterFactory(MoshiConverterFactory.create(moshi))
                // Makes service methods return ApiResponse instead of throwing, which the three
                // branches in s3Link rely on.
                addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            }.build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * Because of flowOn, the whole flow body, onLoading included, runs on Dispatchers.IO, so a UI
     * caller must switch threads inside onLoading.
     */
    fun s3Link(fileType: String, ext: Int?, onLoading: () -> Unit): Flow<S3LinkResult> = flow {
        val response = init().getS3PreSignedLink(fileType, ext = ext)
        response.suspendOnSuccess {
            emit(data)
        }

        // Non-2xx responses land here; ErrorResponseMapper turns them into a code and message for
        // the log.
        response.onError {
            map(ErrorResponseMapper).let {
                Timber.w("[Code: ${it.code}]: ${it.message}")
                onLoading()
            }
        }

        // Thrown failures land here and, like the error branch, end the flow without emitting.
        response.onException {
            Timber.w(message())
            onLoading()
        }
    }.onCompletion {}.flowOn(Dispatchers.IO)
}
