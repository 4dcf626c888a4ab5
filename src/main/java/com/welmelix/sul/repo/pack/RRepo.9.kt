package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.Repository
import com.welmelix.sul.repo.data.Error
import com.welmelix.sul.repo.result.CodeResult
import com.welmelix.sul.repo.result.UserPushListResult
import com.welmelix.sul.repo.result.VersionResult
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ResponseTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

class RRepo(private val api: ApiService) : Repository {
    fun userPushList(
        pageNo: Int,
        pageSize: Int,
        onLoading: () -> Unit
    ): Flow<UserPushListResult> {

        // The flow is cold, so the request runs again on every collection, and
        // flowOn(Dispatchers.IO) runs it on IO whatever the collector's dispatcher.
        return flow {
            api.getUserPushList(pageNo, pageSize).let {
                // Only a success emits. On either failure the flow completes with no value, so
                // onLoading is the caller's only failure signal.
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    // The !! throws NullPointerException when a yields null, and that exception
                    // reaches the collector instead of onLoading.
                    val err = it.a<Error>()!!
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.b)
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }

    /**
     * Works like userPushList: one request per collection, with data emitted only on success.
     */
    fun vehicleBrand(vehicleType: String, onLoading: () -> Unit): Flow<CodeResult> {

        return flow {
            api.getVehicleBrandCode(vehicleType).let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.a<Error>()!!
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.b)
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }


    fun vehicleModel(
        vehicleType: String,
        brandCodeId: String,
        onLoading: () -> Unit
    ): Flow<CodeResult> {

        return flow {
            api.getVehicleModelCode(vehicleType, brandCodeId).let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.a<Error>()!!
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.b)
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }

    fun version(onLoading: () -> Unit): Flow<VersionResult> {

        return flow {
            // The platform argument is fixed, so this always requests the Android version.
            api.getVersion("Android").let {
                if (it is ApiResponse.Success)
                    emit(it.data)
                if (it is ApiResponse.Failure.Error) {
                    val err = it.a<Error>()!!
                    Timber.e("[Code: ${err.code}]: ${err.message}")
                    onLoadingMain(onLoading)
                }
                if (it is ApiResponse.Failure.Exception) {
                    Timber.e(it.b)
                    onLoadingMain {
                        onLoading()
                    }
                }
            }
        }.onCompletion(action = {

        }).flowOn(Dispatchers.IO)
    }
}
