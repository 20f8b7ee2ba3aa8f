/*
 * Adds an Authorization header carrying the stored token as a Bearer token to each request, and
 * passes the request on unchanged while the token is empty.
 */
package ru.cyvatix.api

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * Signs the requests of a signed-in user with the user's token.
 */
class JwtHeaderInterceptor @Inject constructor(private val profileStorage: ProfileStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = profileStorage.jwtToken
        val request = chain.request()
        if (token.isEmpty()) return chain.proceed(request)
        // header() replaces any Authorization header the request already has.
        return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, "Bearer $token").build())
    }

    private companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
