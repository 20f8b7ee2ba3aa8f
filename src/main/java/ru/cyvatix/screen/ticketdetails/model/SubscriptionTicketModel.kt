/*
 * Holds, as one immutable value, the detail rows, title, best price text, buy button state and
 * sharing flag for a subscription ticket.
 */
package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor.BuyButtonState
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

data class SubscriptionTicketModel(val ticketDetailsItemList: List<TicketDetailsItem>,
                                   val ticketTitleModel: TitleModel,
                                   val bestPrice: String,
                                   val buyButtonState: BuyButtonState,
                                   val isSharingEnabled: Boolean)
