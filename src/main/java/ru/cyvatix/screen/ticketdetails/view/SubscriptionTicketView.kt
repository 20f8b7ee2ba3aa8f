/*
 * Mosby view contract for a subscribed ticket's screen: the presenter pushes a whole
 * SubscriptionTicketModel through update and reports each failure or status through its own show
 * method.
 */
package ru.cyvatix.screen.ticketdetails.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel

/**
 * The details of a ticket the user is subscribed to.
 */
interface SubscriptionTicketView : MvpView {

    fun showDefaultError()

    fun showError()

    fun showHotelsSearchStartError()

    fun showNoInternetErrorMessage()

    fun showTicketDatePassedMessage()

    fun showTicketDisappearedFromResultsToast()

    fun showTicketUpdatingToast()

    fun update(viewModel: SubscriptionTicketModel)
}
