/*
 * Turns each ApiService call into a cold Flow that runs the request on Dispatchers.IO and emits
 * the response body once on success. On failure the flow emits nothing and completes empty. Every
 * public method follows the same shape: call the api, then branch on the three exclusive
 * ApiResponse cases (Success, Failure.Error, Failure.Exception). On either failure case the method
 * logs through Timber and posts the caller's onLoading callback to the main thread through
 * onLoadingMain. Error responses are first converted with ErrorResponseMapper so the log shows a
 * code and a message, while exceptions log only their message text. No state is kept besides the
 * api instance, and each new collection of a returned flow sends its request again.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.UsePaidPOST
import com.welmelix.sul.repo.dto.UsePaidPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import com.welmelix.sul.repo.result.UsePaidPutResult
import com.welmelix.sul.repo.result.UsePaidResult
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListPOSTResult
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.result.AdmPkingPriceResult
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.ShopCodeResult
import com.welmelix.sul.repo.result.commu.CommuCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuUserGETResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.welmelix.sul.repo.result.DeeplinkResult
import com.welmelix.sul.repo.result.GoogleAdResult
import com.welmelix.sul.repo.result.commu.CommuUserCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuUserNicknameGETResult
import com.welmelix.sul.repo.result.commu.CommuUserThreadGETResult
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.welmelix.sul.repo.result.NotiListResult
import com.welmelix.sul.repo.result.PgCodeResult
import com.welmelix.sul.repo.result.S3LinkResult
import com.welmelix.sul.repo.result.SmsReferrerResult
import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.welmelix.sul.repo.dto.SmsReqPOST
import com.welmelix.sul.repo.result.ShopListResult
import com.welmelix.sul.repo.result.ShopResult
import com.welmelix.sul.repo.result.SmsReqResult
import com.skydoves.sandwich.map
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import okhttp3.RequestBody
import com.welmelix.sul.repo.dto.UseHistoryPOST
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.result.TheftListResult
import com.welmelix.sul.repo.result.TheftResult
import com.welmelix.sul.repo.result.UseHistoryResult
import com.welmelix.sul.repo.result.UseListResult
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.repo.dto.UserFindIdPOST
import com.welmelix.sul.repo.result.UserAttResult
import com.welmelix.sul.repo.result.UserCheckResult
import com.welmelix.sul.repo.result.UserEventPageResult
import com.welmelix.sul.repo.result.UserFindIdResult
import com.welmelix.sul.repo.result.UserResult
import com.welmelix.sul.repo.dto.UserFindPwEmailPOST
import com.welmelix.sul.repo.dto.UserFindPwPOST
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.result.UserLoginResult
import com.welmelix.sul.repo.result.UserPhotoResult
import com.welmelix.sul.repo.result.CodeResult
import com.welmelix.sul.repo.result.UserPushListResult
import com.welmelix.sul.repo.result.VersionResult

// Wraps the API calls as flows; on failure logs the error and hands
// onLoading to onLoadingMain (declared with the class's other members).
class RRepo (
    private val api: ApiService
) : Repository {
    /**
     * This commuThread overload takes a single contentId. It is told apart from the other three
     * commuThread overloads only by its parameter list, so the arguments a caller passes decide
     * which endpoint is hit. contentId goes to api.getCommuThread, and the flow yields a
     * CommuThreadGETResult.
     */
    fun commuThread(contentId: String, onLoading: () -> Unit): Flow<CommuThreadGETResult> {
        return flow {
            val response = api.getCommuThread(contentId)
            // The three handlers below are checked one after another on the same response, but
            // each runs only for its own case, so exactly one of them fires. The suspend variant
            // is needed for success because emit is a suspend call.
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            // Mapping with ErrorResponseMapper gives an object with code and message; for example,
            // a mapped code of 404 with message "not found" logs as "[Code: 404]: not found".
            // onLoading is handed to onLoadingMain so it runs on the main thread while this block
            // stays on IO.
            response.suspendOnError {
                val error = map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            // Failure.Exception carries a throwable instead of an error body, and message() gives
            // its text. The flow then completes without a value, so a collector learns of the
            // failure only through onLoading.
            response.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            // The cause is non-null when the upstream or the collector threw, and also when
            // collection was cancelled, so cancellation is logged as well. The throwable is still
            // passed on after this block runs. This operator sits before flowOn, so it runs on the
            // IO dispatcher.
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends usePaidPOST through api.createUsePaid. The overload that takes a UsePaidPUT goes to
     * api.updateUsePaid instead; the two differ only in argument type, api call and result type.
     */
    fun paid(
        usePaidPOST: UsePaidPOST,
        onLoading: () -> Unit,
    ): Flow<UsePaidResult> {
        return flow {
            val response = api.createUsePaid(usePaidPOST)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                val error = map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The four bounds are passed to api.getCommuThreadList in the order latStart, latEnd,
     * lonStart, lonEnd. They stay Strings and are neither parsed nor compared here, so swapped or
     * reversed bounds reach the server as given.
     */
    fun commuThread(
        latStart: String,
        latEnd: String,
        lonStart: String,
        lonEnd: String,
        onLoading: () -> Unit,
    ): Flow<CommuThreadListGETResult> {
        return flow {
            val response = api.getCommuThreadList(latStart, latEnd, lonStart, lonEnd)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                val error = map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This is the update counterpart of the UsePaidPOST overload. The flow shape is the same, but
     * the body goes to api.updateUsePaid and the result type is UsePaidPutResult.
     */
    fun paid(usePaidPUT: UsePaidPUT, onLoading: () -> Unit): Flow<UsePaidPutResult> {
        return flow {
            val response = api.updateUsePaid(usePaidPUT)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                val error = map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Posts the CommuThreadListPOST body to api.listCommuThread. Its result,
     * CommuThreadListPOSTResult, is a different type from the coordinate-based overload above,
     * even though both are named commuThread.
     */
    fun commuThread(
        commuThreadListPOST: CommuThreadListPOST,
        onLoading: () -> Unit,
    ): Flow<CommuThreadListPOSTResult> {
        return flow {
            val response = api.listCommuThread(commuThreadListPOST)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                val error = map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Sends commuThreadPOST to api.createCommuThread and yields a plain BaseResult. From here on
     * several methods use a when over the response instead of separate handler calls; the outcome
     * is the same, with one branch per ApiResponse case.
     */
    fun commuThread(
        commuThreadPOST: CommuThreadPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // Binding response in the when lets each branch use its smart-cast type: data on Success,
        // map on Failure.Error, message() on Failure.Exception. Inside apply, code and message are
        // read from the mapped error object. onLoading is passed as a function value here rather
        // than wrapped in a lambda, which has the same effect.
        when (val response = api.createCommuThread(commuThreadPOST)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                response.map(ErrorResponseMapper).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Every failure path in this class ends here. Each call builds a fresh CoroutineScope on
     * Dispatchers.Main and launches onLoading in it without waiting, so the calling flow moves on
     * at once and onLoading may run after the flow has completed. The scope has no parent job, so
     * cancelling the flow's collector does not cancel a pending onLoading.
     */
    private fun onLoadingMain(onLoading: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            onLoading()
        }
    }


    /**
     * Forwards useId unchanged to api.getAdmPkingPrice and yields an AdmPkingPriceResult. The
     * branching is the same when-based form as the method above.
     */
    fun admPkingPrice(
        useId: String,
        onLoading: () -> Unit
    ): Flow<AdmPkingPriceResult> = flow {
        when (val response = api.getAdmPkingPrice( useId)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                response.map(ErrorResponseMapper).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)



    /**
     * Takes no request data; api.getShopTypeCode is called with no arguments. This class caches
     * nothing, so every collection requests the ShopCodeResult again.
     */
    fun codeShopTypes (
        onLoading: () -> Unit
    ): Flow<ShopCodeResult> = flow {
        when (val response = api.getShopTypeCode()) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                response.map(ErrorResponseMapper).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)


    /**
     * contentId, pageNo and pageSize go to api.getCommuComment unchanged. No range check is made,
     * so zero, negative or oversized page values reach the server as passed.
     */
    fun commuComment(
        contentId :String,
        pageNo :Int,
        pageSize :Int,
        onLoading: () -> Unit
    ): Flow<CommuCommentGETResult> = flow {
        when (val response = api.getCommuComment(contentId, pageNo, pageSize)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                response.map(ErrorResponseMapper).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * comuUserId is nullable and is forwarded to api.getCommuUser as is. This method does not
     * reject null, so the result for a null id is decided by the api call.
     */
    fun commuUser(
        comuUserId:String?,
        onLoading: () -> Unit
    ): Flow<CommuUserGETResult> = flow {
        when (val response = api.getCommuUser(comuUserId)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                response.map(ErrorResponseMapper).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * The flow is built in a block body but behaves like the expression-bodied versions: one
     * api.getCommuUserComment request per collection, with comuUserId, pageNo and pageSize passed
     * through.
     */
    fun commuUserComment(
        comuUserId: String?,
        pageNo: Int,
        pageSize: Int,
        onLoading: () -> Unit
    ): Flow<CommuUserCommentGETResult> {
        return flow {
            val response =
                api.getCommuUserComment(comuUserId, pageNo, pageSize)
            // The response is held in a local val before the when, so the smart casts apply to it.
            // The Error branch logs the mapped code and message, while the Exception branch logs
            // only the throwable's message.
            when (response) {
                is ApiResponse.Success -> emit(response.data)
                is ApiResponse.Failure.Error -> {
                    val error = response.map(ErrorResponseMapper)
                    Timber.e("[Code: ${error.code}]: ${error.message}")
                    onLoadingMain { onLoading() }

                }
                is ApiResponse.Failure.Exception -> {
                    Timber.e(response.message())
                    onLoadingMain { onLoading() }
                }
            }
        }
            .onCompletion { }
            .flowOn(Dispatchers.IO)

    }

    /**
     * Passes nickname to api.getCommuUserNickname without trimming it or checking for blank input.
     * The CommuUserNicknameGETResult is emitted only on Success.
     */
    fun commuUserNickname(
        nickname: String,
        onLoading: () -> Unit
    ): Flow<CommuUserNicknameGETResult> {
        return flow {
            val response =
                api.getCommuUserNickname(nickname)
            when (response) {
                is ApiResponse.Success -> emit(response.data)
                is ApiResponse.Failure.Error -> {
                    val error = response.map(ErrorResponseMapper)
                    Timber.e("[Code: ${error.code}]: ${error.message}")
                    onLoadingMain { onLoading() }
                }
                is ApiResponse.Failure.Exception -> {
                    Timber.e(response.message())
                    onLoadingMain { onLoading() }
                }
            }
        }
            .onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Works like commuUserComment but calls api.getCommuUserThread. It has the same nullable
     * comuUserId pass-through and the same unchecked pageNo and pageSize.
     */
    fun commuUserThread(
        comuUserId: String?,
        pageNo: Int,
        pageSize: Int,
        onLoading: () -> Unit
    ): Flow<CommuUserThreadGETResult> {
        return flow {
            val response =
                api.getCommuUserThread(comuUserId, pageNo, pageSize)
            when (response) {
                is ApiResponse.Success -> emit(response.data)
                is ApiResponse.Failure.Error -> {
                    val error = response.map(ErrorResponseMapper)
                    Timber.e("[Code: ${error.code}]: ${error.message}")
                    onLoadingMain { onLoading() }
                }
                is ApiResponse.Failure.Exception -> {
                    Timber.e(response.message())
                    onLoadingMain { onLoading() }
                }
            }
        }
            .onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * shopId goes to api.getUserDeeplink. The flow emits at most one DeeplinkResult; on failure it
     * completes empty after posting onLoading to the main thread.
     */
    fun deeplink(shopId: String, onLoading: () -> Unit): Flow<DeeplinkResult> {
        return flow {
                val response =
                    api.getUserDeeplink(shopId)
                when (response) {
                    is ApiResponse.Success -> emit(response.data)
                    is ApiResponse.Failure.Error -> {
                        val error = response.map(ErrorResponseMapper)
                        Timber.e("[Code: ${error.code}]: ${error.message}")
                        onLoadingMain { onLoading() }
                    }
                    is ApiResponse.Failure.Exception -> {
                        Timber.e(response.message())
                        onLoadingMain { onLoading() }
                    }
                }
            }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }


    /**
     * Takes no parameters beyond the callback and calls api.getGoogleAd. The onCompletion and
     * flowOn on the following lines are chained onto this flow expression, so the request still
     * runs on Dispatchers.IO.
     */
    fun googleAd(onLoading: () -> Unit): Flow<GoogleAdResult> = flow {
        val response =
            api.getGoogleAd()
        when (response) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                val error = response.map(ErrorResponseMapper)
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            is ApiResponse.Failure.Exception -> {
                Timber.e(response.message())
                onLoadingMain { onLoading() }
            }
        }
    }

        .onCompletion { }.flowOn(Dispatchers.IO)


    // ========== flows ==========

    fun notiList(
        pageNo: Int, pageSize: Int, onLoading: () -> Unit
    ): Flow<NotiListResult> = flow {
        // From here the chained form is used. suspendOnSuccess, suspendOnError and
        // suspendOnException each return the same response, so they can be strung together while
        // only the branch for the actual case runs. suspendOnError with ErrorResponseMapper runs
        // its block with the mapped error as receiver, which is where code and message come from.
        // pageNo and pageSize are passed through unchecked.
        val response = api.getNotiList(pageNo, pageSize)
        response.suspendOnSuccess { emit(data) }
            .suspendOnError(ErrorResponseMapper) {
                Timber.e("[Code: $code]: $message")
                onLoadingMain { onLoading() }
            }.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Passes useId to api.getUsePaidCheck. On success the flow emits the UsePaidCheckResult;
     * either failure case logs and posts onLoading without emitting.
     */
    fun paidCheck(
        useId: String, onLoading: () -> Unit
    ): Flow<UsePaidCheckResult> = flow {
        val response = api.getUsePaidCheck(useId)
        response.suspendOnSuccess { emit(data) }
            .suspendOnError(ErrorResponseMapper) {
                Timber.e("[Code: $code]: $message")
                onLoadingMain { onLoading() }
            }.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Calls api.getPayPgCodeList with no arguments. The only input is the onLoading callback,
     * which is used on failure.
     */
    fun pgList(
        onLoading: () -> Unit
    ): Flow<PgCodeResult> = flow {
        val response = api.getPayPgCodeList()
        response.suspendOnSuccess {
            emit(data)
        }
            .suspendOnError(ErrorResponseMapper) {
                Timber.e("[Code: $code]: $message")
                onLoadingMain { onLoading() }
            }.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * phone may be null and is forwarded to api.getUserSmsReferral unchanged. The number is not
     * formatted or validated here.
     */
    fun referrer(phone: String?, onLoading: () -> Unit): Flow<SmsReferrerResult> = flow {
        val response = api.getUserSmsReferral(phone)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError(ErrorResponseMapper) {
            Timber.e("[Code: $code]: $message")
            onLoadingMain { onLoading() }
        }.suspendOnException {
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Passes fileType and the nullable ext straight to api.getS3PreSignedLink. This method does
     * not call s3Upload, and s3Upload takes its url as a plain argument rather than reading
     * anything from this result.
     */
    fun s3Link(
        fileType: String, ext: Int?, onLoading: () -> Unit
    ): Flow<S3LinkResult> = flow {
        val response = api.getS3PreSignedLink(fileType, ext)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError(ErrorResponseMapper) {
            Timber.e("[Code: $code]: $message")
            onLoadingMain { onLoading() }
        }.suspendOnException {
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)



    /**
     * Sends body to the given url through api.uploadImage and emits the success data, typed only
     * as Any. The success handler uses the suspend variant because it emits. The failure handlers
     * use plain onError and onException because they neither emit nor suspend.
     */
    fun s3Upload(
        url: String,
        body: RequestBody,
        onLoading: () -> Unit
    ): Flow<Any> = flow {
        val response = api.uploadImage(url, body)


        response.suspendOnSuccess {
            emit(data)
        }

        // onError returns the response, so onException is chained on that same response. At most
        // one of the two runs, and only when suspendOnSuccess above did not.
        response.onError {
            val error = map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }.onException {
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * shopId, centerLat and centerLon are all nullable and are passed to api.getShop in that order
     * without checks. The coordinates stay Strings and are not parsed here.
     */
    fun shop(
        shopId: String?,
        centerLat: String?,
        centerLon: String?,
        onLoading: () -> Unit
    ): Flow<ShopResult> = flow {
        val response = api.getShop(shopId, centerLat, centerLon)


        response.suspendOnSuccess {
            emit(data)
        }

        response.onError {
            val error = map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }.onException {
            Timber.e(message())
            onLoadingMain { onLoading() }

        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards twelve query values to api.getShopList. Every value except pageNo and pageSize is
     * nullable, and this method substitutes no defaults for any it receives as null.
     */
    fun shopList(
        pageNo: Int,
        pageSize: Int,
        search: String?,
        vehicleType: String?,
        shopType: String?,
        centerLat: String?,
        centerLon: String?,
        startLat: String?,
        startLon: String?,
        endLat: String?,
        endLon: String?,
        isTemp: String?,
        onLoading: () -> Unit
    ): Flow<ShopListResult> = flow {
        // The arguments are positional, so their order must match the parameter order of
        // api.getShopList. Swapping two String? values, such as startLat and endLat, would still
        // compile.
        val response = api.getShopList(
            pageNo,
            pageSize,
            search,
            vehicleType,
            shopType,
            centerLat,
            centerLon,
            startLat,
            startLon,
            endLat,
            endLon,
            isTemp
        )


        response.suspendOnSuccess {
            emit(data)
        }

        response.onError {
            val error = map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }.onException {
            Timber.e(message())
            onLoadingMain { onLoading() }

        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Posts smsReqPOST through api.requestSms and yields an SmsReqResult. Like shop and shopList,
     * it pairs the suspend success handler with non-suspend failure handlers.
     */
    fun smsReq(
        smsReqPOST: SmsReqPOST,
        onLoading: () -> Unit
    ): Flow<SmsReqResult> = flow {
        val response = api.requestSms(smsReqPOST)

        response.suspendOnSuccess {
            emit(data)
        }

        response.onError {
            val error = map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }.onException {
            Timber.e(message())
            onLoadingMain { onLoading() }

        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)


    /**
     * Forwards the nullable theftId and ucId to api.getUserTheft. This method and the ones after
     * it use three separate if checks instead of a when. The response is a single val, so the
     * checks are exclusive and exactly one body runs.
     */
    fun theft(
        theftId: String?, ucId: String?, onLoading: () -> Unit
    ): Flow<TheftResult> {
        return flow {
            val response = api.getUserTheft(theftId, ucId)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                response.map(ErrorResponseMapper).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                response.message().let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Sends a paged request through api.getUserTheftList. pageNo and pageSize are not validated
     * here.
     */
    fun theftList(
        pageNo: Int, pageSize: Int, onLoading: () -> Unit
    ): Flow<TheftListResult> {
        return flow {
            val response = api.getUserTheftList(pageNo, pageSize)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                response.map(ErrorResponseMapper).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                response.message().let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Sends useHistoryPOST via api.createUse. A collected flow yields one UseHistoryResult on
     * success, and collecting it again sends the same body again.
     */
    fun use(
        useHistoryPOST: UseHistoryPOST, onLoading: () -> Unit
    ): Flow<UseHistoryResult> {
        return flow {
            val response = api.createUse(useHistoryPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                response.map(ErrorResponseMapper).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                response.message().let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * api.listUse takes the whole UseListPOST object. This method adds nothing to the request
     * beyond that body.
     */
    fun useList(
        useListPOST: UseListPOST, onLoading: () -> Unit
    ): Flow<UseListResult> {
        return flow {
            val response = api.listUse(useListPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                response.map(ErrorResponseMapper).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                response.message().let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Posts useTokenPOST to api.createUseToken. Like the other POST wrappers, it sends the request
     * again on every new collection of the returned flow.
     */
    fun useToken(
        useTokenPOST: UseTokenPOST, onLoading: () -> Unit
    ): Flow<UseTokenResult> {
        return flow {
            val response = api.createUseToken(useTokenPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                response.map(ErrorResponseMapper).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                response.message().let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }


    /**
     * api.getUser is called with no arguments, so nothing in this class chooses which user is
     * returned. The flow emits a single UserResult or nothing.
     */
    fun user(onLoading: () -> Unit): Flow<UserResult> = flow {
            val response = api.getUser()

            if (response is ApiResponse.Success) {
                // suspends until this flow's collector finishes processing the emitted value
                emit(response.data)
            }

            if (response is ApiResponse.Failure.Error) {
                val e = response.map(ErrorResponseMapper)
                Timber.e("[Code: ${e.code}]: ${e.message}")
                onLoadingMain { onLoading() }
            }

            // This branch covers a call that threw rather than getting an HTTP error response.
            // Only the failure message is logged.
            if (response is ApiResponse.Failure.Exception) {
                Timber.e(response.message())
                onLoadingMain { onLoading() }
            }
        }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Calls api.getUserAtt with no arguments. The if-based branching below mirrors the user
     * method.
     */
    fun userAtt(onLoading: () -> Unit): Flow<UserAttResult> = flow {
        val response = api.getUserAtt()

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Passes joinType and loginId to api.checkUser in that order. Both are non-null Strings, but
     * an empty value is not rejected here.
     */
    fun userCheck(joinType : String, loginId: String, onLoading: () -> Unit): Flow<UserCheckResult> = flow {
        val response = api.checkUser(joinType, loginId)

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Wraps a no-argument call to api.getUserEventPage in the same success, error and exception
     * handling.
     */
    fun userEventPage(onLoading: () -> Unit): Flow<UserEventPageResult> = flow {
        val response = api.getUserEventPage()

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Sends userFindIdPOST to api.findUserId, and the result is a UserFindIdResult. userFindIdSend
     * below takes the same body type but calls api.sendUserFindId and returns only a BaseResult.
     */
    fun userFindId(userFindIdPOST: UserFindIdPOST, onLoading: () -> Unit): Flow<UserFindIdResult> = flow {
        val response = api.findUserId(userFindIdPOST)

        if (response is ApiResponse.Success) {
            // suspends until this flow's collector finishes processing the emitted value
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val e = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${e.code}]: ${e.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)


    /**
     * Takes the same UserFindIdPOST as userFindId but sends it to a different call,
     * api.sendUserFindId. Its only output is a BaseResult.
     */
    fun userFindIdSend(
        userFindIdPOST: UserFindIdPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val response = api.sendUserFindId(userFindIdPOST)
        response.suspendOnSuccess {
            //handle the successful response
            emit(data)
        }
        // run makes the mapped error the receiver, so code and message in the log line refer to
        // the mapped object rather than to the raw response.
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorResponseMapper).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                onLoadingMain { onLoading() }
            }
        }
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Posts userFindPwPOST to api.findUserPw. The emitted value is typed only as BaseResult.
     */
    fun userFindPw(
        userFindPwPOST: UserFindPwPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val response = api.findUserPw(userFindPwPOST)
        response.suspendOnSuccess {
            emit(data)
        }
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorResponseMapper).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                onLoadingMain { onLoading() }
            }
        }
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * This is the email-based variant of userFindPw. The body is a UserFindPwEmailPOST and the
     * call is api.findUserPwByEmail; the handling is otherwise identical.
     */
    fun userFindPwEmail(
        userFindPwEmailPOST: UserFindPwEmailPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val response = api.findUserPwByEmail(userFindPwEmailPOST)
        response.suspendOnSuccess {
            emit(data)
        }
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorResponseMapper).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                onLoadingMain { onLoading() }
            }
        }
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Sends the login body through api.loginUser and emits a UserLoginResult. This class keeps
     * nothing from the result, so whatever the collector needs from it must be taken on
     * collection.
     */
    fun userLogin(
        userLoginPOST: UserLoginPOST,
        onLoading: () -> Unit
    ): Flow<UserLoginResult> = flow {
        val response = api.loginUser(userLoginPOST)
        response.suspendOnSuccess {
            //handle the successful response
            emit(data)
        }
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorResponseMapper).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                onLoadingMain { onLoading() }
            }
        }
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Passes ucId to api.getUserPhoto. Here ucId is non-null, unlike the nullable ucId that theft
     * accepts.
     */
    fun userPhoto(
        ucId: String, onLoading: () -> Unit
    ): Flow<UserPhotoResult> = flow {
        val response = api.getUserPhoto(ucId)
        response.suspendOnSuccess {
            emit(data)
        }
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorResponseMapper).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                onLoadingMain { onLoading() }
            }
        }
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Scopes the api result with let, so it is the response and is smart-cast in each if. Exactly
     * one of the three bodies runs.
     */
    fun userPushList(
        pageNo: Int,
        pageSize: Int,
        onLoading: () -> Unit
    ): Flow<UserPushListResult> {

        return flow {
            // The Error branch hands onLoading to onLoadingMain directly, while the Exception
            // branch wraps it in a lambda. Both post the same call to the main thread.
            api.getUserPushList(pageNo, pageSize).let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.map(ErrorResponseMapper)
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.message())
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }

    /**
     * Passes vehicleType to api.getVehicleBrandCode. vehicleModel returns the same CodeResult
     * type, so a collector tells the two apart only by which method it called.
     */
    fun vehicleBrand(vehicleType: String, onLoading: () -> Unit): Flow<CodeResult> {

        return flow {
            api.getVehicleBrandCode(vehicleType).let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.map(ErrorResponseMapper)
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.message())
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }


    /**
     * Passes vehicleType and brandCodeId to api.getVehicleModelCode. brandCodeId is not checked,
     * so an empty value still produces a request.
     */
    fun vehicleModel(
        vehicleType: String,
        brandCodeId: String,
        onLoading: () -> Unit
    ): Flow<CodeResult> {

        return flow {
            api.getVehicleModelCode(vehicleType, brandCodeId).let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.map(ErrorResponseMapper)
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.message())
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }

    /**
     * Requests a VersionResult from api.getVersion. The caller supplies only onLoading, because
     * the platform argument is fixed inside.
     */
    fun version(onLoading: () -> Unit): Flow<VersionResult> {

        return flow {
            // The platform argument is always the literal "Android", so this wrapper cannot
            // request version data for any other platform value.
            api.getVersion("Android").let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.map(ErrorResponseMapper)
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.message())
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }
}
