/*
 * Contract between the city favorites presenter and its view: the presenter pushes one of three
 * display states through bindTo and reads user actions from viewActionsObservable.
 */
package com.calbelor.feature.favorites.city

import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.City
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import io.reactivex.Observable

interface CityFavoritesView : MvpView {

    val selectedHotelId: Int?

    fun viewActionsObservable(): Observable<Any>

    fun bindTo(model: ViewModel)

    fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel)

    fun selectHotel(model: HotelListItemViewModel)

    sealed class ViewModel {
        object Empty : ViewModel()
        data class Initial(val city: City) : ViewModel()
        // searchParams may be null, so a content list can be shown with no parameters to restart a
        // search with.
        data class Content(val items: List<HotelListItemViewModel>, val searchParams: SearchParams?) : ViewModel()
    }

    sealed class ViewAction {
        data class OnRemoveFromFavoritesConfirm(val model: HotelListItemViewModel) : ViewAction()
        data class RestartSearchClicked(val searchParams: SearchParams?)
    }
}
