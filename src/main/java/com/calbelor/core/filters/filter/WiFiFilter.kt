/*
 * Scores 1.0 when either the proposal offers free Wi-Fi or the hotel's short amenities include the
 * slug "wi-fi in room"; one source alone is enough.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class WiFiFilter(
    items: List<Pair<Proposal, GodHotel>>
) : RoomAmenityFilter(items) {

    override val tag = "WIFI_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        val (proposal, hotel) = item
        return if (proposal.options.freeWifi || hotel.hotel.amenitiesShort.hasAmenity("wi-fi in room")) {
            1.0
        } else {
            0.0
        }
    }
}
