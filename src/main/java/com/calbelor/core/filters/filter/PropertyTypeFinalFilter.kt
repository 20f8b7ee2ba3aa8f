/*
 * Defines sealed filters over proposal–hotel pairs, each accepting a fixed set of extended
 * property types and scoring a pair 1.0 when its hotel's type is in that set and 0.0 otherwise.
 * Each nested subclass passes its set up to the base, which scans the given items once at
 * construction to decide whether the filter is available. The villa variant also matches proposals
 * whose room type is "villa" and needs more than ten distinct hotels before it becomes available.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

sealed class PropertyTypeFinalFilter(
    protected val propertyTypes: List<PropertyType.Extended>,
    items: List<Pair<Proposal, GodHotel>>
) : SerializableFilterWithoutParams<Pair<Proposal, GodHotel>>() {

    /**
     * Computed once, when the filter is built. It becomes AVAILABLE at the first item whose hotel
     * has a listed type, and NOT_AVAILABLE for an empty list or when nothing matches. The items
     * are not stored.
     */
    override var state: Filter.State = items
        .firstOrNull { (_, hotel) -> propertyTypes.contains(hotel.hotel.extendedPropertyType) }
        ?.let { Filter.State.AVAILABLE }
        ?: Filter.State.NOT_AVAILABLE

    override fun match(item: Pair<Proposal, GodHotel>): Double =
        if (propertyTypes.contains(item.second.hotel.extendedPropertyType)) 1.0 else 0.0

    /**
     * Six types, including OTHER, fall under the hotel option.
     */
    class HotelFilter(items: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(
        propertyTypes = listOf(
            PropertyType.Extended.BB,
            PropertyType.Extended.HOTEL,
            PropertyType.Extended.LODGE,
            PropertyType.Extended.MOTEL,
            PropertyType.Extended.RESORT,
            PropertyType.Extended.OTHER
        ),
        items = items
    ) {
        override val tag: String = "HOTEL_FILTER"
    }

    class HostelFilter(items: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(
        propertyTypes = listOf(PropertyType.Extended.HOSTEL),
        items = items
    ) {
        override val tag: String = "HOSTEL_FILTER"
    }

    /**
     * Six types, from APARTMENT to VACATION, fall under the apartment option.
     */
    class ApartmentFilter(items: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(
        propertyTypes = listOf(
            PropertyType.Extended.APARTMENT,
            PropertyType.Extended.APARTHOTEL,
            PropertyType.Extended.FARM,
            PropertyType.Extended.GUEST,
            PropertyType.Extended.ROOM,
            PropertyType.Extended.VACATION
        ),
        items = items
    ) {
        override val tag: String = "APARTMENT_FILTER"
    }

    class VillaFilter(items: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(
        propertyTypes = listOf(PropertyType.Extended.VILLA),
        items = items
    ) {
        override val tag: String = "VILLA_FILTER"

        /**
         * Replaces the base availability. The base initializer still runs during super
         * construction, but this property is assigned afterwards and is the one read.
         */
        override var state: Filter.State =
            if (checkAvailability(items)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

        /**
         * A pair also matches when its proposal's room type is the literal "villa", even if the
         * hotel is not typed VILLA.
         */
        override fun match(item: Pair<Proposal, GodHotel>): Double =
            if (super.match(item) == 1.0 || item.first?.roomType?.type == "villa") 1.0 else 0.0

        // Available only when more than the threshold of distinct hotels are villas or offer villa rooms
        private fun checkAvailability(items: List<Pair<Proposal, GodHotel>>): Boolean {
            // Holds distinct hotel ids, so many villa proposals from one hotel count once. For
            // example, 20 villa proposals spread over 3 hotels leave the size at 3, and the filter
            // stays unavailable.
            val hotelIds = mutableSetOf<Int>()
            for ((proposal, hotel) in items) {
                if (propertyTypes.contains(hotel.hotel.extendedPropertyType) ||
                    proposal?.roomType?.type == "villa"
                ) {
                    hotelIds.add(hotel.hotel.id)
                }
                // Checked after every item so the scan can stop early. Because the comparison is
                // strict, 11 distinct hotels are needed when the threshold is 10.
                if (hotelIds.size > VILLA_FILTER_HOTELS_AVAILABLE_THRESHOLD) {
                    return true
                }
            }
            return false
        }

        private companion object {
            private const val VILLA_FILTER_HOTELS_AVAILABLE_THRESHOLD = 10
        }
    }
}
