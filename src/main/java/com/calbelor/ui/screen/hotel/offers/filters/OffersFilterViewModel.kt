/*
 * Lists the states the interactor pushes to the filter view: the current filter selections,
 * whether the switch that disables global filters is available, and the two offer counts.
 */
package com.calbelor.ui.screen.hotel.offers.filters

sealed class OffersFilterViewModel {

    data class OffersFilterData(
        val disableGlobalFiltersEnabled: Boolean,
        val groupSortViewModel: OffersGroupFilterViewModel,
        val filtersViewModel: OffersMealsPaymentFilterViewModel,
        val bedTypeFilterViewModel: BedTypeFilterViewModel
    ) : OffersFilterViewModel()

    data class OffersFiltersAvailability(
        val isDisableGlobalFiltersAvailable: Boolean
    ) : OffersFilterViewModel()

    data class OffersFilterResult(
        val numOffers: Int,
        val numFilteredOffers: Int
    ) : OffersFilterViewModel()
}
