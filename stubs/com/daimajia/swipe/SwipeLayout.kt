// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, served by no registry here): the last child
// is the surface, the child before it the bottom view on the right edge. Dragging the surface to the left
// reveals the bottom view; released past half its width (or flung left) it opens, else it closes.
// Listeners hear start/open/close/update/release as in the library.
package com.daimajia.swipe

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Unlike the library, this stub offers no calls to open, close or toggle the layout from code and
 * no switch to turn swiping off; the surface moves only by touch and the animations that follow
 * it.
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ShowMode {
        /** The bottom view stays in place under the surface. */
        LayDown,

        /** The bottom view is pulled in beside the surface. */
        PullOut
    }

    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout)
        fun onOpen(layout: SwipeLayout)
        fun onStartClose(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float)
    }

    private enum class Status { Open, Close, Middle }

    var showMode: ShowMode = ShowMode.PullOut
        set(value) {
            field = value
            requestLayout()
        }

    private val listeners = mutableListOf<SwipeListener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /** Horizontal offset of the surface: 0 closed, -dragDistance open. */
    private var offset = 0
    private var status = Status.Close
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null

    private val surfaceView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val bottomView: View? get() = if (childCount > 1) getChildAt(childCount - 2) else null
    private val dragDistance: Int get() = bottomView?.measuredWidth ?: 0

    fun addSwipeListener(listener: SwipeListener) {
        listeners.add(listener)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        offset = offset.coerceIn(-dragDistance, 0)
        placeChildren()
    }

    /**
     * Only the right edge is supported: the bottom view sits right of the surface in PullOut mode
     * or against the right padding in LayDown mode, whereas the library can also place bottom
     * views on the left, top or bottom edge.
     */
    private fun placeChildren() {
        val surface = surfaceView ?: return
        val surfaceLeft = paddingLeft + offset
        surface.layout(surfaceLeft, paddingTop, surfaceLeft + surface.measuredWidth, paddingTop + surface.measuredHeight)
        val bottom = bottomView ?: return
        val bottomLeft = when (showMode) {
            ShowMode.LayDown -> width - paddingRight - bottom.measuredWidth
            ShowMode.PullOut -> surface.right
        }
        bottom.layout(bottomLeft, paddingTop, bottomLeft + bottom.measuredWidth, paddingTop + bottom.measuredHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startGesture(ev)
            MotionEvent.ACTION_MOVE -> {
                trackVelocity(ev)
                checkDragStart(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endGesture()
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startGesture(event)
            MotionEvent.ACTION_MOVE -> {
                trackVelocity(event)
                if (!dragging) checkDragStart(event)
                if (dragging) {
                    moveTo(offset + (event.x - lastX).toInt())
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                trackVelocity(event)
                if (dragging) release()
                endGesture()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) animateTo(if (status == Status.Open) -dragDistance else 0)
                endGesture()
            }
        }
        return true
    }

    private fun startGesture(ev: MotionEvent) {
        animator?.cancel()
        downX = ev.x
        downY = ev.y
        lastX = ev.x
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain().also { it.addMovement(ev) }
    }

    private fun trackVelocity(ev: MotionEvent) {
        velocityTracker?.addMovement(ev)
    }

    private fun checkDragStart(ev: MotionEvent) {
        val dx = ev.x - downX
        val dy = ev.y - downY
        // Only horizontal drags start a swipe, unlike the library, which also drags vertically
        // when a bottom view is on the top or bottom edge.
        if (dragDistance > 0 && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
            dragging = true
            lastX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun endGesture() {
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun release() {
        val tracker = velocityTracker
        tracker?.computeCurrentVelocity(1000)
        val xvel = tracker?.xVelocity ?: 0f
        val yvel = tracker?.yVelocity ?: 0f
        listeners.forEach { it.onHandRelease(this, xvel, yvel) }
        val open = when {
            xvel < -minFlingVelocity -> true
            xvel > minFlingVelocity -> false
            else -> offset < -dragDistance / 2
        }
        animateTo(if (open) -dragDistance else 0)
    }

    private fun animateTo(target: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(offset, target).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener { moveTo(it.animatedValue as Int) }
            start()
        }
    }

    private fun moveTo(newOffset: Int) {
        val clamped = newOffset.coerceIn(-dragDistance, 0)
        if (clamped == offset) return
        if (status == Status.Close && clamped < 0) listeners.forEach { it.onStartOpen(this) }
        if (status == Status.Open && clamped > -dragDistance) listeners.forEach { it.onStartClose(this) }
        offset = clamped
        placeChildren()
        val surface = surfaceView
        if (surface != null) listeners.forEach { it.onUpdate(this, surface.left, surface.top) }
        val newStatus = when (offset) {
            0 -> Status.Close
            -dragDistance -> Status.Open
            else -> Status.Middle
        }
        if (newStatus != status) {
            status = newStatus
            when (newStatus) {
                Status.Open -> listeners.forEach { it.onOpen(this) }
                Status.Close -> listeners.forEach { it.onClose(this) }
                Status.Middle -> Unit
            }
        }
    }

    private companion object {
        const val ANIMATION_DURATION_MS = 200L
    }
}
