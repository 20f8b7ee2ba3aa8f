package ru.cyvatix.api.places.factory

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem

/**
 * Resolves the city and country of a place, which depends on the place's type.
 */
interface AutocompleteDelegate {

    /**
     * Each getter may return null when the place lacks that data.
     */
    fun getCityCode(item: PlaceAutocompleteItem): String?

    fun getCityName(item: PlaceAutocompleteItem): String?

    fun getCountryCode(item: PlaceAutocompleteItem): String?

    fun getCountryName(item: PlaceAutocompleteItem): String?
}
