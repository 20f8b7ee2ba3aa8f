/*
 * Lists the suggestion segment states: loading, empty, error, or a loaded list of items.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.view.hotel.HotelListItemViewModel

sealed class SuggestionsModel : Model() {

    object Loading : SuggestionsModel()

    object Empty : SuggestionsModel()

    object Error : SuggestionsModel()

    data class SuggestionsLoaded(val items: List<HotelListItemViewModel>) : SuggestionsModel() {

        /**
         * It is declared in the body, so it is mutable, is left out of equals and hashCode, and
         * starts at 0.
         */
        var lastOpenedHotel: Int = 0
    }
}
