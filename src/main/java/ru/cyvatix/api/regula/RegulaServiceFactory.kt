/*
 * Builds the RegulaService proxy. Because the base URL ends with a slash, paths like
 * Authentication/Authenticate resolve under its WebApi/ segment.
 */
package ru.cyvatix.api.regula

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object RegulaServiceFactory {

    private const val BASE_URL = "https://regula.service.example/WebApi/"

    @JvmStatic
    fun getService(client: OkHttpClient): RegulaService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(RegulaService::class.java)
}
