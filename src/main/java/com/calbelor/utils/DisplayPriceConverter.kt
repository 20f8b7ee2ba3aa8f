/*
 * Converts between a stay's total price and the price shown to the user, which is the per-night
 * price when displayPricePerNight is set and the total otherwise.
 */
package com.calbelor.utils

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

class DisplayPriceConverter(
    private val displayPricePerNight: Boolean,
    private val numNights: Int
) {

    /**
     * For example, a total of 300.0 over 3 nights displays as 100.0, and totalPrice multiplies it
     * back to 300.0.
     */
    fun displayPrice(totalPrice: Double): Double =
        if (displayPricePerNight) totalPrice / numNights else totalPrice

    fun totalPrice(displayPrice: Double): Double =
        if (displayPricePerNight) displayPrice * numNights else displayPrice

    fun displayPrices(totalPrices: List<Double>): List<Double> =
        totalPrices.map(::displayPrice)

    fun totalPrices(displayPrices: List<Double>): List<Double> =
        displayPrices.map(::totalPrice)

    /**
     * Each end is converted separately, so a total range of 300.0..600.0 over 3 nights becomes
     * 100.0..200.0.
     */
    fun displayPriceRange(totalPriceRange: ClosedRange<Double>): ClosedFloatingPointRange<Double> =
        displayPrice(totalPriceRange.start)..displayPrice(totalPriceRange.endInclusive)

    fun totalPriceRange(displayPriceRange: ClosedFloatingPointRange<Double>): ClosedFloatingPointRange<Double> =
        totalPrice(displayPriceRange.start)..totalPrice(displayPriceRange.endInclusive)
}
