package com.calbelor.frescozoomable.gesture

import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Turns the touches of one or two fingers into a transform: a translation of their centre, a
 * scale of their distance, both relative to where the gesture started (the pivot). The gesture
 * restarts whenever a finger goes down or up, so the transform is always relative to the current
 * fingers.
 */
class TransformGestureDetector private constructor() {

    interface Listener {
        fun onGestureBegin(detector: TransformGestureDetector)
        fun onGestureUpdate(detector: TransformGestureDetector)
        fun onGestureEnd(detector: TransformGestureDetector)
    }

    private var listener: Listener? = null

    private var gestureInProgress = false
    private var pointerCount = 0
    private val startX = FloatArray(MAX_POINTERS)
    private val startY = FloatArray(MAX_POINTERS)
    private val currentX = FloatArray(MAX_POINTERS)
    private val currentY = FloatArray(MAX_POINTERS)

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun reset() {
        gestureInProgress = false
        pointerCount = 0
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP -> {
                // The gesture is stopped before reset, so onGestureEnd still sees the old fingers
                // and the transform they produced.
                stopGesture()
                reset()
                // The finger going up no longer counts.
                val liftedIndex = when (event.actionMasked) {
                    // For an up event, the event still counts the finger being lifted, so its
                    // index is skipped.
                    MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> event.actionIndex
                    else -> -1
                }
                var count = 0
                for (i in 0 until event.pointerCount) {
                    // Only the first two remaining fingers are tracked; any further ones are
                    // ignored until an earlier one lifts.
                    if (i == liftedIndex || count == MAX_POINTERS) continue
                    startX[count] = event.getX(i)
                    startY[count] = event.getY(i)
                    currentX[count] = startX[count]
                    currentY[count] = startY[count]
                    count++
                }
                pointerCount = count
                // No gesture begins after the last finger has lifted.
                if (pointerCount > 0) startGesture()
            }
            MotionEvent.ACTION_MOVE -> {
                // Indices follow the order used when the gesture restarted, so tracked finger i is
                // event pointer i.
                for (i in 0 until minOf(pointerCount, event.pointerCount)) {
                    currentX[i] = event.getX(i)
                    currentY[i] = event.getY(i)
                }
                if (gestureInProgress) listener?.onGestureUpdate(this)
            }
            MotionEvent.ACTION_CANCEL -> {
                stopGesture()
                reset()
            }
        }
        // Always claims the event. A view that refuses ACTION_DOWN receives none of the later
        // events of that touch.
        return true
    }

    /**
     * Makes the current state the new start, so later values are relative to it.
     */
    fun restartGesture() {
        // Does nothing between gestures, so no begin callback fires without fingers down.
        if (!gestureInProgress) return
        stopGesture()
        for (i in 0 until pointerCount) {
            startX[i] = currentX[i]
            startY[i] = currentY[i]
        }
        startGesture()
    }

    val pivotX: Float get() = centre(startX)

    val pivotY: Float get() = centre(startY)

    /**
     * Example: centre starting at (100, 200) and now at (130, 180) gives a translation of (30,
     * -20).
     */
    val translationX: Float get() = centre(currentX) - centre(startX)

    val translationY: Float get() = centre(currentY) - centre(startY)

    /**
     * The ratio of the fingers' current distance to their starting one; 1 with one finger.
     */
    val scale: Float
        get() {
            if (pointerCount < 2) return 1f
            val startDistance = hypot(startX[1] - startX[0], startY[1] - startY[0])
            val currentDistance = hypot(currentX[1] - currentX[0], currentY[1] - currentY[0])
            // Two fingers that started at the same point would divide by zero, so they count as no
            // scaling. Example: a start distance of 100 and a current one of 150 give 1.5.
            return if (startDistance == 0f) 1f else currentDistance / startDistance
        }

    private fun centre(values: FloatArray): Float {
        // With no fingers the centre is 0, so pivot and translation are 0 rather than NaN.
        if (pointerCount == 0) return 0f
        var sum = 0f
        for (i in 0 until pointerCount) sum += values[i]
        return sum / pointerCount
    }

    private fun startGesture() {
        if (gestureInProgress) return
        gestureInProgress = true
        listener?.onGestureBegin(this)
    }

    private fun stopGesture() {
        if (!gestureInProgress) return
        gestureInProgress = false
        listener?.onGestureEnd(this)
    }

    companion object {
        private const val MAX_POINTERS = 2

        fun newInstance(): TransformGestureDetector = TransformGestureDetector()
    }
}
