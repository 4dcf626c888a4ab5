package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.result.AdmPkingPriceResult
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.ShopCodeResult
import com.welmelix.sul.repo.result.commu.CommuCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuUserGETResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ResponseTransformer
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

// Repository whose flows call the remote API, report failures through Timber,
// and run the loading callback on the main thread when a call fails.
class RRepo constructor(private val api: ApiService) : Repository {

    override fun commuThread(
        commuThreadPOST: CommuThreadPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // Success emits exactly one value. Either failure branch emits nothing, so the flow
        // completes empty and onLoading is the caller's only sign of failure; onLoading is never
        // called on success.
        when (val response = api.createCommuThread(commuThreadPOST)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                ResponseTransformer.a(response).apply {
                    Timber.e("[Code: $code]: $message")
                    onLoadingMain(onLoading)
                }
            }
            is ApiResponse.Failure.Exception -> {
                // This branch logs and signals without rethrowing, so the collector never sees an
                // error for it.
                Timber.e(response.message())
                onLoadingMain(onLoading)  }
        }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    /**
     * Flow bodies here run on Dispatchers.IO because of flowOn, so the callback is posted to the
     * main thread rather than called inline. It runs later, possibly after the flow has already
     * completed. Each call starts a fresh scope that is not tied to the collector.
     */
    private fun onLoadingMain(onLoading: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            onLoading()
        }
    }


    override fun admPkingPrice(
        useId: String,
        onLoading: () -> Unit
    ): Flow<AdmPkingPriceResult> = flow {
        when (val response = api.getAdmPkingPrice( useId)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                ResponseTransformer.a(response).apply {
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



    override fun codeShopTypes (
        onLoading: () -> Unit
    ): Flow<ShopCodeResult> = flow {
        when (val response = api.getShopTypeCode()) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                ResponseTransformer.a(response).apply {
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
     * pageNo and pageSize are forwarded to the API unchecked.
     */
    override fun commuComment(
        contentId :String,
        pageNo :Int,
        pageSize :Int,
        onLoading: () -> Unit
    ): Flow<CommuCommentGETResult> = flow {
        when (val response = api.getCommuComment(contentId, pageNo, pageSize)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                ResponseTransformer.a(response).apply {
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
     * comuUserId may be null and is passed to the API unchanged.
     */
    override fun commuUser(
        comuUserId:String?,
        onLoading: () -> Unit
    ): Flow<CommuUserGETResult> = flow {
        when (val response = api.getCommuUser(comuUserId)) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                ResponseTransformer.a(response).apply {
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




}
