/*
 * Converts a Hotel domain model to a set of Room columns and back again. The companion create
 * builds this entity from a Hotel, and createHotel rebuilds a Hotel from it. Most fields pass
 * through unchanged in both directions. The city goes through CityEntity, each point of interest
 * through PoiEntity, and the check-in and check-out times through ServerTimeFormatter strings. The
 * metaSearchRequired flag given to createHotel is passed down to the rebuilt city and to every
 * rebuilt point of interest.
 */
package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.format.ServerTimeFormatter

/**
 * Each ColumnInfo name fixes a stored column, so renaming one changes which column Room reads and
 * writes. The city's fields are embedded in the same row with a city_ prefix, so a CityEntity
 * column named id would be stored as city_id and kept apart from this class's id.
 */
data class HotelEntity(
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "latin_name")
    val latinName: String,

    @ColumnInfo(name = "full_name")
    val fullName: String,

    @ColumnInfo(name = "latin_full_name")
    val latinFullName: String,

    @ColumnInfo(name = "median_min_price")
    val medianMinPrice: Double,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "address")
    val address: String,

    @ColumnInfo(name = "coordinates")
    val coordinates: Coordinates,

    @ColumnInfo(name = "check_in_time")
    val checkInTime: String,

    @ColumnInfo(name = "check_out_time")
    val checkOutTime: String,

    @ColumnInfo(name = "popularity")
    val popularity: Int,

    @ColumnInfo(name = "popularity2")
    val popularity2: Int,

    @ColumnInfo(name = "rating")
    val rating: Int,

    @ColumnInfo(name = "stars")
    val stars: Int,

    @ColumnInfo(name = "year_opened")
    val yearOpened: Int?,

    @ColumnInfo(name = "year_renovated")
    val yearRenovated: Int?,

    @ColumnInfo(name = "room_count")
    val roomCount: Int,

    @ColumnInfo(name = "reviews_count")
    val ratingReviewsCount: Int,

    @ColumnInfo(name = "rentals_type")
    val rentalsType: Hotel.RentalsType,

    @ColumnInfo(name = "trust_you")
    val trustYou: TrustYou?,

    @ColumnInfo(name = "districts")
    val districts: List<District>,

    @ColumnInfo(name = "known_guests")
    val knownGuests: List<KnownGuests>?,

    @ColumnInfo(name = "amenities_short")
    val amenitiesShort: List<AmenityShort>,

    @ColumnInfo(name = "amenities_v2")
    val amenitiesV2: Amenities,

    @ColumnInfo(name = "photo_ids")
    val photoIds: List<Long>,

    @ColumnInfo(name = "photo_ids_by")
    val photoIdsByRoomType: HashMap<Int, List<Long>>,

    @ColumnInfo(name = "property_type")
    val propertyType: PropertyType.Simple,

    @ColumnInfo(name = "extended_property_type")
    val extendedPropertyType: PropertyType.Extended,

    @ColumnInfo(name = "scoring")
    val scoring: Map<String, Int>,

    @ColumnInfo(name = "distance_to_center")
    val distanceToCenter: Int,

    @ColumnInfo(name = "pois")
    val pois: List<PoiEntity>,

    @ColumnInfo(name = "nearest_pois")
    val nearestPoisByCategory: Map<String, PoiEntity>,

    @ColumnInfo(name = "badges")
    val badges: List<Badge>,

    @ColumnInfo(name = "price_group")
    val priceGroup: Int?,

    @ColumnInfo(name = "chain")
    val chain: String,

    @ColumnInfo(name = "poi_scores")
    val poiScores: HotelPoiScores?,

    @ColumnInfo(name = "trending_speed")
    val trendingSpeed: Double,

    @Embedded(prefix = "city_")
    val city: CityEntity
) {

    // Rebuilds the domain Hotel, using metaSearchRequired for the city, for every poi and for the
    // Hotel itself. For nearestPoisByCategory, each stored PoiEntity becomes a pair of the rebuilt
    // poi and its distanceToHotel. checkNotNull throws IllegalStateException if any stored entry
    // lacks a distance, so entries must be written with one, as create does.
    fun createHotel(metaSearchRequired: Boolean = true) = Hotel(
        id = id,
        name = name,
        latinName = latinName,
        fullName = fullName,
        latinFullName = latinFullName,
        description = description,
        address = address,
        medianMinPrice = medianMinPrice,
        coordinates = coordinates,
        checkIn = if (checkInTime.isNotEmpty()) {
            // A non-empty stored string is parsed back with the same formatter that create used to
            // write it.
            ServerTimeFormatter.fromServerFormat(checkInTime)
        } else {
            // An empty string is how create stores a missing time, so a Hotel whose checkIn is
            // null round-trips as null, then "", then null again.
            null
        },
        checkOut = if (checkOutTime.isNotEmpty()) {
            // Same rule as check-in: the string is parsed only when it is non-empty, otherwise
            // checkOut is null.
            ServerTimeFormatter.fromServerFormat(checkOutTime)
        } else {
            null
        },
        popularity = popularity,
        popularity2 = popularity2,
        rating = rating,
        stars = stars,
        yearOpened = yearOpened,
        yearRenovated = yearRenovated,
        roomCount = roomCount,
        ratingReviewsCount = ratingReviewsCount,
        rentalsType = rentalsType,
        city = city.createCity(metaSearchRequired),
        trustYou = trustYou,
        districts = districts,
        knownGuests = knownGuests,
        amenitiesShort = amenitiesShort,
        amenitiesV2 = amenitiesV2,
        photoIds = photoIds,
        photoIdsByRoomType = photoIdsByRoomType,
        propertyType = propertyType,
        extendedPropertyType = extendedPropertyType,
        scoring = scoring,
        distanceToCenter = distanceToCenter,
        pois = pois.map { poi -> poi.createPoi(metaSearchRequired) },
        nearestPoisByCategory = nearestPoisByCategory.mapValues { (_, poi) ->
            poi.createPoi(metaSearchRequired) to checkNotNull(poi.distanceToHotel)
        },
        badges = badges,
        priceGroup = priceGroup,
        chain = chain,
        poiScores = poiScores,
        trendingSpeed = trendingSpeed,
        // Debug info is not stored.
        debugInfo = null,
        metaSearchRequired = metaSearchRequired
    )

    companion object {

        // Converts a domain Hotel into storable form and mirrors createHotel. Nullable check-in
        // and check-out times become empty strings. The city goes through CityEntity.create. Each
        // nearest poi is stored together with the second value of its pair, its distance, so that
        // createHotel can read it back as distanceToHotel. metaSearchRequired is not kept here and
        // must be given again when calling createHotel. The photoIdsByRoomType cast requires the
        // hotel's map to be a HashMap at runtime; any other Map implementation throws
        // ClassCastException.
        fun create(hotel: Hotel) = HotelEntity(
            id = hotel.id,
            name = hotel.name,
            latinName = hotel.latinName,
            fullName = hotel.fullName,
            latinFullName = hotel.latinFullName,
            description = hotel.description,
            address = hotel.address,
            medianMinPrice = hotel.medianMinPrice,
            coordinates = hotel.coordinates,
            checkInTime = hotel.checkIn?.let(ServerTimeFormatter::toServerFormat) ?: "",
            checkOutTime = hotel.checkOut?.let(ServerTimeFormatter::toServerFormat) ?: "",
            popularity = hotel.popularity,
            popularity2 = hotel.popularity2,
            rating = hotel.rating,
            stars = hotel.stars,
            yearOpened = hotel.yearOpened,
            yearRenovated = hotel.yearRenovated,
            roomCount = hotel.roomCount,
            ratingReviewsCount = hotel.ratingReviewsCount,
            city = CityEntity.create(hotel.city),
            rentalsType = hotel.rentalsType,
            trustYou = hotel.trustYou,
            districts = hotel.districts,
            knownGuests = hotel.knownGuests,
            amenitiesShort = hotel.amenitiesShort,
            amenitiesV2 = hotel.amenitiesV2,
            photoIds = hotel.photoIds,
            photoIdsByRoomType = hotel.photoIdsByRoomType as HashMap<Int, List<Long>>,
            propertyType = hotel.propertyType,
            extendedPropertyType = hotel.extendedPropertyType,
            scoring = hotel.scoring,
            distanceToCenter = hotel.distanceToCenter,
            pois = hotel.pois.map { poi -> PoiEntity.create(poi) },
            nearestPoisByCategory = hotel.nearestPoisByCategory.mapValues { (_, poiWithDistance) ->
                PoiEntity.create(poiWithDistance.first, poiWithDistance.second)
            },
            badges = hotel.badges,
            priceGroup = hotel.priceGroup,
            chain = hotel.chain,
            poiScores = hotel.poiScores,
            trendingSpeed = hotel.trendingSpeed
        )
    }
}
