/*
 * Zoom controller that, once enableAfterZoomRecovery is called, animates back to the minimum scale
 * whenever a gesture ends, so a pinch zoom springs back instead of staying.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.graphics.PointF
import com.calbelor.frescozoomable.gesture.TransformGestureDetector
import com.calbelor.frescozoomable.zoomable.AnimatedZoomableController

class AdvancedZoomableController(transformGestureDetector: TransformGestureDetector) :
    AnimatedZoomableController(transformGestureDetector) {

    private var afterZoomRecovery = false

    override fun onGestureEnd(detector: TransformGestureDetector) {
        super.onGestureEnd(detector)
        // The flag starts false, so without enableAfterZoomRecovery this behaves like the parent
        // controller.
        if (afterZoomRecovery) {
            recoverToInitialState()
        }
    }

    private fun recoverToInitialState() {
        val focusPoint = PointF(0f, 0f)
        zoomToPoint(minScaleFactor, PointF(0f, 0f), focusPoint, 7, 250L, null)
    }

    fun enableAfterZoomRecovery() {
        afterZoomRecovery = true
    }

    companion object {
        fun create() = AdvancedZoomableController(TransformGestureDetector.newInstance())
    }
}
