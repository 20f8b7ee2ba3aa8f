/*
 * Contract the hotel screen's presenter drives: it binds a HotelScreenModel, reads user actions
 * from one untyped stream, and shows errors, the share chooser, the favorites-removal dialog,
 * offer messages and a waiting indicator.
 */
package com.calbelor.ui.screen.hotel.main

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface HotelScreenView : MvpView, ItemView<HotelScreenModel> {

    fun observeViewActions(): Observable<Any>
    fun showError(text: String)
    fun showShareError()
    fun showShareChooser(model: SharingViewModel)
    fun showDeleteFromFavoritesDialog(hotelName: String)
    fun showAllOffersLiveMessage()
    fun showUnableBookOfferMessage()
    fun showInstantAppInstallPrompt()
    fun copyHotelAddressToClipboardAndShowToast(address: String)
    fun showWaiting(show: Boolean)
}
