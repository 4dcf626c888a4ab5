/*
 * Retrofit calls to the Zalo API: getAccessToken posts a form-encoded authorization code with app
 * id, grant type and PKCE code verifier to obtain tokens, and getMe reads the profile using that
 * access token.
 */
package com.welmelix.sul.repo

import com.welmelix.sul.repo.result.ZaloAuthResult
import com.welmelix.sul.repo.result.ZaloMeResult
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ZaloService {
    /**
     * The fields query selects which profile fields come back.
     */
    @GET("v2.0/me")
    suspend fun getMe(
        @Query("access_token") access_token: String,
        @Query("fields") fields: String
    ): ApiResponse<ZaloMeResult>?

    @FormUrlEncoded
    @POST("v4/access_token")
    @Headers("secret_key: YOUR_ZALO_SECRET_KEY")
    suspend fun getAccessToken(
        @Field("code") code: String?,
        @Field("app_id") app_id: String?,
        @Field("grant_type") grant_type: String?,
        @Field("code_verifier") code_verifier: String?
    ): ApiResponse<ZaloAuthResult>?
}
