/*
 * Adds a Bearer Authorization header when the provider returns a token. With a null token the
 * request proceeds unchanged.
 */
package com.calbelor.api.interceptor

import com.calbelor.api.di.provider.AuthJwtProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtHeaderInterceptor(
    private val authJwtProvider: AuthJwtProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = authJwtProvider.authJwt()
        ?.let { chain.proceed(chain.request().addJwtHeader(it)) }
        ?: chain.proceed(chain.request())

    /**
     * addHeader appends, so any existing Authorization header stays alongside this one.
     */
    private fun Request.addJwtHeader(token: String) = newBuilder()
        .addHeader("Authorization", "Bearer $token")
        .build()
}
