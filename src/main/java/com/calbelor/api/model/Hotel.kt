/*
 * Holds one hotel record as an immutable data class whose equality, hashing, copy and toString
 * cover every constructor property; it can go through Java serialization along with its nested
 * rentals-type enum and a price-group bound.
 */
package com.calbelor.api.model

import java.io.Serializable
import org.threeten.bp.LocalTime

/**
 * Java serialization of a Hotel succeeds only when every non-null property value, including list
 * and map contents and nested models, is itself serializable; checkIn and checkOut are times of
 * day with no date or zone and may be null.
 */
data class Hotel(
    val id: Int,
    val name: String,
    val latinName: String,
    val fullName: String,
    val latinFullName: String,
    val description: String,
    val address: String,
    val medianMinPrice: Double,
    val coordinates: Coordinates,
    val checkIn: LocalTime?,
    val checkOut: LocalTime?,
    val popularity: Int,
    val popularity2: Int,
    val rating: Int,
    val stars: Int,
    val yearOpened: Int?,
    val yearRenovated: Int?,
    val roomCount: Int,
    val ratingReviewsCount: Int,
    val rentalsType: RentalsType,
    val city: City,
    val trustYou: TrustYou?,
    val districts: List<District>,
    val knownGuests: List<KnownGuests>?,
    val amenitiesShort: List<AmenityShort>,
    val amenitiesV2: Amenities,
    val photoIds: List<Long>,
    val photoIdsByRoomType: Map<Int, List<Long>>,
    val propertyType: PropertyType.Simple,
    val extendedPropertyType: PropertyType.Extended,
    val scoring: Map<String, Int>,
    val distanceToCenter: Int,
    val pois: List<Poi>,
    val nearestPoisByCategory: Map<String, Pair<Poi, Int>>,
    val badges: List<Badge>,
    val priceGroup: Int?,
    val chain: String,
    val poiScores: HotelPoiScores?,
    val trendingSpeed: Double,
    val debugInfo: String?,
    val metaSearchRequired: Boolean
) : Serializable {

    /**
     * Enum constants serialize by name, so renaming one breaks reading data stored earlier.
     */
    enum class RentalsType : Serializable {
        RENTALS, HOTEL, MIXED
    }

    companion object {
        /**
         * As a const val this is inlined into callers at compile time, so changing it means
         * recompiling them.
         */
        const val MAX_PRICE_GROUP = 4
    }
}
