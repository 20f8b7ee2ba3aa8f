/*
 * Draws search results on a JetMap and turns marker taps back into view actions. Hotels are split
 * between two cluster renderers, one for priced and one for unpriced hotels, and other items go
 * through an item renderer. All three share one AnnotationProvider backed by a single ViewPool.
 * Each render pass draws clusters and items first, then attaches the selected item's view to the
 * MapOverlay using a marker from that pass. Click handling searches the same renderers in a fixed
 * order and ignores the marker the overlay currently holds.
 */
package com.calbelor.ui.screen.search.map.rendering

import com.calbelor.api.model.PoiZone
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.map.poizone.PoiZoneRenderer
import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.SelectedItem
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.IconGenerator
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.rendering.ClusterRenderer
import com.ixdelia.maps.model.Marker
import timber.log.Timber

class ResultsMapRenderer(
    val map: JetMap,
    val overlay: MapOverlay
) {

    private val annotationProvider: AnnotationProvider
    private val unclusteredItemRenderer: ResultsMapItemRenderer
    private val hotelsWithPriceClusterRenderer: ClusterRenderer<ResultsMapModel.ViewModel.MapItem.Hotel>
    private val hotelsWithoutPriceClusterRenderer: ClusterRenderer<ResultsMapModel.ViewModel.MapItem.Hotel>
    private val poiZoneRenderer: PoiZoneRenderer

    /**
     * The view pool and icon generator are created once here and shared, so both cluster renderers
     * and the item renderer draw annotations from the same pooled views.
     */
    init {
        val viewPool = ViewPool(overlay.context)
        annotationProvider = AnnotationProvider(viewPool)
        val iconGenerator = IconGenerator(annotationProvider)
        unclusteredItemRenderer = ResultsMapItemRenderer(map, annotationProvider)
        hotelsWithPriceClusterRenderer = ClusterRenderer<ResultsMapModel.ViewModel.MapItem.Hotel>(map, iconGenerator).apply {
            // To make sure that this cluster markers appears over
            // other cluster markers.
            foregroundMarkerZIndex++
        }
        hotelsWithoutPriceClusterRenderer = ClusterRenderer(map, iconGenerator)
        poiZoneRenderer = PoiZoneRenderer(overlay.context, map)
    }

    fun render(
        isInitialRender: Boolean,
        hotelsWithPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        hotelsWithoutPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        unclusteredItems: List<ResultsMapModel.ViewModel.MapItem>,
        selectedItem: ResultsMapModel.ViewModel.SelectedItem
    ) {
        val time = System.nanoTime()
        hotelsWithPriceClusterRenderer.render(hotelsWithPriceClusters)
        hotelsWithoutPriceClusterRenderer.render(hotelsWithoutPriceClusters)
        unclusteredItemRenderer.render(unclusteredItems)
        // Runs after the three render calls because it looks up the selected item's marker among
        // the markers they produced.
        renderSelectedItem(selectedItem, isInitialRender)
        Timber.tag("ResultsMapRenderer").d("render ${System.nanoTime() - time}ns")
    }

    /**
     * Priced-hotel clusters are checked before unpriced ones, and unclustered items only when
     * neither owns the marker. A tap on the marker already attached to the overlay yields null,
     * but the action is still computed first, so a POI or distance-target marker still opens its
     * info window.
     */
    fun determineClickAction(marker: Marker): ResultsMapModel.ViewAction? {
        val clusterAction = determineClusterClickAction(
            marker,
            hotelsWithPriceClusterRenderer
        ) ?: determineClusterClickAction(
            marker,
            hotelsWithoutPriceClusterRenderer
        )
        val action = clusterAction ?: determineItemClickAction(marker)
        val overlayMarker = overlay.attachedMarker
        if (overlayMarker?.marker == marker) return null
        return action
    }

    fun renderPoiZone(poiZone: PoiZone) {
        poiZoneRenderer.render(poiZone)
    }

    /**
     * A selected cluster is anchored at the marker of its first item. If no marker is found or the
     * annotation is not view-based, nothing is attached and any earlier overlay marker stays; only
     * None detaches it.
     */
    private fun renderSelectedItem(item: ResultsMapModel.ViewModel.SelectedItem, instantly: Boolean) {
        val (marker, annotation) = when (item) {
            is SelectedItem.Cluster -> {
                val marker = findMarker(item.data.first()) ?: return
                marker to annotationProvider.createClusterAnnotation(item.data)
            }
            is SelectedItem.Item -> {
                val marker = findMarker(item.data) ?: return
                marker to annotationProvider.createItemAnnotation(item.data)
            }
            is SelectedItem.None -> {
                overlay.detachMarker()
                return
            }
        }

        if (annotation !is ViewBasedAnnotation) return
        val customView = annotation.createView() ?: return

        if (instantly) {
            overlay.attachMarkerInstantly(
                MapOverlay.OverlayMarker(
                    marker = marker,
                    item = item,
                    view = customView
                )
            )
        } else {
            overlay.attachMarker(
                MapOverlay.OverlayMarker(
                    marker = marker,
                    item = item,
                    view = customView
                )
            )
        }
    }

    /**
     * Hotels are matched by hotel id rather than by object equality, first among priced-hotel
     * markers and then among unpriced ones; every other item type is looked up in the item
     * renderer.
     */
    private fun findMarker(item: ResultsMapModel.ViewModel.MapItem): Marker? {
        return when (item) {
            is Hotel -> hotelsWithPriceClusterRenderer.findRenderedMarker {
                it.hotelData.hotel.id == item.hotelData.hotel.id
            } ?: hotelsWithoutPriceClusterRenderer.findRenderedMarker {
                it.hotelData.hotel.id == item.hotelData.hotel.id
            }
            else -> unclusteredItemRenderer.findMarker(item)
        }
    }

    private fun determineClusterClickAction(
        marker: Marker,
        renderer: ClusterRenderer<ResultsMapModel.ViewModel.MapItem.Hotel>
    ): ResultsMapModel.ViewAction? {
        // A cluster holding one hotel is reported as a plain item click. For example, one item
        // gives OnItemClick for that hotel, while three items give OnClusterClick with the
        // cluster's position. The inner return exits the function directly from the let block.
        return renderer.findRenderedCluster(marker)?.let { cluster ->
            return if (cluster.items.size == 1) {
                ResultsMapModel.ViewAction.OnItemClick(cluster.items.first())
            } else {
                ResultsMapModel.ViewAction.OnClusterClick(cluster, cluster.position)
            }
        }
    }

    private fun determineItemClickAction(marker: Marker): ResultsMapModel.ViewAction? {
        return unclusteredItemRenderer.findItem(marker)?.let { item ->
            if (item is ResultsMapModel.ViewModel.MapItem.Poi || item is ResultsMapModel.ViewModel.MapItem.DistanceTarget) {
                marker.showInfoWindow()
            }
            return ResultsMapModel.ViewAction.OnItemClick(item)
        }
    }
}
