/*
 * Builds the blog service on the caller's client, adding no interceptors of its own.
 */
package ru.cyvatix.api.blog

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the blog service.
 */
object BlogApi {

    /**
     * Retrofit requires the trailing slash, and paths such as v1/posts resolve under it.
     */
    private const val BASE_URL = "https://blog.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): BlogService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(BlogService::class.java)
}
