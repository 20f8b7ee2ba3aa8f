/*
 * Holds one price row for ticket details as an immutable data class, so equality and copies cover
 * every constructor field.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsPriceInfoItemOld(
        val price: Long,
        val passengersCount: Int,
        val agency: String?,
        val isSingleAgency: Boolean,
        val isActual: Boolean = true,
        val isBaggageInfoAvailable: Boolean,
        val totalPricePerPassenger: Boolean,
        val disappearedFromResults: Boolean = false
) : TicketDetailsItem
