package ru.cyvatix.api.places

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query

import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Place

/**
 * The places (cities, airports, stations) service.
 */
interface PlacesService {

    /** All places, for the local places database. */
    @GET("places")
    fun getPlaces(@Query("locale") locale: String): Single<List<Place>>

    /** Only the headers of [getPlaces], to see whether the places changed. */
    @HEAD("places")
    fun getPlacesHead(@Query("locale") locale: String): Single<Response<Void>>

    /** The places near the user (found by the request's address). */
    @GET("places/nearest")
    fun getNearestPlaces(@Query("locale") locale: String): Single<List<Place>>

    /** Places by name among the searchable ones. */
    @GET("places/autocomplete")
    fun getPlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    /** Places by name among those with flights. */
    @GET("places/autocomplete/flightable")
    fun getFlightablePlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    /** Cities without flights, with the nearest places that have them. */
    @GET("places/non_flightable")
    fun getNonFlightablePlaces(@Query("term") term: String): Single<List<ClosestPlace>>
}
