/*
 * Builds the property-type filter card from the shared filters and the search stream, and writes
 * user toggles back to those filters. viewModel combines the search with the live, final,
 * no-dormitory and no-sold-out filters, and it rebuilds the whole model whenever any of them
 * emits. While both property-type groups are uninitialized, it shows all four types unchecked and
 * disabled. After that, it lists only the available filters, keyed by the private index constants.
 * A toggle looks its filter up again by that index, so a key works only while its filter is still
 * available.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.Search.Results
import com.calbelor.ui.screen.filters.properties.PropertyTypesFilterViewModel.PropertyType
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState
import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.base.FilterWithParams
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.Function5
import java.util.SortedMap
import javax.inject.Inject

class PropertyTypesFilterInteractor @Inject constructor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : PropertyTypesFilterContract.Interactor {
    /**
     * These are references to filters held by Filters. Toggles mutate them directly, and their
     * observe streams drive viewModel.
     */
    private val propertyTypeLiveFilters = filters.propertyTypeLiveFilters
    private val propertyTypeFinalFilters = filters.propertyTypeFinalFilters
    private val notDormitoryFilter = filters.notDormitoryFilter
    private val notSoldOutFilter = filters.notSoldOutFilter
    /**
     * Titles and icons must cover the same four indices, because both builders call getValue on
     * them and a missing index would throw.
     */
    private val titles = mapOf(
        HOTELS to stringProvider.getString(R.string.hl_filter_hotels),
        HOSTELS to stringProvider.getString(R.string.hl_filter_hostels),
        APARTMENTS to stringProvider.getString(R.string.hl_filter_apartments),
        VILLAS to stringProvider.getString(R.string.hl_filter_villas)
    )
    private val icons = mapOf(
        HOTELS to R.drawable.hl_ic_property_type_hotel,
        HOSTELS to R.drawable.hl_ic_property_type_hostel,
        APARTMENTS to R.drawable.hl_ic_property_type_apartment,
        VILLAS to R.drawable.hl_ic_property_type_villa
    )

    // Property types that stay toggleable while the search is still running
    private val liveEnabledPropertyTypes = setOf(HOTELS, HOSTELS, APARTMENTS)

    /**
     * This is recomputed on every access. Available final filters come first, then available live
     * ones, each mapped to its index. Because toMap keeps the last pair for a duplicate key, a
     * live filter replaces a final filter of the same type. Sorting by index fixes the display
     * order: hotels, hostels, apartments, villas. Any other filter subtype throws.
     */
    private val propertyTypeFiltersByKey: SortedMap<Int, SerializableFilterWithoutParams<*>>
        get() = (propertyTypeFinalFilters.items.asSequence()
            .filter { it.state == State.AVAILABLE } +
                propertyTypeLiveFilters.items.asSequence()
                    .filter { it.state == State.AVAILABLE })
            .map { filter ->
                when (filter) {
                    is PropertyTypeLiveFilter.HotelFilter,
                    is PropertyTypeFinalFilter.HotelFilter -> {
                        HOTELS to filter
                    }
                    is PropertyTypeLiveFilter.HostelFilter,
                    is PropertyTypeFinalFilter.HostelFilter -> {
                        HOSTELS to filter
                    }
                    is PropertyTypeLiveFilter.ApartmentFilter,
                    is PropertyTypeFinalFilter.ApartmentFilter -> {
                        APARTMENTS to filter
                    }
                    is PropertyTypeLiveFilter.VillaFilter,
                    is PropertyTypeFinalFilter.VillaFilter -> {
                        VILLAS to filter
                    }
                    else -> throw IllegalArgumentException("Invalid property type filter $filter")
                }
            }.toMap()
            .toSortedMap()

    /**
     * combineLatest waits until all five sources have emitted once, then rebuilds on every
     * emission. The lambda ignores the two exclusion values and reads those filters' fields
     * instead, but their emissions still trigger a rebuild.
     */
    override fun viewModel(): Observable<PropertyTypesFilterViewModel> =
        Observable.combineLatest(
            searchRepository.searchStream as Observable<Search>,
            propertyTypeLiveFilters.observe(),
            propertyTypeFinalFilters.observe() as Observable<FilterGroup<*, *>>,
            notDormitoryFilter.observe() as Observable<FilterWithParams<*, *>>,
            notSoldOutFilter.observe() as Observable<FilterWithParams<*, *>>,
            Function5 { search, propertyTypeLiveFilters, propertyTypeFinalFilters, _, _ ->
                return@Function5 if (propertyTypeLiveFilters.state == State.NOT_INITIALIZED &&
                    propertyTypeFinalFilters.state == State.NOT_INITIALIZED) {
                    createNotInitializedViewModel(search)
                } else {
                    createInitializedViewModel(search)
                }
            }
        )

    private fun createInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        val items = propertyTypeFiltersByKey
            .map { (propertyType, filter) ->
                PropertyType(
                    key = propertyType.toString(),
                    title = titles.getValue(propertyType),
                    icon = icons.getValue(propertyType),
                    checked = filter.isEnabled,
                    state = when {
                        // Any non-Results search disables every toggle. For example, partial
                        // results enable hotels, hostels and apartments but mark villas LOADING.
                        search !is Results -> ToggleState.DISABLED
                        !search.isFinal && propertyType !in liveEnabledPropertyTypes -> ToggleState.LOADING
                        else -> ToggleState.ENABLED
                    }
                )
            }
        // The exclusion switches unlock only on final results; partial results show them as
        // loading.
        val excludeOtherState = when {
            search !is Results -> ToggleState.DISABLED
            search.isFinal -> ToggleState.ENABLED
            else -> ToggleState.LOADING
        }
        return PropertyTypesFilterViewModel(
            propertyTypes = items,
            excludeDormitories = notDormitoryFilter.isEnabled,
            excludeSoldOutProperties = notSoldOutFilter.isEnabled,
            excludePropertiesState = excludeOtherState
        )
    }

    private fun createNotInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        // Iterating titles lists all four types in insertion order, whichever filters exist.
        val items = titles
            .map { (propertyType, title) ->
                PropertyType(
                    key = propertyType.toString(),
                    title = title,
                    icon = icons.getValue(propertyType),
                    checked = false,
                    state = ToggleState.DISABLED
                )
            }
        // Unlike the initialized case, final results still give DISABLED here; only partial
        // results show LOADING.
        val excludeOtherState = if (search is Results && !search.isFinal) {
            ToggleState.LOADING
        } else {
            ToggleState.DISABLED
        }
        return PropertyTypesFilterViewModel(
            propertyTypes = items,
            excludeDormitories = notDormitoryFilter.isEnabled,
            excludeSoldOutProperties = notSoldOutFilter.isEnabled,
            excludePropertiesState = excludeOtherState
        )
    }

    override fun togglePropertyType(propertyType: String) {
        // The key is the index string from the view model, for example "3" for villas. toInt
        // throws on a non-number, and getValue throws if that type is no longer available.
        propertyTypeFiltersByKey.getValue(propertyType.toInt()).toggle()
    }

    override fun toggleExcludeDormitories(enabled: Boolean) {
        // No local copy is kept; the next view model reads the value back from the filter.
        notDormitoryFilter.isEnabled = enabled
    }

    override fun toggleExcludeSoldOutProperties(enabled: Boolean) {
        notSoldOutFilter.isEnabled = enabled
    }

    /**
     * These indices serve both as the sort order and as the string keys sent to the view.
     */
    companion object {
        private const val HOTELS = 0
        private const val HOSTELS = 1
        private const val APARTMENTS = 2
        private const val VILLAS = 3
    }
}
