/*
 * Renders the baggage block of the first assisted booking step from an AssistedBaggageViewModel.
 * bind merges tariff rows and extra rows into one list and hides the whole view when that list is
 * empty. Otherwise it fills the title, the extra price line and a RecyclerView whose add and
 * remove taps go to the caller's lambdas. Each call creates a fresh layout manager and adapter, so
 * binding again with an updated view model redraws the list.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

class AssistedBaggageView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    @SuppressLint("SetTextI18n")
    fun bind(
        viewModel: AssistedBaggageViewModel,
        onAddBaggage: (String, Double) -> Unit,
        onRemoveBaggage: (String, Double) -> Unit
    ) {
        val items = buildBaggageItems(viewModel)
        isVisible = items.isNotEmpty()
        // An early return leaves the title, price and list exactly as an earlier bind set them.
        if (!isVisible) {
            return
        }
        findViewById<TextView>(R.id.titleView).text = buildTitle(viewModel)
        val price = viewModel.extraBaggagePrice()
        // A zero total clears the text; any other total is shown with a leading plus sign in the
        // view model's currency.
        findViewById<TextView>(R.id.priceChangeView).text =
            if (price == 0.0) "" else "+${PriceUtil.formatPriceInCurrency(price, viewModel.currency)}"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            AssistedBaggageItemAdapter(items, object : ExtraBaggageAdapterDelegate.Listener {
                override fun onAddBaggage(weight: String, price: Double) {
                    onAddBaggage(weight, price)
                }

                override fun onRemoveBaggage(weight: String, price: Double) = onRemoveBaggage(weight, price)
            })
    }

    private fun buildTitle(viewModel: AssistedBaggageViewModel): String = buildString {
        append(resources.getString(R.string.baggage_start))
        // The passenger suffix appears only when two or more passengers carry baggage.
        if (viewModel.passengersWithBaggageCount > 1) {
            append(
                " " + resources.getString(
                    R.string.assisted_baggage_for_passengers_format,
                    viewModel.passengersWithBaggageCount
                )
            )
        }
    }

    private fun buildBaggageItems(viewModel: AssistedBaggageViewModel): List<AssistedBaggageItem> =
        mutableListOf<AssistedBaggageItem>().apply {
            addAll(viewModel.tariffBaggage)
            // For each weight, show extra items up to and including the first one that is not yet full
            for (extraBaggage in viewModel.extraBaggageByWeight) {
                for (item in extraBaggage.value) {
                    add(item)
                    // For example, with maxCount 1 and rows whose counts are 1, 0 and 0, the first
                    // two rows are shown and the third stays hidden until the second is full.
                    if (item.count < item.maxCount) {
                        break
                    }
                }
            }
        }
}
