/*
 * Builds the eurotours service on the caller's client, with a new Retrofit instance on every call.
 */
package ru.cyvatix.api.explore.eurotours

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the eurotours service.
 */
object EurotoursApi {

    /**
     * Retrofit needs this trailing slash to resolve v1/eurotours beneath it.
     */
    private const val BASE_URL = "https://eurotours.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): EurotoursService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(EurotoursService::class.java)
}
