package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.calbelor.api.model.Hotel
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.R
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.utils.resources.StringProvider

/** The name of the place distances are measured to, as lists and filters show it. */
fun DistanceTarget.title(stringProvider: StringProvider): String = title { stringProvider.getString(it) }

/**
 * Same text as the StringProvider overload; both go through the private title below, so they
 * cannot drift apart.
 */
fun DistanceTarget.title(resources: Resources): String = title { resources.getString(it) }

/** The heading of the distance cards of the results list: "Distance to <place>". */
fun DistanceTarget.cardTitle(stringProvider: StringProvider): String =
    stringProvider.getString(R.string.hl_distance_to_format, title(stringProvider))

/** The icon of the place in the distance target list. */
@DrawableRes
fun DistanceTarget.icon(locationId: Int): Int = PoiUtils.distancesPoiDrawableId(poiCategory(), locationId)

/** The small icon of the distance badge of a hotel card. */
@DrawableRes
fun DistanceTarget.badgeIcon(locationId: Int): Int = PoiUtils.badgePoiDrawableId(poiCategory(), locationId)

/**
 * The place named on a hotel's distance badge: for a category target (nearest metro, beach...)
 * the hotel's nearest place of that category.
 */
fun DistanceTarget.badgeTitle(resources: Resources, hotel: Hotel): String = when (this) {
    is DistanceTarget.MultipleLocations -> hotel.nearestPoisByCategory[category]?.first?.name ?: title(resources)
    else -> title(resources)
}

/**
 * Inline, so the getString lambda costs no object per call. The when has no else, so each new
 * DistanceTarget subtype must get a title here before it compiles. A SearchPoint without a name
 * reads as the generic search point text, and MultipleLocations uses its category's name.
 */
private inline fun DistanceTarget.title(getString: (Int) -> String): String = when (this) {
    is DistanceTarget.SingleLocation.SearchPoint -> locationName ?: getString(R.string.hl_poi_search_point)
    // With a city name (results in several cities) the centre reads "City center (Name)".
    is DistanceTarget.SingleLocation.CityCenter ->
        locationName?.let { "${getString(R.string.hl_poi_city_center)} ($it)" } ?: getString(R.string.hl_poi_city_center)
    is DistanceTarget.SingleLocation.Hotel -> hotel.name
    is DistanceTarget.SingleLocation.Airport -> locationName
    is DistanceTarget.SingleLocation.Poi -> poi.name
    is DistanceTarget.SingleLocation.UserLocation -> getString(R.string.hl_destination_by_location)
    is DistanceTarget.SingleLocation.MapPoint -> getString(R.string.hl_pin_on_map)
    is DistanceTarget.MultipleLocations -> getString(PoiUtils.categoryName(category))
}

/** The POI category whose icons stand for this target. */
private fun DistanceTarget.poiCategory(): String = when (this) {
    is DistanceTarget.SingleLocation.Poi -> poi.category
    is DistanceTarget.SingleLocation.CityCenter -> "city_center"
    is DistanceTarget.SingleLocation.UserLocation -> "my_location"
    is DistanceTarget.SingleLocation.Airport -> "airport"
    is DistanceTarget.SingleLocation.Hotel -> "hotel"
    is DistanceTarget.SingleLocation.SearchPoint,
    is DistanceTarget.SingleLocation.MapPoint -> "search_location"
    is DistanceTarget.MultipleLocations -> category
}
