/*
 * Builds the PlacesService proxy. Each call builds a new OkHttp client from the caller's builder
 * and passes it to the shared Retrofit setup with the places base URL.
 */
package ru.cyvatix.api.places

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

/**
 * Builds the [PlacesService].
 */
object PlacesApi {

    private const val BASE_URL = "https://places.service.example/v2/"

    @JvmStatic
    fun getPlacesService(builder: OkHttpClient.Builder): PlacesService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl(BASE_URL)
            .build()
            .create(PlacesService::class.java)
}
