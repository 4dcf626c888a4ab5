/*
 * Retrofit calls that hit the base URL itself and pick the server route through an api-path
 * header.
 */
package com.welmelix.sul.repo

import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.repo.result.UserResult
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface WidgetService {
    /**
     * Sends the serialized UseTokenPOST body to the use/token path.
     */
    @POST(".")
    @Headers("api-path: use/token")
    suspend fun useToken(
        @Body useTokenPOST: UseTokenPOST,
    ): ApiResponse<UseTokenResult>?

    @GET(".")
    @Headers("api-path: user")
    suspend fun getUser(): ApiResponse<UserResult>?
}
