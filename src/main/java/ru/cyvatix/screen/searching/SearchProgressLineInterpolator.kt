/*
 * A linear Interpolator for progress lines; with the defaults, factor is 1 and output equals
 * input.
 */
package ru.cyvatix.screen.searching

import android.view.animation.Interpolator

class SearchProgressLineInterpolator(fromX: Float = 0f, fromY: Float = 0f) : Interpolator {
    // Straight line through (fromX, fromY) and (1, 1)
    private val factor = (1f - fromY) / (1f - fromX)
    override fun getInterpolation(input: Float): Float = factor * (input + (1f / factor - 1f))
}
