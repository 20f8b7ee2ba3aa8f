package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import com.calbelor.api.model.Coordinates

/**
 * Room row shape of an airport destination, stored in columns prefixed "airport_".
 */
data class AirportEntity(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "iata") val iata: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "latin_name") val latinName: String,
    @ColumnInfo(name = "coordinates") val coordinates: Coordinates
)
