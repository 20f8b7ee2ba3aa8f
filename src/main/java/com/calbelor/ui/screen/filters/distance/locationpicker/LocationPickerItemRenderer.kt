/*
 * Keeps map markers in step with a list of points by diffing the wanted list against the markers
 * already on the map. New points get markers and vanished points lose theirs. Where both happen, a
 * vanished point's marker is moved to a new point instead of being removed and recreated.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import java.util.LinkedList

internal class LocationPickerItemRenderer<T : QuadTreePoint>(
    private val iconGenerator: (T) -> BitmapDescriptor,
    private val map: JetMap
) {
    /**
     * Keyed by item equality, so the equals and hashCode of T decide whether a point counts as
     * already rendered.
     */
    private val renderedItems = HashMap<T, Marker>()

    fun render(items: List<T>): Unit = with(calculateDiff(items)) {
        itemsToAdd.forEach { item ->
            val newMarker = map.addMarker(
                MarkerOptions()
                    .position(item.position)
                    .anchor(0.5f, 0.5f)
                    .icon(iconGenerator(item))
            )
            // addMarker can return null; such an item stays untracked and is offered for adding
            // again on the next render.
            if (newMarker != null) {
                renderedItems[item] = newMarker
            }
        }

        itemsToRemove.forEach { item -> renderedItems.remove(item)?.remove() }

        itemsToSwap.forEach { (oldItem, newItem) ->
            val oldMarker = renderedItems.remove(oldItem)
            if (oldMarker != null) {
                oldMarker.setPosition(newItem.position)
                renderedItems[newItem] = oldMarker
            }
        }
    }

    private fun calculateDiff(items: List<T>): DiffResult<T> {
        val toAdd = LinkedList<T>()
        items.forEach { item ->
            if (!renderedItems.containsKey(item)) {
                toAdd.add(item)
            }
        }

        val toRemove = LinkedList<T>()
        val toSwap = LinkedList<Pair<T, T>>()

        // Reuse markers of items that disappeared for newly appeared items
        renderedItems.keys.forEach { oldItem ->
            if (!items.contains(oldItem)) {
                // An item is removed only once no pending additions are left to reuse its marker.
                if (toAdd.isEmpty()) {
                    toRemove.add(oldItem)
                } else {
                    val itemToSwapWith = toAdd.remove()
                    toSwap.add(oldItem to itemToSwapWith)
                }
            }
        }

        return DiffResult(
            itemsToAdd = toAdd,
            itemsToRemove = toRemove,
            itemsToSwap = toSwap
        )
    }

    private class DiffResult<T : QuadTreePoint>(
        val itemsToAdd: List<T>,
        val itemsToRemove: List<T>,
        val itemsToSwap: List<Pair<T, T>>
    )
}
