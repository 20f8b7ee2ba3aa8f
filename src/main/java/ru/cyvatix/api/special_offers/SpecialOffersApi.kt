/*
 * Creates the SpecialOffersService proxy from the caller's OkHttp client and the shared Retrofit
 * builder. Relative paths like v1/offers resolve under the special offers base URL.
 */
package ru.cyvatix.api.special_offers

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the special offers service.
 */
object SpecialOffersApi {

    private const val BASE_URL = "https://special-offers.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): SpecialOffersService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(SpecialOffersService::class.java)
}
