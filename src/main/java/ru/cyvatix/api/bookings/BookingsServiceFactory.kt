package ru.cyvatix.api.bookings

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Same host and per-app path as AuthServiceFactory; the client is used as given.
 */
object BookingsServiceFactory {

    /** [applicationPath] is the app's path segment from ApiPathProvider, e.g. "sdk". */
    @JvmStatic
    fun create(applicationPath: String, client: OkHttpClient): BookingsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl("https://mobile-personal-account.service.example/android/$applicationPath/")
            .build()
            .create(BookingsService::class.java)
}
