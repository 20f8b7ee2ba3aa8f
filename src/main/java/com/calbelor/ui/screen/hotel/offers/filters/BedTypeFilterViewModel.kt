/*
 * Holds the bed-type filter options as key, title and checked state.
 */
package com.calbelor.ui.screen.hotel.offers.filters

data class BedTypeFilterViewModel(val items: List<Item>) {

    data class Item(val key: String, val title: String, val checked: Boolean)
}
