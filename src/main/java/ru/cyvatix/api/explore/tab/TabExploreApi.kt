/*
 * Builds the explore tab service on the caller's client, with a new Retrofit instance on every
 * call.
 */
package ru.cyvatix.api.explore.tab

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the explore tab service.
 */
object TabExploreApi {

    /**
     * ExploreContentApi uses the same host, and Retrofit needs the trailing slash.
     */
    private const val BASE_URL = "https://explore.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): TabExploreService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(TabExploreService::class.java)
}
