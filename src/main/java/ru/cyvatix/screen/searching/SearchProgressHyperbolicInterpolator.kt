package ru.cyvatix.screen.searching

import android.view.animation.Interpolator

/**
 * The search progress curve: fast at first, then slowing down, like a hyperbola
 * y = (1 + k) * x / (x + k), which gives 0 at 0 and 1 at 1. The smaller [k], the faster the start.
 */
class SearchProgressHyperbolicInterpolator(private val k: Float = 0.25f) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        // Clamping keeps x away from -k, where the denominator is zero.
        val x = input.coerceIn(0f, 1f)
        // With k = 0.25: x = 0.25 gives 1.25 * 0.25 / 0.5 = 0.625.
        return (1 + k) * x / (x + k)
    }
}
