package com.calbelor.ui.screen.search.map.rendering.annotation

import android.util.LruCache
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.base.Annotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.ixdelia.maps.model.BitmapDescriptor

/**
 * Icons of the hotel clusters and hotels on the results map. Icons drawn from views are cached
 * by their annotation's bitmap key, so equal markers are rendered once.
 */
class IconGenerator(
    private val annotationProvider: AnnotationProvider
) : com.ixdelia.maps.clustering.rendering.IconGenerator<MapItem.Hotel> {

    /**
     * Keyed by bitmapCacheKey. LruCache counts entries here, so at most CACHE_SIZE (100) icons are
     * kept and the least recently used goes first.
     */
    private val cache = LruCache<String, BitmapDescriptor>(CACHE_SIZE)

    override fun getClusterIcon(items: List<MapItem.Hotel>): BitmapDescriptor =
        iconOf(annotationProvider.createClusterAnnotation(items))

    override fun getClusterItemIcon(item: MapItem.Hotel): BitmapDescriptor =
        iconOf(annotationProvider.createItemAnnotation(item))

    private fun iconOf(annotation: Annotation): BitmapDescriptor {
        // Annotations not drawn from views have no cache key, so they build a new descriptor on
        // every call.
        if (annotation !is ViewBasedAnnotation) return annotation.createBitmapDescriptor()
        val key = annotation.bitmapCacheKey()
        // On a miss the view is rendered and stored, so later markers with the same key reuse the
        // icon.
        return cache.get(key) ?: annotation.createBitmapDescriptor().also { cache.put(key, it) }
    }

    private companion object {
        const val CACHE_SIZE = 100
    }
}
