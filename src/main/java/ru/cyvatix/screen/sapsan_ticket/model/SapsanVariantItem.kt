/*
 * Holds what one train variant row shows and the hash it reports when tapped; as a data class its
 * equality covers every field, selected included.
 */
package ru.cyvatix.screen.sapsan_ticket.model

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

data class SapsanVariantItem(
    val ticketHash: String,
    val departureTime: String,
    val arrivalTime: String,
    val durationInMinutes: Int,
    val price: Long,
    val passengersCount: Int,
    val selected: Boolean
) : TicketDetailsItem
