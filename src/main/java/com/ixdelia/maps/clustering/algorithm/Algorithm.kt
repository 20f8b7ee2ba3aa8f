package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLngBounds

/**
 * Groups the points of [QuadTree] visible in the given bounds into clusters for a zoom level.
 */
interface Algorithm<T : QuadTreePoint> {

    fun cluster(quadTree: QuadTree<T>, latLngBounds: LatLngBounds, zoomLevel: Float): List<Cluster<T>>
}
