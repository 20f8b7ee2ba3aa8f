/*
 * Searches hotels by name: a hotel scores 1.0 when its name or latin name contains
 * Params.hotelName, ignoring case, so plaza matches Grand Plaza.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class HotelNameFilter : SerializableFilterWithParams<GodHotel, HotelNameFilter.Params>() {

    override val tag: String = "HOTEL_NAME_FILTER"
    override val snapshotType = Params::class.java

    override fun match(item: GodHotel): Double {
        // params must be set before matching; when it is null, checkNotNull throws
        // IllegalStateException.
        val hotelName = checkNotNull(params).hotelName
        return if (item.hotel.name.contains(hotelName, true) ||
            item.hotel.latinName.contains(hotelName, true)) {
            1.0
        } else 0.0
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = params != snapshot

    data class Params(val hotelName: String) : Serializable
}
