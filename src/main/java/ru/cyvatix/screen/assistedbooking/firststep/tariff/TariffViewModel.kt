/*
 * Holds one tariff option for the first assisted booking step: its price, passenger count and
 * currency, feature statuses, baggage info, tariff code and link.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import ru.cyvatix.core.search.`object`.BaggageInfo

/**
 * isSelected is the only var, so selection can be flipped in place; because this is a data class,
 * that flip also changes equals and hashCode.
 */
data class TariffViewModel(
        val id: String?,
        val name: String?,
        val price: Double,
        val passengersCount: Int,
        val currency: String,
        val refund: AssistedBookingInitData.TariffFeatureStatus,
        val upgrade: AssistedBookingInitData.TariffFeatureStatus,
        val canChooseSeats: AssistedBookingInitData.TariffFeatureStatus,
        val baggageInfo: BaggageInfo,
        val miles: AssistedBookingInitData.TariffFeatureStatus,
        val changing: AssistedBookingInitData.TariffFeatureStatus,
        var isSelected: Boolean,
        val tariffCode: String?,
        val link: String?
)
