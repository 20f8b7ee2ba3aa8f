/*
 * Fills one terms card from a TermsViewModel: price, buy button, baggage list and an optional
 * available-seats line. setUpData returns the seat count to its caller, and the buy action is a
 * replaceable lambda that the click listener looks up only at tap time.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.utils.PriceUtil

open class TermsView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Defaults to doing nothing, so a tap before a caller assigns it has no effect.
     */
    var onBuyButtonClicked: () -> Unit = {}

    open fun setUpData(
        termsViewModel: AgencyListItem.TermsViewModel,
        showEmptyDimensionsPlaceholders: Boolean = false
    ): Int? {
        setPrice(termsViewModel.price, termsViewModel.passengersCount)
        findViewById<TextView>(R.id.btnBuy).setOnClickListener(object : MonkeySafeClickListener() {
            // The property is read on each click, so assigning onBuyButtonClicked after setUpData
            // still takes effect.
            override fun onSafeClick(v: View) = onBuyButtonClicked()
        })
        findViewById<BaggageDescriptionView>(R.id.baggageItems).bindData(
            termsViewModel.baggageList,
            showEmptyDimensionsPlaceholders
        )

        // A null count hides the seats line; otherwise the count both picks the plural form and
        // fills its format argument, e.g. 3 gives the plural text for 3.
        findViewById<TextView>(R.id.tvAvailableSeats).isVisible = termsViewModel.availableSeatsCount != null

        termsViewModel.availableSeatsCount?.let {
            findViewById<TextView>(R.id.tvAvailableSeats).text =
                resources.getQuantityString(R.plurals.available_seats_count, it, it)
        }

        // Null when the seat count is unknown.
        return termsViewModel.availableSeatsCount
    }

    private fun setPrice(price: Long, passengersCount: Int) {
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(price, passengersCount)
    }
}
