/*
 * Bundles the list rows with a price and passenger count, all fixed at construction.
 */
package ru.cyvatix.screen.sapsan_ticket.model

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class SapsanViewModel(
    val items: List<TicketDetailsItem>,
    val price: Long,
    val passengersCount: Int
)
