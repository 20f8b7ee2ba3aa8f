/*
 * Lists the actions the filter screen can emit. Toggle actions carry the key of the tapped item,
 * and the switch action carries its new checked state.
 */
package com.calbelor.ui.screen.hotel.offers.filters

sealed class OffersFilterUiAction {

    object OnDoneClick : OffersFilterUiAction()

    data class OnToggleGroupItem(val key: String) : OffersFilterUiAction()

    data class OnToggleFilterItem(val key: String) : OffersFilterUiAction()

    data class OnToggleBedTypeFilterItem(val key: String) : OffersFilterUiAction()

    data class OnCheckedGlobalFiltersDisable(
        val checked: Boolean
    ) : OffersFilterUiAction()
}
