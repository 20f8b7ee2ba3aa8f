/*
 * Stores favorite hotels and per-city search parameters in two tables and exposes them as blocking
 * reads, writes and observed streams. Each observing method hands a loader to observeTables
 * together with the tables that loader reads. Writes through the add, remove and clear methods
 * change those tables, which makes the streams emit again.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.HotelWithSearchParams
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.core.db.observeTables
import io.reactivex.Flowable

/**
 * The favorite hotels and the searches stored for their cities. The Flowables emit again on every
 * change of the tables they read.
 */
@Dao
abstract class FavoritesDao(private val database: RoomDatabase) {

    fun hotelsIds(): Flowable<List<Int>> =
        database.observeTables(TABLE_HOTELS) { loadHotelsIds() }

    /**
     * COUNT always returns a row, so a hotel that is not a favorite emits false instead of
     * nothing.
     */
    fun isFavorite(hotelId: Int): Flowable<Boolean> =
        database.observeTables(TABLE_HOTELS) { countHotel(hotelId) > 0 }

    /**
     * Emits nothing while the hotel is not a favorite.
     */
    fun hotel(hotelId: Int): Flowable<HotelWithSearchParams> =
        database.observeTables(TABLE_HOTELS, TABLE_SEARCH_PARAMS) { loadHotel(hotelId) }

    /**
     * Both tables are watched because changing search params alters the attached lists even when
     * no hotel row changes.
     */
    fun hotels(): Flowable<List<HotelWithSearchParams>> =
        database.observeTables(TABLE_HOTELS, TABLE_SEARCH_PARAMS) { loadHotels() }

    fun hotels(cityId: Int): Flowable<List<HotelWithSearchParams>> =
        database.observeTables(TABLE_HOTELS, TABLE_SEARCH_PARAMS) { loadHotels(cityId) }

    @Query("SELECT hotel_id FROM favorite_hotels")
    abstract fun loadHotelsIds(): List<Int>

    @Query("SELECT COUNT(*) FROM favorite_hotels WHERE hotel_id = :hotelId")
    abstract fun countHotel(hotelId: Int): Int

    /**
     * Hotel rows and their search params, matched by hotel_city_id equal to city_id, are read in
     * one transaction. Large key sets are fetched in batches of MAX_BIND_PARAMETER_CNT, and a city
     * with no params gets an empty list.
     */
    @Transaction
    @Query("SELECT * FROM favorite_hotels WHERE hotel_id = :hotelId")
    abstract fun loadHotel(hotelId: Int): HotelWithSearchParams?

    @Transaction
    @Query("SELECT * FROM favorite_hotels")
    abstract fun loadHotels(): List<HotelWithSearchParams>

    @Transaction
    @Query("SELECT * FROM favorite_hotels WHERE hotel_city_id = :cityId")
    abstract fun loadHotels(cityId: Int): List<HotelWithSearchParams>

    /**
     * Rows are keyed by hotel_id, so adding the same hotel again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addHotel(hotel: HotelDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addHotels(hotels: List<HotelDataEntity>)

    /**
     * Only the embedded hotel id is matched.
     */
    @Delete
    abstract fun removeHotel(hotel: HotelDataEntity)

    @Query("DELETE FROM favorite_hotels WHERE hotel_id = :hotelId")
    abstract fun removeHotel(hotelId: Int)

    @Query("DELETE FROM favorite_hotels")
    abstract fun clearHotels()

    /**
     * One row per city_id; a newer one replaces the old.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addSearchParams(searchParams: SearchParamsEntity)

    @Delete
    abstract fun removeSearchParams(searchParams: SearchParamsEntity)

    @Query("DELETE FROM favorite_search_params WHERE city_id = :cityId")
    abstract fun removeSearchParams(cityId: Int)

    @Query("DELETE FROM favorite_search_params")
    abstract fun clearSearchParams()

    private companion object {
        // Must match the table names in the queries, or observers miss changes.
        const val TABLE_HOTELS = "favorite_hotels"
        const val TABLE_SEARCH_PARAMS = "favorite_search_params"
    }
}
