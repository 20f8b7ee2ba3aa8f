/*
 * Holds probable bookings from the server in an in-memory cache only, with nothing written to the
 * database. fetchAndCacheBookings or getProbableBookings(true) fill the cache; the other read
 * methods only see what the last successful fetch stored. A flag set once by markBookingsAsShown
 * stops hasBookingsToShow from returning true for this instance afterwards.
 */
package ru.cyvatix.repositories.bookings

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.bookings.converters.BookingConverter
import ru.cyvatix.db.bookings.BookingDbModel
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProbableBookingsRepository @Inject constructor(
    private val apiService: BookingsService
) {

    /**
     * Replaced on each successful fetch; a failed fetch keeps the previous list.
     */
    private var probableBookingsCache: List<BookingDbModel> = emptyList()
    /**
     * Nothing shown here resets it, so once set it stays set for the life of this singleton.
     */
    private var probableBookingsShown = false

    @SuppressLint("CheckResult")
    fun fetchAndCacheBookings() {
        // Fire-and-forget: the result only reaches the cache, and errors are just logged.
        getProbableBookings(true)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
    }

    /**
     * The default reads the cache without a network call and yields an empty list if no fetch has
     * succeeded yet.
     */
    fun getProbableBookings(update: Boolean = false): Single<List<BookingDbModel>> {
        return if (update) {
            apiService.getProbableBookings()
                .map { bookings ->
                    bookings.map { BookingConverter.formApiToDbModel(it) }
                }
                .doOnSuccess {
                    probableBookingsCache = it
                }
        } else {
            Single.just(probableBookingsCache)
        }
    }

    /**
     * first throws NoSuchElementException when no cached booking has this server id, including
     * when the cache is empty.
     */
    fun getByServerIdSync(bookingId: String) = probableBookingsCache.first { it.serverId == bookingId }

    /**
     * The cache is not updated here, so the booking stays cached until the next fetch.
     */
    fun approveProbableBooking(bookingId: String): Completable {
        return apiService
            .approveProbableBooking(bookingId)
    }

    fun rejectProbableBooking(bookingId: String): Completable {
        return apiService
            .rejectProbableBooking(bookingId)
    }

    /**
     * True only when the cache holds bookings and markBookingsAsShown has not been called.
     */
    fun hasBookingsToShow() = probableBookingsCache.isNotEmpty() && !probableBookingsShown

    fun markBookingsAsShown() {
        probableBookingsShown = true
    }
}
