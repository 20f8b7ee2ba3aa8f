/*
 * Holds a cluster's position, its points and a north, west, south, east box for contains; equality
 * and hashing use only position and item count, so different items of equal count at one position
 * compare equal.
 */
package com.ixdelia.maps.clustering

import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng

data class Cluster<T : QuadTreePoint>(
    val position: LatLng,
    val items: List<T>,
    private val north: Double,
    private val west: Double,
    private val south: Double,
    private val east: Double
) {
    /**
     * Both ranges are inclusive, and when west is greater than east the longitude range is empty,
     * so nothing matches.
     */
    fun contains(position: LatLng) =
        position.longitude in west..east && position.latitude in south..north

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Cluster<*>
        return if (position != other.position) false else items.size == other.items.size
    }

    override fun hashCode(): Int {
        return 31 * position.hashCode() + items.size
    }

}
