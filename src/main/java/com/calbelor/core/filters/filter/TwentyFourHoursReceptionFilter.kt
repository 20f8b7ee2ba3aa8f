/*
 * Hotel amenity filter set up with the single amenity name "24h. reception".
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class TwentyFourHoursReceptionFilter(
    items: List<GodHotel>
) : HotelAmenityFilter(listOf("24h. reception"), items) {

    override val tag = "TWENTY_FOUR_HOURS_RECEPTION_FILTER"
}
