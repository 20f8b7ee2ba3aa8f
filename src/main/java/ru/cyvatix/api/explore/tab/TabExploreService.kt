/*
 * Declares the tab's request, keyed by origin and currency.
 */
package ru.cyvatix.api.explore.tab

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.cyvatix.api.explore.content.entity.VsePokaResponse

/**
 * The explore tab endpoints.
 */
interface TabExploreService {

    /**
     * This request returns a single typed VsePokaResponse rather than a list of maps.
     */
    @GET("v1/vsepoka")
    fun getVsePoka(@Query("origin") origin: String, @Query("currency") currency: String): Single<VsePokaResponse>
}
