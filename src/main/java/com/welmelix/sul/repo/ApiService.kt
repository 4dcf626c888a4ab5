/*
 * Declares the Retrofit contract for the app's backend calls. Each suspend method becomes one HTTP
 * request, and its result is wrapped in a Sandwich ApiResponse, which gives callers success, error
 * responses and exceptions as separate cases to handle. For nearly every request the URL path is
 * only the base location or "oapi/", while the real endpoint name travels in a static "api-path"
 * header, so the header, not the path, tells one endpoint from another. Request bodies are DTO
 * types from the dto packages, and replies are result types, with BaseResult used where only a
 * status comes back. uploadImage is the one method without an api-path header; it takes its full
 * target URL at call time.
 */
package com.welmelix.sul.repo

import com.welmelix.sul.repo.dto.EmailChangePUT
import com.welmelix.sul.repo.dto.EmailCheckPUT
import com.welmelix.sul.repo.dto.EmailPOST
import com.welmelix.sul.repo.dto.SmsChangePUT
import com.welmelix.sul.repo.dto.SmsCheckPUT
import com.welmelix.sul.repo.dto.SmsReqPOST
import com.welmelix.sul.repo.dto.UseHistoryPOST
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.dto.UsePATCH
import com.welmelix.sul.repo.dto.UsePaidPOST
import com.welmelix.sul.repo.dto.UsePaidPUT
import com.welmelix.sul.repo.dto.UsePaidTypePUT
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.dto.UserDELETE
import com.welmelix.sul.repo.dto.UserEmailPUT
import com.welmelix.sul.repo.dto.UserFindIdPOST
import com.welmelix.sul.repo.dto.UserFindPwEmailPOST
import com.welmelix.sul.repo.dto.UserFindPwPOST
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.repo.dto.UserLicensePUT
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.dto.UserPhotoDELETE
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.repo.dto.UserPwPUT
import com.welmelix.sul.repo.dto.UserTheftDELETE
import com.welmelix.sul.repo.dto.UserTheftPOST
import com.welmelix.sul.repo.dto.UserTheftPUT
import com.welmelix.sul.repo.dto.UserVehicleDELETE
import com.welmelix.sul.repo.dto.UserVehiclePOST
import com.welmelix.sul.repo.dto.UserVehiclePUT
import com.welmelix.sul.repo.dto.UserVehicleRegFileDELETE
import com.welmelix.sul.repo.dto.commu.CommuCommentDELETE
import com.welmelix.sul.repo.dto.commu.CommuCommentPOST
import com.welmelix.sul.repo.dto.commu.CommuCommentPUT
import com.welmelix.sul.repo.dto.commu.CommuCommentReportPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadDELETE
import com.welmelix.sul.repo.dto.commu.CommuThreadLikePUT
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import com.welmelix.sul.repo.result.AdmPkingPriceResult
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.CodeResult
import com.welmelix.sul.repo.result.DeeplinkResult
import com.welmelix.sul.repo.result.EmailCheckResult
import com.welmelix.sul.repo.result.GoogleAdResult
import com.welmelix.sul.repo.result.NotiListResult
import com.welmelix.sul.repo.result.PgCodeResult
import com.welmelix.sul.repo.result.S3LinkResult
import com.welmelix.sul.repo.result.ShopCodeResult
import com.welmelix.sul.repo.result.ShopListResult
import com.welmelix.sul.repo.result.ShopResult
import com.welmelix.sul.repo.result.SmsCheckResult
import com.welmelix.sul.repo.result.SmsReferrerResult
import com.welmelix.sul.repo.result.SmsReqResult
import com.welmelix.sul.repo.result.TheftListResult
import com.welmelix.sul.repo.result.TheftResult
import com.welmelix.sul.repo.result.TokenResult
import com.welmelix.sul.repo.result.UseHistoryResult
import com.welmelix.sul.repo.result.UseListResult
import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.welmelix.sul.repo.result.UsePaidPutResult
import com.welmelix.sul.repo.result.UsePaidResult
import com.welmelix.sul.repo.result.UsePaidTypeResult
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.repo.result.UserAttResult
import com.welmelix.sul.repo.result.UserCheckResult
import com.welmelix.sul.repo.result.UserEventPageResult
import com.welmelix.sul.repo.result.UserFindIdResult
import com.welmelix.sul.repo.result.UserLoginResult
import com.welmelix.sul.repo.result.UserPhotoResult
import com.welmelix.sul.repo.result.UserPushListResult
import com.welmelix.sul.repo.result.UserRefreshResult
import com.welmelix.sul.repo.result.UserResult
import com.welmelix.sul.repo.result.UserVehicleResult
import com.welmelix.sul.repo.result.VersionResult
import com.welmelix.sul.repo.result.commu.CommuCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListPOSTResult
import com.welmelix.sul.repo.result.commu.CommuUserCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuUserGETResult
import com.welmelix.sul.repo.result.commu.CommuUserNicknameGETResult
import com.welmelix.sul.repo.result.commu.CommuUserThreadGETResult
import com.skydoves.sandwich.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Methods fall into two routing styles. Those with path "oapi/" send a header beginning with
 * "/oapi/", and those with path "." send a header without a leading slash; "." resolves to the
 * base URL itself when Retrofit builds the request. When adding an endpoint, copy the path and
 * header pairing of its group, because a mismatched pair reaches a route none of the existing
 * methods use.
 */
