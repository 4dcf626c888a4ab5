package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.welmelix.sul.repo.result.NotiListResult
import com.welmelix.sul.repo.result.PgCodeResult
import com.welmelix.sul.repo.result.S3LinkResult
import com.welmelix.sul.repo.result.SmsReferrerResult
import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

import timber.log.Timber

/**
 * Each method returns a cold flow, so the request runs once per collection, not when the method is
 * called.
 */
class RRepo(
    private val api: ApiService
) : Repository {

    // ========== flows ==========

    override fun notiList(
        pageNo: Int, pageSize: Int, onLoading: () -> Unit
    ): Flow<NotiListResult> = flow {
        // flowOn(Dispatchers.IO) runs this request and the emit on IO, while the collector keeps
        // its own dispatcher.
        val response = api.getNotiList(pageNo, pageSize)
        // Only one branch runs. Success emits the body once, while an error or exception emits
        // nothing and the flow completes empty.
        response.suspendOnSuccess { emit(data) }
            .suspendOnError(ErrorResponseMapper) {
                // ErrorResponseMapper maps the error response first, so code and message here are
                // the mapped fields.
                Timber.e("[Code: $code]: $message")
                // onLoading is called only on failure. On success the collector gets the value
                // instead, so callers must end loading in both places.
                onLoadingMain { onLoading() }
            }.suspendOnException {
                Timber.e(message())
                onLoadingMain { onLoading() }
            }
    }.onCompletion {
    }.flowOn(Dispatchers.IO)

    override fun paidCheck(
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

    override fun pgList(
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
     * phone is passed through unchanged, including null.
     */
    override fun referrer(phone: String?, onLoading: () -> Unit): Flow<SmsReferrerResult> = flow {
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

    override fun s3Link(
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

}
