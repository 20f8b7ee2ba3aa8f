/*
 * Builds the fixed non-data entries of the airport autocomplete list: a loading footer, error rows
 * for no results, no nearby airports, no location and no internet, and section headers. Each text
 * comes from application string resources through the injected Application.
 */
package ru.cyvatix.screen.airportselector.repository

import android.app.Application

import javax.inject.Inject

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class AutocompleteItemsRepository @Inject constructor(private val application: Application) {

    /**
     * ProgressBarItem is an object, so every call hands back the same instance.
     */
    fun progressBarFooter(): AutocompleteItem.ProgressBarItem =
        AutocompleteItem.ProgressBarItem
    /**
     * Each error and header call makes a new item and looks up its string at call time.
     */
    fun emptyResultsItem(): AutocompleteItem.ErrorItem =
        AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_no_results))
    fun emptyLocationsItem(): AutocompleteItem.ErrorItem =
        AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_no_near_airports))
    fun locationErrorItem(): AutocompleteItem.ErrorItem =
        AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_gps_unavailable))
    fun locationHeader(): AutocompleteItem.HeaderItem =
        AutocompleteItem.HeaderItem(application.getString(R.string.airports_picker_title_nearby_locations))
    fun historyHeader(): AutocompleteItem.HeaderItem =
        AutocompleteItem.HeaderItem(application.getString(R.string.airports_picker_title_history))
    fun closestAirportsHeader(): AutocompleteItem.HeaderItem =
        AutocompleteItem.HeaderItem(application.getString(R.string.select_airport_closest_airports))
    /**
     * Uses the general search toast string as the text of a list row.
     */
    fun noInternetFooter(): AutocompleteItem.ErrorItem =
        AutocompleteItem.ErrorItem(application.getString(R.string.search_toast_no_internet_connection))

}
