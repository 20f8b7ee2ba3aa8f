/*
 * Describes the hotel group screen as a list of hotel item view models, plus the user actions
 * raised on that list.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel

/**
 * Neither ViewModel nor ViewAction extends HotelGroupModel, so this sealed class has no subclasses
 * and acts only as a namespace.
 */
sealed class HotelGroupModel {

    data class ViewModel(
        val items: List<HotelListItemViewModel>
    )

    sealed class ViewAction {

        data class OnItemClicked(val item: HotelListItemViewModel, val page: Int) : ViewAction()

        data class OnInteractionHappened(val item: HotelListItemViewModel, val page: Int) : ViewAction()

        data class OnLikeClicked(val item: HotelListItemViewModel) : ViewAction()

        data class OnRemoveFromFavoritesConfirm(val item: HotelListItemViewModel) : ViewAction()

        object OnCloseButtonClicked : ViewAction()

        data class OnListScrolled(val impressions: List<Pair<Int, GodHotel>>) : ViewAction()
    }
}
