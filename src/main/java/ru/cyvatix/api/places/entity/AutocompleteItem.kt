package ru.cyvatix.api.places.entity

/**
 * A row of the airport picker: a place ([PlaceAutocompleteItem]) or one of the rows below.
 */
interface AutocompleteItem {

    /**
     * The nearest airport to a city that has none: [cityCode]/[cityName] is the searched city,
     * [distanceString] how far [airport] is from it.
     */
    data class ClosestPlaceItem(
        val cityCode: String,
        val cityName: String,
        val distanceString: String,
        val airport: PlaceAutocompleteItem
    ) : AutocompleteItem

    /** A section title. */
    data class HeaderItem(val title: String) : AutocompleteItem

    /** A message shown instead of results. */
    data class ErrorItem(val title: String) : AutocompleteItem

    /** The "fly anywhere" row, from the current origin city. */
    data class AnywhereItem(val originCity: PlaceAutocompleteItem) : AutocompleteItem

    /** Shown at the end of the list while more results load. */
    object ProgressBarItem : AutocompleteItem
}
