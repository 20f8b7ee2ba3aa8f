/*
 * Lets callers read and write selected values in their own scale while the base seek bar stores
 * them transformed: the setters pass values through the interpolator's apply, and the getters pass
 * them through its inverse. The interpolator is built from the bounds given to setRangeValues, so
 * that call must come before any selected-value get or set.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

/**
 * Seek bar whose selected values are mapped through an exponential scale
 * between the configured range bounds.
 */
class RatingFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OldRangeSeekBar(context, attrs, defStyleAttr) {
    /**
     * Because this is lateinit, reading it before setRangeValues has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interpolator: ExponentialInterpolator

    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.apply(value).toDouble())
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.apply(value).toDouble())
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.inverse(super.getSelectedMaxValue()).toDouble()
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.inverse(super.getSelectedMinValue()).toDouble()
    }
}
