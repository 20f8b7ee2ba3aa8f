package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo
import org.threeten.bp.LocalDate

/**
 * What a new hotel search is started with: the cities (and hotels) to search, the city or hotel
 * searched for, the place the search is around, dates, rooms, currency, marker and request flags.
 */
data class SearchCreateRequest(
    val searchMode: BuildInfo.HotelsSearchMode,
    val locationIds: List<Int>,
    val targetLocationId: Int?,
    val targetHotelId: Int?,
    val location: Coordinates,
    val hotelIds: List<Int>,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val rooms: List<Room>,
    val currency: String,
    val marker: String?,
    val flags: Map<String, String>
) {

    /**
     * One entry per room, each with its own adults count and kids.
     */
    data class Room(
        val adultsCount: Int,
        val kids: List<Kid>
    )

    /**
     * Kids are given only by age, one Kid per child: two children aged 5 are two entries.
     */
    data class Kid(val age: Int)
}
