/*
 * Draws a PoiZone on the map as filled, outlined polygons, one for each polygon of every level,
 * and keeps the handles the map returns so the next render can remove them first. The colours and
 * stroke width are read from resources once, at construction, so all polygons share one style.
 */
package com.calbelor.ui.screen.map.poizone

import android.content.Context
import androidx.core.content.ContextCompat
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

class PoiZoneRenderer(
    context: Context,
    private val map: JetMap
) {
    private val polygonFillColor = ContextCompat.getColor(context, R.color.hl_polygon_fill)
    private val polygonStrokeColor = ContextCompat.getColor(context, R.color.hl_polygon_stroke)
    private val polygonStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.hl_polygon_stroke_width).toFloat()
    private var renderedPolygons: List<Polygon> = emptyList()

    /**
     * Replaces any earlier drawing. A zone with two levels of three polygons each leaves six
     * handles in renderedPolygons.
     */
    fun render(poiZone: PoiZone) {
        clear()
        renderedPolygons = poiZone
            .levels
            .flatMap { it.polygons.map(::addPolygon) }
    }

    private fun addPolygon(polygon: PoiZone.Polygon): Polygon {
        val options = PolygonOptions()
        val mappedPolygon = polygon.coordinates.map { coordinate ->
            LatLng(coordinate.latitude, coordinate.longitude)
        }
        return map.addPolygon(options
            .addAll(mappedPolygon)
            .fillColor(polygonFillColor)
            .strokeColor(polygonStrokeColor)
            .strokeWidth(polygonStrokeWidth)
        )
    }

    private fun clear() {
        // Returns early when nothing is drawn, as on the first render.
        if (renderedPolygons.isEmpty()) return
        renderedPolygons.forEach { it.remove() }
        renderedPolygons = emptyList()
    }
}
