package com.calbelor.ui.screen.filters.price

import android.graphics.PointF

/**
 * What the price filter row shows. The interactor builds the models from the raw price data
 * (constructor parameters); the view reads the formatted values (properties).
 */
sealed class PriceFilterViewModel {

    /** Before the search has results: a placeholder range and chart; the shimmer runs while results keep coming. */
    class NotInitialized(
        priceRange: String,
        graphPoints: List<PointF>,
        shouldAnimate: Boolean
    ) : PriceFilterViewModel() {
        val priceRangeFormatted: String = priceRange
        val chartPoints: List<PointF> = graphPoints
        val isLoading: Boolean = shouldAnimate
    }

    /** The filter with real prices: selected range as text and as slider positions, and the price chart. */
    class Initialized(
        priceFilterEnabled: Boolean,
        priceRange: String,
        val sliderRange: ClosedFloatingPointRange<Double>,
        graphPoints: List<PointF>
    ) : PriceFilterViewModel() {
        val isEnabled: Boolean = priceFilterEnabled
        val priceRangeFormatted: String = priceRange
        val chartPoints: List<PointF> = graphPoints
    }

    /** The range text while the slider is being dragged. */
    class PriceRangeLabel(priceRange: String) : PriceFilterViewModel() {
        val priceRangeFormatted: String = priceRange
    }
}
