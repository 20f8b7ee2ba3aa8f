/*
 * Clusters hotel map items that have no price, using a quadtree and a space-partitioning algorithm
 * over the visible lat/lng bounds. Its cluster call depends on the priced results: below zoom 15
 * with at least 50 priced hotels it returns nothing, hiding unpriced hotels entirely. Items
 * persist between calls until clear.
 */
package com.calbelor.ui.screen.search.map.clustering

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLngBounds

class HotelsWithoutPriceClusterer(
    bucketSize: Int,
    minClusterSize: Int
) {

    private val quadTree = QuadTree<MapItem.Hotel>(bucketSize = bucketSize)
    /**
     * minClusterSize is forwarded as-is to the algorithm.
     */
    private val algorithm = SpacePartitioningAlgorithm<MapItem.Hotel>(minClusterSize = minClusterSize)

    fun insert(item: MapItem.Hotel) {
        quadTree.insert(item)
    }

    fun clear() {
        quadTree.clear()
    }

    fun cluster(
        hotelsWithPrice: List<MapItem.Hotel>,
        latLngBounds: LatLngBounds,
        zoomLevel: Float
    ): List<Cluster<MapItem.Hotel>> {
        // Hotels without price are hidden when zoomed out and enough hotels with price are shown
        return if (zoomLevel < MIN_ZOOM_TO_CLUSTER && hotelsWithPrice.size >= MAX_HOTELS_TO_FORCE_CLUSTER) {
            // Example: zoom 14.5 with 50 priced hotels returns empty; 49 priced hotels at zoom
            // 14.5, or 200 at zoom 15, go on to clustering.
            emptyList()
        } else {
            // The priced list is used only for its size here; clustering works purely from this
            // tree's own items.
            algorithm.cluster(
                quadTree = quadTree,
                latLngBounds = latLngBounds,
                zoomLevel = zoomLevel
            )
        }
    }

    private companion object {
        /**
         * Priced-hotel count at or above which unpriced hotels are hidden below the zoom
         * threshold.
         */
        const val MAX_HOTELS_TO_FORCE_CLUSTER = 50
        /**
         * Zoom level from which unpriced hotels are always clustered, whatever the priced count.
         */
        const val MIN_ZOOM_TO_CLUSTER = 15
    }
}
