/*
 * Runs a 30-second linear animation from a start value up to PROGRESS_MAX_VALUE, passing each
 * value to onUpdate and keeping it in currentProgress. Only the start time is saved to the Bundle.
 * After recreation, start works out how far the elapsed time has carried the progress and
 * continues from there. stop removes the update listeners, then cancels the animator.
 */
package ru.cyvatix.screen.searching

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator

class SearchProgresUpdater(private val onUpdate: (Int) -> Unit) {

    private var animator: ValueAnimator? = null
    private var startTime = 0L

    var currentProgress = 0

    fun start(savedInstanceState: Bundle?) {
        val currentTime = System.currentTimeMillis()
        // Without saved state, the animation starts now and runs the full duration.
        startTime = savedInstanceState?.getLong(ATTR_ANIMATION_START_TIME) ?: currentTime
        val timeRemaining = PROGRESS_DURATION_MS - (currentTime - startTime)
        val duration = timeRemaining.coerceIn(0, PROGRESS_DURATION_MS)
        // Example: restored 12 s after the start, duration is 18,000 and from is (1 − 0.6) × 1000
        // = 400. After 40 s, duration is coerced to 0 and from is 1000.
        val from = ((1 - duration.toFloat() / PROGRESS_DURATION_MS) * PROGRESS_MAX_VALUE).toInt()
        val to = PROGRESS_MAX_VALUE
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val current = animator.animatedValue as Int
                onUpdate(current)
                currentProgress = current
            }
        }.also { it.start() }
    }

    fun stop() {
        // With the listeners removed first, no further values reach onUpdate once stop returns.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    fun onSaveInstanceState(
        outState: Bundle
    ) {
        // currentProgress is not saved; start recomputes it from this timestamp.
        outState.putLong(ATTR_ANIMATION_START_TIME, startTime)
    }

    companion object {
        private const val ATTR_ANIMATION_START_TIME = "searchAnimationStartTime"
        private const val PROGRESS_DURATION_MS = 30_000L
        const val PROGRESS_MAX_VALUE = 1000
    }
}
