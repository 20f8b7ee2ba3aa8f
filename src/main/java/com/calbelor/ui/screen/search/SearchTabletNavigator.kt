package com.calbelor.ui.screen.search

import androidx.fragment.app.Fragment

/**
 * The side panel of the search screen on tablets, where hotels, hotel groups and the filters open
 * next to the results instead of as full screens.
 */
interface SearchTabletNavigator {

    fun showSideDetails(fragment: Fragment)

    fun closeSideDetails()

    /**
     * Filters have their own open and close calls, apart from the side details.
     */
    fun showFiltersDetails()

    fun closeFiltersDetails()
}
