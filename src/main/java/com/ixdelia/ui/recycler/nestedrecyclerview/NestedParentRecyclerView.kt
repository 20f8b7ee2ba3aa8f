/*
 * Lets a RecyclerView hold back from intercepting touches until a drag clearly goes in a direction
 * its layout manager can scroll, so nested scrolling children get the gesture first. Down and
 * pointer-down events record the tracked pointer and its rounded start point, and still pass
 * through RecyclerView's own interception so its drag state stays current. Move events compare the
 * offset from that point against touchSlop, which setScrollingTouchSlop keeps in step with
 * RecyclerView's own slop setting.
 */
package com.ixdelia.ui.recycler.nestedrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

//Intercepts a move only once it passes the touch slop in a direction this view can scroll
open class NestedParentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    /**
     * Starts as the default scaled slop; only setScrollingTouchSlop changes it afterwards.
     */
    private var touchSlop: Int
    private var initialTouchX: Int = 0
    private var initialTouchY: Int = 0
    private var scrollPointerId: Int = INVALID_POINTER

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc = ViewConfiguration.get(context)
        // Any constant other than these two leaves touchSlop at its previous value.
        when(slopConstant) {
            TOUCH_SLOP_DEFAULT -> touchSlop = vc.scaledTouchSlop
            TOUCH_SLOP_PAGING -> touchSlop = vc.scaledPagingTouchSlop
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return interceptDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> return interceptPointerDown(event)
            MotionEvent.ACTION_MOVE -> return interceptMove(event)
            else -> return super.onInterceptTouchEvent(event)
        }
    }

    private fun interceptDown(ev: MotionEvent): Boolean {
        scrollPointerId = ev.getPointerId(0)
        // Adding 0.5 before truncation rounds non-negative coordinates to the nearest pixel, e.g.
        // 10.6 becomes 11.
        initialTouchX = (ev.x + 0.5f).toInt()
        initialTouchY = (ev.y + 0.5f).toInt()
        return super.onInterceptTouchEvent(ev)
    }

    private fun interceptPointerDown(ev: MotionEvent): Boolean {
        val index = ev.actionIndex
        // A new finger takes over as the tracked pointer, and its position becomes the new origin
        // for the slop test.
        scrollPointerId = ev.getPointerId(index)
        initialTouchX = (ev.getX(index) + 0.5f).toInt()
        initialTouchY = (ev.getY(index) + 0.5f).toInt()
        return super.onInterceptTouchEvent(ev)
    }

    private fun interceptMove(ev: MotionEvent): Boolean {
        val index = ev.findPointerIndex(scrollPointerId)
        // The tracked pointer is not in this event, so nothing is intercepted.
        if (index < 0) {
            return false
        }

        val x = (ev.getX(index) + 0.5f).toInt()
        val y = (ev.getY(index) + 0.5f).toInt()
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            val dx = x - initialTouchX
            val dy = y - initialTouchY
            val canScrollHorizontally = layoutManager?.canScrollHorizontally() ?: false
            val canScrollVertically = layoutManager?.canScrollVertically() ?: false
            // A direction starts only past the slop, and only when it dominates or the other axis
            // can scroll too. Example with slop 8 on a vertical-only list: dx=20, dy=5 gives no
            // horizontal start (it cannot scroll that way) and no vertical start (5 is not over
            // 8), so the child keeps the gesture.
            val startScrollHorizontal = canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)
            val startScrollVertical = canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)

            // Even past the slop, interception also needs RecyclerView's own check to agree.
            return (startScrollHorizontal || startScrollVertical) && super.onInterceptTouchEvent(ev)
        }

        // Once a drag is already under way, RecyclerView's own logic decides.
        return super.onInterceptTouchEvent(ev)
    }

    private companion object {
        const val INVALID_POINTER = -1
    }
}
