/*
 * Applies the same property-type grouping to bare hotels. Each sealed subclass hands a fixed list
 * of extended types to the base. The base marks the filter available when at least one given hotel
 * has a listed type, and scores a hotel 1.0 or 0.0 by the same membership test. Unlike the final
 * filters, the villa variant here adds no room-type check and no hotel-count threshold.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.PropertyType
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

sealed class PropertyTypeLiveFilter(
    private val propertyTypes: List<PropertyType.Extended>,
    items: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    /**
     * Decided once at construction; an empty hotel list gives NOT_AVAILABLE.
     */
    override var state: Filter.State = items
        .firstOrNull { hotel -> propertyTypes.contains(hotel.hotel.extendedPropertyType) }
        ?.let { Filter.State.AVAILABLE }
        ?: Filter.State.NOT_AVAILABLE

    override fun match(item: GodHotel): Double =
        if (propertyTypes.contains(item.hotel.extendedPropertyType)) 1.0 else 0.0

    /**
     * Uses the same six types as the hotel option among the final filters, so both sets classify
     * hotels alike.
     */
    class HotelFilter(items: List<GodHotel>) : PropertyTypeLiveFilter(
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

    class HostelFilter(items: List<GodHotel>) : PropertyTypeLiveFilter(
        propertyTypes = listOf(PropertyType.Extended.HOSTEL),
        items = items
    ) {
        override val tag: String = "HOSTEL_FILTER"
    }

    class ApartmentFilter(items: List<GodHotel>) : PropertyTypeLiveFilter(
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

    class VillaFilter(items: List<GodHotel>) : PropertyTypeLiveFilter(
        propertyTypes = listOf(PropertyType.Extended.VILLA),
        items = items
    ) {
        override val tag: String = "VILLA_FILTER"
    }
}
