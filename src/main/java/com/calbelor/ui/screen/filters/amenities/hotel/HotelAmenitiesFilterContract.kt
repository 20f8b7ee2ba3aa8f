/*
 * Declares the MVP contract for the hotel amenities filter item: the view is bound to a
 * HotelAmenitiesFilterViewModel and emits the string keys of toggled items, while the interactor
 * supplies view models and accepts those keys.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface HotelAmenitiesFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.HotelAmenitiesFilter> {

        fun bindTo(viewModel: HotelAmenitiesFilterViewModel)

        fun toggleItem(): Observable<String>
    }

    interface Interactor {

        fun viewModel(): Observable<HotelAmenitiesFilterViewModel>

        fun toggleItem(item: String)
    }
}
