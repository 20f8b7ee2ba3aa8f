/*
 * The row is either disabled or carries the chosen hotel name, which may be empty.
 */
package com.calbelor.ui.screen.filters.name

sealed class HotelNameFilterViewModel {
    object NotInitialized : HotelNameFilterViewModel()
    data class Initialized(val hotelName: String) : HotelNameFilterViewModel()
}
