package ru.cyvatix.api.places.factory

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem

/**
 * Picks the [AutocompleteDelegate] of a place type: a city is its own city; airports and
 * stations name the city they belong to.
 */
object AutocompleteDelegateFactory {

    /**
     * The match is exact and case-sensitive.
     */
    private const val TYPE_CITY = "city"

    /**
     * Any other type, including null, is treated as a place inside a city.
     */
    @JvmStatic
    fun createDelegate(type: String?): AutocompleteDelegate =
        if (type == TYPE_CITY) CityDelegate else PlaceInCityDelegate

    /** Reads the place's own stored fields. */
    private object PlaceInCityDelegate : AutocompleteDelegate {
        /**
         * Airports and stations carry their city and country in their stored data.
         */
        override fun getCityCode(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().cityCode
        override fun getCityName(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().cityName
        override fun getCountryCode(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().countryCode
        override fun getCountryName(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().countryName
    }

    /** A city's city is itself. */
    private object CityDelegate : AutocompleteDelegate {
        /**
         * A city's own code and name are its city. The country still comes from the stored data.
         */
        override fun getCityCode(item: PlaceAutocompleteItem): String? = item.code
        override fun getCityName(item: PlaceAutocompleteItem): String? = item.name
        override fun getCountryCode(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().countryCode
        override fun getCountryName(item: PlaceAutocompleteItem): String? = item.toDatabasePlaceData().countryName
    }
}
