/*
 * Arguments for opening a hotel screen; only hotelId and source must be given.
 */
package com.calbelor.core.hotel

data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    val position: Int = 0,
    val photoPosition: Int = 0,
    val isFiltered: Boolean = false
)
