/*
 * Builds the multi-choice model for the districts filter and writes checkbox toggles back to the
 * shared district filter items. The model stream combines the filter group state, the search
 * stream and the filtered hotels count. It yields a full item list only when search results exist
 * and the filter is available. Items are grouped by district path depth, with the unknown district
 * last and a select-all row first. Toggles change DistrictFilter.isEnabled directly, so the next
 * emission of the filter group carries them.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.DistrictFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.strings.R
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersViewModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class DistrictsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    private val strings: StringProvider
) : DistrictsFilterContract.Interactor {

    private val districtFilters = filters.districtFilters

    /**
     * combineLatest emits nothing until all three sources have emitted once, then rebuilds the
     * model whenever any of them changes.
     */
    override val viewModel: Observable<MultiChoiceFilterModel> = Observables.combineLatest(
        districtFilters.observe(),
        searchRepository.searchStream,
        filtersInteractor.viewModel()
            .ofType(FiltersViewModel.FiltersResult.FilteredHotelsCount::class.java),
        { filterGroup, search, filteredHotelsCount ->
            if (search is Search.Results && filterGroup.state == Filter.State.AVAILABLE) {
                MultiChoiceFilterModel.Initialized(
                    filteredHotelsCount,
                    prepareItemModels()
                )
            } else {
                createNotInitializedViewModel(search)
            }
        }
    )

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        // Keys other than select-all are district ids as strings, so a non-numeric key fails in
        // toInt and an unknown id fails in getValue.
        if (item.key != KEY_SELECT_ALL) {
            val districtById =
                districtFilters.items
                    .sortedBy { it.district.name }
                    .associateBy { it.district.id }
            districtById.getValue(item.key.toInt())
                .isEnabled = item.checked
        } else {
            // Select-all sets every district, including the unknown one with id -1, to the checked
            // state.
            districtFilters.items
                .forEach { districtFilter ->
                    districtFilter.isEnabled = item.checked
                }
        }
    }

    private fun getDistrictFiltersById(): Map<Int, DistrictFilter> {
        return districtFilters.items
            .sortedBy { it.district.name }
            .associateBy { it.district.id }
    }

    private fun prepareItemModels(): List<MultiChoiceFilterModel.BaseItem> {
        val districtFilters = districtFilters.items

        val districts = districtFilters
            .filter { it.district.id != -1 }
            .sortedBy { it.district.name }
            .sortedBy { pathWeight(it.district.path) }
            .groupBy { pathWeight(it.district.path) }
            .values
            .flatMap { group ->
                // Every path depth level starts with its own group header
                mutableListOf<MultiChoiceFilterModel.BaseItem>(MultiChoiceFilterModel.Group)
                    .apply {
                        addAll(group.map { MultiChoiceFilterModel.Item(it.district.id.toString(), it.district.name, it.isEnabled) })
                    }
            }.toMutableList()

        // The district with id -1 is kept out of the depth groups and appended in its own group
        // under a localized name.
        districtFilters
            .firstOrNull { it.district.id == -1 }
            ?.let { unknownDistrict ->
                districts += MultiChoiceFilterModel.Group
                districts += MultiChoiceFilterModel.Item(
                    unknownDistrict.district.id.toString(),
                    strings.getString(R.string.hl_district_unknown),
                    unknownDistrict.isEnabled
                )
            }

        val text = strings.getString(R.string.hl_select_all)
        val checkedItemsCount = districts.filterIsInstance<MultiChoiceFilterModel.Item>().count { it.checked }
        val itemsCount = districts.count { it is MultiChoiceFilterModel.Item }
        // Select-all is checked only when every item is checked, and also when there are no items,
        // since 0 == 0.
        districts.add(index = 0, element = MultiChoiceFilterModel.Item(KEY_SELECT_ALL, text, checkedItemsCount == itemsCount))
        // Inserted at index 0 after select-all, so the list starts with Group, then select-all,
        // then the depth groups.
        districts.add(index = 0, element = MultiChoiceFilterModel.Group)

        return districts
    }

    /**
     * The flag is true only while results are still arriving, that is, not yet final.
     */
    private fun createNotInitializedViewModel(search: Search): MultiChoiceFilterModel {
        return MultiChoiceFilterModel.NotInitialized(
            search is Search.Results && !search.isFinal
        )
    }


    /**
     * Depth is the number of dot-separated segments: "12.40.7" gives 3, and a path with no dots
     * gives 1.
     */
    private fun pathWeight(path: String) = path.split('.').size

    companion object {
        private const val KEY_SELECT_ALL = "key_select_all"
    }
}
