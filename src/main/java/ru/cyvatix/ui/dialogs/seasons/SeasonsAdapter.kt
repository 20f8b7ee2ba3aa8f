/*
 * Builds the seasons list adapter from a fixed item list, wires the header and season delegates,
 * and turns clicked positions back into Content items for the caller.
 */
package ru.cyvatix.ui.dialogs.seasons

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class SeasonsAdapter(
    itemsList: List<SeasonItem>,
    private val onItemSelected: (item: SeasonItem.Content) -> Unit
) : ListDelegationAdapter<List<SeasonItem>>() {

    init {
        items = itemsList

        delegatesManager
            .addDelegate(GroupHeaderDelegate())
            .addDelegate(SeasonDelegate {
                // Only season rows are reported; group headers are ignored
                (items[it] as? SeasonItem.Content)?.let(onItemSelected)
            })
    }
}
