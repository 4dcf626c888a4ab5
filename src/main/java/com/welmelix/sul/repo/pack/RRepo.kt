package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.dto.UsePaidPOST
import com.welmelix.sul.repo.dto.UsePaidPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import com.welmelix.sul.repo.result.UsePaidPutResult
import com.welmelix.sul.repo.result.UsePaidResult
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListGETResult
import com.welmelix.sul.repo.result.commu.CommuThreadListPOSTResult
import com.skydoves.sandwich.a
import com.skydoves.sandwich.b
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

// Wraps the API calls as flows; on failure logs the error and hands
// onLoading to onLoadingMain (declared with the class's other members).
class RRepo (
    private val api: ApiService
) : Repository {
    /**
     * Cold flow: each collection sends the request again, and at most one value is emitted, only
     * on success.
     */
    fun commuThread(contentId: String, onLoading: () -> Unit): Flow<CommuThreadGETResult> {
        // flowOn below moves the request, the handlers and onCompletion onto Dispatchers.IO.
        return flow {
            val response = api.getCommuThread(contentId)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                // The cast throws if a() does not return an Error; the flow then ends
                // exceptionally and onCompletion logs it.
                val error = this.a() as Error
                Timber.e("[Code: ${error.code}]: ${error.message}")
                // The error and exception branches emit nothing, so collectors see an empty,
                // normal completion; onLoading is their only failure signal.
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(this.b())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            // Non-null only when the flow failed or was cancelled, not after the handled error
            // branches above.
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as commuThread; this overload sends a UsePaidPOST through createUsePaid.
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
                val error = this.a() as Error
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(this.b())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The four bounds go to getCommuThreadList as strings, unchanged and unchecked.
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
                val error = this.a() as Error
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(this.b())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Picked over the POST overload by argument type; sends a UsePaidPUT through updateUsePaid.
     */
    fun paid(usePaidPUT: UsePaidPUT, onLoading: () -> Unit): Flow<UsePaidPutResult> {
        return flow {
            val response = api.updateUsePaid(usePaidPUT)
            response.suspendOnSuccess {
                data.let { emit(it) }
            }
            response.suspendOnError {
                val error = this.a() as Error
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(this.b())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Picked over the other commuThread overloads by argument type; sends the body through
     * listCommuThread.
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
                val error = this.a() as Error
                Timber.e("[Code: ${error.code}]: ${error.message}")
                onLoadingMain { onLoading() }
            }
            response.suspendOnException {
                Timber.e(this.b())
                onLoadingMain { onLoading() }
            }
        }.onCompletion {
            if (it != null)
                Timber.e("Completed exceptionally")
        }.flowOn(Dispatchers.IO)
    }
}
