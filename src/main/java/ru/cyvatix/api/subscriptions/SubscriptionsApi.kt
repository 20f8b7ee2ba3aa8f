/*
 * Builds the SubscriptionsService proxy from the shared Retrofit builder and the caller's OkHttp
 * client, with the v6 paths resolved against the subscriptions base URL.
 */
package ru.cyvatix.api.subscriptions

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object SubscriptionsApi {

    private const val BASE_URL = "https://subscriptions.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): SubscriptionsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(SubscriptionsService::class.java)
}
