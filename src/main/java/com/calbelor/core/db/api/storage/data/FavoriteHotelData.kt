/*
 * Pairs a GodHotel with a serverId that may be null.
 */
package com.calbelor.core.db.api.storage.data

import com.calbelor.sdk.model.GodHotel

data class FavoriteHotelData(
    val hotelData: GodHotel,
    val serverId: Int?
)
