/*
 * Adapter delegate for the "only with baggage" filter row in the agencies list. It claims
 * BaggageFilterModel items, inflates the row and copies the model's checked state onto the
 * checkbox. A tap anywhere on the row toggles the checkbox and posts the new state on the shared
 * event bus. The model is not changed here, so the next bind sets the checkbox back to whatever
 * item.isChecked holds.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem

class FilterOnlyWithBaggageDelegate :
    AbsListItemAdapterDelegate<AgencyListItem.BaggageFilterModel, AgencyListItem, FilterOnlyWithBaggageDelegate.ViewHolder>() {

    override fun onBindViewHolder(
        item: AgencyListItem.BaggageFilterModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial or full, sets the whole checked state.
        viewHolder.bind(item.isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).run {
            this as LayoutInflater
            inflate(R.layout.item_agencies_filter_only_with_baggage, parent, false)
        }.run(::ViewHolder)
    }

    override fun isForViewType(
        item: AgencyListItem,
        items: MutableList<AgencyListItem>,
        position: Int
    ): Boolean = item is AgencyListItem.BaggageFilterModel

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)
        /**
         * The bus instance is fetched once when the holder is created and reused for every click.
         */
        private val eventBus = BusProvider.getInstance()

        init {
            // The listener is set on the whole row, not only the checkbox. The event carries the
            // state after the toggle: an unchecked box becomes checked and posts true.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    checkBox.toggle()
                    eventBus.post(
                        AgencyOnlyWithBaggageCheckedEvent(
                            checkBox.isChecked
                        )
                    )
                }
            })
        }

        fun bind(isChecked: Boolean) {
            checkBox.isChecked = isChecked
        }
    }
}
