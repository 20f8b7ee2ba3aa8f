/*
 * TicketDetailsItem wrapping a hint list whose elements, though not the list, may be null.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.repositories.ticket.TicketHint

data class TicketDetailsAdditionalInfoItem(
    val hints: List<TicketHint?>
) : TicketDetailsItem
