package com.welmelix.sul.handler

import android.content.Context
import android.net.ConnectivityManager
import com.welmelix.sul.GlobalApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails the request with NoConnectivityException before it is sent when the device has no
 * connected network.
 */
class NetworkConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = GlobalApplication.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo?.isConnected != true)
            throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
