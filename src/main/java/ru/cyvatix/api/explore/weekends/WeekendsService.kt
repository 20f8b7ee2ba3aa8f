/*
 * Declares the weekends request for one origin, with every trip returned as an untyped map.
 */
package ru.cyvatix.api.explore.weekends

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weekend trips endpoints.
 */
interface WeekendsService {

    @GET("v1/weekends")
    fun getWeekends(@Query("origin") origin: String): Single<List<Map<String, Any>>>
}
