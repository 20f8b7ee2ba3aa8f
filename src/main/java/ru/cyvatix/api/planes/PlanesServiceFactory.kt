/*
 * Builds a PlanesService proxy on the shared Retrofit builder, so relative paths such as
 * v1/aircraft_types resolve against the planes base URL.
 */
package ru.cyvatix.api.planes

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object PlanesServiceFactory {

    private const val BASE_URL = "https://planes.service.example/"

    @JvmStatic
    fun create(client: OkHttpClient): PlanesService =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(PlanesService::class.java)
}
