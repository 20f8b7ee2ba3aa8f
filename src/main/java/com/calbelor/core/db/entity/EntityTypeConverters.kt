/*
 * Converts model types that Room cannot store directly into single column values and back, with a
 * writer and a reader for each type. Enums are stored as their ordinal Int, coordinates and number
 * lists as comma-joined text, string lists joined by "^_^", and structured objects as Gson JSON.
 * The nullable converters turn a null value into a null column and back. The only shared state is
 * one Gson instance, which every JSON converter uses.
 */
package com.calbelor.core.db.entity

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Season
import com.calbelor.api.model.TrustYou
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationType

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

object EntityTypeConverters {

	private const val DELIMITER = ","
	/**
	 * This separator lets elements that contain commas survive; an element that itself contains
	 * "^_^" would come back split in two.
	 */
	private const val DELIMITER_STRONG = "^_^"
	private val gson = Gson()

	@JvmStatic
	@TypeConverter
	fun coordinatesToString(coordinates: Coordinates): String {
		// Latitude 55.75 and longitude 37.61 are written as "55.75,37.61".
		return "${coordinates.latitude}$DELIMITER${coordinates.longitude}"
	}

	@JvmStatic
	@TypeConverter
	fun stringToCoordinates(value: String): Coordinates {
		// Destructuring needs at least two parts, so text with no comma throws, and any parts
		// after the second are ignored.
		val (latitude, longitude) = value.split(DELIMITER)
		return Coordinates(latitude.toDouble(), longitude.toDouble())
	}

	@JvmStatic
	@TypeConverter
	fun intListToString(list: List<Int>): String {
		// [3, 7] becomes "3,7", and an empty list becomes the empty string.
		return list.joinToString(DELIMITER)
	}

	@JvmStatic
	@TypeConverter
	fun stringToIntList(value: String): List<Int> {
		// Splitting "" yields one empty string, which toInt would reject, so the empty string maps
		// straight to an empty list.
		return if (value.isEmpty()) {
			emptyList()
		} else {
			value.split(DELIMITER).map(String::toInt)
		}
	}

	@JvmStatic
	@TypeConverter
	fun propertyTypeToInt(type: PropertyType.Simple): Int {
		// Only the ordinal is stored, so reordering or inserting PropertyType.Simple entries
		// changes what existing rows read back as.
		return type.ordinal
	}

	@JvmStatic
	@TypeConverter
	fun intToPropertyType(value: Int): PropertyType.Simple {
		// A stored value outside 0 until the entry count throws ArrayIndexOutOfBoundsException.
		return PropertyType.Simple.values()[value]
	}

	@JvmStatic
	@TypeConverter
	fun extendedPropertyTypeToInt(type: PropertyType.Extended): Int {
		return type.ordinal
	}

	@JvmStatic
	@TypeConverter
	fun intToExtendedPropertyType(value: Int): PropertyType.Extended {
		return PropertyType.Extended.values()[value]
	}

	@JvmStatic
	@TypeConverter
	fun rentalsTypeToInt(type: Hotel.RentalsType): Int {
		return type.ordinal
	}

	@JvmStatic
	@TypeConverter
	fun intToRentalsType(value: Int): Hotel.RentalsType {
		return Hotel.RentalsType.values()[value]
	}

	@JvmStatic
	@TypeConverter
	fun photosMapToString(map: HashMap<Int, List<Long>>): String {
		// Gson writes the Int keys as JSON object names, so {1: [10, 11]} becomes {"1":[10,11]},
		// and the typed reader parses them back to Int.
		return gson.toJson(map)
	}

