/*
 * Serves bookings from the local database and refreshes it from the server, where each refresh
 * replaces the whole local table. Creating and deleting bookings go through the server first and
 * then update local storage.
 */
package ru.cyvatix.repositories.bookings

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.bookings.converters.BookingConverter
import ru.cyvatix.api.bookings.entity.BookingApiModel
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.bookings.BookingDbModel
import java.sql.SQLException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookingsRepository @Inject constructor(
    private val bookingDao: BookingDao,
    private val apiService: BookingsService
) {

    /**
     * With update, it emits up to two lists, the stored one and the server-refreshed one;
     * mergeWith subscribes to both at once, so this code does not fix their order. Without update,
     * it emits the stored list once.
     */
    fun getAll(update: Boolean): Flowable<List<BookingDbModel>> {
        return if (update) {
            getDbBookings().mergeWith(updateLocalBookings())
        } else {
            getDbBookings().toFlowable()
        }
    }

    @Throws(SQLException::class)
    fun getByServerIdSync(bookingId: String): BookingDbModel? = bookingDao.getByServerId(bookingId)

    /**
     * After the server creates the booking, the full list is downloaded again, so the local table
     * gets the new booking as the server returns it.
     */
    fun createBooking(booking: BookingApiModel): Completable {
        return apiService.createBooking(booking)
            .andThen(updateLocalBookings())
            .ignoreElement()
    }

    /**
     * The local row is removed only after the server call completes; on error the database is left
     * unchanged.
     */
    fun deleteBooking(serverId: String): Completable =
        apiService.deleteBooking(serverId)
            .doOnComplete {
                bookingDao.removeByServerId(serverId)
            }

    /**
     * The DAO read is deferred until subscription and runs on the subscribing thread.
     */
    private fun getDbBookings(): Single<List<BookingDbModel>> {
        return Single.create { emitter ->
            emitter.onSuccess(bookingDao.getAll())
        }
    }

    private fun updateLocalBookings(): Single<List<BookingDbModel>> {
        return apiService.getBookings()
            .map { bookings ->
                bookings.map { BookingConverter.formApiToDbModel(it) }
                    .also {
                        // Clearing before inserting drops bookings that no longer exist on the
                        // server; this runs inside map, on the thread that delivers the response.
                        bookingDao.clear()
                        bookingDao.addAll(it)
                    }
            }
    }
}
