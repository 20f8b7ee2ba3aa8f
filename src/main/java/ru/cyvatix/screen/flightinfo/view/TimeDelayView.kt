package ru.cyvatix.screen.flightinfo.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the mean flight delay of the flight rating block: "N min" under an hour, "H h M min"
 * from an hour on (units as plain text, so no extra resources are needed).
 */
class TimeDelayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setDelayInMinutes(minutes: Int) {
        // Negative values show as "0 min".
        val safeMinutes = if (minutes < 0) 0 else minutes
        val hours = safeMinutes / 60
        val rest = safeMinutes % 60
        // For example, 45 gives "45 min", 120 gives "2 h", and 135 gives 135 / 60 = 2 and 135 % 60
        // = 15, so "2 h 15 min".
        text = when {
            hours == 0 -> "$rest min"
            rest == 0 -> "$hours h"
            else -> "$hours h $rest min"
        }
    }

    /**
     * Fades the view in (alpha 0 to 1), like the other rating views' appearance animators; the
     * caller starts it.
     */
    fun createAppearanceAnimator(): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Alpha follows the animated value, from 0 to 1.
            addUpdateListener { alpha = it.animatedValue as Float }
        }
}
