/*
 * Immutable snapshot of the amenity toggles and whether the filter accepts input.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

data class HotelAmenitiesFilterViewModel(
    val items: List<Item>,
    val state: State
) {
    enum class State {
        DISABLED, ENABLED
    }

    data class Item(val key: String, val title: String, val checked: Boolean)
}