interface ApiService {



    /**
     * Sends an EmailPOST body through the "oapi/" group; the reply is parsed as BaseResult, so
     * callers learn only what BaseResult holds.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/email/req")
    suspend fun requestEmail(
        @Body param: EmailPOST
    ): ApiResponse<BaseResult>



    /**
     * Password-finding request with a UserFindPwPOST body; findUserPwByEmail below uses a
     * different body, and both reply with BaseResult only.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/find/pw")
    suspend fun findUserPw(
        @Body param: UserFindPwPOST
    ): ApiResponse<BaseResult>


    /**
     * Takes the same UserFindIdPOST body as sendUserFindId but goes through the "." group to
     * "user/find/id" and parses a UserFindIdResult, so this variant returns data while
     * sendUserFindId reports only a status.
     */
    @POST(".")
    @Headers("api-path: user/find/id")
    suspend fun findUserId(
        @Body param: UserFindIdPOST
    ): ApiResponse<UserFindIdResult>


    /**
     * Shares its body type with findUserId; the "-send" route answers with BaseResult, so the
     * caller gets nothing but the status.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/find/id-send")
    suspend fun sendUserFindId(
        @Body param: UserFindIdPOST
    ): ApiResponse<BaseResult>



    /**
     * Email variant of the password request, with its own UserFindPwEmailPOST body.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/find/pw-email")
    suspend fun findUserPwByEmail(
        @Body param: UserFindPwEmailPOST
    ): ApiResponse<BaseResult>

    /* ****************************************************************************************
     *           imageurl
     * *****************************************************************************************/


    @GET("oapi/")
    @Headers("api-path: /oapi/s3/preSignedLink")
    suspend fun getS3PreSignedLink(
        @Query("fileType") fileType: String,
        @Query("ext") ext: Int?
    ): ApiResponse<S3LinkResult>


