/*
 * Wraps calls on the injected ApiService in cold Flows: each request is sent only when a collector
 * starts the flow, and the decoded body is emitted once if the request succeeds. Every method
 * follows the same path. The request and the emit run on Dispatchers.IO through flowOn, and the
 * ApiResponse is tested against Success, Failure.Error and Failure.Exception. On either failure
 * kind the outcome is logged with Timber, the flow finishes without emitting, and the caller's
 * onLoading callback is passed to onLoadingMain, which posts it to the main dispatcher.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.EmailChangePUT
import com.welmelix.sul.repo.dto.EmailCheckPUT
import com.welmelix.sul.repo.dto.SmsChangePUT
import com.welmelix.sul.repo.dto.SmsCheckPUT
import com.welmelix.sul.repo.dto.UsePATCH
import com.welmelix.sul.repo.dto.UsePaidTypePUT
import com.welmelix.sul.repo.dto.UserEmailPUT
import com.welmelix.sul.repo.dto.UserLicensePUT
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.repo.dto.UserPwPUT
import com.welmelix.sul.repo.dto.UserTheftPUT
import com.welmelix.sul.repo.dto.UserVehiclePUT
import com.welmelix.sul.repo.dto.commu.CommuCommentPUT
import com.welmelix.sul.repo.dto.commu.CommuCommentReportPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadLikePUT
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.EmailCheckResult
import com.welmelix.sul.repo.result.SmsCheckResult
import com.welmelix.sul.repo.result.UsePaidTypeResult
import com.welmelix.sul.repo.result.UserRefreshResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.welmelix.sul.repo.data.ErrorResponseMapper
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no state beyond api, so flows from different methods can be collected at the same time.
 * Collecting the same returned flow twice sends the request twice, because the flow builder body
 * reruns for every collector.
 */
class URepo(private val api: ApiService) : Repository {

    /**
     * Sends the comment update through updateCommuComment and emits the BaseResult. onLoading is
     * not called on success, so on that path the emitted value is the caller's only signal that
     * the request finished.
     */
    fun commuComment(commuCommentPUT: CommuCommentPUT,
                      onLoading: () -> Unit) = flow<BaseResult> {

        // Suspends on an IO thread chosen by the flowOn at the end of the chain. Nothing is
        // requested until collection begins.
        val response = api.updateCommuComment(commuCommentPUT)
        // At most one of the three checks in this body matches, because a response is either
        // Success or one of the two Failure kinds.
        if (response is ApiResponse.Success) {
            // Emitting here is allowed even though the body runs on IO, because flowOn changes the
            // upstream context for the whole builder instead of switching contexts inside it.
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            // Maps the error through ErrorResponseMapper to get a code and message for the log
            // line. For example, code 404 with message Not Found is logged as "[Code: 404]: Not
            // Found".
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            // The callback is posted to the main dispatcher rather than called here, because this
            // block runs on an IO thread. The post is asynchronous, so the flow may finish before
            // the callback runs.
            onLoadingMain { onLoading() }
        }

        // This branch covers failures that did not produce a mapped error body. It has no status
        // code, so only the text from message() is logged.
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Reports a comment through reportCommuComment and emits the resulting BaseResult. Logging and
     * the onLoading call on failure match commuComment.
     */
    fun commuCommentReport(
        commuCommentReportPOST: CommuCommentReportPOST,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.reportCommuComment(commuCommentReportPOST)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }

        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)

