/*
 * A plain, non-data class of baggage upsell values, so instances compare by identity, not by
 * fields.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.ticketdetails.BaggageDescription

class TicketDetailsBaggageUpsellItemOld(
    val priceDelta: Long,
    val price: Long,
    val passengersCount: Int,
    val agencyName: String,
    val baggageDescription: BaggageDescription,
    val gateKey: String,
    val termsKey: String
) : TicketDetailsItem
