/*
 * Converts proto hotels into model hotels by resolving the ids each hotel carries against lookup
 * tables passed with the hotel list. The public map converts each lookup table to its model form
 * once. It then calls the private per-hotel extension with those shared maps, so a related object
 * is mapped a single time however many hotels refer to it. V2 amenities are gathered from the
 * hotels themselves by slug and read back per category. Unknown POI, amenity, badge and district
 * ids are logged and dropped, while an unknown city aborts the mapping.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.City
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.format.ServerTimeFormatter
import com.calbelor.api.proto.Amenity
import com.calbelor.api.proto.Badge
import com.calbelor.api.proto.District
import com.calbelor.api.proto.Hotel
import com.calbelor.api.proto.HotelPoiScores
import com.calbelor.api.proto.KnownGuests
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.Poi
import com.calbelor.api.proto.Trustyou

import timber.log.Timber

object HotelMapper {

    /**
     * Only locationsMap is required. Every other table defaults to empty, which leaves the
     * matching hotel fields empty or null and logs the unknown ids. The result keeps the iteration
     * order of hotels.
     */
    fun map(
        hotels: Iterable<Hotel>,
        locationsMap: Map<Int, Location>,
        poisMap: Map<Int, Poi> = emptyMap(),
        trustYouMap: Map<Int, Trustyou> = emptyMap(),
        districtsMap: Map<Int, District> = emptyMap(),
        knownGuestsMap: Map<Int, KnownGuests> = emptyMap(),
        badgesMap: Map<String, Badge> = emptyMap(),
        amenitiesMap: Map<Int, Amenity> = emptyMap(),
        poiScoresMap: Map<Int, HotelPoiScores> = emptyMap(),
        metaSearchRequiredIds: List<Int> = emptyList()
    ): List<com.calbelor.api.model.Hotel> {
        // Each table is mapped up front so the per-hotel step only does lookups. For badges and
        // amenities the map key (code or id) is passed in along with the value.
        val cityMap = locationsMap.mapValues { (_, location) -> CityMapper.map(location) }
        val poiMap = poisMap.mapValues { (_, poi) -> PoiMapper.map(poi) }
        val trustYouMapped = trustYouMap.mapValues { (_, trustYou) -> TrustYouMapper.map(trustYou) }
        val districtMap = districtsMap.mapValues { (_, district) -> DistrictMapper.map(district) }
        val knownGuestsMapped =
            knownGuestsMap.mapValues { (_, knownGuests) -> KnownGuestsMapper.map(knownGuests) }
        val badgeMap =
            badgesMap.mapValues { (code, badge) -> BadgeMapper.map(badge, code, false) }
        val amenityMap = amenitiesMap.mapValues { (id, amenity) -> AmenityMapper.map(amenity, id) }
        // This is built from the same hotels that are mapped below, so every slug that
        // getAmenities asks for is present and its getValue does not throw.
        val amenitiesV2Map = hotels.extractAmenitiesV2()
        val hotelPoiScoresMap =
            poiScoresMap.mapValues { (_, scores) -> HotelPoiScoresMapper.map(scores) }
        // Each hotel's metaSearchRequired flag comes from a contains scan of
        // metaSearchRequiredIds, so duplicate ids in that list change nothing.
        return hotels.map { hotel ->
            hotel.map(
                cityMap,
                poiMap,
                trustYouMapped,
                districtMap,
                knownGuestsMapped,
                badgeMap,
                amenityMap,
                amenitiesV2Map,
                hotelPoiScoresMap,
                metaSearchRequiredIds.contains(hotel.id)
            )
        }
    }

    /**
     * Builds one model hotel from tables already converted by the public map. The trustYou,
     * knownGuests and poiScores lookups are keyed by the hotel's own id and give null when it is
     * absent.
     */
    private fun Hotel.map(
        locationsMap: Map<Int, City>,
        poisMap: Map<Int, com.calbelor.api.model.Poi> = emptyMap(),
        trustYouMap: Map<Int, TrustYou> = emptyMap(),
        districtsMap: Map<Int, com.calbelor.api.model.District> = emptyMap(),
        knownGuestsMap: Map<Int, List<com.calbelor.api.model.KnownGuests>> = emptyMap(),
        badgesMap: Map<String, com.calbelor.api.model.Badge> = emptyMap(),
        amenitiesMap: Map<Int, AmenityShort> = emptyMap(),
        amenitiesV2Map: Map<String, Amenities.Amenity> = emptyMap(),
        poiScoresMap: Map<Int, com.calbelor.api.model.HotelPoiScores> = emptyMap(),
        metaSearchRequired: Boolean
    ): com.calbelor.api.model.Hotel {
        val poisList = mutableListOf<com.calbelor.api.model.Poi>()
        val nearestPoiMap = mutableMapOf<String, Pair<com.calbelor.api.model.Poi, Int>>()
        // A POI counts as nearest in its category only when nearestPoiByCategoryMap names exactly
        // its id. For example, if the nearest id is 7 and the distances are 7→300 and 9→120, POI 7
        // is stored with 300, whatever the other distances are.
        poisDistancesMap.forEach { (poiId, distance) ->
            val poi = poisMap[poiId]
            if (poi != null) {
                poisList += poi
                if (nearestPoiByCategoryMap[poi.category] == poi.id) {
                    nearestPoiMap[poi.category] = Pair(poi, distance)
                }
            } else {
                Timber.w("Unknown poi with id=$poiId")
            }
        }

        val amenityList = amenitiesList.mapNotNull { amenityId ->
            amenitiesMap[amenityId] ?: run {
                Timber.w("Unknown amenity with id=$amenityId")
                null
            }
        }

        val amenities = Amenities(
            amenitiesv2.getAmenities("room", amenitiesV2Map),
            amenitiesv2.getAmenities("hotel", amenitiesV2Map),
            amenitiesv2.getAmenities("language", amenitiesV2Map)
        )

        // The shared badge is copied rather than changed, because one instance serves every hotel
        // while showOnSearchCard is set per hotel.
        val badgeList = badges.badgesList.mapNotNull { badgeSettings ->
            val badge = badgesMap[badgeSettings.code]?.copy(
                showOnSearchCard = badgeSettings.showOnSearchCard
            )
            if (badge != null) {
                badge
            } else {
                Timber.w("Unknown badge with code=${badgeSettings.code}")
                null
            }
        }

        // Unlike the skipped lookups around it, a missing city makes checkNotNull throw
        // IllegalStateException, which fails the whole map call.
        val city = checkNotNull(locationsMap[locationId]) { "Unknown city with id=$locationId" }
        val districts = districtsIdsList.mapNotNull { districtId ->
            districtsMap[districtId] ?: run {
                Timber.w("Unknown district with id=$districtId")
                null
            }
        }

        // Empty checkIn and checkOut strings, years of 0 or less and price groups outside
        // 1..MAX_PRICE_GROUP all become null. Rating is scaled by 10 and truncated, so 8.67 gives
        // 86. Chain is interned so equal chain strings share one instance.
        return com.calbelor.api.model.Hotel(
            id = id,
            name = name,
            latinName = latinName,
            fullName = fullName,
            latinFullName = latinFullName,
            description = description,
            address = address,
            medianMinPrice = medianMinprice,
            coordinates = CoordinatesMapper.map(location),
            checkIn = checkIn.takeIf { it.isNotEmpty() }?.let(ServerTimeFormatter::fromServerFormat),
            checkOut = checkOut.takeIf { it.isNotEmpty() }?.let(ServerTimeFormatter::fromServerFormat),
            popularity = popularity,
            popularity2 = popularity2,
            rating = (rating * 10).toInt(),
            stars = stars,
            yearOpened = yearOpened.takeIf { year -> year > 0 },
            yearRenovated = yearRenovated.takeIf { year -> year > 0 },
            roomCount = roomCount,
            ratingReviewsCount = ratingReviewsCount,
            rentalsType = when {
                // isRentals takes precedence over hasRentals. A hotel with neither flag is HOTEL,
                // and one that only hasRentals is MIXED.
                isRentals -> com.calbelor.api.model.Hotel.RentalsType.RENTALS
                !hasRentals -> com.calbelor.api.model.Hotel.RentalsType.HOTEL
                else -> com.calbelor.api.model.Hotel.RentalsType.MIXED
            },
            city = city,
            trustYou = trustYouMap[id],
            districts = districts,
            knownGuests = knownGuestsMap[id],
            amenitiesShort = amenityList,
            amenitiesV2 = amenities,
            photoIds = photosIdsList,
            photoIdsByRoomType = photosByRoomTypeMap
                .mapValues { (_, roomPhotos) -> roomPhotos.photosIdsList },
            propertyType = when (PropertyType.Extended.valueOf(propertyType.name)) {
                // valueOf matches by constant name and throws IllegalArgumentException if the
                // proto type has no Extended constant of that name. HOTEL, APARTHOTEL and RESORT
                // collapse to Simple HOTEL, and unlisted types become PROPERTY.
                PropertyType.Extended.HOTEL,
                PropertyType.Extended.APARTHOTEL,
                PropertyType.Extended.RESORT -> PropertyType.Simple.HOTEL
                PropertyType.Extended.MOTEL -> PropertyType.Simple.MOTEL
                PropertyType.Extended.HOSTEL -> PropertyType.Simple.HOSTEL
                else -> PropertyType.Simple.PROPERTY
            },
            extendedPropertyType = PropertyType.Extended.valueOf(propertyType.name),
            scoring = scoringMap,
            distanceToCenter = distanceToCenter,
            pois = poisList,
            nearestPoisByCategory = nearestPoiMap,
            badges = badgeList,
            priceGroup = priceGroup.takeIf { priceGroup -> priceGroup in 1..com.calbelor.api.model.Hotel.MAX_PRICE_GROUP },
            chain = chain.intern(),
            poiScores = poiScoresMap[id],
            trendingSpeed = trendingSpeed,
            debugInfo = debugInfo,
            metaSearchRequired = metaSearchRequired
        )
    }

    // Collects all amenities of all hotels by slug, keeping the first one seen
    private fun Iterable<Hotel>.extractAmenitiesV2(): Map<String, Amenities.Amenity> {
        val result = mutableMapOf<String, Amenities.Amenity>()
        this.forEach { hotel ->
            hotel.amenitiesv2.categoriesMap.values.forEach { category ->
                category.valuesList.forEach { value ->
                    if (!result.containsKey(value.slug)) {
                        // Later hotels that give another name for an already stored slug still get
                        // the first name.
                        result[value.slug] = Amenities.Amenity(value.name, value.slug)
                    }
                }
            }
        }
        return result
    }

    /**
     * Maps the values of the category named type to the shared instances by slug. An absent
     * category gives an empty list, and a slug missing from amenitiesMap would throw
     * NoSuchElementException.
     */
    private fun Hotel.AmenitiesV2.getAmenities(
        type: String,
        amenitiesMap: Map<String, Amenities.Amenity>
    ): List<Amenities.Amenity> {
        val category = categoriesMap[type]
        return category?.valuesList?.map { amenity ->
            amenitiesMap.getValue(amenity.slug)
        } ?: emptyList()
    }
}
