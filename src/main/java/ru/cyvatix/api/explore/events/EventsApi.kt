/*
 * Builds the explore events service on the caller's client, with a new Retrofit instance on every
 * call.
 */
package ru.cyvatix.api.explore.events

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the explore events service.
 */
object EventsApi {

    /**
     * Retrofit needs this trailing slash to resolve v1/events beneath it.
     */
    private const val BASE_URL = "https://events.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): EventsService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(EventsService::class.java)
}
