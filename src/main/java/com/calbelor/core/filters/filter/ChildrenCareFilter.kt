/*
 * Matches hotels whose short amenities list either the babysitting slug or the children
 * care/activities slug.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class ChildrenCareFilter(items: List<GodHotel>) : HotelAmenityFilter(
    listOf("babysitting", "children care/activities"), items
) {

    override val tag = "CHILDREN_CARE_FILTER"
}
