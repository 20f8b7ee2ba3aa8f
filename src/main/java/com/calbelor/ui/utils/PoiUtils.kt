/*
 * Maps POI category strings to drawable and string resource ids for several uses (distances, map
 * markers, badges, info badges) and filters a hotel's POIs by category. Each mapper is a plain
 * when over category names with its own fallback for unknown names. Metro stations are further
 * split by location id through private helpers, so a caller that wants the specific metro icons
 * must pass the location id. The functions hold no state and can be called in any order.
 */
package com.calbelor.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.ui.R

object PoiUtils {

    /**
     * Keeps the hotel's POIs whose category is in the set, in their original order; an empty set
     * yields an empty list.
     */
    fun filterPois(hotel: Hotel, categories: Set<String>): List<Poi> {
        return hotel.pois.filter { it.category in categories }
    }

    /**
     * Works on the values of nearestPoisByCategory, so the map keys are ignored and the category
     * is read from each pair's Poi; the Int in each pair is passed through unchanged.
     */
    fun filterNearestPois(hotel: Hotel, categories: Set<String>): List<Pair<Poi, Int>> {
        return hotel.nearestPoisByCategory.values.filter { it.first.category in categories }
    }

    /**
     * Unknown categories, as well as hotel, sight and search_location, all get the plain distances
     * pin; with the default locationId of 0, metro_station resolves to the generic metro icon.
     */
    @DrawableRes
    fun distancesPoiDrawableId(category: String, locationId: Int = 0): Int = when (category) {
        "hotel" -> R.drawable.hl_ic_distances_pin
        "city_center" -> R.drawable.hl_ic_distances_city_center
        "metro_station" -> distancesPoiMetroStationDrawableId(locationId)
        "my_location" -> R.drawable.hl_ic_distances_my_location
        "train_station" -> R.drawable.hl_ic_distances_train_station
        "airport" -> R.drawable.hl_ic_distances_airport
        "ski_lift" -> R.drawable.hl_ic_distances_ski_lift
        "beach" -> R.drawable.hl_ic_distances_beach
        "sight" -> R.drawable.hl_ic_distances_pin
        "search_location" -> R.drawable.hl_ic_distances_pin
        else -> R.drawable.hl_ic_distances_pin
    }

    /**
     * The marker set covers more categories than the distances set, including eating, shopping,
     * nightlife and sightseeing, and falls back to a separate default marker; for example
     * city_center with cityCenterInAccent false returns the grey city-center icon.
     */
    @DrawableRes
    fun mapPoiDrawableId(category: String, locationId: Int = 0, cityCenterInAccent: Boolean = true): Int = when (category) {
        "hotel" -> R.drawable.hl_ic_map_poi_pin
        "city_center" -> if (cityCenterInAccent) R.drawable.hl_ic_map_poi_city_center else R.drawable.hl_ic_map_poi_city_center_grey
        "metro_station" -> mapPoiMetroStationDrawableId(locationId)
        "my_location" -> R.drawable.hl_ic_map_poi_my_location
        "train_station" -> R.drawable.hl_ic_map_poi_train_station
        "airport" -> R.drawable.hl_ic_map_poi_airport
        "ski_lift" -> R.drawable.hl_ic_map_poi_ski_lift
        "beach" -> R.drawable.hl_ic_map_poi_beach
        "sight" -> R.drawable.hl_ic_map_poi_pin
        "eating" -> R.drawable.hl_ic_map_poi_eating
        "shopping" -> R.drawable.hl_ic_map_poi_shopping
        "nightlife" -> R.drawable.hl_ic_map_poi_nightlife
        "sightseeing" -> R.drawable.hl_ic_map_poi_sightseeing
        "search_location" -> R.drawable.hl_ic_map_poi_search_point
        else -> R.drawable.hl_ic_map_poi_default
    }

    /**
     * Unlike the other mappers, locationId has no default here, so every caller must supply it for
     * metro_station to pick the matching badge.
     */
    @DrawableRes
    fun badgePoiDrawableId(category: String, locationId: Int): Int = when (category) {
        "hotel" -> R.drawable.hl_ic_badges_pin
        "city_center" -> R.drawable.hl_ic_badges_city_center
        "metro_station" -> badgePoiMetroStationDrawableId(locationId)
        "my_location" -> R.drawable.hl_ic_badges_location
        "train_station" -> R.drawable.hl_ic_badges_train_station
        "airport" -> R.drawable.hl_ic_badges_airport
        "ski_lift" -> R.drawable.hl_ic_badges_ski_lift
        "beach" -> R.drawable.hl_ic_badges_beach
        "sight" -> R.drawable.hl_ic_badges_pin
        "search_location" -> R.drawable.hl_ic_badges_pin
        else -> R.drawable.hl_ic_badges_pin
    }

    /**
     * Takes a score id rather than a POI category; only the four listed ids get specific icons and
     * anything else maps to the other icon.
     */
    @DrawableRes
    fun hotelPoiDrawableId(scoreId: String): Int = when (scoreId) {
        "eating" -> R.drawable.hl_ic_poi_eating
        "shopping" -> R.drawable.hl_ic_poi_shopping
        "nightlife" -> R.drawable.hl_ic_poi_nightlife
        "sightseeing" -> R.drawable.hl_ic_poi_sightseeing
        else -> R.drawable.hl_ic_poi_other
    }

