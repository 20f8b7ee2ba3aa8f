package com.calbelor.utils.kotlin

import com.calbelor.utils.MathUtils
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * The number with the grouping of the current locale, e.g. 12 345.
 */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)

/**
 * Rounded half up to [decimals] decimal places, e.g. 2.345.round(2) is 2.35.
 */
fun Double.round(decimals: Int): Double = MathUtils.round(this, decimals, RoundingMode.HALF_UP)

/**
 * Rounded half up to [decimals] decimal places.
 */
fun Float.round(decimals: Int): Float = MathUtils.round(this, decimals, RoundingMode.HALF_UP)

/**
 * The number in the current locale with exactly [precision] fraction digits, e.g. 8.7.
 */
fun Double.format(precision: Int): String =
    NumberFormat.getNumberInstance().apply {
        // Equal minimum and maximum pad or round to exactly [precision] digits. For example,
        // 8.0.format(1) gives "8.0". NumberFormat rounds half even, unlike round().
        minimumFractionDigits = precision
        maximumFractionDigits = precision
    }.format(this)
