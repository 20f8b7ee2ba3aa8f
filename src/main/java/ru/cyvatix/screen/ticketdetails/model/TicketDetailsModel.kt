/*
 * Holds ticket detail rows, title, best price text and sharing flag, and differs from the
 * subscription model by carrying a subscribe state rather than a buy button state.
 */
package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

data class TicketDetailsModel(val ticketDetailsItemList: List<TicketDetailsItem>,
                              val ticketTitleModel: TitleModel,
                              val bestPrice: String,
                              val subscribeState: SubscribeState,
                              val isSharingEnabled: Boolean)