    /**
     * Matches mapPoiDrawableId case for case with selected variants, except that city_center has a
     * single selected icon with no grey choice.
     */
    @DrawableRes
    fun mapPoiSelectedDrawableId(category: String, locationId: Int = 0): Int = when (category) {
        "hotel" -> R.drawable.hl_ic_map_poi_pin_selected
        "city_center" -> R.drawable.hl_ic_map_poi_city_center_selected
        "metro_station" -> mapPoiMetroStationSelectedDrawableId(locationId)
        "my_location" -> R.drawable.hl_ic_map_poi_my_location_selected
        "train_station" -> R.drawable.hl_ic_map_poi_train_station_selected
        "airport" -> R.drawable.hl_ic_map_poi_airport_selected
        "ski_lift" -> R.drawable.hl_ic_map_poi_ski_lift_selected
        "beach" -> R.drawable.hl_ic_map_poi_beach_selected
        "sight" -> R.drawable.hl_ic_map_poi_pin_selected
        "eating" -> R.drawable.hl_ic_map_poi_eating_selected
        "shopping" -> R.drawable.hl_ic_map_poi_shopping_selected
        "nightlife" -> R.drawable.hl_ic_map_poi_nightlife_selected
        "sightseeing" -> R.drawable.hl_ic_map_poi_sightseeing_selected
        "search_location" -> R.drawable.hl_ic_map_poi_search_point_selected
        else -> R.drawable.hl_ic_map_poi_default_selected
    }

    // 12153 and 12196 are the location ids that have their own metro icons (msc/spb)
    @DrawableRes
    private fun mapPoiMetroStationSelectedDrawableId(locationId: Int) = when (locationId) {
        12153 -> R.drawable.hl_ic_map_poi_metro_station_msc_selected
        12196 -> R.drawable.hl_ic_map_poi_metro_station_spb_selected
        else -> R.drawable.hl_ic_map_poi_metro_station_selected
    }

    /**
     * hotel, city_center and my_location are not listed, so they, like any unknown category, get
     * the search point name; stadium has a name here but falls to the default icon in the map and
     * distances mappers.
     */
    @StringRes
    fun categoryName(category: String): Int = when (category) {
        "metro_station" -> R.string.hl_poi_metro_station
        "train_station" -> R.string.hl_poi_train_station
        "airport" -> R.string.hl_poi_airport
        "ski_lift" -> R.string.hl_poi_ski_lift
        "beach" -> R.string.hl_poi_beach
        "sight" -> R.string.hl_poi_sight
        "stadium" -> R.string.hl_poi_stadium
        else -> R.string.hl_poi_search_point
    }

    /**
     * Joins the category with the string form of Coordinates without a separator, for example
     * beach followed by whatever Coordinates.toString returns; two POIs get the same key only when
     * both parts print the same.
     */
    fun poiUniqueKey(category: String, coordinates: Coordinates): String =
        "$category$coordinates"

    /**
     * Uses the same two location ids as the selected variant above; any other id, including the
     * default 0, gives the generic metro marker.
     */
    @DrawableRes
    private fun mapPoiMetroStationDrawableId(locationId: Int) = when (locationId) {
        12153 -> R.drawable.hl_ic_map_poi_metro_station_msc
        12196 -> R.drawable.hl_ic_map_poi_metro_station_spb
        else -> R.drawable.hl_ic_map_poi_metro_station
    }

    @DrawableRes
    private fun distancesPoiMetroStationDrawableId(locationId: Int) = when (locationId) {
        12153 -> R.drawable.hl_ic_distances_metro_station_msk
        12196 -> R.drawable.hl_ic_distances_metro_station_spb
        else -> R.drawable.hl_ic_distances_metro_station
    }

    @DrawableRes
    private fun badgePoiMetroStationDrawableId(locationId: Int) = when (locationId) {
        12153 -> R.drawable.hl_ic_badges_metro_station_msk
        12196 -> R.drawable.hl_ic_badges_metro_station_spb
        else -> R.drawable.hl_ic_badges_metro_station
    }

    /**
     * sightseeing and sight share one badge, and this is the only drawable mapper here with a
     * stadium icon; unknown categories get the default badge.
     */
    @DrawableRes
    fun badgePoiInfoDrawableId(category: String, locationId: Int = 0): Int {
        return when (category) {
            "eating" -> R.drawable.hl_ic_poi_badge_eat
            "nightlife" -> R.drawable.hl_ic_poi_badge_nightlife
            "sightseeing",
            "sight" -> R.drawable.hl_ic_poi_badge_sight
            "shopping" -> R.drawable.hl_ic_poi_badge_shopping
            "search_location" -> R.drawable.hl_ic_poi_badge_pin
            "city_center" -> R.drawable.hl_ic_poi_badge_center
            "airport" -> R.drawable.hl_ic_poi_badge_airport
            "beach" -> R.drawable.hl_ic_poi_badge_beach
            "metro_station" -> badgePoiInfoMetroDrawableId(locationId)
            "my_location" -> R.drawable.hl_ic_poi_badge_location
            "ski_lift" -> R.drawable.hl_ic_poi_badge_ski_lift
            "stadium" -> R.drawable.hl_ic_poi_badge_stadium
            "train_station" -> R.drawable.hl_ic_poi_badge_train
            else -> R.drawable.hl_ic_poi_badge_default
        }
    }

    /**
     * Falls back to the generic metro badge for any location id other than the two listed.
     */
    private fun badgePoiInfoMetroDrawableId(locationId: Int): Int {
        return when (locationId) {
            12153 -> R.drawable.hl_ic_poi_badge_metro_msk
            12196 -> R.drawable.hl_ic_poi_badge_metro_spb
            else -> R.drawable.hl_ic_poi_badge_metro
        }
    }
}
