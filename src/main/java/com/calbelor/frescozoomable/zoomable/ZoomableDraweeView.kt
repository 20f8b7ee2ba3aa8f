/*
 * Shows a Fresco image drawn through the matrix of its zoomable controller. Layout and each
 * touch-down refresh the image and view bounds that the controller limits against. Touches go to
 * the controller first and fall back to the normal DraweeView handling while it refuses them. A
 * transform change only invalidates the view, and onDraw applies the matrix.
 */
package com.calbelor.frescozoomable.zoomable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeView
import com.calbelor.frescozoomable.gesture.TransformGestureDetector

/**
 * A Drawee view whose image can be zoomed and panned with its [zoomableController].
 */
open class ZoomableDraweeView(
    context: Context,
    attrs: AttributeSet? = null
) : DraweeView<GenericDraweeHierarchy>(context, attrs) {

    /**
     * Reused buffers filled by updateBounds(); imageBounds keeps its last value, empty at first,
     * while there is no hierarchy.
     */
    private val imageBounds = RectF()
    private val viewBounds = RectF()

    /**
     * Default true: a parent may intercept touches unless the setter turns this off.
     */
    private var allowTouchInterceptionWhileZoomed = true

    /**
     * One listener shared by every controller this view uses; it only invalidates, so the next
     * onDraw picks up the new matrix.
     */
    private val transformListener = object : AnimatedZoomableController.Listener {
        override fun onTransformChanged(transform: Matrix) {
            invalidate()
        }
    }

    var zoomableController: AnimatedZoomableController =
        AnimatedZoomableController(TransformGestureDetector.newInstance())
        set(value) {
            // The old controller is detached before it is disabled, so the reset done by its
            // isEnabled setter sends no redraw to this view.
            field.listener = null
            field.isEnabled = false
            field = value
            value.listener = transformListener
            // The new controller gets the current bounds at once instead of waiting for the next
            // layout or touch-down.
            updateBounds()
        }

    init {
        // FIT_CENTER fits the image inside the view, so a controller scale of 1 is the whole
        // fitted image.
        hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build()
        // A Kotlin property initializer does not run the setter, so the first controller has to be
        // connected here.
        zoomableController.listener = transformListener
    }

    /**
     * Whether a parent (a pager) may take over the touches while the image is zoomed in.
     */
    fun setAllowTouchInterceptionWhileZoomed(allow: Boolean) {
        allowTouchInterceptionWhileZoomed = allow
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateBounds()
    }

    override fun onDraw(canvas: Canvas) {
        // The matrix applies only to this draw pass; restoring the save count keeps it out of
        // later drawing on the same canvas.
        val saveCount = canvas.save()
        canvas.concat(zoomableController.transform)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The image's place is known only once it has loaded.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) updateBounds()
        // The controller returns false while it is disabled, which it is until someone enables it,
        // so touches then reach DraweeView's own handling.
        if (zoomableController.onTouchEvent(event)) {
            // The parent loses interception only above scale 1 with interception disallowed; at
            // the fitted scale a pager can still take the swipe.
            if (!allowTouchInterceptionWhileZoomed && zoomableController.scaleFactor > 1f) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun updateBounds() {
        // Without a hierarchy the previous imageBounds are passed on again.
        if (hasHierarchy()) hierarchy.getActualImageBounds(imageBounds)
        viewBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        zoomableController.setImageBounds(imageBounds)
        zoomableController.setViewBounds(viewBounds)
    }
}
