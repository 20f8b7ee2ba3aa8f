/*
 * Shows extra-baggage items as rows inside a RecyclerView built from adapter delegates. The
 * delegate only claims ExtraBaggageItem positions, and its view holder shows the item's title,
 * price, count and add and remove buttons. Clicks are passed to Listener as the item's weight and
 * price. The holder never changes the count itself, so the row changes only when it is bound again
 * with a new item.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_assisted_extra_baggage.*

import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

class ExtraBaggageAdapterDelegate(private val listener: Listener) : AdapterDelegate<List<AssistedBaggageItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_assisted_extra_baggage, parent, false)
        return BaggageViewHolder(view, listener)
    }

    override fun isForViewType(items: List<AssistedBaggageItem>, position: Int): Boolean {
        // The same list also holds tariff items, which TariffBaggageAdapterDelegate claims, so the
        // cast in onBindViewHolder only ever sees this type.
        return items[position] is AssistedBaggageItem.ExtraBaggageItem
    }

    override fun onBindViewHolder(
        items: List<AssistedBaggageItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as BaggageViewHolder).bind(items[position] as AssistedBaggageItem.ExtraBaggageItem)
    }

    /**
     * The weight and price together identify an extra-baggage row, because the factory creates one
     * item per distinct price within each weight.
     */
    interface Listener {
        fun onAddBaggage(weight: String, price: Double)
        fun onRemoveBaggage(weight: String, price: Double)
    }

    class BaggageViewHolder(
        override val containerView: View,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        @SuppressLint("SetTextI18n")
        fun bind(item: AssistedBaggageItem.ExtraBaggageItem) {
            // The icon looks active only when at least one unit of this option is chosen.
            iconView.isEnabled = item.count > 0
            titleView.text = with(AssistedBaggageUtil) { item.buildTitle(containerView.resources) }
            // The leading plus sign marks the price as an extra charge on top of the tariff.
            priceView.text = "+" + PriceUtil.formatPriceInCurrency(item.price, item.currency)
            countView.text = item.count.toString()
            // Adding is blocked once count reaches maxCount. For example, maxCount 4 allows at
            // most four clicks starting from count 0.
            addButton.isEnabled = item.count < item.maxCount
            // A new listener is set on every bind, so a recycled holder always reports the item it
            // is showing now.
            addButton.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onAddBaggage(item.weight, item.price)
                }
            })
            // Removing stops at zero, so count is never pushed below zero from this row.
            removeButton.isEnabled = item.count > 0
            removeButton.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onRemoveBaggage(item.weight, item.price)
                }
            })
        }
    }
}
