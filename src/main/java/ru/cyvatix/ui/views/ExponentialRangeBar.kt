/*
 * Range bar whose thumb positions map to values along a cubic-exponential curve, so values change
 * slowly near the minimum and quickly near the maximum. The parent stores raw positions; the
 * getters convert them to values with apply, and the setters convert values back with inverse.
 * setRangeValues must be called before any getter or setter, because it creates the lateinit
 * interpolator.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

class ExponentialRangeBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RangeBar(context, attributeSet) {

    class Interpolator(private val left: Double, private val right: Double) {

        private val delta = right - left

        fun inverse(value: Double): Double {
            // Exact inverse of apply: it undoes the exponent with ln, divides by 0.7 and takes the
            // cube root.
            return round(value, left + delta * (ln((value - left) / delta + 1) / 0.7).pow((1 / 3.0)))
        }

        fun apply(value: Double): Double {
            // Example, range 0..100: the position 50 gives t=0.5 and t³·0.7=0.0875, so exp minus 1
            // is about 0.0914 and the result is about 9.14.
            return round(value, left + delta * (exp(((value - left) / delta).pow(3) * 0.7) - 1))
        }

        private fun round(value: Double, calculated: Double): Double {
            // Preserve boundary values when rounding.
            return when (value) {
                // An exact boundary input is returned unchanged; apply on right would otherwise
                // give about 1.0138·delta above left, past the range.
                left, right -> value
                else -> calculated
            }
        }
    }

    private lateinit var interpolator: Interpolator

    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = Interpolator(minValue, maxValue)
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.apply(super.selectedMaxValue)
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.apply(super.selectedMinValue)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.inverse(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.inverse(value))
    }
}