    @PUT
    @Headers("Content-Type: image/*")
    suspend fun uploadImage(
        @Url url: String,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /* ****************************************************************************************
     *           user
     * *****************************************************************************************/


    @GET(".")
    @Headers("api-path: user")
    suspend fun getUser(): ApiResponse<UserResult>

    /**
     * Registration goes through "oapi/" and replies with UserVehicleResult, the same type that
     * registerUserVehicle returns.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/join")
    suspend fun joinUser(
        @Body userJoinPOST: UserJoinPOST
    ): ApiResponse<UserVehicleResult>

    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user")
    suspend fun deleteUser(
        @Body userDELETE: UserDELETE
    ): ApiResponse<BaseResult>


    /**
     * Both query values are non-null Strings, so both always appear in the query string.
     */
    @GET(".")
    @Headers("api-path: user/check")
    suspend fun checkUser(
        @Query("joinType") joinType: String,
        @Query("loginId") loginId: String
    ): ApiResponse<UserCheckResult>

    /**
     * Login goes through the "oapi/" group with a UserLoginPOST body and returns UserLoginResult.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/login")
    suspend fun loginUser(
        @Body userLoginPOST: UserLoginPOST
    ): ApiResponse<UserLoginResult>


    /**
     * Takes no parameters, so this POST carries no DTO and Retrofit sends a zero-length body;
     * nothing identifying the session is passed through the signature.
     */
    @POST(".")
    @Headers("api-path: user/refresh")
    suspend fun refreshUser(

    ): ApiResponse<UserRefreshResult>


    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/token")
    suspend fun deleteUserToken(): ApiResponse<TokenResult>

    /**
     * One of four methods sharing the "user/theft" header (POST, GET, PUT, DELETE); only the HTTP
     * method tells them apart.
     */
    @POST(".")
    @Headers("api-path: user/theft")
    suspend fun createUserTheft(
        @Body userTheftPOST: UserTheftPOST
    ): ApiResponse<BaseResult>

    @GET(".")
    @Headers("api-path: user/theft")
    suspend fun getUserTheft(
        @Query("theftId") theftId: String?,
        @Query("ucId") ucId: String?,
    ): ApiResponse<TheftResult>


    /**
     * Pages with pageNo and pageSize, both non-null Ints and therefore always sent; the same pair
     * appears on the push, notification and community user lists.
     */
    @GET(".")
    @Headers("api-path: user/theft/list")
    suspend fun getUserTheftList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<TheftListResult>


    /**
     * PUT on the shared "user/theft" header with a UserTheftPUT body.
     */
    @PUT(".")
    @Headers("api-path: user/theft")
    suspend fun updateUserTheft(
        @Body userTheftPUT: UserTheftPUT
    ): ApiResponse<BaseResult>

    /**
     * DELETE on the shared "user/theft" header, with UserTheftDELETE sent as the body.
     */
    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/theft")
    suspend fun deleteUserTheft(
        @Body userTheftDELETE: UserTheftDELETE
    ): ApiResponse<BaseResult>

    /**
     * Password change uses the "." group, unlike the password-finding calls above, which go
     * through "oapi/".
     */
    @PUT(".")
    @Headers("api-path: user/pw")
    suspend fun updateUserPw(
        @Body userPwPUT: UserPwPUT
    ): ApiResponse<BaseResult>

    /**
     * Email update under "user/email"; changeEmail, further down, targets "email/change" with a
     * different body type.
     */
    @PUT(".")
    @Headers("api-path: user/email")
    suspend fun updateUserEmail(
        @Body userEmailPUT: UserEmailPUT
    ): ApiResponse<BaseResult>

    /**
     * Routed to "user/sms/change", separate from the SMS request and check calls in the sms
     * section.
     */
    @PUT(".")
    @Headers("api-path: user/sms/change")
    suspend fun changeUserSms(
        @Body smsChangePUT: SmsChangePUT
    ): ApiResponse<BaseResult>

    /**
     * ucId is required. The photo read and delete use the "." group but the update uses "oapi/",
     * so keep each prefix when editing, because the three are not routed alike.
     */
    @GET(".")
    @Headers("api-path: user/photo")
    suspend fun getUserPhoto(
        @Query("ucId") ucId: String,
    ): ApiResponse<UserPhotoResult>


    /**
     * The only photo call in the "oapi/" group.
     */
    @PUT("oapi/")
    @Headers("api-path: /oapi/user/photo")
    suspend fun updateUserPhoto(
        @Body userPhotoPUT: UserPhotoPUT
    ): ApiResponse<BaseResult>

    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/photo")
    suspend fun deleteUserPhoto(
        @Body photoDele: UserPhotoDELETE
    ): ApiResponse<BaseResult>

    /**
     * POST with no parameters, so an empty body is sent; getUserAtt reads the same "user/att"
     * route with GET.
     */
    @POST(".")
    @Headers("api-path: user/att")
    suspend fun createUserAtt(
    ): ApiResponse<BaseResult>

    /**
     * GET on the "user/att" route, parsed as UserAttResult.
     */
    @GET(".")
    @Headers("api-path: user/att")
    suspend fun getUserAtt(
    ): ApiResponse<UserAttResult>

    /**
     * License update goes through "oapi/", while deleteUserLicense below uses "." with
     * "user/license".
     */
    @PUT("oapi/")
    @Headers("api-path: /oapi/user/license")
    suspend fun updateUserLicense(
        @Body parma: UserLicensePUT
    ): ApiResponse<BaseResult>

    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/license")
    suspend fun deleteUserLicense(

    ): ApiResponse<BaseResult>

    /* ****************************************************************************************
     *           user vehicle
     * *****************************************************************************************/

    @POST("oapi/")
    @Headers("api-path: /oapi/user/vehicle")
    suspend fun registerUserVehicle(
        @Body param: UserVehiclePOST
    ): ApiResponse<UserVehicleResult>

    /**
     * Vehicle registration and update go through "oapi/", but deletion uses the "." group with
     * header "user/vehicle", so the three vehicle operations are not routed alike.
     */
    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/vehicle")
    suspend fun deleteUserVehicle(
        @Body param: UserVehicleDELETE
    ): ApiResponse<BaseResult>


    /**
     * Shares the "/oapi/user/vehicle" header with registerUserVehicle; only PUT versus POST
     * separates them.
     */
    @PUT("oapi/")
    @Headers("api-path: /oapi/user/vehicle")
    suspend fun updateUserVehicle(
        @Body param: UserVehiclePUT
    ): ApiResponse<BaseResult>


    /**
     * Uses its own route, "user/vehicle/regFile", with a UserVehicleRegFileDELETE body.
     */
    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/vehicle/regFile")
    suspend fun deleteUserVehicleRegFile(
        @Body param: UserVehicleRegFileDELETE
    ): ApiResponse<BaseResult>

    /* ****************************************************************************************
     *           sms email
     * *****************************************************************************************/
    @PUT(".")
    @Headers("api-path: email/check")
    suspend fun checkEmail(
        @Body emailCheckPUT: EmailCheckPUT
    ): ApiResponse<EmailCheckResult>


    /**
     * Compare updateUserEmail, which uses "user/email" and a different body type.
     */
    @PUT(".")
    @Headers("api-path: email/change")
    suspend fun changeEmail(
        @Body param: EmailChangePUT
    ): ApiResponse<BaseResult>

    /**
     * The SMS request sits in the "oapi/" group and returns SmsReqResult, while checkSms uses the
     * "." group with "sms/check".
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/user/sms/req")
    suspend fun requestSms(
        @Body smsReqPOST: SmsReqPOST
    ): ApiResponse<SmsReqResult>

    /**
     * PUT with an SmsCheckPUT body, answered with SmsCheckResult.
     */
    @PUT(".")
    @Headers("api-path: sms/check")
    suspend fun checkSms(
        @Body smsCheckPUT: SmsCheckPUT
    ): ApiResponse<SmsCheckResult>

    /**
     * phone is nullable, and a null value leaves the parameter out of the query entirely.
     */
    @GET(".")
    @Headers("api-path: user/sms/referral")
    suspend fun getUserSmsReferral(
        @Query("phone") phone: String?,
    ): ApiResponse<SmsReferrerResult>

    /* ****************************************************************************************
     *           push
     * *****************************************************************************************/
    @PUT(".")
    @Headers("api-path: user/push")
    suspend fun updateUserPush(
        @Body updateUserPushPUT: UserPushPUT
    ): ApiResponse<BaseResult>

    /**
     * Parameterless DELETE sharing the "user/push" header with updateUserPush; hasBody = true
     * makes Retrofit send an empty body.
     */
    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: user/push")
    suspend fun deleteUserPush(
    ): ApiResponse<BaseResult>


    /**
     * Both paging values are always sent.
     */
    @GET(".")
    @Headers("api-path: user/push/list")
    suspend fun getUserPushList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<UserPushListResult>


    /* ****************************************************************************************
     *           version
     * *****************************************************************************************/
    @GET(".")
    @Headers("api-path: version")
    suspend fun getVersion(
        @Query("os") os: String
    ): ApiResponse<VersionResult>


    /**
     * Parameterless GET, parsed as GoogleAdResult.
     */
    @GET(".")
    @Headers("api-path: google-ad")
    suspend fun getGoogleAd(

    ): ApiResponse<GoogleAdResult>


    /**
     * Parameterless GET returning UserEventPageResult.
     */
    @GET(".")
    @Headers("api-path: user/event-page")
    suspend fun getUserEventPage(

    ): ApiResponse<UserEventPageResult>

    /**
     * Takes a required shopId and goes through "oapi/", unlike the shop calls below, which use
     * ".".
     */
    @GET("oapi/")
    @Headers("api-path: /oapi/user/deeplink")
    suspend fun getUserDeeplink(
        @Query("shopId") shopId: String
    ): ApiResponse<DeeplinkResult>

    /* ****************************************************************************************
     *           shop
     * *****************************************************************************************/


    @GET(".")
    @Headers("api-path: shop")
    suspend fun getShop(
        @Query("shopId") shopId: String?,
        @Query("centerLat") centerLat: String?,
        @Query("centerLon") centerLon: String?
    ): ApiResponse<ShopResult>


    /**
     * Every filter except pageNo and pageSize is nullable, and null values are left out of the
     * query string, so a caller may pass a search term, a center point, start and end coordinate
     * pairs, or any mix. Coordinates are Strings, so their formatting is up to the caller. For
     * example, setting only centerLat and centerLon, with everything else null, sends pageNo,
     * pageSize, centerLat and centerLon and nothing more.
     */
    @GET(".")
    @Headers("api-path: shop/list")
    suspend fun getShopList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("search") search: String?,
        @Query("vehicleType") vehicleType: String?,
        @Query("shopType") shopType: String?,
        @Query("centerLat") centerLat: String?,
        @Query("centerLon") centerLon: String?,
        @Query("startLat") startLat: String?,
        @Query("startLon") startLon: String?,
        @Query("endLat") endLat: String?,
        @Query("endLon") endLon: String?,
        @Query("isTemp") isTemp: String?
    ): ApiResponse<ShopListResult>


