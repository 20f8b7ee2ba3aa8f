/*
 * Builds a Poi from a destination hotel and finds the range of hotel distances to a target.
 */
package com.calbelor.core.filters.kotlin

import com.calbelor.api.model.Poi
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.params.DestinationData

fun DestinationData.Hotel.createPoi(): Poi {
    return Poi(
        hotel.id,
        hotel.name,
        "hotel",
        hotel.coordinates,
        hotel.metaSearchRequired
    )
}

/**
 * Null distances are skipped; if none remain the range is 0.0..0.0, otherwise smallest..largest.
 */
fun List<GodHotel>.distanceRangeTo(distanceTarget: DistanceTarget): ClosedFloatingPointRange<Double> =
    mapNotNull { distanceTarget.distanceTo(it.hotel) }
        .sorted()
        .let { (it.firstOrNull() ?: 0.0)..(it.lastOrNull() ?: 0.0) }
