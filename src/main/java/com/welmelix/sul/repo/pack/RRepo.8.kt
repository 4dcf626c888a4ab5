package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.dto.UserFindIdPOST
import com.welmelix.sul.repo.dto.UserFindPwEmailPOST
import com.welmelix.sul.repo.dto.UserFindPwPOST
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.repo.result.UserLoginResult
import com.welmelix.sul.repo.result.UserPhotoResult
import com.skydoves.sandwich.map
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

import timber.log.Timber

/**
 * Each method returns a cold flow, so the request runs only when the flow is collected. flowOn
 * moves that call and the handlers below onto Dispatchers.IO.
 */
class RRepo @Inject constructor(
    private val api: ApiService
) : Repository {

    fun userFindIdSend(
        userFindIdPOST: UserFindIdPOST,
        onLoading: () -> Unit
    ): Flow<BaseResult> = flow {
        val response = api.sendUserFindId(userFindIdPOST)
        // emit is a suspend call, so it needs the suspending success handler. Only one of the
        // three handlers runs for a given response, so the flow emits at most one value.
        response.suspendOnSuccess {
            //handle the successful response
            emit(data)
        }
        response.onError {
            //map the ApiErrorModel to your custom error class.
            map(ErrorModel).run {
                //handle the error response in here.
                Timber.e("[Code: ${code}]: ${message}")
                // onLoading runs only on the error and exception paths. On success the collector
                // gets the value instead and must end its own loading state.
                onLoadingMain { onLoading() }
            }
        }
        // On error or exception nothing is emitted and the flow completes empty, so the collector
        // sees no item rather than a thrown failure.
        response.onException {
            //handle the exception response in here.
            Timber.e(message())
            onLoadingMain { onLoading() }
        }
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)

    /**
     * Same pattern as userFindIdSend. Failures are logged and reported through onLoading, not
     * thrown.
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
            map(ErrorModel).run {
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
            map(ErrorModel).run {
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
     * A failed login completes without a value, so collectors learn of it only through onLoading.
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
            map(ErrorModel).run {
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
     * ucId goes to getUserPhoto unchanged. A failure gives an empty flow and one onLoading call.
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
            map(ErrorModel).run {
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

}
