package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.welmelix.sul.repo.dto.SmsReqPOST
import com.welmelix.sul.repo.result.ShopListResult
import com.welmelix.sul.repo.result.ShopResult
import com.welmelix.sul.repo.result.SmsReqResult
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Each method returns a cold flow that runs its request on Dispatchers.IO when collected and emits
 * at most one value.
 */
class RRepo(private val api: ApiService) : Repository {


    fun s3Upload(
        url: String,
        body: RequestBody,
        onLoading: () -> Unit
    ): Flow<Any> = flow {
        val response = api.uploadImage(url, body)


        // Only a successful response reaches emit, and its payload is passed on as received.
        response.suspendOnSuccess {
            emit(data)
        }

        // A failure emits nothing, so collectors see the flow complete empty. onLoading runs only
        // here, never on success, so callers must clear their loading state themselves once a
        // result arrives.
        response.onError {
            // The error body goes through ErrorResponseMapper only for logging; it is neither
            // rethrown nor emitted.
            val error = map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }.onException {
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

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
     * Paging values and nullable filters are passed to the request unchanged.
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

}
