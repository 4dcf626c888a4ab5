package com.welmelix.sul.repo.data

import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

/**
 * Maps a Sandwich error response to the app's Error: the HTTP status code and the failure message.
 */
object ErrorResponseMapper : ApiErrorModelMapper<Error> {
    override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): Error =
        Error(apiErrorResponse.statusCode.code, apiErrorResponse.message())
}
