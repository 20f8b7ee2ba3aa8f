/*
 * Rounds numbers to a given count of decimal places with a chosen RoundingMode, going through
 * BigDecimal.
 */
package com.calbelor.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    @JvmStatic
    fun round(value: Double, decimals: Int, mode: RoundingMode): Double =
        BigDecimal(value)
            .setScale(decimals, mode)
            .toDouble()

    /**
     * The Float is widened to Double, rounded there, and narrowed back.
     */
    @JvmStatic
    fun round(value: Float, decimals: Int, mode: RoundingMode): Float =
        round(value.toDouble(), decimals, mode).toFloat()
}
