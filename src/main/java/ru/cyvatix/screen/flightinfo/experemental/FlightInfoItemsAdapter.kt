/*
 * Feeds the flight info list from item view models, each drawn by the registered delegate that
 * accepts its type. Each new list replaces the old one through DiffUtil, so only the changed rows
 * are notified and animated. The nested callback treats two rows as the same item when they share
 * a class, and as unchanged when they are equal.
 */
package ru.cyvatix.screen.flightinfo.experemental

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAircraftDetailsDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAircraftHistoryDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAmenitiesDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightBaggageDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightInfoDisclaimerDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightInfoEmptyDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightInfoLoadingDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightPunctualityDelegate
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightSeatsDelegate

class FlightInfoItemsAdapter : ListDelegationAdapter<List<FlightInfoViewModelExperemental>>() {
    init {
        delegatesManager.addDelegate(FlightAircraftDetailsDelegate())
            .addDelegate(FlightSeatsDelegate())
            .addDelegate(FlightPunctualityDelegate())
            .addDelegate(FlightInfoDisclaimerDelegate())
            .addDelegate(FlightSeatsDelegate())
            .addDelegate(FlightAmenitiesDelegate())
            .addDelegate(FlightInfoLoadingDelegate())
            .addDelegate(FlightBaggageDelegate())
            .addDelegate(FlightInfoEmptyDelegate())
            .addDelegate(FlightAircraftHistoryDelegate())
        // Starts from an empty list, so the first setItems has an old list to diff against.
        items = emptyList()
    }

    override fun setItems(items: List<FlightInfoViewModelExperemental>) {
        // The diff runs against the current list before it is replaced. Old [Loading] and new
        // [Details, Seats] differ in class, so this gives one removal and two insertions.
        val result = DiffUtil.calculateDiff(FlightInfoDiffCallback(this.items, items))
        this.items = items
        // Updates go out after items is swapped, so the adapter's item count already matches the
        // new list when the notify calls arrive.
        result.dispatchUpdatesTo(this)
    }

    private class FlightInfoDiffCallback(
        val oldList: List<FlightInfoViewModelExperemental>,
        val newList: List<FlightInfoViewModelExperemental>
    ) : DiffUtil.Callback() {
        /**
         * Identity is the class alone, so two items of one class in a list are interchangeable for
         * matching.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition]::class == newList[newItemPosition]::class

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Change detection uses equals; for a class without its own equals, a new instance
            // never counts as unchanged.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size
    }
}
