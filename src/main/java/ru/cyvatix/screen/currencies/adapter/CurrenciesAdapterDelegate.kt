/*
 * Renders currency rows for a delegating RecyclerView adapter. It accepts only CurrencyViewModel
 * items, inflates item_currency for each new holder and writes the code and name into the row's
 * two text views. Row clicks pass through MonkeySafeClickListener and reach the onItemClick
 * callback as adapter positions.
 */
package ru.cyvatix.screen.currencies.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_currency.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.currencies.CurrencyListItem

/**
 * onItemClick receives a position, not an item, so the owning adapter must look the position up in
 * its own list.
 */
class CurrenciesAdapterDelegate(private var onItemClick: (Int) -> Unit) :
    AbsListItemAdapterDelegate<CurrencyListItem.CurrencyViewModel, CurrencyListItem, CurrenciesAdapterDelegate.ViewHolder>() {
    override fun isForViewType(
        item: CurrencyListItem,
        items: MutableList<CurrencyListItem>,
        position: Int
    ) = item is CurrencyListItem.CurrencyViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent is
        // still passed so the layout params are built against it.
        return ViewHolder(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.item_currency, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: CurrencyListItem.CurrencyViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, and each bind rewrites both text fields.
        viewHolder.bind(item)
    }

    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            containerView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    val position = adapterPosition
                    // adapterPosition is NO_POSITION when the holder no longer maps to an item,
                    // and such clicks are dropped instead of reporting -1.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position)
                    }
                }
            })
        }

        fun bind(currency: CurrencyListItem.CurrencyViewModel) {
            // Both calls use the default locale, so code "usd" shows as "USD" and name "euro"
            // shows as "Euro".
            tvCurrencyCode.text = currency.code.toUpperCase()
            tvCurrencyName.text = currency.name.capitalize()
        }
    }
}
