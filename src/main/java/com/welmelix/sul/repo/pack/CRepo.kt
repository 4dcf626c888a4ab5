/*
 * Turns each ApiService call into a cold Flow whose body runs on Dispatchers.IO and emits the
 * server's response object once when the call succeeds. On an HTTP error, the response is mapped
 * through ErrorResponseMapper and its code and message are logged. On an exception, only its
 * message is logged. In both failure cases the caller's onLoading callback is posted to the main
 * thread and nothing is emitted. All seven public methods follow this sequence and share only the
 * injected api, and a request is sent each time a returned flow is collected.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.EmailPOST
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.dto.UserTheftPOST
import com.welmelix.sul.repo.dto.UserVehiclePOST
import com.welmelix.sul.repo.dto.commu.CommuCommentPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.UserVehicleResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.welmelix.sul.repo.data.ErrorResponseMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

class CRepo(private val api: ApiService): Repository {

    /**
     * Posts onLoading to a new main-thread scope rather than calling it inline, because flowOn
     * moves the flow body onto IO. The launch returns at once, and the job is not tied to the
     * collector, so it still runs if collection is cancelled.
     */
    private fun onLoadingMain(onLoading: () -> Unit){
        CoroutineScope(Dispatchers.Main).launch{  onLoading() }
    }

    /** 유저 차량 정보 반환 & 할 일 : 회원가입 */
    fun userJoin(userJoinPOST: UserJoinPOST,onLoading:() -> Unit): Flow<UserVehicleResult> = flow{
        // The call suspends and reports failure as an ApiResponse value instead of throwing, so
        // the checks below decide what the collector sees.
        val response = api.joinUser(userJoinPOST)
        // Success emits exactly one value and the flow then completes. onLoading is not called
        // here, so collectors must react to the emitted value themselves.
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            // Mapping gives an object carrying the server's code and message, used only for this
            // log line.
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        // Covers failures with no HTTP response to map. As in the error case, the flow then
        // completes empty rather than with an error.
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 등록 성공 시 유저_차량 정보 반환 & 할 일 : 유저 차량 등록 */
    fun userVehicle(userVehiclePOST: UserVehiclePOST,onLoading:() -> Unit): Flow<UserVehicleResult> = flow{
        // Same sequence as userJoin, sending the vehicle registration and emitting the resulting
        // UserVehicleResult.
        val response = api.registerUserVehicle(userVehiclePOST)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 성공 유무만 반환 & 할 일 : 유저 사진 업로드 */
    fun userPhoto(userPhotoPUT: UserPhotoPUT,onLoading:() -> Unit): Flow<BaseResult> = flow{
        // Same sequence, but success yields a BaseResult, as in each method below.
        val response = api.updateUserPhoto(userPhotoPUT)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 성공 유무만 반환 & 할 일 : 도난 신고 */
    fun theft(theftPOST: UserTheftPOST,onLoading:() -> Unit): Flow<BaseResult> = flow{
        // A failed theft report still completes the flow normally, so the collector learns of it
        // only through onLoading.
        val response = api.createUserTheft(theftPOST)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 성공 유무만 반환 & 할 일 : 이메일 요청 */
    fun emailReq(emailPOST: EmailPOST,onLoading:() -> Unit): Flow<BaseResult> = flow{
        // Same sequence for the email request.
        val response = api.requestEmail(emailPOST)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 성공 유무만 반환 & 할 일 : 커뮤니티 Thread 작성 */
    fun commuThread(commuThreadPOST: CommuThreadPOST,onLoading:() -> Unit): Flow<BaseResult> = flow{
        // Same sequence for creating a community thread.
        val response = api.createCommuThread(commuThreadPOST)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)

    /** 성공 유무만 반환 & 할 일 : 커뮤니티 Thread 댓글 작성 */
    fun commuComment(commuCommentPOST: CommuCommentPOST,onLoading:() -> Unit): Flow<BaseResult> = flow{
        // Same sequence for posting a comment. Because onLoading is the only failure signal, a
        // caller passing an empty lambda gets no notice of failure.
        val response = api.createCommuComment(commuCommentPOST)
        if(response is ApiResponse.Success) { emit(response.data) }
        if(response is ApiResponse.Failure.Error){
            val errorResponse = response.map(ErrorResponseMapper)
            Timber.e("[Code: ${errorResponse.code}]: ${errorResponse.message}")
            onLoadingMain(onLoading)
        }
        if(response is ApiResponse.Failure.Exception){
            Timber.e( response.message() )
            onLoadingMain(onLoading)
        }
    }.onCompletion{
    }.flowOn(Dispatchers.IO)


}
