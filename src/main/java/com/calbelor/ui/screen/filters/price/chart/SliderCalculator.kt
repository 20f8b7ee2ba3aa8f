package com.calbelor.ui.screen.filters.price.chart

import kotlin.math.ceil
import kotlin.math.floor

/**
 * Rounding of the prices read off the price slider: the lower end of a range is rounded down and
 * the upper end up, so the range never loses a hotel at its edges.
 */
object SliderCalculator {

    enum class RoundingRule {
        FLOOR,
        CEIL
    }

    /** Rounds to whole currency units in the given direction. */
    fun roundValue(value: Double, rule: RoundingRule): Double = when (rule) {
        RoundingRule.FLOOR -> floor(value)
        RoundingRule.CEIL -> ceil(value)
    }
}
