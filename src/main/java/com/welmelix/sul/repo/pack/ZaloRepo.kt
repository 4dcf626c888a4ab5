/*
 * Exposes two Zalo requests as cold flows that run on the IO dispatcher: exchanging an
 * authorization code for a token, and fetching the user's profile. Each flow builds its own
 * Retrofit service through the private factory, sends one request, and emits the decoded body once
 * on success. On an HTTP error or an exception it logs and calls onLoading instead, so collectors
 * get one value or none.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.module.backendUrl
import com.welmelix.sul.handler.NetworkConnectionInterceptor
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.ZaloService
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.welmelix.sul.repo.dto.ZaloAuthPOST
import com.welmelix.sul.repo.result.ZaloAuthResult
import com.welmelix.sul.repo.result.ZaloMeResult
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

class ZaloRepo : Repository {

    /**
     * Builds a new OkHttp client and service on every call, so no connection pool or state is
     * shared between requests. The ApiResponse call adapter is what lets the flows below chain
     * suspendOnSuccess, onError and onException on the response.
     */
    private fun zaloAuth(
            url: String,
    ): ZaloService {
        val logger = HttpLoggingInterceptor().apply {
            // NONE logs nothing, so codes, verifiers and tokens stay out of the log.
            level = HttpLoggingInterceptor.Level.NONE
        }

        val okHttpClient = OkHttpClient.Builder()
                // Passes the request on unchanged
                .addInterceptor(Interceptor {
                    it.proceed(it.request()
                            .newBuilder()
                            .build())
                })
                .addInterceptor(logger)
                .addInterceptor(NetworkConnectionInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()

        return Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().run {
                    // Adds reflection-based adapters so Moshi can decode Kotlin classes.
                    add(KotlinJsonAdapterFactory())
                    build()
                }))
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .build().create(ZaloService::class.java)
    }

    /**
     * Collection starts the request; with no collector nothing is sent.
     */
    fun zaloAuth(zaloAuthPOST: ZaloAuthPOST, onLoading: () -> Unit): Flow<ZaloAuthResult> = flow {
        val newApi = zaloAuth(url = backendUrl("https://oauth.zaloapp.com/"))
        // The four fields are passed positionally, so their order must match getAccessToken's
        // parameters.
        val response = newApi.getAccessToken(zaloAuthPOST.code,
                zaloAuthPOST.app_id,
                zaloAuthPOST.grant_type,
                zaloAuthPOST.code_verifier)

        // A null response skips the whole chain, so the flow completes without emitting and
        // without calling onLoading.
        response?.suspendOnSuccess {
            emit(data)
        }?.onError {
            // Converts the error response through ErrorResponseMapper so its code and message can
            // be logged.
            val error: Error = map(ErrorResponseMapper)
            Timber.d("[Code: ${error.code}]: ${error.message}")
            // onLoading runs only on the failure paths, never after a successful emit.
            onLoading()
        }?.onException {
            Timber.d(message())
            onLoading()
        }
    }.onCompletion { }.flowOn(Dispatchers.IO)

    /**
     * Works like zaloAuth, but against the graph host, sending the access token and the requested
     * fields.
     */
    fun zaloMe(accessToken: String, fields: String, onLoading: () -> Unit): Flow<ZaloMeResult> = flow {
        val newApi = zaloAuth(url = backendUrl("https://graph.zalo.me/"))
        val response = newApi.getMe(accessToken, fields)

        response?.suspendOnSuccess {
            emit(data)
        }?.onError {
            val error: Error = map(ErrorResponseMapper)
            Timber.d("[Code: ${error.code}]: ${error.message}")
            onLoading()
        }?.onException {
            Timber.d(message())
            onLoading()
        }
    }.onCompletion { }.flowOn(Dispatchers.IO)
}
