/*
 * Wraps each delete call of the injected ApiService in a cold Flow that runs the request on
 * Dispatchers.IO and emits the response body once when the call succeeds. Every method has the
 * same three-branch shape over the sandwich ApiResponse. A success is emitted, a server error is
 * mapped through ErrorResponseMapper and logged with its code and message, and a thrown exception
 * is logged as is. In both failure cases nothing is emitted, the flow simply completes, and the
 * caller's onLoading callback is posted to the main thread through onLoadingMain. Nothing runs
 * until a collector subscribes, and each new collection repeats the request.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.UserDELETE
import com.welmelix.sul.repo.dto.UserPhotoDELETE
import com.welmelix.sul.repo.dto.UserTheftDELETE
import com.welmelix.sul.repo.dto.UserVehicleDELETE
import com.welmelix.sul.repo.dto.UserVehicleRegFileDELETE
import com.welmelix.sul.repo.dto.commu.CommuCommentDELETE
import com.welmelix.sul.repo.dto.commu.CommuThreadDELETE
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.TokenResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.welmelix.sul.repo.data.ErrorResponseMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps no state besides the ApiService, and each returned flow carries everything it needs, so
 * flows from one instance can be collected concurrently.
 */
class DRepo (
    private val api : ApiService
) : Repository {

    // Runs the callback on the main thread.
    private fun onLoadingMain(
        onLoading: () -> Unit
    ){
        // A fresh scope is built on every call and the launch is not awaited, so the callback runs
        // later on the main thread, possibly after the flow has completed, and it is not cancelled
        // together with the collector.
        CoroutineScope(Dispatchers.Main).launch {
            onLoading()
        }
    }


    /**
     * Deletes a community comment; the flow emits the server's BaseResult on success and nothing
     * on failure, where onLoading is the only signal the caller gets.
     */
    fun commuComment(
        commuCommentDELETE: CommuCommentDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // This block runs on Dispatchers.IO because of the flowOn below, which moves it off the
        // collector's dispatcher while emitted values still reach the collector.
        val x = api.deleteCommuComment(
            commuCommentDELETE = commuCommentDELETE
        )
        // ApiResponse variants are exclusive, so at most one of these three checks matches a given
        // response.
        if (x is ApiResponse.Success) {
            // Emitted exactly once and only on success; onLoading is not called on this path.
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            // The error response is converted by ErrorResponseMapper, and code and message below
            // are read from that converted value inside apply.
            x.map(ErrorResponseMapper).apply {
                // For example, a mapped error with code 404 and message "Not Found" logs "[Code:
                // 404]: Not Found".
                Timber.e("[Code: $code]: $message")
                // The callback is posted rather than run inline, so it must not assume the flow is
                // still active when it fires.
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            // Exceptions thrown during the call land here; the throwable is logged with its stack
            // trace and not rethrown, so the collector never sees it.
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    /**
     * Same flow shape as commuComment, but for a community thread, passing the request object
     * through as commuThreadDELETE.
     */
    fun commuThread(
        commuThreadDELETE: CommuThreadDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val x = api.deleteCommuThread(
            commuThreadDELETE = commuThreadDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    /**
     * Deletes a theft record; the parameter named theftDELETE is handed to the API under the name
     * userTheftDELETE.
     */
    fun theft(
        theftDELETE: UserTheftDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val x = api.deleteUserTheft(
            userTheftDELETE = theftDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    /**
     * Deletes the user described by userDELETE; the single emitted BaseResult is the only
     * confirmation of success, as onCompletion below does nothing.
     */
    fun userDelete(
        userDELETE: UserDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val x = api.deleteUser(
            userDELETE = userDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    fun userLicenseDelete(
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // Takes no request body, so the API call has no arguments and only the callback differs
        // between callers.
        val x = api.deleteUserLicense()
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    fun userPhotoDelete(
        userPhotoDELETE: UserPhotoDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // The API parameter is named photoDele, so renaming either side must keep this named
        // argument in step.
        val x = api.deleteUserPhoto(
            photoDele = userPhotoDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    fun userPush(
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // Like userLicenseDelete, this call takes no arguments, and the failure handling below
        // matches every other method.
        val x = api.deleteUserPush()
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    /**
     * The only method here whose flow is typed TokenResult, so x.data must be a TokenResult for
     * emit to compile; the error and exception branches match the BaseResult methods.
     */
    fun userToken(
        onLoading: () -> Unit
    ): Flow<TokenResult> = flow {
        val x = api.deleteUserToken()
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    fun userVehicleDelete(
        userVehicleDELETE: UserVehicleDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        // Both vehicle methods pass their request under the API's param name.
        val x = api.deleteUserVehicle(
            param = userVehicleDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

    /**
     * Last of the delete wrappers; as with the others, a failed call leaves the flow empty and
     * reports only through the log and the main-thread onLoading callback.
     */
    fun userVehicleRegFileDelete(
        userVehicleRegFileDELETE: UserVehicleRegFileDELETE,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val x = api.deleteUserVehicleRegFile(
            param = userVehicleRegFileDELETE
        )
        if (x is ApiResponse.Success) {
            emit(
                x.data
            )
        }
        if (x is ApiResponse.Failure.Error) {
            x.map(ErrorResponseMapper).apply {
                Timber.e("[Code: $code]: $message")
                onLoadingMain{
                    onLoading()
                }
            }
        }
        if (x is ApiResponse.Failure.Exception) {
            x.exception.apply {
                // Logged and then swallowed, as in every method above, so a collector calling
                // single() would fail on the empty flow rather than see this exception.
                Timber.e(this)
                onLoadingMain{
                    onLoading()
                }
            }
        }
    }.onCompletion {

    }.flowOn(
        Dispatchers.IO
    )

}
