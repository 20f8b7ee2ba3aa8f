/*
 * Groups the QuadTree points inside the given bounds by nearness in projected coordinates, then
 * turns the groups into Cluster objects with bounding boxes. getStaticClusters builds mutable
 * StaticCluster groups and shares, across candidates, the visited set, each point's squared
 * distance to its current centre and its current group. mapToResults drops groups left empty by
 * reassignment and computes each box; cluster chains the two, and the two steps can also be called
 * separately to adjust groups in between.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.projection.Point
import com.ixdelia.maps.clustering.projection.createBondsFromSpan
import com.ixdelia.maps.clustering.projection.toPoint
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.pow

/**
 * Clustering algorithm based on distance.
 *
 * Every point gathers the points within a span of 100/(2^zoom)/256 in projected coordinates and creates a cluster of these points.
 * A point already in a cluster moves to the new one only if it is not farther from its candidate.
 */
class DistanceBasedAlgorithm<T : QuadTreePoint> : Algorithm<T> {

    private companion object {
        const val MIN_LATITUDE = -90.0
        const val MAX_LATITUDE = 90.0

        const val MIN_LONGITUDE = -180.0
        const val MAX_LONGITUDE = 180.0

        const val MAX_DISTANCE_AT_ZOOM = 100.0
    }

    override fun cluster(quadTree: QuadTree<T>, latLngBounds: LatLngBounds, zoomLevel: Float) =
        mapToResults(getStaticClusters(quadTree, latLngBounds, zoomLevel))


    internal fun getStaticClusters(
        quadTree: QuadTree<T>,
        latLngBounds: LatLngBounds,
        zoomLevel: Float
    ): List<StaticCluster<T>> {
        // Only the integer part of the zoom is used: at zoom 3.7 the span is 100 / 8 / 256 ≈
        // 0.0488 projected units.
        val distanceToCluster = MAX_DISTANCE_AT_ZOOM / 2.0.pow(zoomLevel.toInt().toDouble()) / 256.0

        val visitedCandidates = HashSet<T>()
        val results = mutableListOf<StaticCluster<T>>()
        val distances = HashMap<T, Double>()
        val itemToCluster = HashMap<T, StaticCluster<T>>()

        val points = quadTree.queryRange(latLngBounds)
        points.forEach { candidate ->
            if (!visitedCandidates.contains(candidate)) {
                val candidatePoint = candidate.position.toPoint()
                val bounds = createBondsFromSpan(candidatePoint, distanceToCluster)
                val clusterItems = quadTree.queryRange(bounds)
                // A lone point gets recorded distance zero, so a later candidate can take it only
                // at squared distance zero too.
                if (clusterItems.size == 1) {
                    results.add(StaticCluster(candidate.position, mutableListOf(candidate)))
                    visitedCandidates.add(candidate)
                    distances[candidate] = 0.0
                } else {
                    // The group keeps the candidate's position even if its items later move to
                    // other groups, and it may end up empty.
                    val cluster = StaticCluster<T>(candidate.position, mutableListOf())
                    results.add(cluster)

                    clusterItems.forEach { clusterItem ->
                        val point = clusterItem.position.toPoint()
                        val distance: Double? = distances[clusterItem]
                        val newDistance = squaredDistance(point, candidatePoint)
                        // Ties move the item to the newer group; an item at squared distance 4
                        // from its current centre and 4 from this candidate is moved.
                        if (distance == null || distance >= newDistance) {
                            distance?.let { itemToCluster[clusterItem]?.items?.remove(clusterItem) }
                            distances[clusterItem] = newDistance
                            cluster.items.add(clusterItem)
                            itemToCluster[clusterItem] = cluster
                        }
                    }
                    // Every point in the span is marked visited, including ones that stayed in an
                    // earlier group, so none of them starts a group of its own.
                    visitedCandidates.addAll(clusterItems)
                }
            }
        }
        return results
    }

    private fun squaredDistance(p1: Point, p2: Point): Double {
        return (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)
    }

    internal fun mapToResults(clusters: List<StaticCluster<T>>) = clusters.mapNotNull {
        // Empty groups come from items moved to later groups and are dropped here.
        if (it.items.isEmpty()) {
            null
        } else {
            // Bounds start inverted so the first item sets all four; a one-item group gets a
            // zero-size box at that item.
            var north = MIN_LATITUDE
            var south = MAX_LATITUDE
            var west = MAX_LONGITUDE
            var east = MIN_LONGITUDE
            it.items.forEach { item ->
                north = north.coerceAtLeast(item.position.latitude)

                south = south.coerceAtMost(item.position.latitude)

                west = west.coerceAtMost(item.position.longitude)

                east = east.coerceAtLeast(item.position.longitude)
            }

            Cluster(it.position, it.items, north, west, south, east)
        }

    }

    internal data class StaticCluster<T : QuadTreePoint>(
        var position: LatLng,
        var items: MutableList<T>
    )

}