    /**
     * Parameterless lookup returning ShopCodeResult.
     */
    @GET(".")
    @Headers("api-path: code/shopTypes")
    suspend fun getShopTypeCode(
    ): ApiResponse<ShopCodeResult>


    /* ****************************************************************************************
     *           admin price
     * *****************************************************************************************/
    @GET(".")
    @Headers("api-path: adm/pking-price")
    suspend fun getAdmPkingPrice(@Query("useId") useId: String): ApiResponse<AdmPkingPriceResult>


    /* ****************************************************************************************
     *           pay :결제
     * *****************************************************************************************/
    @GET(".")
    @Headers("api-path: code/payPgList")
    suspend fun getPayPgCodeList(
    ): ApiResponse<PgCodeResult>

    /**
     * Required useId query, parsed as UsePaidCheckResult.
     */
    @GET(".")
    @Headers("api-path: use/paid/check")
    suspend fun getUsePaidCheck(
        @Query("useId") useId: String
    ): ApiResponse<UsePaidCheckResult>


    /**
     * Replies with UsePaidTypeResult rather than BaseResult.
     */
    @PUT(".")
    @Headers("api-path: use/paid/type")
    suspend fun updateUsePaidType(
        @Body usePaidTypePUT: UsePaidTypePUT
    ): ApiResponse<UsePaidTypeResult>

