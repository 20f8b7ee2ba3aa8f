package com.ixdelia.ui.rangeseekbar.adapter

import android.graphics.Canvas
import android.graphics.Rect

/**
 * Adapter is an object responsible for showing dots under the SeekBar.
 */
abstract class DotAdapter {

    /**
     * Item range value (for [rangeValue])
     */
    abstract fun getItemValue(index: Int): Float

    /**
     * Number of items (dots) shown by this Adapter
     */
    abstract fun getItemCount(): Int

    /**
     * Minimum range value that this Adapter can accept. Typically equals to [.getItemValue] of first item.
     */
    abstract fun getMinBoundary(): Float

    /**
     * Maximum range value that this Adapter can accept. Typically equals to [.getItemValue] of last item.
     */
    abstract fun getMaxBoundary(): Float

    /**
     * Maximum height needed to show single item.
     */
    abstract fun getItemMaxHeight(): Int

    /**
     * Returns the bounds of item index centred on (x, y); the same Rect is later passed to
     * onDrawItem.
     */
    abstract fun onLayoutItem(index: Int, x: Int, y: Int): Rect

    abstract fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isSelected: Boolean)

    /**
     * Set by the owning view; notifications are dropped while it is null.
     */
    internal var callback: AdapterCallback? = null

    /**
     * Call after changing items or their values so the owner can re-read counts, boundaries and
     * layout.
     */
    fun notifyDataSetChanged() {
        callback?.notifyDataSetChanged()
    }

    /**
     * Callback used internally to notify about data changes.
     */
    interface AdapterCallback {
        /**
         * Invoked synchronously from DotAdapter.notifyDataSetChanged.
         */
        fun notifyDataSetChanged()
    }

}
