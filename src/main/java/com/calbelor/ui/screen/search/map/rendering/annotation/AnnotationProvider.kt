/*
 * Chooses the annotation type for result map items, selected clusters and hotel-map items, and
 * passes the shared ViewPool to the annotations that build views. Hotels are split by whether they
 * carry a price. Clusters are classified by their first item, and priced clusters are then split
 * into group or cluster form by shouldRenderedAsGroup.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.base.Annotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup

class AnnotationProvider(private val viewPool: ViewPool) {

    /**
     * The when covers every MapItem subtype, so adding a subtype requires a new branch here. Among
     * these branches, DistanceTarget is the only annotation built without the view pool.
     */
    fun createItemAnnotation(item: MapItem): Annotation {
        return when (item) {
            is MapItem.Hotel -> createHotelAnnotation(item)
            is MapItem.DestinationHotel -> Annotations.DestinationHotelAnnotation(viewPool)
            is MapItem.DestinationPoint -> Annotations.DestinationPointAnnotation(viewPool, item)
            is MapItem.Poi -> Annotations.PoiAnnotation(viewPool, item)
            is MapItem.DistanceTarget -> Annotations.DistanceTargetAnnotation(item)
        }
    }

    fun createItemAnnotation(item: HotelMapView.MapItem, searchByPoint: Boolean): Annotation {
        return when (item) {
            is HotelMapView.MapItem.Poi -> Annotations.HotelMapPoiAnnotation(viewPool, item, searchByPoint)
            is HotelMapView.MapItem.CurrentHotel -> Annotations.CurrentHotelAnnotation(viewPool, item)
        }
    }

    fun createClusterAnnotation(
        items: List<MapItem>
    ): Annotation {
        return if (containsHotelsWithPrice(items)) {
            // Render as "hotels with price" group or cluster.
            createHotelWithPriceClusterMarker(items)
        } else {
            // Render as "hotels without price" cluster.
            Annotations.HotelWithoutPriceAnnotation(viewPool)
        }
    }

    private fun createHotelAnnotation(hotel: MapItem.Hotel): ViewBasedAnnotation {
        return if (hotel is MapItem.Hotel.HotelWithPrice) {
            Annotations.HotelWithPriceAnnotation(viewPool, hotel)
        } else {
            Annotations.HotelWithoutPriceAnnotation(viewPool)
        }
    }

    /**
     * The generic bound accepts any MapItem list, and only shouldRenderedAsGroup decides between
     * group and cluster form.
     */
    private fun <T : MapItem> createHotelWithPriceClusterMarker(items: List<T>): Annotation {
        return if (items.shouldRenderedAsGroup()) {
            // This cluster will be rendered as a group.
            Annotations.HotelWithPriceGroupAnnotation(viewPool, items)
        } else {
            // This cluster will be rendered as a cluster.
            Annotations.HotelWithPriceClusterAnnotations(viewPool, items)
        }
    }

    /**
     * Only the first item is checked, so a mixed list is classified by whichever item comes first,
     * and an empty list throws NoSuchElementException.
     */
    private fun containsHotelsWithPrice(items: List<MapItem>): Boolean {
        return items.first() is MapItem.Hotel.HotelWithPrice
    }
}
