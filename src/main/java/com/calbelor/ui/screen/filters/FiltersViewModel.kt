/*
 * Defines the fixed set of values the filters screen emits: a filtering result (unavailable, or
 * total versus filtered hotel counts), initial-state flags for filters and sort, and the item
 * list.
 */
package com.calbelor.ui.screen.filters

sealed class FiltersViewModel {
    sealed class FiltersResult : FiltersViewModel() {
        object FiltersNotAvailable : FiltersResult()
        data class FilteredHotelsCount(val numHotels: Int, val numFilteredHotels: Int) : FiltersResult()
    }

    data class FiltersState(
        val isFiltersInInitialState: Boolean,
        val isSortInInitialState: Boolean
    ) : FiltersViewModel()

    data class Content(
        val items: List<FiltersItemModel>
    ) : FiltersViewModel()
}
