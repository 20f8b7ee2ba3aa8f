/*
 * Connects the shared rating filter to the view. View models come from two sources merged
 * together: a recomputation whenever the filter or the search stream emits, and direct pushes
 * through a relay when a rating change would not alter the params.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.sdk.SearchRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

open class RatingFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : RatingFilterContract.Interactor {

    private val viewModelRelay = PublishRelay.create<RatingFilterViewModel>()
    private val ratingFilter = filters.ratingFilter

    override fun viewModel(): Observable<RatingFilterViewModel> {
        return viewModelRelay.mergeWith(
            Observables.combineLatest(
                ratingFilter.observe(),
                searchRepository.searchStream
            ) { filter, _ ->
                if (filter.state == Filter.State.AVAILABLE) {
                    createInitializedViewModel()
                } else {
                    RatingFilterViewModel.NotInitialized
                }
            }
        )
    }

    /**
     * checkNotNull throws IllegalStateException when params are null, so this is reached only from
     * the AVAILABLE branch and from changeMinRating.
     */
    private fun createInitializedViewModel() = RatingFilterViewModel.Initialized(
        ratingFilter.isEnabled,
        checkNotNull(ratingFilter.params).minRating
    )

    override fun changeMinRating(minRating: Int) {
        if (checkNotNull(ratingFilter.params).minRating == minRating) {
            // Re-emit the current state when the rating is unchanged
            viewModelRelay.accept(createInitializedViewModel())
        }
        // Params are replaced even when the value is unchanged, after the relay has already pushed
        // the current state.
        ratingFilter.params = RatingFilter.Params(minRating)
    }

    override fun resetRatingFilter() = ratingFilter.reset()
}
