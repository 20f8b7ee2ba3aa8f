/*
 * Builds the agencies multi-choice model from three sources: the agency filter group, the current
 * search and the filtered hotel count. It also writes user toggles back into those filters. The
 * combined stream emits nothing until each source has produced a value, then re-emits on any
 * change. Item models are rebuilt from the filters' current enabled flags on every emission.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.GateNameFilter
import com.calbelor.core.filters.filter.OfficialHotelWebsiteAgencyFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersViewModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject

class AgenciesFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : AgenciesFilterContract.Interactor {

    private val agencyFilters = filters.agencyFilters

    /**
     * Only FilteredHotelsCount results reach the combination, so a FiltersNotAvailable result
     * keeps the last count in use rather than emitting.
     */
    private val viewModel = Observable.combineLatest(
        agencyFilters.observe(),
        searchRepository.searchStream,
        filtersInteractor.viewModel()
            .ofType(FiltersViewModel.FiltersResult.FilteredHotelsCount::class.java),
        Function3<FilterGroup<Proposal, SerializableFilterWithoutParams<Proposal>>, Search,
                FiltersViewModel.FiltersResult.FilteredHotelsCount, MultiChoiceFilterModel> { filterGroup, search, filtersResult ->
            if (search is Search.Results && filterGroup.state == Filter.State.AVAILABLE) {
                MultiChoiceFilterModel.Initialized(
                    filtersResult,
                    prepareItemModels()
                )
            } else {
                createNotInitializedViewModel(search)
            }
        }
    )

    override fun getViewModel(): Observable<MultiChoiceFilterModel> = viewModel

    private fun getGateNameFilters() = agencyFilters.items.filterIsInstance<GateNameFilter>()

    /**
     * first throws if the group holds no such filter, and it is called on every model build and
     * official-website toggle.
     */
    private fun getOfficialHotelWebsiteAgencyFilter() = agencyFilters.items.first {
        it is OfficialHotelWebsiteAgencyFilter
    }

    /**
     * Gate filters come first, keyed by name, so toggleItem can find them again. Example with
     * gates A (on) and B (off) plus an available official filter (off): [Group, SelectAll(off),
     * Group, A, B, Group, Official].
     */
    private fun prepareItemModels(): List<MultiChoiceFilterModel.BaseItem> {
        return agencyFilters.items
            .filterIsInstance<GateNameFilter>()
            .map { item ->
                MultiChoiceFilterModel.Item(
                    key = item.name,
                    text = item.name,
                    checked = item.isEnabled
                )
            }
            .toMutableList<MultiChoiceFilterModel.BaseItem>()
            .also { itemList ->
                if (getOfficialHotelWebsiteAgencyFilter().state == Filter.State.AVAILABLE) {
                    itemList += MultiChoiceFilterModel.Group
                    itemList += MultiChoiceFilterModel.Item(
                        key = OFFICIAL_HOTEL_WEBSITE_AGENCY_FILTER_KEY,
                        text = strings.getString(com.calbelor.core.R.string.hl_official_hotel_websites),
                        checked = getOfficialHotelWebsiteAgencyFilter().isEnabled
                    )
                }
                // Select all is inserted last so its checked flag counts only the agency items. It
                // is checked only when every item is checked; with no items, 0 equals 0, so it
                // shows checked.
                itemList.add(0, MultiChoiceFilterModel.Group)
                itemList.add(0, MultiChoiceFilterModel.Item(
                    key = "key_select_all",
                    text = strings.getString(com.calbelor.strings.R.string.hl_select_all),
                    checked = itemList.count { it is MultiChoiceFilterModel.Item && it.checked } ==
                            itemList.count { it is MultiChoiceFilterModel.Item }
                ))
                itemList.add(0, MultiChoiceFilterModel.Group)
            }
    }

    /**
     * isLoading is true only for non-final results; every other search state gives false.
     */
    private fun createNotInitializedViewModel(search: Search): MultiChoiceFilterModel {
        return MultiChoiceFilterModel.NotInitialized(
            isLoading = search is Search.Results && !search.isFinal
        )
    }

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        // Select all sets every filter in the group, including the official website filter, to the
        // item's checked value.
        if (item.key == "key_select_all") {
            agencyFilters.items.forEach { filter ->
                filter.isEnabled = item.checked
            }
        } else if (item.key == OFFICIAL_HOTEL_WEBSITE_AGENCY_FILTER_KEY) {
            getOfficialHotelWebsiteAgencyFilter().isEnabled = item.checked
        } else {
            // Gate items use the filter name as key; first throws if no gate filter has that name.
            getGateNameFilters().first {
                it.name == item.key
            }.isEnabled = item.checked
        }
    }

    private companion object {
        private const val OFFICIAL_HOTEL_WEBSITE_AGENCY_FILTER_KEY = "official_hotel_website"
    }
}
