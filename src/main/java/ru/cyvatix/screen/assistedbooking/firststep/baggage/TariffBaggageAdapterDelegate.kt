/*
 * Shows the baggage that comes with the tariff as read-only rows in the same item list. The
 * delegate claims TariffBaggageItem positions. Its view holder chooses the icon and price text by
 * BaggageType and shows the count, which the factory has already multiplied by the passenger
 * count. These rows have no listener or buttons.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_assisted_tariff_baggage.*

import ru.cyvatix.base.R

class TariffBaggageAdapterDelegate : AdapterDelegate<List<AssistedBaggageItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_assisted_tariff_baggage, parent, false)
        // This one holder type serves both BAGGAGE and HAND_BAGGAGE items.
        return HandBaggageViewHolder(view)
    }

    override fun isForViewType(items: List<AssistedBaggageItem>, position: Int): Boolean {
        return items[position] is AssistedBaggageItem.TariffBaggageItem
    }

    override fun onBindViewHolder(
        items: List<AssistedBaggageItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as HandBaggageViewHolder).bind(items[position] as AssistedBaggageItem.TariffBaggageItem)
    }

    class HandBaggageViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        @SuppressLint("SetTextI18n")
        fun bind(item: AssistedBaggageItem.TariffBaggageItem) {
            titleView.text = with(AssistedBaggageUtil) { item.buildTitle(containerView.resources) }
            // The when covers every BaggageType value, so a new enum value will not compile until
            // it is handled here and below.
            iconView.setImageResource(when (item.type) {
                BaggageType.BAGGAGE -> R.drawable.ic_assisted_bag
                BaggageType.HAND_BAGGAGE -> R.drawable.ic_assisted_handbag
            })
            // Neither type shows an amount. Checked baggage is labelled as included in the tariff,
            // and hand baggage as free.
            priceView.text = when (item.type) {
                BaggageType.BAGGAGE -> containerView.resources.getString(R.string.assisted_baggage_included_in_tariff)
                BaggageType.HAND_BAGGAGE -> containerView.resources.getString(R.string.free)
            }
            // The count follows a multiplication sign, so count 2 shows as ×2.
            countView.text = "\u00d7${item.count}"
        }
    }
}
