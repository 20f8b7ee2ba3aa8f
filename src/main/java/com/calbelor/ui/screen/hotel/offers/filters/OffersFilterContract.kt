package com.calbelor.ui.screen.hotel.offers.filters

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/**
 * The offers filter sheet: how the offers are grouped, which meal, payment and bed-type filters
 * apply, and whether the search's own filters are switched off for this hotel.
 */
interface OffersFilterContract {

    interface View : MvpView {

        /**
         * OffersFilterUiAction items.
         */
        fun screenActions(): Observable<Any>

        fun bindTo(viewModel: OffersFilterViewModel)
    }

    interface Interactor {

        fun viewModel(): Observable<OffersFilterViewModel>

        fun sendAnalytics()

        /**
         * checked means the search's own filters are switched off for this hotel.
         */
        fun toggleDisableGlobalFilters(checked: Boolean)

        /**
         * Keys are the ones the view model gives its items, echoed back unchanged.
         */
        fun toggleGroupItem(key: String)

        fun toggleFilterItem(key: String)

        fun toggleBedTypeFilterItem(key: String)
    }
}
