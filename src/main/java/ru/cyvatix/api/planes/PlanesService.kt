/*
 * Retrofit description of the aircraft and flight statistics endpoints. It has a plain GET for the
 * aircraft type catalogue, and two signed GETs keyed by airline and flight number. A POST sends a
 * flight with client info and trip class and gets back the cabin features.
 */
package ru.cyvatix.api.planes

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import ru.cyvatix.api.planes.model.request.FlightInfoRequest
import ru.cyvatix.api.planes.model.response.AircraftTypesResponse
import ru.cyvatix.api.planes.model.response.FlightInfoResponse
import ru.cyvatix.api.planes.model.response.FlightStatsResponse
import ru.cyvatix.api.planes.model.response.PlaneStatsResponse

/**
 * Aircraft and flight statistics. The stats calls are signed with an MD5 signature built by the
 * caller.
 */
interface PlanesService {

    @GET("v1/aircraft_types")
    fun aircraftTypes(): Single<AircraftTypesResponse>

    @GET("v1/flight_stats")
    fun flightStats(
        @Query("airline") airline: String,
        @Query("flight_number") flightNumber: String,
        @Query("signature") signature: String
    ): Single<FlightStatsResponse>

    /**
     * Retrofit leaves a null equipment out of the query, so without it the request carries the
     * same parameters as flightStats.
     */
    @GET("v1/plane_stats")
    fun planeStats(
        @Query("airline") airline: String,
        @Query("flight_number") flightNumber: String,
        @Query("signature") signature: String,
        @Query("equipment") equipment: String?
    ): Single<PlaneStatsResponse>

    @POST("v1/flight_info")
    fun flightInfo(@Body request: FlightInfoRequest): Single<FlightInfoResponse>
}
