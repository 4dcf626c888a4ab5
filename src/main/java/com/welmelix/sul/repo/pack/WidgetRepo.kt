/*
 * Builds a Retrofit client for WidgetService and exposes two requests as cold flows that run on
 * the IO dispatcher. Each time a flow is collected, widgetRepo() builds a new OkHttp client, Moshi
 * instance and Retrofit service. The code then branches on the Sandwich ApiResponse. On success
 * the body is emitted; on an error response or an exception it logs and calls the caller's
 * onLoading callback instead of emitting.
 */
package com.welmelix.sul.repo.pack

import android.content.Context
import com.welmelix.sul.module.backendUrl
import com.welmelix.sul.handler.HeaderInterceptor
import com.welmelix.sul.handler.NetworkConnectionInterceptor
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.WidgetService
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.repo.result.UserResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.skydoves.sandwich.message
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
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

class WidgetRepo constructor(val context: Context) :
    Repository {
    /**
     * Nothing is cached here, so every collection of either flow builds its own client and
     * service.
     */
    private fun widgetRepo(): WidgetService {

        val loggingInterceptor =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }

        // Interceptors run in the order added: headers are attached first, the logger records
        // only request and response lines, and the connectivity check runs last.
        val okHttpClient = OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HeaderInterceptor(context))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(NetworkConnectionInterceptor()).build()

        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, respecting
        // constructor defaults and nullability.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // ApiResponseCallAdapterFactory makes service calls return ApiResponse instead of throwing
        // on HTTP errors, which is what the when branches below rely on.
        return Retrofit.Builder().baseUrl(backendUrl("https://api.service.example/api/")).client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
            .create(WidgetService::class.java)
    }

    /**
     * The request runs anew on each collect, off the main thread because of
     * flowOn(Dispatchers.IO). onLoading is called only on failure, never on success.
     */
    fun useToken(useTokenPOST: UseTokenPOST,onLoading:() ->Unit): Flow<UseTokenResult> =
        flow{

            // The !! throws NullPointerException inside the flow if the call yields null, and the
            // collector receives it as an exception.
            when(val result = widgetRepo().useToken(useTokenPOST)!!){
                is ApiResponse.Success ->{
                    emit(result.data)
                }
                is ApiResponse.Failure.Error -> {

                    // ErrorResponseMapper turns the error response into a model whose code and
                    // message are used only for the log line.
                    val errorResponse = result.map(ErrorResponseMapper)
                    Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
                    // No value is emitted here, so a collector sees only completion; onLoading is
                    // the sole failure signal.
                    onLoading()

                }
                is ApiResponse.Failure.Exception -> {
                    // handle the exception
                    Timber.e(result.message())
                    onLoading()
                }
            }

        }.onCompletion {
        }.flowOn(Dispatchers.IO)

    /**
     * Follows the same request, log and onLoading pattern as useToken, but fetches the user
     * without a request body.
     */
    fun user(onLoading:() ->Unit): Flow<UserResult> =
        flow{

            when(val result = widgetRepo().getUser()!!){
                is ApiResponse.Success ->{
                    emit(result.data)
                }
                is ApiResponse.Failure.Error -> {

                    val errorResponse = result.map(ErrorResponseMapper)
                    Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
                    // As with useToken, a failed request completes the flow empty after this
                    // callback.
                    onLoading()

                }
                is ApiResponse.Failure.Exception -> {
                    // handle the exception
                    Timber.e(result.message())
                    onLoading()
                }
            }

        }.onCompletion {
        }.flowOn(Dispatchers.IO)
}
