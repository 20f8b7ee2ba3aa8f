/*
 * Declares favorites storage: direct lookups for count and membership, Observable streams of
 * hotels paired with SearchParams, and Completable writes that add, remove or clear hotels and
 * search parameters separately.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The favorite hotels and their searches, stored in the database.
 */
interface FavoritesStorage {

    /**
     * Plain Int return, so the count is known when the call returns, unlike observeHotelsCount.
     */
    fun hotelsCount(): Int

    fun isFavorite(hotelId: Int): Boolean

    fun observeIsFavorite(hotelId: Int): Observable<Boolean>

    fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>>

    fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>>

    fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>>

    fun observeHotelsIds(): Observable<List<Int>>

    fun observeHotelsCount(): Observable<Int>

    fun addHotel(item: FavoriteHotelData): Completable

    fun removeHotel(item: FavoriteHotelData): Completable

    /**
     * Removes by id alone, for callers holding no FavoriteHotelData.
     */
    fun removeHotel(hotelId: Int): Completable

    fun addHotels(items: List<FavoriteHotelData>): Completable

    fun clearHotels(): Completable

    fun addSearchParams(item: SearchParams): Completable

    fun removeSearchParams(item: SearchParams): Completable

    /**
     * Removes by city id rather than by a whole SearchParams.
     */
    fun removeSearchParams(cityId: Int): Completable

    fun clearSearchParams(): Completable
}
