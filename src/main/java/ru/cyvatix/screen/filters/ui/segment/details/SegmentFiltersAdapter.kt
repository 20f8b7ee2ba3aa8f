/*
 * Shows the filter list of one route segment through AdapterDelegates: each FiltersListItem is
 * drawn by whichever registered delegate accepts it. The single callback passed in is shared by
 * the departure-time and airports delegates, so both report user actions to the same receiver, and
 * every new list replaces the old one with a full redraw.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.AirportsFilterDelegate
import ru.cyvatix.screen.filters.ui.arrivaltime.ArrivalTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.common.CheckedFilterDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterView
import ru.cyvatix.screen.filters.ui.duration.DurationFilterDelegate
import ru.cyvatix.screen.filters.ui.overnight.OvernightFilterDelegate
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.screen.filters.ui.sameairports.SameAirportsFiltersDelegate
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOversDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOversCountFilterDelegate

class SegmentFiltersAdapter(
    callback: Callback
) : ListDelegationAdapter<List<FiltersListItem>>() {

    /**
     * One object serves both delegates that raise events, so the caller implements the airports
     * callback and the departure-time listener together.
     */
    interface Callback : AirportsFilterDelegate.Callback, DepartureTimeFilterView.Listener

    init {
        delegatesManager.addDelegate(PopularFiltersDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(StopOversCountFilterDelegate())
            .addDelegate(StopOversDelayFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(DepartureTimeFilterDelegate(callback))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(SameAirportsFiltersDelegate())
            .addDelegate(AirportsFilterDelegate(callback))
    }

    /**
     * The base setter only stores the list; notifying here makes each new list redraw every row,
     * with no diffing of old and new items.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
