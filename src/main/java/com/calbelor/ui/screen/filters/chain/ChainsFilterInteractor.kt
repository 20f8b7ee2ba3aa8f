/*
 * Builds the chain filter's multi-choice model from three sources: the chain filters, the search
 * state and the filtered hotel count. It also writes item toggles back into the chain filters. The
 * model is recomputed whenever any source emits, once each has emitted at least once. The item
 * list is rebuilt each time from the current filter items, and toggles set the filters' isEnabled
 * flags directly.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.core.R.string.hl_chain_unknown
import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.Search.Results
import com.calbelor.strings.R
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersViewModel.FiltersResult
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.BaseItem
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Group
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Initialized
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Item
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.NotInitialized
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class ChainsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : ChainsFilterContract.Interactor {

    private val chainFilters = filters.chainFilters

    override val viewModel: Observable<MultiChoiceFilterModel> = Observable.combineLatest(
        chainFilters.observe(),
        searchRepository.searchStream,
        filtersInteractor.viewModel().ofType<FiltersResult.FilteredHotelsCount>(),
        Function3 { group, search, filteredHotelsCount ->
            when {
                // Either failing condition gives NotInitialized. Its isLoading is true only for a
                // Results search that is not final, for example a Results search whose chain group
                // is not yet AVAILABLE.
                search !is Results || group.state != Filter.State.AVAILABLE ->
                    search.createNotInitializedViewModel()
                else -> Initialized(
                    filteredHotelsCount = filteredHotelsCount,
                    items = prepareItemModels()
                )
            }
        }
    )

    // Known chains come first, unknown chains after them, with a "select all" item on top.
    private fun prepareItemModels(): MutableList<BaseItem> {
        val knownChainsGroup = mutableListOf<BaseItem>()
        val unknownChainsGroup = mutableListOf<BaseItem>()
        // A filter with a non-empty chain uses that chain as both key and text. Every other filter
        // gets the localized unknown label, each preceded by its own Group.
        chainFilters.items.forEach { chainFilter ->
            if (chainFilter.chain.isNotEmpty()) {
                val item = Item(chainFilter.chain, chainFilter.chain, chainFilter.isEnabled)
                knownChainsGroup.add(item)
            } else {
                unknownChainsGroup.add(Group)
                val unknownChainsItem = Item(
                    key = chainFilter.chain,
                    text = strings.getString(hl_chain_unknown),
                    checked = chainFilter.isEnabled
                )
                unknownChainsGroup.add(unknownChainsItem)
            }
        }
        val modelItems = mutableListOf<BaseItem>()
        modelItems += knownChainsGroup
        modelItems += unknownChainsGroup
        modelItems.add(0, Group)
        val selectAllText = strings.getString(R.string.hl_select_all)
        // The select-all item is checked only when every chain item is checked, and also when
        // there are none, since 0 equals 0. Example: chain A on, chain B off and one unknown on
        // give 2 of 3 checked, so select all is unchecked and the final order is Group, select
        // all, Group, A, B, Group, unknown.
        val checkedCount = modelItems.count { it is Item && it.checked }
        val allItemsCount = modelItems.count { it is Item }
        modelItems.add(0, Item("key_select_all", selectAllText, checkedCount == allItemsCount))
        // Each insert goes to index 0, so this Group ends up above select all.
        modelItems.add(0, Group)
        return modelItems
    }

    private fun Search.createNotInitializedViewModel(): MultiChoiceFilterModel =
        NotInitialized(isLoading = this is Results && !this.isFinal)

    override fun toggleItem(item: Item) {
        // Select all copies its checked state to every chain filter. Any other item updates only
        // the first filter whose chain equals its key, and an unmatched key changes nothing.
        if (item.key == "key_select_all") {
            chainFilters.items.forEach { filter -> filter.isEnabled = item.checked }
        } else {
            chainFilters.items.find { it.chain == item.key }?.isEnabled = item.checked
        }
    }
}