    /* ****************************************************************************************
     *           use
     * *****************************************************************************************/
    @POST(".")
    @Headers("api-path: use/list")
    suspend fun listUse(
        @Body useListPOST: UseListPOST
    ): ApiResponse<UseListResult>

    /**
     * The only PATCH in this interface; it goes through "oapi/" with a UsePATCH body.
     */
    @PATCH("oapi/")
    @Headers("api-path: /oapi/use")
    suspend fun patchUse(
        @Body uesPATCH: UsePATCH
    ): ApiResponse<BaseResult>

    /**
     * Shares "/oapi/use/paid" with updateUsePaid. This POST returns UsePaidResult and the PUT
     * returns UsePaidPutResult, so the two replies parse into different models.
     */
    @POST("oapi/")
    @Headers("api-path: /oapi/use/paid")
    suspend fun createUsePaid(
        @Body param: UsePaidPOST
    ): ApiResponse<UsePaidResult>


    /**
     * The PUT half of the "/oapi/use/paid" pair.
     */
    @PUT("oapi/")
    @Headers("api-path: /oapi/use/paid")
    suspend fun updateUsePaid(
        @Body param: UsePaidPUT
    ): ApiResponse<UsePaidPutResult>


    /**
     * POST to "use" with a UseHistoryPOST body; listUse, by contrast, sends its criteria as a POST
     * body to "use/list" instead of as query parameters.
     */
    @POST(".")
    @Headers("api-path: use")
    suspend fun createUse(
        @Body param: UseHistoryPOST
    ): ApiResponse<UseHistoryResult>


