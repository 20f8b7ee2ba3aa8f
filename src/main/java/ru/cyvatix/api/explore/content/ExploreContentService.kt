/*
 * Declares the upcoming weekends request for one origin, with every item returned as an untyped
 * map.
 */
package ru.cyvatix.api.explore.content

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The explore content endpoints.
 */
interface ExploreContentService {

    @GET("v1/weekends/upcoming")
    fun getUpcomingWeekends(@Query("origin") origin: String): Single<List<Map<String, Any>>>
}
