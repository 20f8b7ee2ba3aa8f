/*
 * Declares the tickets request, with every ticket returned as an untyped map.
 */
package ru.cyvatix.api.explore.vsepoka

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The "vsepoka" ticket offers endpoints.
 */
interface VsepokaService {

    /**
     * The origin code is sent under the query name origin_iata.
     */
    @GET("v1/tickets")
    fun getTickets(@Query("origin_iata") originIata: String): Single<List<Map<String, Any>>>
}
