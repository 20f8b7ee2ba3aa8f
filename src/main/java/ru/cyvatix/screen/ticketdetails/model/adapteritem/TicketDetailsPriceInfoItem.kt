/*
 * Carries price, passenger count, optional agency and three status flags for a price-info entry.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsPriceInfoItem(
    val price: Long,
    val passengersCount: Int,
    val agency: String?,
    val isSingleOffer: Boolean,
    val isActual: Boolean,
    val disappearedFromResults: Boolean
) : TicketDetailsItem
