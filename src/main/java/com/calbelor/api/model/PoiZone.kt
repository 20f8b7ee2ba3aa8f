/*
 * Describes a titled zone with a category and an optional order, made of Levels keyed by depth;
 * each Level is a list of Polygons of Coordinates.
 */
package com.calbelor.api.model

data class PoiZone(
        val title: String,
        val levels: List<Level>,
        val category: String,
        val order: Int?
) {

    data class Level(
            val depth: String,
            val polygons: List<Polygon>
    )

    data class Polygon(val coordinates: List<Coordinates>)
}
