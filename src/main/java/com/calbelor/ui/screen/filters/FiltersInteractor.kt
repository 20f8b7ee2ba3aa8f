package com.calbelor.ui.screen.filters

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersViewModel.FiltersResult
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.di.scope.FeatureScope
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * State of the filters screen: the rows it shows, whether filters and sort are in their initial
 * state (for the reset button) and how many hotels pass the filters.
 */
@FeatureScope
class FiltersInteractor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val filters: Filters,
    private val filtersRepository: FiltersRepository,
    private val searchRepository: SearchRepository,
    private val sort: Sort,
    private val strings: StringProvider
) : FiltersContract.Interactor {

    /** Becomes true once the restore card was used or dismissed; the card is then left out. */
    private val restoreCardRemoved = BehaviorRelay.createDefault(false)

    /**
     * Each model kind comes from its own stream; merging keeps them apart, so a change in one does
     * not resend the others.
     */
    override fun viewModel(): Observable<FiltersViewModel> =
        Observable.merge(contentViewModel(), filtersStateViewModel(), filtersResultViewModel())

    override fun restoreFilters() {
        // The snapshot is restored first, because removing the card also deletes the snapshot and
        // would leave nothing to restore.
        filtersRepository.restoreFiltersFromPreviousSearchSnapshot()
        removeRestoreFiltersCard()
    }

    override fun removeRestoreFiltersCard() {
        filtersRepository.removePreviousSearchFiltersSnapshot()
        // The relay keeps its latest value, so a view that subscribes later still has the card
        // left out.
        restoreCardRemoved.accept(true)
    }

    override fun resetSort() {
        sort.reset()
    }

    override fun resetFilters() {
        filters.reset()
    }

    /**
     * The relay starts at false, so the first rows offer the card; distinctUntilChanged keeps
     * repeated removals from rebuilding the rows.
     */
    private fun contentViewModel(): Observable<FiltersViewModel> =
        restoreCardRemoved
            .distinctUntilChanged()
            .map { removed -> FiltersViewModel.Content(createItems(showRestoreCard = !removed)) }

    /**
     * combineLatest emits only after both streams have emitted; the emitted pair is ignored and
     * the current state is read again from filters and sort.
     */
    private fun filtersStateViewModel(): Observable<FiltersViewModel> =
        Observables.combineLatest(filters.observe(), sort.observeSortType())
            .map { FiltersViewModel.FiltersState(isFiltersInInitialState = !filters.isEnabled, isSortInInitialState = sort.inInitialState()) }

    /**
     * Until the search has results there is nothing to filter; afterwards every new filtering
     * result gives the number of hotels left out of all found.
     */
    private fun filtersResultViewModel(): Observable<FiltersViewModel> =
        searchRepository.searchStream.switchMap { search ->
            if (search is Search.Results) {
                // switchMap drops the previous search's hotels stream when a new search state
                // arrives, so counts never mix two searches.
                filtersRepository.filteredAndSortedHotelsStream
                    .map<FiltersViewModel> { hotels -> FiltersResult.FilteredHotelsCount(search.hotels.size, hotels.size) }
            } else {
                Observable.just<FiltersViewModel>(FiltersResult.FiltersNotAvailable)
            }
        }

    private fun createItems(showRestoreCard: Boolean): List<FiltersItemModel> {
        val items = mutableListOf<FiltersItemModel>()
        // The card needs both conditions: not removed, and a snapshot that can still be restored
        // when the rows are built.
        if (showRestoreCard && filtersRepository.canFiltersBeRestoredFromPreviousSearchSnapshot()) {
            items += FiltersItemModel.RestoreFilters
        }
        // On phones sorting has a button of its own on the results screen; tablets show the
        // filters in a side panel, so sorting is offered at the top of the list.
        if (deviceInfo.isTablet) {
            items += FiltersItemModel.GroupTitle(strings.getString(R.string.hl_sorting))
            items += FiltersItemModel.SortItem
        }
        items += FiltersItemModel.GroupTitle(strings.getString(R.string.hl_filters_title))
        // The filter rows appear on screen in this order.
        items += listOf(
            FiltersItemModel.PriceFilter,
            FiltersItemModel.RatingFilter,
            FiltersItemModel.ReviewsCountFilter,
            FiltersItemModel.UserLanguageFilter,
            FiltersItemModel.DistanceFilter,
            FiltersItemModel.StarRatingFilter,
            FiltersItemModel.PropertyTypesFilter,
            FiltersItemModel.MealsPaymentFilter,
            FiltersItemModel.HotelAmenitiesFilter,
            FiltersItemModel.RoomAmenitiesFilter,
            FiltersItemModel.VibeFilter,
            FiltersItemModel.DistrictsFilter,
            FiltersItemModel.ChainsFilter,
            FiltersItemModel.HotelNameFilter
        )
        // Only the meta search compares booking sites, so only it can filter by them.
        if (buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.META) {
            items += FiltersItemModel.AgenciesFilter
        }
        return items
    }
}
