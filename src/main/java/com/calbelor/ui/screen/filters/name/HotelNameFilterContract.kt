/*
 * Defines both sides of the hotel-name filter row: a view that renders view models and reports row
 * and clear taps, and an interactor that supplies view models and clears the filter.
 */
package com.calbelor.ui.screen.filters.name

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface HotelNameFilterContract {
    interface View : MvpView, ItemView<FiltersItemModel.HotelNameFilter> {
        fun bindTo(viewModel: HotelNameFilterViewModel)
        fun viewClicks(): Observable<Unit>
        fun clearClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<HotelNameFilterViewModel>
        fun clear()
    }
}
