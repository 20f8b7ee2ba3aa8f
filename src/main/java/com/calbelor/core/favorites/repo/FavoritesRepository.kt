package com.calbelor.core.favorites.repo

import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.sdk.model.GodHotel
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's favorite hotels (with the search each was found in), kept in the database and
 * synchronized with the account when signed in.
 */
interface FavoritesRepository {

    /**
     * Answers at once, without a stream. Use observeIsFavorite to follow changes.
     */
    fun isFavorite(hotelId: Int): Boolean

    fun observeSizeChanges(): Observable<Int>

    fun observeFavoriteItem(id: Int): Observable<FavoriteDataItem>

    fun observe(): Observable<List<FavoriteDataItem>>

    /**
     * Only the favorites whose hotel is in the given city.
     */
    fun observeCity(cityId: Int): Observable<List<FavoriteDataItem>>

    fun observeIsFavorite(hotelId: Int): Observable<Boolean>

    /**
     * The change is made only when the returned Single is subscribed.
     */
    fun switchFavoriteState(hotelData: GodHotel): Single<Boolean>

    fun size(): Int
}
