/*
 * Turns the hotel-name filter's state into view models for the row, recomputing them whenever the
 * filter or the search stream emits. It also resets the filter on request.
 */
package com.calbelor.ui.screen.filters.name

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
internal class HotelNameFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : HotelNameFilterContract.Interactor {
    private val hotelNameFilter = filters.hotelNameFilter

    override fun viewModel(): Observable<HotelNameFilterViewModel> =
        Observables.combineLatest(
            hotelNameFilter.observe(),
            searchRepository.searchStream
        ) { filter, _ ->
            if (filter.state == Filter.State.AVAILABLE) createInitializedViewModel()
            else HotelNameFilterViewModel.NotInitialized
        }

    override fun clear() {
        hotelNameFilter.reset()
    }

    private fun createInitializedViewModel(): HotelNameFilterViewModel =
        HotelNameFilterViewModel.Initialized((hotelNameFilter.params ?: error("Required value was null.")).hotelName)
}
