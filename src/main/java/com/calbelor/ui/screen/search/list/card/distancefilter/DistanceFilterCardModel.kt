/*
 * Three alternative states a distance filter card can be bound to, each carrying only the data
 * that state needs.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import kotlin.ranges.ClosedFloatingPointRange

sealed class DistanceFilterCardModel {

    data class FullModel(
            val availableDistanceRange: ClosedFloatingPointRange<Double>,
            val distance: Double,
            val targetTitle: String,
            val isEnabled: Boolean,
            val distanceLabel: String
    ) : DistanceFilterCardModel()

    data class TrackingModel(
            val distanceLabel: String
    ) : DistanceFilterCardModel()

    /**
     * Holds the distance already as text, not as a number.
     */
    data class Adjustment(val distance: String) : DistanceFilterCardModel()
}
