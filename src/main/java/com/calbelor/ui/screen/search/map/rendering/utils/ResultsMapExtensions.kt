/*
 * Decides whether map items sit close enough to draw as one group. It builds the bounding box of
 * their positions and compares the box's corner-to-corner distance with a 20-metre limit.
 */
package com.calbelor.ui.screen.search.map.rendering.utils

import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.ixdelia.maps.model.LatLngBounds

private const val MAX_HOTEL_GROUP_BOUNDS_DIAGONAL_IN_METERS = 20

fun <T : ResultsMapModel.ViewModel.MapItem> List<T>.shouldRenderedAsGroup(): Boolean {
    val boundsBuilder = LatLngBounds.builder()
    forEach { item -> boundsBuilder.include(item.position) }
    val bounds = boundsBuilder.build()

    val diagonal = bounds.northeast.simpleDistanceTo(bounds.southwest)
    // The comparison is strict, so a diagonal of exactly 20 metres is not drawn as a group.
    return diagonal < MAX_HOTEL_GROUP_BOUNDS_DIAGONAL_IN_METERS
}
