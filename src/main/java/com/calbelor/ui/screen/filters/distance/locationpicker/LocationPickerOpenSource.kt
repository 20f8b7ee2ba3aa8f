/*
 * Enumerates the two places the location picker can be opened from.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

enum class LocationPickerOpenSource {

    FILTERS,
    SORT
}
