/*
 * Shows an enlarged copy of one map marker's view above the map, pinned to that marker's projected
 * screen point, while the real marker is hidden with alpha 0. attachMarker and detachMarker
 * animate the copy's scale between INITIAL_SCALE and INCREASED_SCALE. attachedMarker,
 * attachAnimator and detachAnimator hold the shared state, and every attach first clears the
 * current marker, so at most one copy is shown at a time. Touches go on to the parent's first
 * child and also into a detector that calls cameraMoveListener on scroll, double tap or pinch.
 */
package com.calbelor.ui.screen.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ScalableView
import com.calbelor.ui.utils.kotlin.isRtl
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.rendering.animation.FastOutSlowInInterpolator
import com.ixdelia.maps.model.Marker

class MapOverlay(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Supplies the map projection used to place the copy; while it is unset or returns null, the
     * copy is not moved.
     */
    var projectionProvider: (() -> Projection?)? = null
    var cameraMoveListener: (() -> Unit)? = null

    var attachedMarker: OverlayMarker? = null
        private set

    /**
     * Each running animator is kept with the marker it animates, so equalsToAttached can match an
     * attach that is still running.
     */
    private var attachAnimator: Pair<ValueAnimator, OverlayMarker>? = null
    private var detachAnimator: Pair<ValueAnimator, OverlayMarker>? = null

    private val gestureDetector = GestureDetector(context) {
        cameraMoveListener?.invoke()
    }

    override fun onTouchEvent(event: MotionEvent) : Boolean {
        // Pass touches through to the map view underneath the overlay
        val view = (parent as? ViewGroup)?.getChildAt(0)
        view?.dispatchTouchEvent(event)
        // Returning true for ACTION_DOWN (from onDown) keeps the rest of the gesture coming to
        // this view, so scroll, double tap and pinch can be detected.
        return gestureDetector.onTouchEvent(event)
    }

    fun attachMarker(marker: OverlayMarker) {
        // Attaching the same item again, whether it is shown or still animating in, does nothing,
        // so the animation does not restart.
        if (equalsToAttached(marker)) return

        detachMarkerInstantly()

        attachAnimator = createAttachAnimator(marker)
    }

    /**
     * Shows the copy at INCREASED_SCALE at once, without an animator, so attachAnimator stays
     * null.
     */
    fun attachMarkerInstantly(marker: OverlayMarker) {
        if (equalsToAttached(marker)) return
        detachMarkerInstantly()
        val mapMarker = marker.marker
        val view = marker.view

        view.visibility = INVISIBLE
        view.setScale(INCREASED_SCALE)
        // Runs after the view has been measured, so view.width and view.height are known when the
        // margins are set. The real marker is hidden in the same step that shows the copy.
        view.post {
            updateAttachedMarkerLayoutParams()
            mapMarker.setAlpha(0f)
            view.visibility = VISIBLE
        }

        addView(view)

        attachedMarker = marker
    }

    fun detachMarker() {
        attachAnimator?.also {
            // The attach animator is paused rather than cancelled, so its cancel listener does not
            // run and the copy is not removed. The detach animation then shrinks it from whatever
            // scale it had reached.
            it.first.pause()
            attachAnimator = null
        }

        // If a detach is already running, it is left to finish.
        if (detachAnimator == null) {
            attachedMarker?.also {
                detachAnimator = createDetachAnimator(it)
            }
        }
    }

    private fun equalsToAttached(marker: OverlayMarker): Boolean {
        return marker.item == attachedMarker?.item || marker.item == attachAnimator?.second?.item
    }

    private fun detachMarkerInstantly() {
        attachAnimator?.also {
            it.first.cancel()
            attachAnimator = null
        }

        detachAnimator?.also {
            it.first.cancel()
            detachAnimator = null
        }

        // Makes the real marker visible again and removes its copy from the overlay.
        attachedMarker?.let { (marker, _, view) ->
            marker.setAlpha(1f)

            removeView(view)
        }
    }

    private fun createAttachAnimator(attachedMarker: OverlayMarker): Pair<ValueAnimator, OverlayMarker> {
        val animator = ValueAnimator.ofFloat(INITIAL_SCALE, INCREASED_SCALE)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        val mapMarker = attachedMarker.marker
        val view = attachedMarker.view

        // OvershootInterpolator makes the scale go briefly past 1.5 before it settles.
        animator.interpolator = OvershootInterpolator()
        animator.addUpdateListener {
            updateAttachedMarkerLayoutParams()
            view.setScale(it.animatedValue as Float)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit

            // A cancelled attach removes its copy right away. Listeners are removed first so that
            // the cancel inside detachMarkerInstantly does not call this handler again.
            override fun onAnimationCancel(animation: Animator) {
                animator.removeAllListeners()
                detachMarkerInstantly()

                this@MapOverlay.attachAnimator = null
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                (view as? ScalableView)?.updateIconWithCurrentScale()
                this@MapOverlay.attachAnimator = null
            }
        })

        view.visibility = INVISIBLE
        view.post {
            updateAttachedMarkerLayoutParams()
            mapMarker.setAlpha(0f)
            view.visibility = VISIBLE
        }

        addView(view)

        this.attachedMarker = attachedMarker

        animator.start()

        return animator to attachedMarker
    }

    /**
     * Returns null when no marker is attached. The shrink starts from the copy's current scaleX.
     */
    private fun createDetachAnimator(marker: OverlayMarker): Pair<ValueAnimator, OverlayMarker>? {
        val animator = ValueAnimator.ofFloat(getScale(marker.view), INITIAL_SCALE)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        val attachedMarker = this.attachedMarker
        val mapMarker = attachedMarker?.marker
        val view = attachedMarker?.view

        if (mapMarker != null && view != null) {
            animator.interpolator = FastOutSlowInInterpolator()
            animator.addUpdateListener {
                updateAttachedMarkerLayoutParams()
                view.setScale(it.animatedValue as Float)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) {
                    animator.removeAllListeners()

                    detachAnimator = null
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Only a detach that finishes removes the copy and clears attachedMarker. A
                    // cancelled detach just drops detachAnimator.
                    removeView(view)

                    this@MapOverlay.attachedMarker = null
                    detachAnimator = null
                }
            })

            // The real marker is shown as soon as shrinking starts, and the copy is removed when
            // it ends.
            mapMarker.setAlpha(1f)

            animator.start()
            return animator to marker
        }
        return null
    }

    /**
     * Places the copy so that its bottom centre sits on the marker point. For example, with the
     * point at (200, 500) and an 80x60 view, the left margin is 160 and the top margin is 440. In
     * RTL on a 1080-wide overlay, the right margin is 1080-200-40 = 840.
     */
    private fun updateAttachedMarkerLayoutParams() {
        attachedMarker?.also { (marker, _, view) ->
            val screenLocation = projectionProvider?.invoke()?.toScreenLocation(marker.position) ?: return

            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (isRtl) {
                params.setMargins(0, screenLocation.y - view.height,
                    width - screenLocation.x - view.width / 2, params.bottomMargin)
            } else {
                params.setMargins(screenLocation.x - view.width / 2,
                    screenLocation.y - view.height, 0, params.bottomMargin)
            }
            view.layoutParams = params
        }
    }

    /**
     * Only scaleX is read, because setScale always sets both axes to the same value.
     */
    private fun getScale(view: View): Float = view.scaleX

    private fun View.setScale(value: Float) {
        scaleX = value
        scaleY = value
    }

    /**
     * Reports camera-moving gestures through onMove. Every callback returns false except onDown.
     */
    private class GestureDetector(context: Context, private val onMove: () -> Unit) {

        private val gestureDetector = GestureDetectorCompat(context, object : SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                onMove()
                return false
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                onMove()
                return false
            }

            override fun onDown(e: MotionEvent): Boolean = true
        })

        private val scaleGestureDetector = ScaleGestureDetector(context, object : SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                onMove()
                return false
            }
        })

        fun onTouchEvent(event: MotionEvent): Boolean {
            // The scale detector sees an event only when the gesture detector returns false for
            // it.
            return gestureDetector.onTouchEvent(event) || scaleGestureDetector.onTouchEvent(event)
        }
    }

    /**
     * item is the identity used by equalsToAttached. Because it is compared with ==, its equals
     * decides what counts as the same marker.
     */
    data class OverlayMarker(
        val marker: Marker,
        val item: Any,
        val view: View
    )

    private companion object {

        /**
         * The attach animation grows the copy from 1 to 1.5 times its size, and the detach
         * animation shrinks it back to 1.
         */
        const val INCREASED_SCALE = 1.5f
        const val INITIAL_SCALE = 1f
    }
}
