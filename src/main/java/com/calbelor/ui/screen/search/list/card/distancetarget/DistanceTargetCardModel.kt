/*
 * Holds the two shapes of distance-target card state: a full model with an allowed range, current
 * distance and target title, or a tracking model with only the label and flags.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import kotlin.ranges.ClosedFloatingPointRange

sealed class DistanceTargetCardModel {

    data class FullModel(
        val availableRange: ClosedFloatingPointRange<Double>,
        val distance: Double,
        val distanceLabel: String,
        val targetTitle: String,
        val isEnabled: Boolean,
        val isDefaultState: Boolean
    ) : DistanceTargetCardModel()

    data class TrackingModel(
        val isEnabled: Boolean,
        val isDefaultState: Boolean,
        val distanceLabel: String
    ) : DistanceTargetCardModel()
}
