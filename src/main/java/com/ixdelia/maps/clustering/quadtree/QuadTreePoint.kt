package com.ixdelia.maps.clustering.quadtree

import com.ixdelia.maps.model.LatLng

/**
 * An item that can be stored in a [QuadTree] by its position.
 */
interface QuadTreePoint {

    /**
     * Read on every insert and query. Changing it after insert leaves the item in its old
     * quadrant.
     */
    val position: LatLng
}
