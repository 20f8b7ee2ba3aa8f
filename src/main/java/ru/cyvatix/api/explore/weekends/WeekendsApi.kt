/*
 * Builds the weekend trips service on the caller's client, with a new Retrofit instance on every
 * call.
 */
package ru.cyvatix.api.explore.weekends

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the weekend trips service.
 */
object WeekendsApi {

    /**
     * Retrofit needs this trailing slash to resolve v1/weekends beneath it.
     */
    private const val BASE_URL = "https://weekends.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): WeekendsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(WeekendsService::class.java)
}
