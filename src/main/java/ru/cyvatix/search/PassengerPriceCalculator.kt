/*
 * Switches a price between total and per-passenger form by dividing or multiplying by the paid
 * passenger count. The preference decides whether a conversion happens, and ignoreSettings forces
 * it.
 */
package ru.cyvatix.search

import javax.inject.Inject

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.preferences.AppPreferences

class PassengerPriceCalculator @Inject constructor(
    private val appPreferences: AppPreferences,
    private val passengers: Passengers
) {
    private val passengersCount: Int
        get() = passengers.paidPassengersCount

    private val isPerPassenger: Boolean
        get() = appPreferences.totalPricePerPassenger.get()

    fun totalToPerPassenger(price: Long, ignoreSettings: Boolean = false): Long {
        // Integer division truncates: 10001 for 3 paid passengers gives 3333.
        return if (isPerPassenger || ignoreSettings) price / passengersCount else price
    }

    fun perPassengerToTotal(price: Long, ignoreSettings: Boolean = false): Long {
        return if (!isPerPassenger || ignoreSettings) price * passengersCount else price
    }
}
