/*
 * One GET of prices by origin IATA code, returned as untyped JSON objects.
 */
package ru.cyvatix.api.price_map

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The price map endpoints.
 */
interface PriceMapService {

    @GET("v1/prices")
    fun getPrices(@Query("origin_iata") origin: String): Single<List<Map<String, Any>>>
}
