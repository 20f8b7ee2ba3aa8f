package com.calbelor.api.model

/**
 * A hotel in the account's favorites: [id] is the favorite record, [hotelId] the hotel.
 */
data class FavoriteHotel(
    val id: Int,
    val hotelId: Int,
    val locationId: Int
)
