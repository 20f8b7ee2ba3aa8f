package com.calbelor.frescozoomable.zoomable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import com.calbelor.frescozoomable.gesture.TransformGestureDetector

/**
 * Zooms and pans an image inside a view with pinch and drag gestures, keeping the scale between
 * [minScaleFactor] and [maxScaleFactor] and the image covering the view where it can, and can
 * animate to a given zoom ([zoomToPoint]).
 */
open class AnimatedZoomableController(
    private val detector: TransformGestureDetector
) : TransformGestureDetector.Listener {

    /**
     * Told whenever the transform changes, so the view redraws.
     */
    interface Listener {
        fun onTransformChanged(transform: Matrix)
    }

    var listener: Listener? = null

    var isEnabled = false
        set(value) {
            field = value
            // Disabling also drops any zoom, so the image shows fitted again.
            if (!value) reset()
        }

    var minScaleFactor = 1f

    var maxScaleFactor = 2f

    /**
     * The bounds of the view, and of the image in it before any zoom.
     */
    val viewBounds = RectF()
    val imageBounds = RectF()

    private val activeTransform = Matrix()
    private val previousTransform = Matrix()
    private val tempValues = FloatArray(9)
    private val tempRect = RectF()
    private var animator: ValueAnimator? = null

    init {
        detector.setListener(this)
    }

    val transform: Matrix get() = activeTransform

    /**
     * The current scale; 1 is the image as fitted in the view.
     */
    val scaleFactor: Float
        get() {
            activeTransform.getValues(tempValues)
            // Reading only the x scale is enough because every transform here scales both axes
            // equally and never rotates.
            return tempValues[Matrix.MSCALE_X]
        }

    fun setViewBounds(bounds: RectF) {
        viewBounds.set(bounds)
    }

    fun setImageBounds(bounds: RectF) {
        imageBounds.set(bounds)
    }

    fun reset() {
        stopAnimation()
        detector.reset()
        previousTransform.reset()
        activeTransform.reset()
        listener?.onTransformChanged(activeTransform)
    }

    fun onTouchEvent(event: MotionEvent): Boolean =
        if (isEnabled) detector.onTouchEvent(event) else false

    override fun onGestureBegin(detector: TransformGestureDetector) {
        stopAnimation()
        previousTransform.set(activeTransform)
    }

    override fun onGestureUpdate(detector: TransformGestureDetector) {
        // Rebuilt from the transform at gesture start each time. The detector's values are
        // relative to that start, so applying them to the active transform would compound them.
        activeTransform.set(previousTransform)
        // Scaling about the fingers' starting centre keeps the content under them in place while
        // pinching.
        activeTransform.postScale(detector.scale, detector.scale, detector.pivotX, detector.pivotY)
        activeTransform.postTranslate(detector.translationX, detector.translationY)
        val corrected = limit(activeTransform, LIMIT_ALL)
        listener?.onTransformChanged(activeTransform)
        // After a correction the gesture continues from the corrected state.
        if (corrected) detector.restartGesture()
    }

    override fun onGestureEnd(detector: TransformGestureDetector) {
        // Saves the end state, so the next gesture or animation starts from here.
        previousTransform.set(activeTransform)
    }

    /**
     * Animates to [scale] with the point [imagePoint] (relative to the image: 0..1 on each axis)
     * shown at [viewPoint], within the limits of [limitFlags] (LIMIT_*), over [durationMs].
     */
    fun zoomToPoint(
        scale: Float,
        imagePoint: PointF,
        viewPoint: PointF,
        limitFlags: Int,
        durationMs: Long,
        onAnimationComplete: Runnable?
    ) {
        val target = Matrix()
        // Example: imagePoint (0.5, 0.5) with imageBounds from (0, 0) to (200, 100) gives (100,
        // 50).
        val absoluteX = imageBounds.left + imagePoint.x * imageBounds.width()
        val absoluteY = imageBounds.top + imagePoint.y * imageBounds.height()
        target.setScale(scale, scale, absoluteX, absoluteY)
        // Scaling about the point keeps it fixed; the translation then moves it onto viewPoint.
        target.postTranslate(viewPoint.x - absoluteX, viewPoint.y - absoluteY)
        // Limiting can move the result, so the point may end up away from viewPoint.
        limit(target, limitFlags)
        animateTo(target, durationMs, onAnimationComplete)
    }

    private fun animateTo(target: Matrix, durationMs: Long, onAnimationComplete: Runnable?) {
        stopAnimation()
        // The start is read when the animation begins, so a transform changed since zoomToPoint
        // was called is animated from where it is.
        val start = FloatArray(9).also { activeTransform.getValues(it) }
        val end = FloatArray(9).also { target.getValues(it) }
        val current = FloatArray(9)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // Element-by-element interpolation. Both ends contain only equal scaling and
                // translation, so every step does too.
                for (i in 0 until 9) current[i] = start[i] + (end[i] - start[i]) * fraction
                activeTransform.setValues(current)
                listener?.onTransformChanged(activeTransform)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also calls onAnimationEnd after cancel, so this runs, with the
                    // callback, when a gesture or reset interrupts the animation.
                    previousTransform.set(activeTransform)
                    onAnimationComplete?.run()
                }
            })
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Keeps the scale within its limits and the image from leaving gaps it could cover; returns
     * whether the transform had to change.
     */
    private fun limit(transform: Matrix, flags: Int): Boolean {
        var changed = false
        if (flags and LIMIT_SCALE != 0) {
            transform.getValues(tempValues)
            val current = tempValues[Matrix.MSCALE_X]
            // coerceIn throws if minScaleFactor is greater than maxScaleFactor.
            val limited = current.coerceIn(minScaleFactor, maxScaleFactor)
            if (limited != current) {
                // Example: a scale of 2.5 with a maximum of 2 gives a factor of 0.8.
                val factor = limited / current
                // Scaling about the view's centre, not the pivot, so the correction does not
                // depend on where the fingers are.
                transform.postScale(factor, factor, viewBounds.centerX(), viewBounds.centerY())
                changed = true
            }
        }
        if (flags and LIMIT_TRANSLATION != 0) {
            tempRect.set(imageBounds)
            // The image's edges after the transform, in view coordinates, are compared with the
            // view's edges.
            transform.mapRect(tempRect)
            val dx = if (flags and LIMIT_TRANSLATION_X != 0) {
                offset(tempRect.left, tempRect.right, viewBounds.left, viewBounds.right)
            } else 0f
            val dy = if (flags and LIMIT_TRANSLATION_Y != 0) {
                offset(tempRect.top, tempRect.bottom, viewBounds.top, viewBounds.bottom)
            } else 0f
            if (dx != 0f || dy != 0f) {
                transform.postTranslate(dx, dy)
                changed = true
            }
        }
        return changed
    }

    /**
     * The shift that centres an image side smaller than the view, or closes a gap at an edge of a
     * larger one.
     */
    private fun offset(imageStart: Float, imageEnd: Float, viewStart: Float, viewEnd: Float): Float {
        val imageSize = imageEnd - imageStart
        val viewSize = viewEnd - viewStart
        return when {
            // Example: view 0..1000 and image 200..600 give 500 - 400 = 100, placing the image at
            // 300..700.
            imageSize < viewSize -> (viewStart + viewEnd) / 2 - (imageStart + imageEnd) / 2
            // Only one edge can have a gap when the image is at least as large as the view.
            imageStart > viewStart -> viewStart - imageStart
            imageEnd < viewEnd -> viewEnd - imageEnd
            else -> 0f
        }
    }

    companion object {
        /**
         * Bit flags; combine them with or, as LIMIT_TRANSLATION and LIMIT_ALL do.
         */
        const val LIMIT_NONE = 0
        const val LIMIT_TRANSLATION_X = 1
        const val LIMIT_TRANSLATION_Y = 2
        const val LIMIT_TRANSLATION = LIMIT_TRANSLATION_X or LIMIT_TRANSLATION_Y
        const val LIMIT_SCALE = 4
        const val LIMIT_ALL = LIMIT_TRANSLATION or LIMIT_SCALE
    }
}
