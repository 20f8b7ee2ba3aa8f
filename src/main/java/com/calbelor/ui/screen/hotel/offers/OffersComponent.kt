package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent
import dagger.Subcomponent

/**
 * The hotel's offers list; its presenter and interactor are shared with the hotel screen, and it
 * builds the offers filter sheet.
 */
@Subcomponent
interface OffersComponent {

    fun presenter(): OffersPresenter

    fun router(): HotelScreenRouter

    fun interactor(): OffersInteractor

    /**
     * A child subcomponent, so the filter sheet sees this component's bindings.
     */
    fun offersFiltersComponentBuilder(): OffersFilterComponent.Builder
}
