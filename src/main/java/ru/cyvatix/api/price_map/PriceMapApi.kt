/*
 * Creates a PriceMapService proxy. Each call builds a new OkHttp client from the caller's builder
 * and passes it to the shared Retrofit setup with the price map base URL.
 */
package ru.cyvatix.api.price_map

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the price map service.
 */
object PriceMapApi {

    private const val BASE_URL = "https://price-map.service.example/"

    @JvmStatic
    fun getService(clientBuilder: OkHttpClient.Builder): PriceMapService =
        BaseRetrofitBuilder.create(clientBuilder.build())
            .baseUrl(BASE_URL)
            .build()
            .create(PriceMapService::class.java)
}
