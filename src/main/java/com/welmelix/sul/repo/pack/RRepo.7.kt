package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.dto.UserFindIdPOST
import com.welmelix.sul.repo.result.UserAttResult
import com.welmelix.sul.repo.result.UserCheckResult
import com.welmelix.sul.repo.result.UserEventPageResult
import com.welmelix.sul.repo.result.UserFindIdResult
import com.welmelix.sul.repo.result.UserResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ResponseTransformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

import timber.log.Timber

/**
 * Each method wraps one ApiService call in a cold Flow that emits at most one value, and only on
 * ApiResponse.Success. The request runs again on every collection, not when the method is called.
 */
class RRepo(
    private val api: ApiService
) : Repository {

    /**
     * flowOn(Dispatchers.IO) runs the request, the logging and the emit upstream on IO, while the
     * collector keeps its own context.
     */
    fun user(onLoading: () -> Unit): Flow<UserResult> = flow {
            val response = api.getUser()

            if (response is ApiResponse.Success) {
                // suspends until this flow's collector finishes processing the emitted value
                emit(response.data)
            }

            // On either failure branch nothing is emitted, so the flow completes empty and
            // onLoading is the only signal the caller gets.
            if (response is ApiResponse.Failure.Error) {
                // If a returns anything other than Error, the cast throws, and that exception
                // reaches the collector instead of onLoading running.
                val e = ResponseTransformer.a(response) as Error
                Timber.e("[Code: ${e.code}]: ${e.message}")
                onLoadingMain { onLoading() }
            }

            // This branch covers a call that threw rather than getting an HTTP error response.
            // Only the text from b is logged.
            if (response is ApiResponse.Failure.Exception) {
                Timber.e("${ResponseTransformer.b(response)}")
                onLoadingMain { onLoading() }
            }
        }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * This follows the same contract as user: one value on success, and on failure only a log line
     * and onLoading.
     */
    fun userAtt(onLoading: () -> Unit): Flow<UserAttResult> = flow {
        val response = api.getUserAtt()

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = ResponseTransformer.a(response) as Error
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e("${ResponseTransformer.b(response)}")
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    fun userCheck(joinType : String, loginId: String, onLoading: () -> Unit): Flow<UserCheckResult> = flow {
        val response = api.checkUser(joinType, loginId)

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = ResponseTransformer.a(response) as Error
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e("${ResponseTransformer.b(response)}")
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    fun userEventPage(onLoading: () -> Unit): Flow<UserEventPageResult> = flow {
        val response = api.getUserEventPage()

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = ResponseTransformer.a(response) as Error
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e("${ResponseTransformer.b(response)}")
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    fun userFindId(userFindIdPOST: UserFindIdPOST, onLoading: () -> Unit): Flow<UserFindIdResult> = flow {
        val response = api.findUserId(userFindIdPOST)

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = ResponseTransformer.a(response) as Error
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e("${ResponseTransformer.b(response)}")
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)


}
