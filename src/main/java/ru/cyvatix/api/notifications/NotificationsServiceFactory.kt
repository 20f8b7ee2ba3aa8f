package ru.cyvatix.api.notifications

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * The app path is part of the base URL, so each path needs its own service. The trailing slash
 * lets the "v1/..." paths resolve under it.
 */
object NotificationsServiceFactory {

    /** [applicationPath] is the app's path segment from ApiPathProvider, e.g. "sdk". */
    @JvmStatic
    fun create(applicationPath: String, client: OkHttpClient): NotificationsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl("https://mobile-notifications.service.example/android/$applicationPath/")
            .build()
            .create(NotificationsService::class.java)
}
