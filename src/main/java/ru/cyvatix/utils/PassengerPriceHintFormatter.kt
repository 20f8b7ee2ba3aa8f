/*
 * Builds an optional price hint from the passenger mix and the per-passenger price preference,
 * using one of two plural strings. getPriceHint picks the case, and the private helpers read
 * Passengers and AppPreferences on every call, so the hint follows their current values.
 */
package ru.cyvatix.utils

import androidx.annotation.PluralsRes
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.preferences.AppPreferences

class PassengerPriceHintFormatter @Inject constructor(
    private val appPreferences: AppPreferences,
    private val passengers: Passengers,
    private val stringProvider: StringProvider
) {

    @Deprecated(message = "Will be removed. Shouldn't be here")
    fun formatPrice(price: Long): String =
        PriceUtil.formatPriceWithCurrency(price)

    fun getPriceHint(): String? =
        when {
            // A search with exactly one passenger gets no hint at all.
            isSinglePassenger() -> null
            getShouldSpecifyAdults() -> getPriceHint(R.plurals.price_chart_search_button_passengers_adults)
            else -> getPriceHint(R.plurals.price_chart_search_button_passengers)
        }

    private fun getPriceHint(@PluralsRes resId: Int) =
        stringProvider.getQuantityString(resId, getPassengersCount(), getPassengersCount())

    private fun isPerPassenger() =
        appPreferences.totalPricePerPassenger.get()

    private fun isSinglePassenger() =
        passengers.passengersCount == 1

    /**
     * With the per-passenger preference on, the count is 1, so three paid passengers still get the
     * singular plural form.
     */
    private fun getPassengersCount() = when {
        isPerPassenger() -> 1
        else -> passengers.paidPassengersCount
    }

    private fun getShouldSpecifyAdults(): Boolean {
        return passengers.children == 0 && passengers.infants > 0
    }
}
