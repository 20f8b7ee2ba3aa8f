/*
 * Defines the contract between the results list presenter and its view. The presenter pushes
 * content and commands through the view methods, and the view reports user events as ViewAction
 * values on observeViewActions.
 */
package com.calbelor.ui.screen.search.list

import cyvatix.common.mvp.MvpView
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import io.reactivex.Observable

interface ResultsListView : MvpView {

    fun observeViewActions(): Observable<Any>

    fun bindTo(model: ViewModel)

    fun disableSwipeAnimation()

    fun handleFiltersChanged()

    fun handleSortChanged()

    fun handleSelectionReset()

    fun selectHotel(hotelId: Int)

    fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel)

    fun showSearchPrefsChangedNotification()

    /**
     * ListScrolled pairs each visible adapter position with its hotel, and
     * OnRemoveFromFavoritesConfirm carries the row whose removal the user confirmed.
     */
    sealed class ViewAction {
        data class ListScrolled(
            val impressions: List<Pair<Int, GodHotel>>
        ) : ViewAction()
        object RestartSearchRequested : ViewAction()
        data class OnRemoveFromFavoritesConfirm(val model: HotelListItemViewModel) : ViewAction()
    }

    sealed class ViewModel {
        data class Content(
            val items: List<Any>,
            val showSwipeHintAnimation: Boolean
        ) : ViewModel()
    }
}
