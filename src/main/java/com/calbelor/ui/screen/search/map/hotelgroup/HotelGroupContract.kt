package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.ui.view.hotel.HotelListItemViewModel
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface HotelGroupContract {

    /** The list of hotels of one map cluster that cannot be split, in a bottom sheet or side panel. */
    interface View : MvpView {

        fun bindTo(model: HotelGroupModel.ViewModel)

        fun observeViewActions(): Observable<HotelGroupModel.ViewAction>

        /**
         * The given model is the list item whose hotel the removal from favorites concerns.
         */
        fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel)
    }
}
