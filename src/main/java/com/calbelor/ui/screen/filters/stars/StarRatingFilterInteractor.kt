/*
 * Builds star-rating view models from the shared star filters and toggles individual star counts.
 * Each emission of the filter group or of the search stream rebuilds the whole model from the
 * items' current state at that moment.
 */
package com.calbelor.ui.screen.filters.stars

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
class StarRatingFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : StarRatingFilterContract.Interactor {

    private val starRatingFilters = filters.starRatingFilters

    override fun viewModel(): Observable<StarRatingFilterViewModel> {
        // The search value is ignored and serves only to trigger a rebuild. Any filter state other
        // than AVAILABLE yields disabled placeholders.
        return Observables.combineLatest(starRatingFilters.observe(), searchRepository.searchStream) { filterGroup, _ ->
            when (filterGroup.state) {
                Filter.State.AVAILABLE -> {
                    createInitializedViewModel()
                }
                else -> {
                    createNotInitializedViewModel()
                }
            }
        }
    }

    private fun createInitializedViewModel(): StarRatingFilterViewModel {
        val items = starRatingFilters.items.map { item ->
            StarRatingFilterViewModel.Item(item.numStars, item.isEnabled)
        }
        return StarRatingFilterViewModel(items, StarRatingFilterViewModel.State.ENABLED)
    }

    private fun createNotInitializedViewModel(): StarRatingFilterViewModel {
        // The placeholders cover 1 to 5 stars, all unselected.
        val items = (1..5).map { StarRatingFilterViewModel.Item(it, false) }
        return StarRatingFilterViewModel(items, StarRatingFilterViewModel.State.DISABLED)
    }

    override fun toggleItem(numStars: Int) {
        // first throws NoSuchElementException if no item has this star count, for example numStars
        // 0.
        starRatingFilters.items.first { it.numStars == numStars }.toggle()
    }
}
