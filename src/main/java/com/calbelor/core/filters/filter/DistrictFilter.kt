/*
 * Matches hotels that list a district with this filter's district id, and uses that id, as text,
 * as the tag.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.District
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class DistrictFilter(
    val district: District
) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag: String = district.id.toString()
    override var state = Filter.State.AVAILABLE

    /**
     * && binds before ||, so a hotel with no districts matches only the -1 district.
     */
    override fun match(item: GodHotel): Double {
        // A district with id -1 matches hotels that have no districts
        return if (district.id == -1 && item.hotel.districts.isEmpty() || item.hotel.districts.any { it.id == district.id }) 1.0 else 0.0
    }
}
