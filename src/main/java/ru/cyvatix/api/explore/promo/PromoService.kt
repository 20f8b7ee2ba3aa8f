/*
 * Declares the promo request for a locale, with items returned as untyped maps.
 */
package ru.cyvatix.api.explore.promo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The explore promo endpoints.
 */
interface PromoService {

    @GET("v1/promo")
    fun getPromo(@Query("locale") locale: String): Single<List<Map<String, Any>>>
}
