/*
 * Models the picker's display states as a closed set: empty, an error with a reason, default
 * history plus cities, or autocomplete results split by kind.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.sdk.model.params.DestinationData

sealed class DestinationPickerViewModel {

    object Empty : DestinationPickerViewModel()

    data class Error(val reason: String) : DestinationPickerViewModel()

    data class DefaultContent(
        val history: List<DestinationData>,
        val locations: List<DestinationData.City>
    ) : DestinationPickerViewModel()

    /**
     * Airports and pois share the Poi type, so only the list they sit in tells them apart.
     */
    data class AutoCompleteContent(
        val cities: List<DestinationData.City>,
        val hotels: List<DestinationData.Hotel>,
        val airports: List<DestinationData.Poi>,
        val pois: List<DestinationData.Poi>
    ) : DestinationPickerViewModel()
}
