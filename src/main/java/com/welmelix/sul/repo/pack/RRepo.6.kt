package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.dto.UseHistoryPOST
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.result.TheftListResult
import com.welmelix.sul.repo.result.TheftResult
import com.welmelix.sul.repo.result.UseHistoryResult
import com.welmelix.sul.repo.result.UseListResult
import com.welmelix.sul.repo.result.UseTokenResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ResponseTransformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

import timber.log.Timber

/**
 * Every method here follows one pattern: a single API call wrapped in a flow, success data
 * emitted, and both failure kinds logged with Timber and reported through onLoading.
 */
class RRepo(private val api: ApiService) : Repository {

    fun theft(
        theftId: String?, ucId: String?, onLoading: () -> Unit
    ): Flow<TheftResult> {
        // Cold flow: api.getUserTheft runs again on every collection, and flowOn(Dispatchers.IO)
        // below moves that call off the collector's dispatcher.
        return flow {
            val response = api.getUserTheft(theftId, ucId)
            // Emits at most one value. On either failure the flow completes normally without
            // emitting, so collectors learn of it only through onLoading.
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                (ResponseTransformer.a(response) as Error).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    // onLoading is called only on the two failure paths, never after success.
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                ResponseTransformer.b(response).let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * pageNo and pageSize go to api.getUserTheftList unchanged; no range is checked here.
     */
    fun theftList(
        pageNo: Int, pageSize: Int, onLoading: () -> Unit
    ): Flow<TheftListResult> {
        return flow {
            val response = api.getUserTheftList(pageNo, pageSize)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                (ResponseTransformer.a(response) as Error).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                ResponseTransformer.b(response).let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as theft. Each collection sends api.createUse again, so collecting twice makes
     * two requests.
     */
    fun use(
        useHistoryPOST: UseHistoryPOST, onLoading: () -> Unit
    ): Flow<UseHistoryResult> {
        return flow {
            val response = api.createUse(useHistoryPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                (ResponseTransformer.a(response) as Error).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                ResponseTransformer.b(response).let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    fun useList(
        useListPOST: UseListPOST, onLoading: () -> Unit
    ): Flow<UseListResult> {
        return flow {
            val response = api.listUse(useListPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                (ResponseTransformer.a(response) as Error).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                ResponseTransformer.b(response).let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern; each collection issues a fresh api.createUseToken request.
     */
    fun useToken(
        useTokenPOST: UseTokenPOST, onLoading: () -> Unit
    ): Flow<UseTokenResult> {
        return flow {
            val response = api.createUseToken(useTokenPOST)
            if (response is ApiResponse.Success) emit(response.data)
            if (response is ApiResponse.Failure.Error)
                (ResponseTransformer.a(response) as Error).let { e ->
                    Timber.e("[Code: ${e.code}]: ${e.message}")
                    onLoadingMain { onLoading() }
                }
            if (response is ApiResponse.Failure.Exception)
                ResponseTransformer.b(response).let { e ->
                    Timber.e(e)
                    onLoadingMain { onLoading() }
                }
        }.onCompletion { }
            .flowOn(Dispatchers.IO)
    }

}
