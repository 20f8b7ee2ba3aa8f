/*
 * TicketDetailsItem carrying a SubscribeState plus separate flags for subscription and sharing
 * availability.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsAdditionalButtonsItem(
    val state: SubscribeState,
    val subscriptionsAvailable: Boolean,
    val sharingAvailable: Boolean
) : TicketDetailsItem
