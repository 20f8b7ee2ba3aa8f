/*
 * Post-processes the static clusters of a DistanceBasedAlgorithm. Clusters holding two or three
 * points are checked pair by pair in screen pixels through the Projection, and points too far
 * apart are split into smaller clusters. The same algorithm's mapToResults then turns every group
 * into a Cluster. The offset limit is picked once per call from the count of such small clusters,
 * so one limit applies to all of them in that pass. Clusters of other sizes pass through
 * unchanged.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import kotlin.math.abs

/**
 * Wrapper for DistanceBasedAlgorithm
 *
 * Used to solve problem specific to Calbelor
 */
class CalbelorAlgorithm<T : QuadTreePoint>(
    private val algorithm: DistanceBasedAlgorithm<T>,
    private val bigOffsetLimit: OffsetLimit,
    private val smallOffsetLimit: OffsetLimit
) {

    /**
     * 1) We run base algorithm on a given projection and zoom using DistanceBasedAlgorithm.
     * 2) Choose all clusters with two or three elements.
     * 3) If there are more than 5 of such clusters, we use bigOffsetLimit, otherwise smallOffsetLimit:
     *    elements whose screen distance exceeds the limit are split into separate clusters.
     * 4) For each cluster we group close elements (if need) and create smaller clusters.
     * 5) Other clusters are added as is to the result list.
     */
    fun cluster(quadTree: QuadTree<T>, projection: Projection, zoomLevel: Float): List<Cluster<T>> {
        val latLngBounds = projection.getVisibleRegion().latLngBounds
        val items = algorithm.getStaticClusters(quadTree, latLngBounds, zoomLevel)
        val other = mutableListOf<DistanceBasedAlgorithm.StaticCluster<T>>()
        val nearby = mutableListOf<DistanceBasedAlgorithm.StaticCluster<T>>()
        items.forEach {
            if (it.items.size == 2 || it.items.size == 3) {
                nearby.add(it)
            } else {
                other.add(it)
            }
        }

        // With the constant at 5, the big limit needs at least six small clusters; exactly five
        // still uses the small limit.
        val offsetLimit = if (nearby.size > MIN_CLUSTERS_TO_USE_BIG_OFFSET_LIMIT)
            bigOffsetLimit
        else smallOffsetLimit
        val nearbyItems =
            nearby.flatMap { declusteredItems(it, projection, offsetLimit) }

        // Unchanged clusters come first and the checked ones follow, so the order returned by
        // getStaticClusters is not kept.
        return algorithm.mapToResults(other + nearbyItems)
    }

    private fun declusteredItems(
        staticCluster: DistanceBasedAlgorithm.StaticCluster<T>,
        projection: Projection,
        limit: OffsetLimit
    ): List<DistanceBasedAlgorithm.StaticCluster<T>> {
        // cluster already filters to sizes two and three, so this guard only matters for other
        // callers.
        if (staticCluster.items.size != 2 && staticCluster.items.size != 3) return listOf(staticCluster)
        val item0 = staticCluster.items[0]
        val item1 = staticCluster.items[1]
        val isBeyondLimit01 = isBeyondLimits(projection, limit, item0, item1)
        if (staticCluster.items.size == 3) {
            val item2 = staticCluster.items[2]
            val isBeyondLimit02 = isBeyondLimits(projection, limit, item0, item2)
            val isBeyondLimit12 = isBeyondLimits(projection, limit, item1, item2)
            // Otherwise the first close pair in the order 0-1, 0-2, 1-2 stays together and the
            // remaining point goes alone; e.g. if 0-1 is beyond but 0-2 is within, the result is
            // {0, 2} and {1}.
            if (!isBeyondLimit01 && !isBeyondLimit02 && !isBeyondLimit12) return listOf(staticCluster)
            val cluster0 = clusterOf(item0)
            return when {
                !isBeyondLimit01 -> {
                    cluster0.items.add(item1)
                    listOf(cluster0, clusterOf(item2))
                }
                !isBeyondLimit02 -> {
                    cluster0.items.add(item2)
                    listOf(cluster0, clusterOf(item1))
                }
                !isBeyondLimit12 -> {
                    val cluster1 = clusterOf(item1)
                    cluster1.items.add(item2)
                    listOf(cluster0, cluster1)
                }
                else -> listOf(cluster0, clusterOf(item1), clusterOf(item2))
            }
        }

        if (!isBeyondLimit01) return listOf(staticCluster)
        return listOf(clusterOf(item0), clusterOf(item1))
    }

    private fun isBeyondLimits(projection: Projection, limit: OffsetLimit, firstItem: T, secondItem: T): Boolean {
        // A point with no screen location counts as within the limit, so its pair stays together.
        val screenPoint0 = projection.toScreenLocation(firstItem.position) ?: return false
        val screenPoint1 = projection.toScreenLocation(secondItem.position) ?: return false

        // One axis over its limit is enough: with width 40, points 50 px apart horizontally and 0
        // vertically are beyond.
        return abs(screenPoint0.x - screenPoint1.x) > limit.width || abs(screenPoint0.y - screenPoint1.y) > limit.height
    }

    /**
     * The new cluster takes its first item's position; the mutable list lets a second item be
     * added afterwards.
     */
    private fun clusterOf(item: T) = DistanceBasedAlgorithm.StaticCluster(
        item.position,
        mutableListOf(item)
    )

    data class OffsetLimit(val width: Int, val height: Int)

    private companion object {
        const val MIN_CLUSTERS_TO_USE_BIG_OFFSET_LIMIT = 5
    }
}
