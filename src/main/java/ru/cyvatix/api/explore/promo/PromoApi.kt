/*
 * Builds the explore promo service on the caller's client, with a new Retrofit instance on every
 * call.
 */
package ru.cyvatix.api.explore.promo

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the explore promo service.
 */
object PromoApi {

    /**
     * Retrofit needs this trailing slash to resolve v1/promo beneath it.
     */
    private const val BASE_URL = "https://promo.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): PromoService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(PromoService::class.java)
}
