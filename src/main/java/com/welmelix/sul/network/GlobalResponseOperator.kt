package com.welmelix.sul.network

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.operators.ApiResponseSuspendOperator
import timber.log.Timber

/**
 * Sandwich's global operator: every ApiResponse passes through it, and failures are logged.
 */
class GlobalResponseOperator : ApiResponseSuspendOperator<Any>() {
    override suspend fun onSuccess(apiResponse: ApiResponse.Success<Any>) = Unit

    override suspend fun onError(apiResponse: ApiResponse.Failure.Error<Any>) {
        // The status and URL only: the error body is read once, by the caller's error mapper.
        Timber.e("[${apiResponse.statusCode.code}] ${apiResponse.raw.request.url}")
    }

    override suspend fun onException(apiResponse: ApiResponse.Failure.Exception<Any>) {
        Timber.e(apiResponse.exception)
    }
}