    /**
     * Posts a UseTokenPOST body and gets back UseTokenResult.
     */
    @POST(".")
    @Headers("api-path: use/token")
    suspend fun createUseToken(
        @Body param: UseTokenPOST
    ): ApiResponse<UseTokenResult>


    /* ****************************************************************************************
     *           code
     * *****************************************************************************************/
    @GET(".")
    @Headers("api-path: code/vehicle/brand")
    suspend fun getVehicleBrandCode(
        @Query("vehicleType") vehicleType: String
    ): ApiResponse<CodeResult>

    /**
     * Requires a brandCodeId in addition to the vehicleType that getVehicleBrandCode takes, and
     * both calls parse into CodeResult.
     */
    @GET(".")
    @Headers("api-path: code/vehicle/model")
    suspend fun getVehicleModelCode(
        @Query("vehicleType") vehicleType: String,
        @Query("brandCodeId") brandCodeId: String
    ): ApiResponse<CodeResult>

    /* ****************************************************************************************
    *           notification
    * *****************************************************************************************/
    @GET(".")
    @Headers("api-path: noti/list")
    suspend fun getNotiList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<NotiListResult>

    /* ****************************************************************************************
     *           community
     * *****************************************************************************************/
    @POST(".")
    @Headers("api-path: comm/thread/list")
    suspend fun listCommuThread(
        @Body commuThreadListPOST: CommuThreadListPOST
    ): ApiResponse<CommuThreadListPOSTResult>


    /**
     * Same "comm/thread/list" header as listCommuThread but sent as a GET, so the HTTP method
     * alone separates the two, and they parse into different result types. All four bounds are
     * required Strings, so every call sends a complete latitude and longitude range.
     */
    @GET(".")
    @Headers("api-path: comm/thread/list")
    suspend fun getCommuThreadList(
        @Query("latStart") latStart: String,
        @Query("latEnd") latEnd: String,
        @Query("lonStart") lonStart: String,
        @Query("lonEnd") lonEnd: String,
    ): ApiResponse<CommuThreadListGETResult>


    /**
     * contentId is a non-null String and always sent; getCommuComment takes the same key.
     */
    @GET(".")
    @Headers("api-path: comm/thread")
    suspend fun getCommuThread(
        @Query("contentId") contentId: String
    ): ApiResponse<CommuThreadGETResult>


    /**
     * "comm/thread" is shared by GET, PUT, DELETE and POST, which differ only by method.
     */
    @PUT(".")
    @Headers("api-path: comm/thread")
    suspend fun updateCommuThread(
        @Body commuThreadPUT: CommuThreadPUT
    ): ApiResponse<BaseResult>


    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: comm/thread")
    suspend fun deleteCommuThread(
        @Body commuThreadDELETE: CommuThreadDELETE
    ): ApiResponse<BaseResult>


