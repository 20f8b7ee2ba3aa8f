/*
 * Builds the baggage screen's view model from the tariff, optional extra features and passenger
 * numbers. The tariff baggage and extra-baggage offers are both scaled by the passenger count,
 * which is adults plus children. All prices share the tariff's currency code in upper case. Extra
 * baggage is returned as a map from weight to one priced item per distinct price.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

object AssistedBaggageViewModelFactory {

    fun createBaggageViewModel(
        selectedTariff: AssistedBookingInitData.Tariff,
        additionalFeatures: AssistedBookingInitData.AdditionalFeatures?,
        passengersCount: AssistedBookingInitData.PassengersCount
    ): AssistedBaggageViewModel {
        // The tariff's own baggage list comes from the extension in AssistedBaggageUtil and is
        // then scaled per passenger below.
        val baggageItems = with(AssistedBaggageUtil) { selectedTariff.baggage() }
        // With no additional features or no extra baggage, the map built later is simply empty.
        val additionalBaggage = additionalFeatures?.additionalBaggage ?: emptyList()
        val currencyCode = selectedTariff.paymentInfo.currency.toUpperCase()
        val passengers = getPassengerCount(passengersCount)

        return AssistedBaggageViewModel(
            tariffBaggage = baggageItems(baggageItems, passengers),
            extraBaggageByWeight = additionalBaggage(additionalBaggage, passengers, currencyCode),
            currency = currencyCode,
            passengersWithBaggageCount = passengers
        )
    }

    /**
     * Infants are not counted, so they add no baggage allowance or extra-baggage capacity.
     */
    private fun getPassengerCount(passengersCount: AssistedBookingInitData.PassengersCount): Int {
        return passengersCount.adults + passengersCount.children
    }

    private fun baggageItems(
        baggageItems: List<AssistedBaggageItem.TariffBaggageItem>,
        passengersCount: Int
    ): List<AssistedBaggageItem.TariffBaggageItem> {
        return baggageItems.map {
            // Example: a tariff item with count 1 and 3 passengers becomes count 3, which the
            // tariff row later shows as ×3.
            it.copy(count = it.count * passengersCount)
        }
    }

    // Groups equal prices per weight; each distinct price becomes one item available once per passenger per offer.
    private fun additionalBaggage(
        additionalBaggage: List<AssistedBookingInitData.AdditionalBaggage>,
        passengersCount: Int,
        currencyCode: String
    ): MutableMap<String, List<AssistedBaggageItem.ExtraBaggageItem>> {
        val extraBaggage = mutableMapOf<String, List<AssistedBaggageItem.ExtraBaggageItem>>()
        // Example: weight "10" with prices [1500, 1500, 2000] and 2 passengers gives items at
        // 1500.0 with maxCount 4 and at 2000.0 with maxCount 2, each starting at count 0. A later
        // offer with the same weight replaces the earlier map entry.
        additionalBaggage.forEach { baggage ->
            extraBaggage += baggage.weight to baggage.price
                .groupingBy(Number::toDouble)
                .eachCount()
                .map { (price, count) ->
                    AssistedBaggageItem.ExtraBaggageItem(
                        weight = baggage.weight,
                        count = 0,
                        maxCount = count * passengersCount,
                        price = price,
                        currency = currencyCode
                    )
                }
        }
        return extraBaggage
    }
}
