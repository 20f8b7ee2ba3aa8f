/*
 * Splits map hotels into those with a price and those without and hands each group to its own
 * clusterer, while other map items go into a separate quadtree. cluster then queries all three for
 * the projection's visible bounds and zoom level. buildHotelTrees must run before cluster, because
 * the list of priced hotels is lateinit. Each build call clears its trees first, so it replaces
 * the earlier data instead of adding to it.
 */
package com.calbelor.ui.screen.search.map.interactor

import cyvatix.common.di.scope.ScreenScope

import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.clustering.HotelsWithPriceClusterer
import com.calbelor.ui.screen.search.map.clustering.HotelsWithoutPriceClusterer
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider

import javax.inject.Inject

import timber.log.Timber

@ScreenScope
class ResultsClusterer @Inject constructor(
    valueProvider: ValueProvider
) {

    private val hotelsWithPriceClusterer: HotelsWithPriceClusterer
    private val hotelsWithoutPriceClusterer: HotelsWithoutPriceClusterer
    /**
     * This is read by cluster, which throws if buildHotelTrees has not assigned it yet.
     */
    private lateinit var hotelsWithPrice: MutableList<ResultsMapModel.ViewModel.MapItem.Hotel>
    private val unclusteredItemsTree: QuadTree<ResultsMapModel.ViewModel.MapItem>

    init {
        hotelsWithPriceClusterer = HotelsWithPriceClusterer(
            QUAD_TREE_BUCKET_CAPACITY,
            valueProvider
        )
        hotelsWithoutPriceClusterer = HotelsWithoutPriceClusterer(QUAD_TREE_BUCKET_CAPACITY, MIN_CLUSTER_SIZE)
        unclusteredItemsTree = QuadTree(QUAD_TREE_BUCKET_CAPACITY)
    }

    fun buildHotelTrees(hotels: List<ResultsMapModel.ViewModel.MapItem.Hotel>) {
        hotelsWithPriceClusterer.clear()
        hotelsWithoutPriceClusterer.clear()
        // A fresh list is assigned instead of clearing the old one, so a ClusterResult returned
        // earlier keeps the hotels it was built from.
        hotelsWithPrice = mutableListOf()

        hotels.forEach { item ->
            when (item) {
                is ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice -> {
                    hotelsWithPriceClusterer.insert(item)
                    hotelsWithPrice.add(item)
                }
                else -> {
                    hotelsWithoutPriceClusterer.insert(item)
                }
            }
        }
    }

    fun buildUnclusteredItemsTree(items: List<ResultsMapModel.ViewModel.MapItem>) {
        unclusteredItemsTree.clear()

        items.forEach { item ->
            unclusteredItemsTree.insert(item)
        }
    }

    fun cluster(projection: Projection, zoomLevel: Float): ClusterResult {
        val startTime = System.nanoTime()

        // Both the unpriced clustering and the range query below use these same bounds.
        val bounds = projection.getVisibleRegion().latLngBounds

        val hotelsWithPriceClusters = hotelsWithPriceClusterer.cluster(projection, zoomLevel)

        // The unpriced clusterer also receives the priced hotels, so its result depends on them as
        // well as on the bounds and zoom.
        val hotelsWithoutPriceClusters = hotelsWithoutPriceClusterer.cluster(hotelsWithPrice, bounds, zoomLevel)

        // These items are only filtered to the visible bounds; zoom has no effect on them.
        val unclusteredItems = unclusteredItemsTree.queryRange(bounds)

        // Timber.tag applies only to the next log call, so it has to come directly before
        // Timber.d.
        Timber.tag("ResultsClusterer")
        Timber.d("cluster ${System.nanoTime() - startTime}ns")

        return ClusterResult(
            hotelsWithPriceClusters = hotelsWithPriceClusters,
            hotelsWithoutPriceClusters = hotelsWithoutPriceClusters,
            unclusteredItems = unclusteredItems,
            hotelsWithPriceItems = hotelsWithPrice
        )
    }

    data class ClusterResult(
        val hotelsWithPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        val hotelsWithoutPriceClusters: List<Cluster<ResultsMapModel.ViewModel.MapItem.Hotel>>,
        val unclusteredItems: List<ResultsMapModel.ViewModel.MapItem>,
        val hotelsWithPriceItems: List<ResultsMapModel.ViewModel.MapItem.Hotel>
    )

    private companion object {
        /**
         * The same bucket capacity is used for all three trees.
         */
        const val QUAD_TREE_BUCKET_CAPACITY = 4
        /**
         * Only the unpriced clusterer receives this value.
         */
        const val MIN_CLUSTER_SIZE = 1
    }
}
