package ru.cyvatix.api.bookings

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import ru.cyvatix.api.bookings.entity.BookingApiModel

/**
 * The signed-in user's bookings (the client carries the JWT).
 */
interface BookingsService {

    /**
     * Relative paths resolve against the per-app base URL from BookingsServiceFactory.
     */
    @GET("v1/bookings")
    fun getBookings(): Single<List<BookingApiModel>>

    /** Purchases the server believes were made but the user has not confirmed yet. */
    @GET("v1/bookings/probable")
    fun getProbableBookings(): Single<List<BookingApiModel>>

    /**
     * The body's id may be null; the server assigns it.
     */
    @POST("v1/bookings")
    fun createBooking(@Body booking: BookingApiModel): Completable

    /**
     * Retrofit URL-encodes serverId into the path.
     */
    @DELETE("v1/bookings/{id}")
    fun deleteBooking(@Path("id") serverId: String): Completable

    /** The user confirms a probable booking: it becomes a booking. */
    @POST("v1/bookings/probable/{id}/approve")
    fun approveProbableBooking(@Path("id") bookingId: String): Completable

    /** The user says the probable booking was not made. */
    @POST("v1/bookings/probable/{id}/reject")
    fun rejectProbableBooking(@Path("id") bookingId: String): Completable
}
