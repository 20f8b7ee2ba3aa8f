package com.calbelor.ui.screen.search.map.rendering.annotation.base

import com.ixdelia.maps.model.BitmapDescriptor

/** How one marker (or cluster marker) of the results map looks. */
interface Annotation {
    /**
     * May be called for each marker; IconGenerator caches only view-based results.
     */
    fun createBitmapDescriptor(): BitmapDescriptor
}
