package com.calbelor.ui.screen.filters.distance

/**
 * What the distance filter row shows. The interactor builds the models from the filter's values
 * (constructor parameters); the view reads the label, slider and target texts (properties).
 */
sealed class DistanceFilterViewModel {

    /** Before the filter has a distance range: placeholder label, disabled slider. */
    class NotInitialized(
        placeholderText: String,
        targetText: String
    ) : DistanceFilterViewModel() {
        val distanceLabel: String = placeholderText
        val targetTitle: String = targetText
    }

    /** The filter with the available range, the chosen distance and the place distances are measured to. */
    class Initialized(
        enabled: Boolean,
        distanceText: String,
        distance: Double,
        availableDistanceRange: ClosedFloatingPointRange<Double>,
        targetText: String
    ) : DistanceFilterViewModel() {
        val isEnabled: Boolean = enabled
        val distanceLabel: String = distanceText
        val sliderValue: Double = distance
        val sliderRange: ClosedFloatingPointRange<Double> = availableDistanceRange
        val targetTitle: String = targetText
    }

    /** The distance text while the slider is being dragged. */
    class DistanceLabel(distanceText: String) : DistanceFilterViewModel() {
        val distanceLabel: String = distanceText
    }
}
