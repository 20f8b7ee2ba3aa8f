/*
 * One GET of special offers for an origin, parsed as a list of untyped JSON objects.
 */
package ru.cyvatix.api.special_offers

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The special offers endpoints.
 */
interface SpecialOffersService {

    @GET("v1/offers")
    fun getSpecialOffers(@Query("origin") origin: String): Single<List<Map<String, Any>>>
}
