package com.calbelor.feature.favorites.city

import androidx.fragment.app.Fragment

/** The details pane of the city favorites screen on tablets, where a chosen hotel opens. */
interface CityFavoritesTabletNavigator {

    fun showHotelDetails(fragment: Fragment)

    /**
     * Empties the details pane so no stale hotel stays shown.
     */
    fun clearDetails()
}
