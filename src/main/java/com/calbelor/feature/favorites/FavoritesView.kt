/*
 * Defines what the favorites presenter exchanges with its screen: clicks come in as ViewActions,
 * and ViewModels go out to bindTo.
 */
package com.calbelor.feature.favorites

import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.City
import com.calbelor.feature.favorites.item.FavoriteItemModel
import io.reactivex.Observable

interface FavoritesView : MvpView {

    fun viewActionsObservable(): Observable<ViewAction>

    fun bindTo(model: ViewModel)

    sealed class ViewAction {
        data class CityClicked(val city: City) : ViewAction()
    }

    sealed class ViewModel {
        /**
         * Shown until the first content arrives.
         */
        object Loading : ViewModel()
        data class Content(val items: List<FavoriteItemModel>) : ViewModel()
    }
}
