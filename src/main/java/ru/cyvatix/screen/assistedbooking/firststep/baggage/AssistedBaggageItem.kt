/*
 * Models the two kinds of baggage row: baggage included in the tariff with a fixed count, and
 * extra baggage the user can add, with count, limit and price.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

sealed class AssistedBaggageItem {

    abstract val type: BaggageType
    abstract val weight: String

    data class TariffBaggageItem(
        override val type: BaggageType,
        override val weight: String,
        val count: Int
    ) : AssistedBaggageItem()

    data class ExtraBaggageItem(
        override val weight: String,
        val count: Int,
        val maxCount: Int,
        val price: Double,
        val currency: String
    ) : AssistedBaggageItem() {
        /**
         * Extra rows are always checked baggage, never hand baggage.
         */
        override val type: BaggageType = BaggageType.BAGGAGE
    }
}
