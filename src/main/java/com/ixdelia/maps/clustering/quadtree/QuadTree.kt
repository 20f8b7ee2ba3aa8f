/*
 * Inserting walks from the globe-wide root to the one leaf whose box holds the point and appends
 * the point there. When that leaf holds more than bucketSize points, it splits into four and
 * pushes its points down. Queries descend only into nodes whose box overlaps the query box, and
 * they test each stored point against that box. The root is the only shared state; clear swaps in
 * an empty root, and there is no removal.
 */
package com.ixdelia.maps.clustering.quadtree

import com.ixdelia.maps.model.LatLngBounds

/**
 * Points on the globe, indexed by latitude and longitude for range queries. A node holds up to
 * [bucketSize] points before it splits into four quadrants.
 */
class QuadTree<T : QuadTreePoint>(private val bucketSize: Int) {

    private var root = Node<T>(MAX_LATITUDE, MIN_LONGITUDE, MIN_LATITUDE, MAX_LONGITUDE, 0)

    fun insert(item: T) {
        root.insert(item, bucketSize)
    }

    fun clear() {
        root = Node(MAX_LATITUDE, MIN_LONGITUDE, MIN_LATITUDE, MAX_LONGITUDE, 0)
    }

    /**
     * The points inside [bounds], edges included; bounds whose west lies east of their east cross
     * the antimeridian.
     */
    fun queryRange(bounds: LatLngBounds): List<T> {
        val north = bounds.northeast.latitude
        val south = bounds.southwest.latitude
        val west = bounds.southwest.longitude
        val east = bounds.northeast.longitude
        // Example: west 170 and east -170 become the two queries 170..180 and -180..-170.
        return if (west > east) {
            queryRange(north, west, south, MAX_LONGITUDE) + queryRange(north, MIN_LONGITUDE, south, east)
        } else {
            queryRange(north, west, south, east)
        }
    }

    /**
     * The points with latitude in [south]..[north] and longitude in [west]..[east].
     */
    fun queryRange(north: Double, west: Double, south: Double, east: Double): List<T> {
        val result = mutableListOf<T>()
        root.query(north, west, south, east, result)
        return result
    }

    private class Node<T : QuadTreePoint>(
        val north: Double,
        val west: Double,
        val south: Double,
        val east: Double,
        val depth: Int
    ) {
        /**
         * Each node is either a leaf (items set, children null) or internal (items null, four
         * children); split is the only place that switches between the two.
         */
        private var items: MutableList<T>? = mutableListOf()
        private var children: List<Node<T>>? = null

        fun insert(item: T, bucketSize: Int) {
            val children = children
            if (children != null) {
                childFor(children, item).insert(item, bucketSize)
                return
            }
            val items = checkNotNull(items)
            items.add(item)
            // With bucketSize 2, the third point makes the size 3 and splits the node; at
            // MAX_DEPTH the node just keeps growing.
            if (items.size > bucketSize && depth < MAX_DEPTH) split(bucketSize)
        }

        private fun split(bucketSize: Int) {
            val midLatitude = (north + south) / 2
            val midLongitude = (west + east) / 2
            val newChildren = listOf(
                Node<T>(north, west, midLatitude, midLongitude, depth + 1),
                Node<T>(north, midLongitude, midLatitude, east, depth + 1),
                Node<T>(midLatitude, west, south, midLongitude, depth + 1),
                Node<T>(midLatitude, midLongitude, south, east, depth + 1)
            )
            val oldItems = checkNotNull(items)
            // The children are installed before the old points are reinserted, so each point goes
            // into a child, which may split in turn.
            items = null
            children = newChildren
            oldItems.forEach { childFor(newChildren, it).insert(it, bucketSize) }
        }

        private fun childFor(children: List<Node<T>>, item: T): Node<T> {
            val midLatitude = (north + south) / 2
            val midLongitude = (west + east) / 2
            // A point on the middle latitude goes north and one on the middle longitude goes east,
            // so every point lands in exactly one child; the indices match the order built in
            // split.
            val isNorth = item.position.latitude >= midLatitude
            val isWest = item.position.longitude < midLongitude
            return when {
                isNorth && isWest -> children[0]
                isNorth -> children[1]
                isWest -> children[2]
                else -> children[3]
            }
        }

        fun query(qNorth: Double, qWest: Double, qSouth: Double, qEast: Double, result: MutableList<T>) {
            // Touching edges count as overlap, which matches the inclusive tests below.
            if (qSouth > north || qNorth < south || qWest > east || qEast < west) return
            items?.forEach { item ->
                val latitude = item.position.latitude
                val longitude = item.position.longitude
                if (latitude in qSouth..qNorth && longitude in qWest..qEast) result.add(item)
            }
            children?.forEach { it.query(qNorth, qWest, qSouth, qEast, result) }
        }
    }

    private companion object {
        const val MIN_LATITUDE = -90.0
        const val MAX_LATITUDE = 90.0
        const val MIN_LONGITUDE = -180.0
        const val MAX_LONGITUDE = 180.0
        // Points at the very same position would split forever; below this depth they share a node.
        const val MAX_DEPTH = 30
    }
}
