package ru.cyvatix.api.notifications

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object NotificationsServiceFactory {

    /** [baseUrl] is the application API path from ApiPathProvider. */
    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): NotificationsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(baseUrl)
            .build()
            .create(NotificationsService::class.java)
}
