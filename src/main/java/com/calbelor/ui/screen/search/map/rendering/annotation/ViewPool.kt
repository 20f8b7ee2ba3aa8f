/*
 * Creates marker views by class and keeps one reusable instance per class for bitmap drawing.
 * createView maps a KClass to its view factory, and getCachedView looks the class name up first,
 * falling back to createView and storing the result. Callers of getCachedView share that instance,
 * so they must bind their data right before rendering.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.content.Context
import android.view.View
import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView
import java.util.WeakHashMap
import kotlin.reflect.KClass

class ViewPool(
    val context: Context
) {
    /**
     * Keyed by fully qualified class name, at most one view per class. Being weak-keyed, an entry
     * may disappear once its key string is no longer strongly reachable; getCachedView then builds
     * and stores a new view.
     */
    private val viewCache = WeakHashMap<String, View>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View> getCachedView(type: KClass<V>): V {
        val view = if (viewCache.containsKey(type.java.name)) {
            viewCache.getValue(type.java.name)
        } else {
            createView(type).also {
                viewCache[type.java.name] = it
            }
        }
        // The cast relies on each createView branch building the view of the class it matched.
        return view as V
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : View> createView(type: KClass<V>): V {
        // Classes are matched by exact KClass equality, so subclasses are not matched. Any view
        // type not listed here throws IllegalArgumentException, which means a new annotation view
        // needs its own branch.
        val view = when (type) {
            HotelWithPriceView::class -> {
                HotelWithPriceView.create(context)
            }
            HotelWithoutPriceView::class -> {
                HotelWithoutPriceView.create(context)
            }
            HotelWithPriceClusterView::class -> {
                HotelWithPriceClusterView.create(context)
            }
            HotelWithPriceGroupView::class -> {
                HotelWithPriceGroupView.create(context)
            }
            DestinationHotelView::class -> {
                DestinationHotelView.create(context)
            }
            PoiView::class -> {
                PoiView.create(context)
            }
            CurrentHotelView::class -> {
                CurrentHotelView.create(context)
            }
            else -> {
                throw IllegalArgumentException("Unknown type $type")
            }
        }
        return view as V
    }

}
