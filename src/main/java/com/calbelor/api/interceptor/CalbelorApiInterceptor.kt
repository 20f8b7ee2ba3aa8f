/*
 * Adds a protobuf Accept header and a Client-Device-Info header to each request before passing it
 * down the chain.
 */
package com.calbelor.api.interceptor

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import okhttp3.Interceptor
import okhttp3.Response

class CalbelorApiInterceptor(
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("Accept", "application/x-protobuf")
            .addHeader("Client-Device-Info", clientDeviceInfoHeaderBuilder.build("search"))
            .build()

        return chain.proceed(request)
    }
}
