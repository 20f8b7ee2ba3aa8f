/*
 * Reports whether any amenity in the list has a slug exactly equal to the given string.
 */
@file:JvmName("RoomAmenityFiltersKt")

package com.calbelor.core.filters.filter

import com.calbelor.api.model.AmenityShort

internal fun List<AmenityShort>.hasAmenity(amenity: String) =
    any { it.slug == amenity }
