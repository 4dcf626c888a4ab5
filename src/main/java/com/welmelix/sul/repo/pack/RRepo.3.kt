package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.result.DeeplinkResult
import com.welmelix.sul.repo.result.GoogleAdResult
import com.welmelix.sul.repo.result.commu.CommuUserCommentGETResult
import com.welmelix.sul.repo.result.commu.CommuUserNicknameGETResult
import com.welmelix.sul.repo.result.commu.CommuUserThreadGETResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

/**
 * Each method wraps one ApiService call in a Flow that runs the request and the logging on
 * Dispatchers.IO. flowOn moves only the upstream work there; collection stays in the collector's
 * context.
 */
class RRepo(
    private val api: ApiService,
) : Repository {
    /**
     * comuUserId may be null and is passed through unchanged, so the request is made even without
     * an id.
     */
    fun commuUserComment(
        comuUserId: String?,
        pageNo: Int,
        pageSize: Int,
        onLoading: () -> Unit
    ): Flow<CommuUserCommentGETResult> {
        // Cold flow, so each collect repeats the request. On failure nothing is emitted and the
        // flow completes empty, so collectors get no error value.
        return flow {
            val response =
                api.getCommuUserComment(comuUserId, pageNo, pageSize)
            // ApiResponse is sealed, so this when covers every case. Failure.Error means a
            // response came back with an error status, and Failure.Exception means the call threw.
            when (response) {
                is ApiResponse.Success -> emit(response.data)
                is ApiResponse.Failure.Error -> {
                    val error = response.toErrorResponse<Error>()
                    Timber.e("[Code: ${error.code}]: ${error.message}")
                    // onLoading runs only on the failure branches, never after a successful emit.
                    // It is how callers learn the request ended without data.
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
                    val error = response.toErrorResponse<Error>()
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
                    val error = response.toErrorResponse<Error>()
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

    fun deeplink(shopId: String, onLoading: () -> Unit): Flow<DeeplinkResult> {
        return flow {
                val response =
                    api.getDeeplink(shopId)
                when (response) {
                    is ApiResponse.Success -> emit(response.data)
                    is ApiResponse.Failure.Error -> {
                        val error = response.toErrorResponse<Error>()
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
     * Unlike the others, this takes no request arguments.
     */
    fun googleAd(onLoading: () -> Unit): Flow<GoogleAdResult> = flow {
        val response =
            api.getGoogleAd()
        when (response) {
            is ApiResponse.Success -> emit(response.data)
            is ApiResponse.Failure.Error -> {
                val error = response.toErrorResponse<Error>()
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
}
