/*
 * Groups hotel map items that have a price into clusters for the current camera. Items go into a
 * quadtree through insert and stay there until clear. cluster passes that tree, the projection and
 * the zoom to CalbelorAlgorithm, which wraps a distance-based algorithm with big and small pixel
 * offset limits. So a caller refreshing the map clears, inserts each current hotel, then clusters.
 */
package com.calbelor.ui.screen.search.map.clustering

import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.algorithm.DistanceBasedAlgorithm
import com.ixdelia.maps.clustering.algorithm.CalbelorAlgorithm
import com.ixdelia.maps.clustering.algorithm.CalbelorAlgorithm.OffsetLimit
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider

class HotelsWithPriceClusterer(
    quadTreeBucketSize: Int,
    valueProvider: ValueProvider
) {

    /**
     * bucketSize sets how many items a quadtree node holds; the tree is reused across calls, so
     * old items are only dropped by clear.
     */
    private val quadTree = QuadTree<MapItem.Hotel>(bucketSize = quadTreeBucketSize)

    /**
     * Both offset limits are read once from dimension resources in pixels at construction; a
     * changed dimension needs a new instance.
     */
    private val algorithm = CalbelorAlgorithm<MapItem.Hotel>(
        algorithm = DistanceBasedAlgorithm(),
        bigOffsetLimit = OffsetLimit(
            width = valueProvider.getDimensionPixelSize(R.dimen.hl_results_map_offset_limit_horizontal_big),
            height = valueProvider.getDimensionPixelSize(R.dimen.hl_results_map_offset_limit_vertical_big)
        ),
        smallOffsetLimit = OffsetLimit(
            width = valueProvider.getDimensionPixelSize(R.dimen.hl_results_map_offset_limit_horizontal_small),
            height = valueProvider.getDimensionPixelSize(R.dimen.hl_results_map_offset_limit_vertical_small)
        )
    )

    fun insert(item: MapItem.Hotel) {
        quadTree.insert(item)
    }

    fun clear() {
        quadTree.clear()
    }

    fun cluster(
        projection: Projection,
        zoomLevel: Float
    ): List<Cluster<MapItem.Hotel>> {
        // The projection turns positions into screen pixels, so the result changes with the camera
        // even when the inserted set is the same.
        return algorithm.cluster(
            quadTree = quadTree,
            projection = projection,
            zoomLevel = zoomLevel
        )
    }
}
