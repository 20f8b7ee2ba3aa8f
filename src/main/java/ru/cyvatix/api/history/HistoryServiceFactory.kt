package ru.cyvatix.api.history

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * The base URL depends on the app path, so each path needs its own service.
 */
object HistoryServiceFactory {

    /** [applicationPath] is the app's path segment from ApiPathProvider, e.g. "sdk". */
    @JvmStatic
    fun create(applicationPath: String, client: OkHttpClient): HistoryService =
        BaseRetrofitBuilder.create(client)
            .baseUrl("https://mobile-personal-account.service.example/android/$applicationPath/")
            .build()
            .create(HistoryService::class.java)
}
