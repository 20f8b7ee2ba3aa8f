/*
 * Declares the events request, which returns typed ExploreEvent items.
 */
package ru.cyvatix.api.explore.events

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.cyvatix.api.explore.events.entity.ExploreEvent

/**
 * The explore events endpoints.
 */
interface EventsService {

    /**
     * The city code goes out under the query name iata, not cityIata.
     */
    @GET("v1/events")
    fun getEvents(@Query("iata") cityIata: String): Single<List<ExploreEvent>>
}