    /**
     * POST on the shared "comm/thread" header, with a CommuThreadPOST body.
     */
    @POST(".")
    @Headers("api-path: comm/thread")
    suspend fun createCommuThread(
        @Body commuThreadPOST: CommuThreadPOST
    ): ApiResponse<BaseResult>

    /**
     * Reports use their own "comm/thread/report" route with a POST body.
     */
    @POST(".")
    @Headers("api-path: comm/thread/report")
    suspend fun reportCommuThread(
        @Body commuThreadReportPOST: CommuThreadReportPOST
    ): ApiResponse<BaseResult>

    /**
     * Sent as a PUT with a CommuThreadLikePUT body, not as a POST.
     */
    @PUT(".")
    @Headers("api-path: comm/thread/like")
    suspend fun likeCommuThread(
        @Body commuThreadLikePUT: CommuThreadLikePUT
    ): ApiResponse<BaseResult>


    /**
     * PUT and GET share "comm/user"; this PUT carries a CommuUserPUT body.
     */
    @PUT(".")
    @Headers("api-path: comm/user")
    suspend fun updateCommuUser(
        @Body commuUserPUT: CommuUserPUT
    ): ApiResponse<BaseResult>


    /**
     * comuUserId is nullable, and null leaves the parameter out of the query.
     */
    @GET(".")
    @Headers("api-path: comm/user")
    suspend fun getCommuUser(
        @Query("comuUserId") comuUserId: String?
    ): ApiResponse<CommuUserGETResult>

    /**
     * A null nickname omits the query parameter.
     */
    @GET(".")
    @Headers("api-path: comm/user/nickname")
    suspend fun getCommuUserNickname(
        @Query("nickname") nickname: String?
    ): ApiResponse<CommuUserNicknameGETResult>


    /**
     * comuUserId may be null and is then omitted, while the paging values are always sent.
     */
    @GET(".")
    @Headers("api-path: comm/user/thread")
    suspend fun getCommuUserThread(
        @Query("comuUserId") comuUserId: String?,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CommuUserThreadGETResult>

    /**
     * Same parameters as getCommuUserThread, but on "comm/user/comment" with its own result type.
     */
    @GET(".")
    @Headers("api-path: comm/user/comment")
    suspend fun getCommuUserComment(
        @Query("comuUserId") comuUserId: String?,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CommuUserCommentGETResult>

    /**
     * contentId, pageNo and pageSize are all required, so each page request names its thread
     * explicitly.
     */
    @GET(".")
    @Headers("api-path: comm/comment")
    suspend fun getCommuComment(
        @Query("contentId") contentId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CommuCommentGETResult>


    /**
     * "comm/comment" is shared by GET, POST, DELETE and PUT; this is the POST.
     */
    @POST(".")
    @Headers("api-path: comm/comment")
    suspend fun createCommuComment(
        @Body commuCommentPOST: CommuCommentPOST
    ): ApiResponse<BaseResult>


    /**
     * Comment reports use their own "comm/comment/report" route.
     */
    @POST(".")
    @Headers("api-path: comm/comment/report")
    suspend fun reportCommuComment(
        @Body commuCommentReportPOST: CommuCommentReportPOST
    ): ApiResponse<BaseResult>


    @HTTP(method = "DELETE", path = ".", hasBody = true)
    @Headers("api-path: comm/comment")
    suspend fun deleteCommuComment(
        @Body commuCommentDELETE: CommuCommentDELETE
    ): ApiResponse<BaseResult>


    /**
     * The last of the four "comm/comment" methods; the declared CommuCommentPUT type is what gets
     * serialized as the body.
     */
    @PUT(".")
    @Headers("api-path: comm/comment")
    suspend fun updateCommuComment(
        @Body commuCommentDELETE: CommuCommentPUT
    ): ApiResponse<BaseResult>
}