    /**
     * Updates a thread through updateCommuThread. On success the collector receives one
     * BaseResult; on failure it receives nothing, and onLoading is posted to main.
     */
    fun commuThread(
        commuThreadPUT: CommuThreadPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateCommuThread(commuThreadPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Sends a like for a thread through likeCommuThread. The outcome is reported the same way as
     * the other BaseResult calls.
     */
    fun commuThreadLike(
        commuThreadLikePUT: CommuThreadLikePUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.likeCommuThread(commuThreadLikePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Reports a thread through reportCommuThread. A failed report emits nothing, so a collector
     * waiting for a value only sees the flow complete.
     */
    fun commuThreadReport(
        commuThreadReportPOST: CommuThreadReportPOST,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.reportCommuThread(commuThreadReportPOST)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Updates the community user record through updateCommuUser, with the same success and failure
     * handling as the thread calls.
     */
    fun commuUser(
        commuUserPUT: CommuUserPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateCommuUser(commuUserPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Requests an email change through changeEmail and emits the BaseResult from the response.
     */
    fun emailChange(
        emailChangePUT: EmailChangePUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        // The request object is passed through unchanged; this repository does not check it before
        // sending.
        val response = api.changeEmail(emailChangePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Unlike the BaseResult calls, this flow is typed to EmailCheckResult, so the collector
     * receives the typed check result directly.
     */
    fun emailCheck(emailCheckPUT: EmailCheckPUT,
                   onLoading: () -> Unit
    ) = flow<EmailCheckResult> {
        val response = api.checkEmail(emailCheckPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }
    }.onCompletion { }.flowOn(Dispatchers.IO)

    /**
     * Updates the paid type through updateUsePaidType and emits a UsePaidTypeResult rather than a
     * BaseResult.
     */
    fun paidType(
        usePaidTypePUT: UsePaidTypePUT,
        onLoading: () -> Unit
    ) = flow<UsePaidTypeResult> {
        val response = api.updateUsePaidType(usePaidTypePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Requests an SMS change through changeUserSms. On failure the only outward effects are the
     * Timber log and the posted onLoading.
     */
    fun smsChange(
        smsChangePUT: SmsChangePUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.changeUserSms(smsChangePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Sends an SMS check through checkSms. The flow is typed to SmsCheckResult, so a successful
     * check yields that object.
     */
    fun smsCheck(
        smsCheckPUT: SmsCheckPUT,
        onLoading: () -> Unit
    ) = flow<SmsCheckResult> {
        val response = api.checkSms(smsCheckPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Sends theftPUT through updateUserTheft and emits the BaseResult.
     */
    fun theft(
        theftPUT: UserTheftPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserTheft(theftPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * This method goes through patchUse with a UsePATCH body; the response handling is the same as
     * in the PUT-named calls.
     */
    fun use(
        usePATCH: UsePATCH,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.patchUse(usePATCH)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Takes no request object: createUserAtt is called with no arguments, and onLoading is the
     * only input.
     */
    fun userAtt(
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.createUserAtt()
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Updates the user's email through updateUserEmail. This is a separate endpoint from
     * changeEmail used by emailChange.
     */
    fun userEmail(
        userEmailPUT: UserEmailPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserEmail(userEmailPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Sends userLicensePUT through updateUserLicense and emits the BaseResult on success.
     */
    fun userLicense(
        userLicensePUT: UserLicensePUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserLicense(userLicensePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Updates push settings through updateUserPush. Success and failure are reported as in the
     * other BaseResult calls.
     */
    fun userPush(
        userPushPUT: UserPushPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserPush(userPushPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Sends userPwPUT through updateUserPw. Failures log only the mapped code and message, not the
     * request body.
     */
    fun userPw(
        userPwPUT: UserPwPUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserPw(userPwPUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Has no request input and emits a UserRefreshResult from refreshUser. A failed refresh emits
     * nothing, and onLoading is posted to main.
     */
    fun userRefresh(
        onLoading: () -> Unit
    ) = flow<UserRefreshResult> {
        val response = api.refreshUser()
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    /**
     * Updates vehicle data through updateUserVehicle and emits the BaseResult.
     */
    fun userVehicle(
        userVehiclePUT: UserVehiclePUT,
        onLoading: () -> Unit
    ) = flow<BaseResult> {
        val response = api.updateUserVehicle(userVehiclePUT)
        if (response is ApiResponse.Success) {
            emit(response.data)
        }

        if (response is ApiResponse.Failure.Error) {
            val error = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${error.code}]: ${error.message}")
            onLoadingMain { onLoading() }
        }
        if (response is ApiResponse.Failure.Exception) {
            Timber.e(response.message())
            onLoadingMain { onLoading() }
        }

    }.onCompletion { }.flowOn(Dispatchers.IO)


    // Runs the loading callback on the main thread.
    private fun onLoadingMain(onLoading: () -> Unit) {

        // Each call builds a new CoroutineScope with no parent job. The launched callback is
        // therefore not tied to the flow's collector: it still runs if collection is cancelled,
        // and it may run after the flow has completed.
        CoroutineScope(Dispatchers.Main).launch {

            onLoading()
        }
    }

}
