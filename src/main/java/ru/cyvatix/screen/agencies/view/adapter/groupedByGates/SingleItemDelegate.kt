/*
 * Adapter delegate for gate rows with exactly one terms entry. It shows the gate name, the gate's
 * badges and a single TermsView for that term. The buy button posts an AgencyItemClickedEvent on
 * the shared bus carrying the gate key, terms key and list index. The child views are looked up by
 * id on each bind.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView

class SingleItemDelegate :
        AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, SingleItemDelegate.ViewHolder>() {

    override fun onBindViewHolder(
            item: AgencyListItem.GateViewModel,
            viewHolder: ViewHolder,
            payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Only items with exactly one term match, which is what lets bind read index 0.
     */
    override fun isForViewType(
            item: AgencyListItem,
            items: MutableList<AgencyListItem>,
            position: Int
    ): Boolean = (item as AgencyListItem.GateViewModel).termsViewModels.size == 1

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let {
                    it as LayoutInflater
                }.inflate(R.layout.item_agencies_single, parent, false)
        )
    }

    class ViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * A selected entry returns its own price, and any other entry returns its difference from
         * the selected one. For example, with a term at 12000 and a selected term at 10000, an
         * unselected entry gives 2000 and a selected one gives 10000.
         */
        fun getPrice(
                termsViewModel: AgencyListItem.TermsViewModel,
                selectedTermsViewModel: AgencyListItem.TermsViewModel,
                isSelected: Boolean
        ): Long {
            return if (isSelected) {
                selectedTermsViewModel.price
            } else {
                termsViewModel.price - selectedTermsViewModel.price
            }
        }

        fun bind(gateInfoViewModel: AgencyListItem.GateViewModel) {
            itemView.apply {
                (findViewById<TextView>(R.id.tvTitle)!!).run {
                    alpha = 1.0f
                    text = gateInfoViewModel.gateName
                }

                (findViewById<BadgesAgenciesView>(R.id.agenciesBadges)!!).bindView(gateInfoViewModel.badges)

                // Index 0 is present because isForViewType accepts only gates with exactly one
                // term.
                val term = gateInfoViewModel.termsViewModels[0]
                (findViewById<TermsView>(R.id.termInfo)!!).run {
                    setUpData(term)
                    // The callback is reassigned on every bind and captures the current term and
                    // list index, so a recycled holder posts the data of the item it last showed.
                    // The last argument is always 0.
                    onBuyButtonClicked = {
                        BusProvider.getInstance().post(
                                AgencyItemClickedEvent(
                                        term.gateKey,
                                        term.termsKey,
                                        gateInfoViewModel.listIndex,
                                        0
                                ))
                    }
                }
            }
        }
    }
}
