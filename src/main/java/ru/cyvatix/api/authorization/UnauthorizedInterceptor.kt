package ru.cyvatix.api.authorization

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

import ru.cyvatix.BusProvider
import ru.cyvatix.otto_events.profile.UnauthorizedEvent
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * When the server refuses a signed-in user's token (HTTP 401), signs the user out and tells the
 * app, which asks the user to sign in again.
 */
class UnauthorizedInterceptor @Inject constructor(private val profileStorage: ProfileStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A 401 with no token does nothing, so only a signed-in user is logged out and the event
        // is posted.
        if (response.code == HTTP_UNAUTHORIZED && profileStorage.jwtToken.isNotEmpty()) {
            profileStorage.logout()
            // Posted after logout() has returned.
            BusProvider.getInstance().post(UnauthorizedEvent())
        }
        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
