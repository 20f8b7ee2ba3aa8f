/*
 * Defines what the presenter needs from the confirmation screen: a stream of user actions, binding
 * of view models through ItemView, and two on-demand dialogs.
 */
package com.calbelor.ui.screen.hotel.confirmation

import cyvatix.common.mvp.MvpView

import com.calbelor.api.model.RoomType
import com.calbelor.ui.view.recycler.ItemView

import io.reactivex.Observable

interface BookingConfirmView : MvpView, ItemView<BookingConfirmViewModel> {

    val viewActions: Observable<Action>

    sealed class Action {

        object OnConfirm : Action()

        object OnMapClick : Action()

        // When roomPhotos is empty, the presenter opens the hotel gallery instead.
        data class OnShowPhotos(val roomType: RoomType?, val roomPhotos: List<Long>) : Action()

        object OnCurrencyChangeClick : Action()

        object OnRetrySearchClick : Action()
    }

    fun showChangeCurrencyDialog()
    fun showNetworkError()
}
