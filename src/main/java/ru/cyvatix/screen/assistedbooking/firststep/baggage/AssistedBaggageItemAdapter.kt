/*
 * Shows a mixed list of tariff and extra baggage rows in a RecyclerView, with each row kind drawn
 * by its own adapter delegate.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class AssistedBaggageItemAdapter(
    items: List<AssistedBaggageItem>,
    listener: ExtraBaggageAdapterDelegate.Listener
) : ListDelegationAdapter<List<AssistedBaggageItem>>() {

    init {
        // Delegates are registered before the items are set, so every row kind has a renderer at
        // the first bind.
        delegatesManager
            .addDelegate(ExtraBaggageAdapterDelegate(listener))
            .addDelegate(TariffBaggageAdapterDelegate())
        setItems(items)
    }
}
