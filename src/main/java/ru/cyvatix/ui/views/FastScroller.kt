/*
 * Turns vertical drags on a handle into list positions, and keeps the handle in step when the list
 * scrolls by itself. setViewsToUse inflates the layout and finds the bubble and the handle.
 * setRecyclerView attaches the scroll listener. onSizeChanged records the height that every
 * position calculation multiplies or divides by. While the handle is selected, from a touch down
 * on it until the up or cancel, the scroll listener leaves it alone, so the drag and the list's
 * own scrolling do not fight over where the handle sits.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A draggable handle beside a RecyclerView: dragging it scrolls the list to the same share of its
 * length, and while dragging a bubble shows the text the adapter gives for that position (when the
 * adapter is a BubbleTextGetter). Scrolling the list moves the handle along.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Implemented by an adapter that labels its positions, e.g. with their first letter. */
    interface BubbleTextGetter {
        fun getTextToShowInBubble(position: Int): String
    }

    private var recyclerView: RecyclerView? = null
    private var bubble: TextView? = null
    private var handle: View? = null
    /**
     * Height of this view in pixels, set in onSizeChanged. It is 0 until the first layout;
     * scrollTo then does not scroll, and the handle's clamp range collapses to 0.
     */
    private var viewHeight = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val handle = handle ?: return
            // Skipped during a drag, because the handle then follows the finger rather than the
            // list.
            if (handle.isSelected) return
            val offset = recyclerView.computeVerticalScrollOffset()
            // Scrollable distance is total content height minus the visible part, so offset
            // divided by it runs from 0 at the top to 1 at the bottom. For example, offset 300 of
            // range 1200 puts the handle centre a quarter of the way down.
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            val proportion = if (range > 0) offset.toFloat() / range else 0f
            setHandlePosition(viewHeight * proportion)
        }
    }

    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    fun setViewsToUse(@LayoutRes layoutResId: Int, @IdRes bubbleResId: Int, @IdRes handleResId: Int) {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        // The bubble starts hidden and becomes visible only while a drag is in progress.
        bubble = findViewById<TextView>(bubbleResId)?.apply { visibility = View.INVISIBLE }
        handle = findViewById(handleResId)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaches from any previous list, so one scroller never drives two lists.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handle = handle ?: return super.onTouchEvent(event)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the handle starts a drag.
                if (event.x < handle.x - handle.paddingLeft) return false
                handle.isSelected = true
                bubble?.visibility = View.VISIBLE
                scrollTo(event.y)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                scrollTo(event.y)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handle.isSelected = false
                bubble?.visibility = View.INVISIBLE
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    private fun scrollTo(y: Float) {
        setHandlePosition(y)
        val recyclerView = recyclerView ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // With no items or no measured height there is no position to map to, although the handle
        // has already moved to the finger.
        if (itemCount == 0 || viewHeight == 0) return
        // A handle resting at the top, or touching the bottom, maps to exactly 0 or 1 so both ends
        // of the list can be reached. Anywhere else, the finger's share of the height is used.
        val proportion = when {
            handle?.y == 0f -> 0f
            (handle?.y ?: 0f) + (handle?.height ?: 0) >= viewHeight -> 1f
            else -> y / viewHeight
        }
        // For example, 51 items with the finger at 400 of 800 px gives 0.5 * 50 = position 25. The
        // clamp keeps a finger dragged outside the view on the first or last item.
        val position = (proportion * (itemCount - 1)).toInt().coerceIn(0, itemCount - 1)
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            ?: recyclerView.scrollToPosition(position)
        val textGetter = recyclerView.adapter as? BubbleTextGetter
        bubble?.text = textGetter?.getTextToShowInBubble(position).orEmpty()
    }

    private fun setHandlePosition(y: Float) {
        val handle = handle ?: return
        val handleHeight = handle.height
        // Centres the handle on y but keeps it inside the view. With a 100 px handle and
        // viewHeight 800, y 20 gives 0 and y 790 gives 700.
        handle.y = (y - handleHeight / 2f).coerceIn(0f, (viewHeight - handleHeight).toFloat().coerceAtLeast(0f))
        // The bubble is centred on the handle's middle and clamped to the view in the same way.
        bubble?.let { it.y = (handle.y - it.height / 2f + handleHeight / 2f).coerceIn(0f, (viewHeight - it.height).toFloat().coerceAtLeast(0f)) }
    }
}
