/*
 * Defines the MVP contract for the filters screen. The view sends click streams and renders a
 * FiltersViewModel, the interactor emits view models and changes filter and sort state, and the
 * router opens pickers and menus or closes the screen.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface FiltersContract {

    interface Router {

        fun close()

        fun showSortMenu()

        fun showLocationPicker()

        fun showDistanceTargetPicker()

        fun showAgenciesPicker()

        fun showDistrictsPicker()

        fun showChainsPicker()

        fun showHotelNamePicker()
    }

    interface Interactor {

        /**
         * Stream of screen states that the view renders through bindTo.
         */
        fun viewModel(): Observable<FiltersViewModel>

        fun restoreFilters()

        fun removeRestoreFiltersCard()

        fun resetSort()

        fun resetFilters()
    }

    interface View : MvpView {

        fun navigationIconClicks(): Observable<Unit>

        fun resetFiltersAndSortClicks(): Observable<Unit>

        fun resetFiltersClicks(): Observable<Unit>

        fun showHotelsClicks(): Observable<Unit>

        fun bindTo(viewModel: FiltersViewModel)
    }
}
