package ru.cyvatix.api.bookings

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object BookingsServiceFactory {

    /** [baseUrl] is the application API path from ApiPathProvider. */
    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): BookingsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(baseUrl)
            .build()
            .create(BookingsService::class.java)
}
