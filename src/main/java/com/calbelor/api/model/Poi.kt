/*
 * Describes one place by id, name, category string and Coordinates, plus a metaSearchRequired
 * flag. The companion lists the known category strings. Java serialization of a Poi also needs
 * Coordinates to be serializable at runtime.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Poi(val id: Int,
               val name: String,
               val category: String,
               val coordinates: Coordinates,
               val metaSearchRequired: Boolean) : Serializable {

    /**
     * The category field is a plain String, so nothing forces it to match these constants. They
     * are reachable as Poi.CATEGORY_BEACH or Poi.Category.CATEGORY_BEACH.
     */
    companion object Category {
        const val CATEGORY_AIRPORT: String = "airport"
        const val CATEGORY_BEACH: String = "beach"
        const val CATEGORY_CITY_CENTER: String = "city_center"
        const val CATEGORY_HOTEL: String = "hotel"
        const val CATEGORY_LOCAL_SEARCH_LOCATION: String = "search_location"
        const val CATEGORY_METRO_STATION: String = "metro_station"
        const val CATEGORY_MY_LOCATION: String = "my_location"
        const val CATEGORY_SIGHT: String = "sight"
        const val CATEGORY_SKI_LIFT: String = "ski_lift"
        const val CATEGORY_STADIUM: String = "stadium"
        const val CATEGORY_TRAIN_STATION: String = "train_station"
    }
}
