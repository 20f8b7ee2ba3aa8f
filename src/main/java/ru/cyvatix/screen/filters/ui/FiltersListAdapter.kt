/*
 * Shows the filters screen as a RecyclerView list whose rows come from one adapter delegate per
 * item kind. Each new list is diffed against the previous one, so only changed rows are redrawn.
 * The delegates that take a callback forward user actions to the single Callback object supplied
 * by the screen.
 */
package ru.cyvatix.screen.filters.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.agencies.AgenciesFilterDelegate
import ru.cyvatix.screen.filters.ui.aircrafts.AircraftsFilterDelegate
import ru.cyvatix.screen.filters.ui.airlines.AirlinesFilterDelegate
import ru.cyvatix.screen.filters.ui.airports.AirportsFilterDelegate
import ru.cyvatix.screen.filters.ui.arrivaltime.ArrivalTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.common.CheckedFilterDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersNoteDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterView
import ru.cyvatix.screen.filters.ui.duration.DurationFilterDelegate
import ru.cyvatix.screen.filters.ui.overnight.OvernightFilterDelegate
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.screen.filters.ui.prevfilters.ApplyPrevFiltersDelegate
import ru.cyvatix.screen.filters.ui.price.PriceFilterDelegate
import ru.cyvatix.screen.filters.ui.sameairports.SameAirportsFiltersDelegate
import ru.cyvatix.screen.filters.ui.segment.SegmentFiltersDelegate
import ru.cyvatix.screen.filters.ui.sightseeing.SightseeingLayoverFilterDelegate
import ru.cyvatix.screen.filters.ui.sorting.SortingPickerItemDelegate
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOversDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOversCountFilterDelegate
import ru.cyvatix.screen.filters.ui.visastopover.VisaStopoverFilterDelegate

class FiltersListAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    /**
     * The diff is computed without move detection, comparing the outgoing list with the incoming
     * one. It is dispatched only after super.setItems, so rebinding rows reads the new list.
     */
    override fun setItems(items: List<FiltersListItem>) {
        val oldItems = this.items
        val diffResult = DiffUtil.calculateDiff(
            FiltersDiffCallback(oldItems, items),
            false
        )
        super.setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Merges the callback interfaces of every interactive delegate, so one screen object can
     * receive the actions of all rows.
     */
    interface Callback : ApplyPrevFiltersDelegate.Callback,
        AgenciesFilterDelegate.Callback,
        AirlinesFilterDelegate.Callback,
        AirportsFilterDelegate.Callback,
        SegmentFiltersDelegate.Callback,
        SortingPickerItemDelegate.Callback,
        DepartureTimeFilterView.Listener,
        AircraftsFilterDelegate.Callback,
        SightseeingLayoverFilterDelegate.Callback

    init {
        // The library assigns each delegate a view type in the order it is registered. Delegates
        // without a callback only render their items.
        delegatesManager
            .addDelegate(ApplyPrevFiltersDelegate(callback))
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersNoteDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(PopularFiltersDelegate())
            .addDelegate(StopOversCountFilterDelegate())
            .addDelegate(StopOversDelayFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(PriceFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(SameAirportsFiltersDelegate())
            .addDelegate(DepartureTimeFilterDelegate(callback))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(AgenciesFilterDelegate(callback))
            .addDelegate(AirlinesFilterDelegate(callback))
            .addDelegate(AirportsFilterDelegate(callback))
            .addDelegate(SegmentFiltersDelegate(callback))
            .addDelegate(SortingPickerItemDelegate(callback))
            .addDelegate(AircraftsFilterDelegate(callback))
            .addDelegate(SightseeingLayoverFilterDelegate(callback))
            .addDelegate(VisaStopoverFilterDelegate())

        // Starts from an empty list, so the first setItems call has a previous list to diff
        // against and reports every item as inserted.
        items = listOf()
    }
}
