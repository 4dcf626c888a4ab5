/*
 * Logs how long each HTTP call took, in seconds to two decimals, tagged with the method and the
 * api-path header or, if that is absent, the URL's encoded path.
 */
package com.welmelix.sul.handler

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ApiPathInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val service = request.header("api-path") ?: request.url.encodedPath

        val duration = (response.receivedResponseAtMillis - response.sentRequestAtMillis) / 1000.0
        Timber.tag("api-duration").d("[${request.method}] $service: %.2f초", duration)
        return response
    }

}
