package com.ixdelia.maps.clustering.rendering

import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.BitmapDescriptor

/**
 * Gives [ClusterRenderer] the marker icons of clusters and of single items.
 */
interface IconGenerator<T : QuadTreePoint> {

    /**
     * items are the points of one cluster, so the icon can reflect how many there are.
     */
    fun getClusterIcon(items: List<T>): BitmapDescriptor

    fun getClusterItemIcon(item: T): BitmapDescriptor
}
