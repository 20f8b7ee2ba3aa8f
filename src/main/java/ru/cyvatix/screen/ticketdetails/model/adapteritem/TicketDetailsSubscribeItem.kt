/*
 * Wraps a single SubscribeState so it can sit in the details list as a TicketDetailsItem.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsSubscribeItem(
    val state: SubscribeState
) : TicketDetailsItem
