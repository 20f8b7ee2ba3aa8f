package com.calbelor.ui.screen.hotel.offers.filters

import dagger.Subcomponent

/**
 * The offers filter sheet opened from the offers list.
 */
@Subcomponent
interface OffersFilterComponent {

    fun presenter(): OffersFilterPresenter

    @Subcomponent.Builder
    interface Builder {
        /**
         * Takes no inputs; bindings come from the offers component.
         */
        fun build(): OffersFilterComponent
    }
}
