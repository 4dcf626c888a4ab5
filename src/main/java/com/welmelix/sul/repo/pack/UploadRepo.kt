/*
 * Uploads a request body to a caller-given URL and reports the result as a cold Flow. Each
 * collection of s3Upload calls init to build a fresh OkHttp client and Retrofit service, then
 * makes one uploadImage call on the IO dispatcher. On success the response data is emitted once.
 * On any failure the error is logged, onLoading runs and nothing is emitted.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.module.backendUrl
import com.welmelix.sul.handler.NetworkConnectionInterceptor
import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.flowOn
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class UploadRepo : Repository {

    /**
     * Builds a new client, Moshi and Retrofit stack on every call, so uploads share no connection
     * pool or settings.
     */
    private fun init(): ApiService {
        val logInterceptor = HttpLoggingInterceptor()

        // Level NONE keeps the logging interceptor in the chain but makes it log nothing.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(300, TimeUnit.SECONDS)
            // Passes each request on as a rebuilt copy of itself
            interceptors().add(Interceptor { chain -> chain.proceed(chain.request().newBuilder().build()) })
            readTimeout(300, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            // Application interceptors run in the order they are added: first the rebuild step,
            // then logging, then NetworkConnectionInterceptor.
            interceptors().add(logInterceptor)
            interceptors().add(NetworkConnectionInterceptor())
            cache(null)
        }.build()


        val moshi = Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl(backendUrl("https://api.service.example/api/"))
            client(okHttpClient)
            addConverterFactory(MoshiConverterFactory.create(moshi))
            // Wraps each call's outcome in an ApiResponse, which s3Upload branches on instead of
            // catching exceptions.
            addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
        }.build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * Nothing runs until the flow is collected; onLoading is called only on failure, so a
     * successful collector receives the emitted value instead.
     */
    fun s3Upload(
        url: String,
        body: RequestBody,
        onLoading: () -> Unit
    ): Flow<Any> = flow {
        val apiService = init()
        when (val s3Result = apiService.uploadImage(url, body)) {
            is ApiResponse.Success -> {
                emit(s3Result.data as Any)
            }
            is ApiResponse.Failure.Error -> {
                // Converts the error response through ErrorResponseMapper so its code and message
                // can be logged.
                val errorData = s3Result.map(ErrorResponseMapper)
                Timber.e("[Code: ${errorData.code}]: ${errorData.message}")
                onLoading()
            }
            is ApiResponse.Failure.Exception -> {
                val errorResponse = s3Result.message()
                Timber.e(errorResponse)
                onLoading()
            }
            else -> {}
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Delegates to the next matching converter but yields null when the body length is exactly 0;
     * an unknown length of -1 still reaches the delegate.
     */
    class NullOnEmptyConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type?,
            annotations: Array<out Annotation>?,
            retrofit: Retrofit?
        ): Converter<ResponseBody, *>? {
            // Asking for the next converter after this one keeps the factory from returning
            // itself; each !! throws if Retrofit passes null.
            val delegate = retrofit!!.nextResponseBodyConverter<Any>(this, type!!, annotations!!)

            // An empty body converts to null instead of being handed to the delegate
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength() == 0L) null else delegate.convert(body)
            }
        }
    }

}
