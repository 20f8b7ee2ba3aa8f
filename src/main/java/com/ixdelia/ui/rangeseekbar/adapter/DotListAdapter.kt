/*
 * Answers the value, count and boundary queries of DotAdapter from a list of items that each
 * expose a range value, leaving layout and drawing to subclasses. Assigning a new list notifies
 * the registered callback.
 */
package com.ixdelia.ui.rangeseekbar.adapter

/**
 * Base adapter implementation for [DotAdapter].
 */
abstract class DotListAdapter<T : DotListAdapter.Dot>(defaultItems: List<T> = emptyList()) : DotAdapter() {

    /**
     * Item data object. Items should return their range value
     */
    interface Dot {
        val rangeValue: Float
    }

    override fun getItemValue(index: Int): Float {
        return items[index].rangeValue
    }

    /**
     * Only reassigning the property calls notifyDataSetChanged.
     */
    protected var items = defaultItems
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The boundaries are read from the first and last items, so they are the extremes only when
     * items are in ascending order. An empty list throws IllegalStateException.
     */
    override fun getMinBoundary(): Float {
        return (items.firstOrNull() ?: throw IllegalStateException("Items must me initialized!")).rangeValue
    }

    override fun getMaxBoundary(): Float {
        return (items.lastOrNull() ?: throw IllegalStateException("Items must me initialized!")).rangeValue
    }
}
