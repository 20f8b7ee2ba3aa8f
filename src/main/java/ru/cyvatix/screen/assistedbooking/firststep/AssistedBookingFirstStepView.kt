/*
 * Display contract that the first step's presenter drives: the toolbar title, the item list and
 * scrolling within it, list change notifications, and error or availability alerts.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import com.hannesdorfmann.mosby.mvp.MvpView

interface AssistedBookingFirstStepView : MvpView {
    fun setToolbarTitle(agencyName: String)
    fun setData(data: List<AssistedBookingFirstStepItem>)
    fun scrollToItem(index: Int)
    fun notifyDataChange()
    fun notifyPassengersFooterChanged()
    fun showNoInternetMessage()
    fun showError()
    fun showFareIsSoldOutAlert()
    fun showTicketNotAvailableAlert()
}
