/*
 * Builds the vsepoka service on the caller's client, with a new Retrofit instance on every call.
 */
package ru.cyvatix.api.explore.vsepoka

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the "vsepoka" ticket offers service.
 */
object VsepokaApi {

    /**
     * Retrofit needs this trailing slash to resolve v1/tickets beneath it.
     */
    private const val BASE_URL = "https://vsepoka.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): VsepokaService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(VsepokaService::class.java)
}
