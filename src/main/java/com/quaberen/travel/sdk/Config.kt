/*
 * Declares the tab choices a TravelApp can be configured with.
 */
package com.quaberen.travel.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Travel App configuration.
 * @property tabs       set of tabs to be shown
 */
data class Config(
    val tabs: Set<Tab> = setOf(Tab.Flights, Tab.Hotels, Tab.AppInfo)
) {

    sealed class Tab {
        object Flights : Tab()
        object Hotels : Tab()
        object AppInfo : Tab()
        /**
         * Open so that preset tabs can fix the icon and label while callers supply only a URL.
         */
        open class Browser(val url: String, @DrawableRes val iconRes: Int, @StringRes val labelRes: Int) : Tab()
        /**
         * Only the URL varies; icon and label come from fixed resources.
         */
        class RentalCars(url: String) : Browser(url, R.drawable.ic_tab_rental_cars, R.string.nav_rental_cars)
    }
}
