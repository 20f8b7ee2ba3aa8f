package ru.cyvatix.api.history

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object HistoryServiceFactory {

    /** [baseUrl] is the application API path from ApiPathProvider. */
    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): HistoryService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(baseUrl)
            .build()
            .create(HistoryService::class.java)
}
