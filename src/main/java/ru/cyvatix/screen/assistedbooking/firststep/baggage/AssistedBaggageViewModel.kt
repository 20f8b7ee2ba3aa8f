/*
 * Holds the baggage block's state: tariff rows, extra rows grouped by weight, the currency, and
 * the number of passengers carrying baggage.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedBaggageViewModel(
    var tariffBaggage: List<AssistedBaggageItem.TariffBaggageItem>,
    var extraBaggageByWeight: Map<String, List<AssistedBaggageItem.ExtraBaggageItem>>,
    val currency: String,
    val passengersWithBaggageCount: Int
) : AssistedBookingFirstStepItem {

    /**
     * Two rows priced 1000.0 with counts 1 and 0 give a total of 1000.0.
     */
    fun extraBaggagePrice(): Double = extraBaggageByWeight.entries
        .flatMap { it.value }
        .map { it.price * it.count }
        .sum()

}
