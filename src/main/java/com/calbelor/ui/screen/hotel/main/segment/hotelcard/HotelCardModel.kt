/*
 * Holds the state for one hotel card. It is either nothing to show, or the photos, name, stars,
 * property type and two badge sets that HotelCardView renders.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.PropertyType
import com.calbelor.ui.view.badge.BadgeLayoutViewModel

sealed class HotelCardModel {

    object Empty : HotelCardModel() {
        /**
         * Prints only the object's class name.
         */
        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    data class Content(
            val photoIds: List<Long>,
            val initialPhotoIndex: Int,
            val name: String,
            val stars: Int,
            val propertyType: PropertyType.Extended,
            val baseBadgesModel: BadgeLayoutViewModel,
            val fullBadgesModel: BadgeLayoutViewModel) : HotelCardModel()
}
