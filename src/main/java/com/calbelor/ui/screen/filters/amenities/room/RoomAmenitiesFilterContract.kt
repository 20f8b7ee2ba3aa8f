/*
 * Pairs an interactor that streams room-amenities filter view models and toggles items by string
 * key with a view that renders those models and emits toggled keys.
 */
package com.calbelor.ui.screen.filters.amenities.room

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface RoomAmenitiesFilterContract {
    interface Interactor {
        fun viewModel(): Observable<RoomAmenitiesFilterViewModel>
        fun toggleItem(item: String)
    }

    interface View : MvpView, ItemView<FiltersItemModel.RoomAmenitiesFilter> {
        fun bindTo(viewModel: RoomAmenitiesFilterViewModel)
        fun toggleItem(): Observable<String>
    }
}
