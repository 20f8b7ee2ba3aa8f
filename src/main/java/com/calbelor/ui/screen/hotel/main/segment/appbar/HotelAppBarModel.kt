/*
 * Holds the app bar's state: Empty before data arrives or after an error, or Content with the
 * name, stars, property type and favorite flag.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import com.calbelor.api.model.PropertyType

sealed class HotelAppBarModel {

    object Empty : HotelAppBarModel() {
        override fun toString(): String = this.javaClass.simpleName
    }

    data class Content(
        val hotelName: String,
        val hotelStars: Int,
        val propertyType: PropertyType.Extended,
        val isFavorite: Boolean
    ) : HotelAppBarModel()
}
