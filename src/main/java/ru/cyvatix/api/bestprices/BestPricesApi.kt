package ru.cyvatix.api.bestprices

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the best prices service used by the home screen widget.
 */
object BestPricesApi {

    /**
     * Ends in "/", so "v1/best_prices" resolves under it.
     */
    private const val BASE_URL = "https://best-prices.service.example/"

    /**
     * The client is used as given, so the caller decides its interceptors.
     */
    @JvmStatic
    fun getService(client: OkHttpClient): BestPricesService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(BestPricesService::class.java)
}
