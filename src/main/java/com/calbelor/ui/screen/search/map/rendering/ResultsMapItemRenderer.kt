/*
 * Keeps one marker on the map for each result item. render adds markers for new items and removes
 * markers for items that disappeared, and the item-to-marker map lets callers translate between a
 * marker and its item. Items are matched by equals and hashCode, so an item equal to one already
 * shown keeps its existing marker.
 */
package com.calbelor.ui.screen.search.map.rendering

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

class ResultsMapItemRenderer(
    private val map: JetMap,
    private val annotationProvider: AnnotationProvider
) {

    private val renderedItems = hashMapOf<MapItem, Marker>()

    /**
     * subtract returns new sets, so deleteMarker can remove from renderedItems while the second
     * set is iterated.
     */
    fun render(items: List<MapItem>) {
        (items subtract renderedItems.keys).forEach(::addMarker)
        (renderedItems.keys subtract items).forEach(::deleteMarker)
    }

    fun findItem(marker: Marker): MapItem? {
        // A linear scan comparing markers with ==.
        return renderedItems.entries.firstOrNull { it.value == marker }?.key
    }

    fun findMarker(item: MapItem): Marker? {
        return renderedItems.entries.firstOrNull { it.key == item }?.value
    }

    private fun addMarker(item: MapItem) {
        val annotation = annotationProvider.createItemAnnotation(item)
        val markerOptions = MarkerOptions()
            .position(item.position)
            .icon(annotation.createBitmapDescriptor())
        if (annotation is CustomizableAnnotation) {
            annotation.attachTo(markerOptions)
        }
        // If addMarker returns null, the item is not recorded, so the next render tries it again.
        map.addMarker(markerOptions)?.also { renderedItems[item] = it }
    }

    private fun deleteMarker(item: MapItem) {
        // Also removes the marker from the map; an item with no marker is ignored.
        renderedItems.remove(item)?.remove()
    }
}
