/*
 * Stores any one of several destination kinds as a single Room row and converts it back to the
 * SDK's DestinationData. create fills only the embedded group matching the destination and sets
 * type to match. toDestinationData uses type to pick which group to read. Each direction throws
 * for kinds it does not handle, or when the group named by type is empty.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.core.db.entity.embedded.AirportEntity
import com.calbelor.core.db.entity.embedded.CityEntity
import com.calbelor.core.db.entity.embedded.HotelEntity
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

/**
 * Embedded prefixes keep same-named fields of different groups in distinct columns; the groups not
 * chosen by type stay null in the row.
 */
@Entity(tableName = "destination_data")
data class DestinationDataEntity(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "type")
    val type: DestinationType,

    @Embedded(prefix = "hotel_")
    val hotel: HotelEntity? = null,

    @Embedded(prefix = "city_")
    val city: CityEntity? = null,

    @Embedded(prefix = "poi_")
    val poi: PoiEntity? = null,

    @Embedded(prefix = "airport_")
    val airport: AirportEntity? = null,

    @ColumnInfo(name = "meta_search_required")
    val metaSearchRequired: Boolean?,

    @ColumnInfo(name = "created_at")
    val createdAt: Long
) {
    // A missing meta search flag is treated as required.
    fun toDestinationData(): DestinationData = when (type) {
        // checkNotNull throws IllegalStateException when type is CITY but the city group came back
        // null, which Room does when all its columns are null.
        DestinationType.CITY -> DestinationData.City(
            city = checkNotNull(city) { "invalid entity data" }
                .createCity(metaSearchRequired ?: true)
        )
        DestinationType.LOCATION_POI -> DestinationData.Poi(
            poiData = checkNotNull(poi) { "invalid entity data" }
                .createPoi(metaSearchRequired ?: true)
        )
        // Airport rows are read from the poi columns, not airport, and yield the same
        // DestinationData.Poi as LOCATION_POI.
        DestinationType.LOCATION_AIRPORT -> DestinationData.Poi(
            poiData = checkNotNull(poi) { "invalid entity data" }
                .createPoi(metaSearchRequired ?: true)
        )
        DestinationType.HOTEL -> DestinationData.Hotel(
            hotel = checkNotNull(hotel) { "invalid entity data" }
                .createHotel(metaSearchRequired ?: true)
        )
        else -> error("invalid entity data")
    }

    companion object {
        /**
         * The key is a kind prefix plus the source id, so a city and a hotel both with id 42 get
         * "city_42" and "hotel_42". createdAt is the wall-clock milliseconds at conversion time.
         */
        fun create(data: DestinationData) = when (data) {
            is DestinationData.City -> DestinationDataEntity(
                id = "city_${data.city.id}",
                type = DestinationType.CITY,
                city = CityEntity.create(data.city),
                createdAt = System.currentTimeMillis(),
                metaSearchRequired = data.city.metaSearchRequired
            )
            is DestinationData.Poi -> DestinationDataEntity(
                id = "poi_${data.location}",
                type = DestinationType.LOCATION_POI,
                poi = PoiEntity.create(data.poiData),
                createdAt = System.currentTimeMillis(),
                metaSearchRequired = data.poiData.metaSearchRequired
            )
            is DestinationData.Hotel -> DestinationDataEntity(
                id = "hotel_${data.hotel.id}",
                type = DestinationType.HOTEL,
                hotel = HotelEntity.create(data.hotel),
                createdAt = System.currentTimeMillis(),
                metaSearchRequired = data.hotel.metaSearchRequired
            )
            else -> throw IllegalArgumentException("invalid destination type ${data.type}")
        }
    }
}
