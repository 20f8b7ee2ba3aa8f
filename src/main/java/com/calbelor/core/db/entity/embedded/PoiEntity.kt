/*
 * Converts a point of interest between the API model Poi and a Room column set. createPoi rebuilds
 * the Poi with a flag supplied by the caller. distanceToHotel is stored but is never passed back
 * into the Poi.
 */
package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Poi

private const val POI_COLUMN_ID = "id"
private const val POI_COLUMN_NAME = "name"
private const val POI_COLUMN_CATEGORY = "category"
private const val POI_COLUMN_COORDINATES = "coordinates"
/**
 * This column name is camelCase, unlike the others, and renaming it changes the stored schema.
 */
private const val POI_COLUMN_DISTANCE_TO_HOTEL = "distanceToHotel"

data class PoiEntity(
    @ColumnInfo(name = POI_COLUMN_ID) val id: Int,
    @ColumnInfo(name = POI_COLUMN_NAME) val name: String,
    @ColumnInfo(name = POI_COLUMN_CATEGORY) val category: String,
    @ColumnInfo(name = POI_COLUMN_COORDINATES) val coordinates: Coordinates,
    @ColumnInfo(name = POI_COLUMN_DISTANCE_TO_HOTEL) val distanceToHotel: Int? = null
) {

    fun createPoi(metaSearchRequired: Boolean): Poi {
        return Poi(id, name, category, coordinates, metaSearchRequired)
    }

    companion object {

        /**
         * The distance is not read from the Poi. Callers that lack it leave it null, so the column
         * is written as NULL.
         */
        fun create(poi: Poi, distanceToHotel: Int? = null): PoiEntity {
            return PoiEntity(
                id = poi.id,
                name = poi.name,
                category = poi.category,
                coordinates = poi.coordinates,
                distanceToHotel = distanceToHotel
            )
        }

    }

}
