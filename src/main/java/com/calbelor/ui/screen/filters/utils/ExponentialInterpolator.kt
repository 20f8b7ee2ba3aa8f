/*
 * Maps values between left and right along an exponential curve and back again; inverse undoes
 * apply, and both return the exact bound when given one.
 */
package com.calbelor.ui.screen.filters.utils

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

internal class ExponentialInterpolator(
    private val left: Double,
    private val right: Double
) {

    private val delta = right - left

    fun inverse(value: Double) = round(
        value,
        left + delta * ((ln(1.toDouble() + (value - left) / delta)) / 0.7).pow(1 / 3.toDouble())
    )

    /**
     * With left 0 and right 10, an input of 5 gives about 0.91.
     */
    fun apply(value: Double) = round(
        value,
        left + delta * (exp(((value - left) / delta).pow(3) * 0.7) - 1)
    )

    // Bounds are returned exactly so rounding errors never move them
    private fun round(value: Double, calculated: Double) =
        when (value) {
            left -> left
            right -> right
            else -> calculated
        }
}
