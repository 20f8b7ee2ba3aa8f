/*
 * Ticket item in the first booking step that carries prices, currency, passenger count, airline
 * code and segment models; the two prices are var, so totalPrice reflects later changes.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedTicketViewModel(
    var tariffPrice: Double,
    var extraBaggagePrice: Double,
    val currency: String,
    val passengersCount: Int,
    val airlineCode: String,
    val segmentViewModels: List<AssistedSegmentViewModel>
) : AssistedBookingFirstStepItem {

    /**
     * Adds the two prices as they stand, with no conversion: 100.0 + 25.5 gives 125.5 in currency.
     */
    fun totalPrice(): Double {
        return tariffPrice + extraBaggagePrice
    }
}
