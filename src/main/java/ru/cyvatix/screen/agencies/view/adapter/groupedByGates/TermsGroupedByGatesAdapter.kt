/*
 * Hosts a list of AgencyListItem through three delegates registered in order; each item is drawn
 * by whichever delegate accepts it, and its position serves as its stable id.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsGroupedByGatesAdapter : ListDelegationAdapter<List<AgencyListItem>>() {

    init {
        with(delegatesManager) {
            addDelegate(FilterOnlyWithBaggageDelegate())
            addDelegate(GateItemDelegate())
            addDelegate(SingleItemDelegate())
        }
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
