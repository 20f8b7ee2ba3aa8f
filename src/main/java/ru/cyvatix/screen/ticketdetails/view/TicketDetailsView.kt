package ru.cyvatix.screen.ticketdetails.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel

/**
 * The details of a ticket found by a search: its flights, prices, baggage and the buy button.
 */
interface TicketDetailsView : MvpView {

    fun update(model: TicketDetailsModel)

    /**
     * Replaces the list with the error text.
     */
    fun showError()

    fun showDefaultError()

    fun showNoInternetErrorMessage()

    fun showHotelsSearchStartError()

    /**
     * Subscribing is refused for business-class tickets.
     */
    fun showSubscriptionNotAvailableForBusinessClassToast()

    fun showTicketDatePassedMessage()
}