	@JvmStatic
	@TypeConverter
	fun stringToPhotoMap(value: String): HashMap<Int, List<Long>> {
		return gson.fromJson<HashMap<Int, List<Long>>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun scoringMapToString(map: Map<String, Int>): String {
		return gson.toJson(map)
	}

	@JvmStatic
	@TypeConverter
	fun stringToScoringMap(value: String): Map<String, Int> {
		return gson.fromJson<Map<String, Int>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun longListToString(list: List<Long>): String {
		return list.joinToString(DELIMITER)
	}

	@JvmStatic
	@TypeConverter
	fun stringToLongList(value: String): List<Long> {
		return if (value.isEmpty()) {
			emptyList()
		} else {
			value.split(DELIMITER).map(String::toLong)
		}
	}

	@JvmStatic
	@TypeConverter
	fun stringListToString(list: List<String>): String {
		return list.joinToString(DELIMITER_STRONG)
	}

	@JvmStatic
	@TypeConverter
	fun stringToStringList(value: String): List<String> {
		// As with the number lists, an empty list is written as "", and splitting "" would yield
		// one empty string, so it is special-cased.
		return if (value.isEmpty()) {
			emptyList()
		} else {
			value.split(DELIMITER_STRONG)
		}
	}

	@JvmStatic
	@TypeConverter
	fun seasonListToString(list: List<Season>): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToSeasonList(value: String): List<Season> {
		return gson.fromJson<List<Season>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun poisListToString(list: List<PoiEntity>): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToPoisList(value: String): List<PoiEntity> {
		return gson.fromJson<List<PoiEntity>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun nearestPoisMapToString(map: Map<String, PoiEntity>?): String? {
		// A null map is stored as a null column rather than as JSON text.
		return map?.let(gson::toJson)
	}

	@JvmStatic
	@TypeConverter
	fun stringToNearestPoisMap(value: String?): Map<String, PoiEntity>? {
		return value?.let { gson.fromJson<Map<String, PoiEntity>>(value) }
	}

	@JvmStatic
	@TypeConverter
	fun districtListToString(list: List<District>): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToDistrictList(value: String): List<District> {
		return gson.fromJson<List<District>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun amenitiesShortListToString(list: List<AmenityShort>): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToAmenitiesShortList(value: String): List<AmenityShort> {
		return gson.fromJson<List<AmenityShort>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun amenitiesToString(list: Amenities): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToAmenities(value: String): Amenities {
		return gson.fromJson<Amenities>(value)
	}

	@JvmStatic
	@TypeConverter
	fun knownGuestsListToString(list: List<KnownGuests>?): String? {
		return list?.let(gson::toJson)
	}

	@JvmStatic
	@TypeConverter
	fun stringToKnownGuestsList(value: String?): List<KnownGuests>? {
		return value?.let { gson.fromJson<List<KnownGuests>>(value) }
	}

	@JvmStatic
	@TypeConverter
	fun badgeListToString(list: List<Badge>): String {
		return gson.toJson(list)
	}

	@JvmStatic
	@TypeConverter
	fun stringToBadgeList(value: String): List<Badge> {
		return gson.fromJson<List<Badge>>(value)
	}

	@JvmStatic
	@TypeConverter
	fun destinationTypeToInt(type: DestinationType): Int {
		return type.ordinal
	}

	@JvmStatic
	@TypeConverter
	fun intToDestinationType(value: Int): DestinationType {
		return DestinationType.values()[value]
	}

	@JvmStatic
	@TypeConverter
	fun trustYouToString(data: TrustYou?): String? {
		return data?.let(gson::toJson)
	}

	@JvmStatic
	@TypeConverter
	fun stringToTrustYou(value: String?): TrustYou? {
		return value?.let { gson.fromJson<TrustYou>(value) }
	}

	@JvmStatic
	@TypeConverter
	fun poiScoresToString(scores: HotelPoiScores?): String? {
		return scores?.let(gson::toJson)
	}

	@JvmStatic
	@TypeConverter
	fun stringToPoiScores(value: String?): HotelPoiScores? {
		return value?.let { gson.fromJson<HotelPoiScores>(value) }
	}

	/**
	 * Reads with the full generic type from typeToken, so Gson builds the declared element types,
	 * such as Season, instead of its default maps for a raw List or Map.
	 */
	private inline fun <reified T> Gson.fromJson(json: String): T = this.fromJson(json, typeToken<T>())

	/**
	 * The anonymous TypeToken subclass records T in its supertype, and the reified T is filled in
	 * at each call site, so the generic arguments survive erasure.
	 */
	private inline fun <reified T> typeToken(): Type = object : TypeToken<T>() {}.type
}
