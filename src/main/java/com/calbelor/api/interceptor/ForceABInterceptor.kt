/*
 * In debug builds where the developer preference holds a value, adds a force_ab_mobile query
 * parameter to the request URL; in all other cases the request passes through unchanged.
 */
package com.calbelor.api.interceptor

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import okhttp3.Interceptor
import okhttp3.Response

class ForceABInterceptor(
    private val buildInfo: BuildInfo,
    private val developerPreferences: DeveloperPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (buildInfo.debug && developerPreferences.forceABValue.isSet()) {
            val request = chain.request()
            // Rebuilds the URL with the parameter appended, then sets it on a copy of the request.
            // addQueryParameter keeps any existing same-named parameter.
            val requestWithForceAB = request
                .url
                .newBuilder()
                .addQueryParameter("force_ab_mobile", developerPreferences.forceABValue.get())
                .build()
                .let(request.newBuilder()::url)
                .build()

            return chain.proceed(requestWithForceAB)
        }
        return chain.proceed(chain.request())
    }
}
