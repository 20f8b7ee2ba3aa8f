/*
 * Range slider whose selected values pass through an interpolator built from the range bounds:
 * setters store interpolator.inverse of the given value in the base bar, and getters return
 * interpolator.apply of what the base bar holds. setRangeValues must run before any selected value
 * is set or read, because the interpolator is only created there.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

class DistanceFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OldRangeSeekBar(
    context,
    attrs,
    defStyleAttr
) {
    private lateinit var interpolator: ExponentialInterpolator

    /**
     * @param minValue - slider min value
     * @param maxValue - slider max value
     */
    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        // Rebuilt on every range change so conversions follow the current bounds.
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.inverse(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.inverse(value))
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.apply(super.getSelectedMaxValue())
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.apply(super.getSelectedMinValue())
    }
}
