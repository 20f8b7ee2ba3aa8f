/*
 * Declares the eurotours request for one origin, with every item returned as an untyped map.
 */
package ru.cyvatix.api.explore.eurotours

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The eurotours endpoints.
 */
interface EurotoursService {

    @GET("v1/eurotours")
    fun getEurotours(@Query("origin") origin: String): Single<List<Map<String, Any>>>
}
