/*
 * Builds the explore content service on the caller's client, with a new Retrofit instance on every
 * call.
 */
package ru.cyvatix.api.explore.content

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the explore content service.
 */
object ExploreContentApi {

    /**
     * TabExploreApi uses the same host, and the trailing slash is required by Retrofit.
     */
    private const val BASE_URL = "https://explore.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): ExploreContentService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(ExploreContentService::class.java)
}
