/*
 * Three view states for the reviews-count filter: NotInitialized and FilterModel each carry a
 * TrackingModel for the label, and a TrackingModel on its own updates only that label.
 */
package com.calbelor.ui.screen.filters.reviewscount

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

sealed class ReviewsCountFilterViewModel {

    data class NotInitialized(val trackingModel: TrackingModel) : ReviewsCountFilterViewModel()

    data class FilterModel(
        val isEnabled: Boolean,
        val trackingModel: TrackingModel,
        val sliderRange: ClosedFloatingPointRange<Double>
    ) : ReviewsCountFilterViewModel()

    data class TrackingModel(val reviewsCountRange: ClosedRange<Int>) : ReviewsCountFilterViewModel()
}
