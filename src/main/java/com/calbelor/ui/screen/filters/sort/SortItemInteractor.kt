/*
 * Builds the display state for the sort filter chip from the live search and the chosen sort
 * order. viewModel combines both streams, so a new search state or a new sort type yields a fresh
 * state, and nothing is emitted until both streams have emitted once. A finished result set gives
 * an Initialized state that reads the current sort; anything else gives NotInitialized with the
 * rank title.
 */
package com.calbelor.ui.screen.filters.sort

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.title
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

@ScreenScope
class SortItemInteractor @Inject constructor(
    private val sort: Sort,
    private val strings: StringProvider,
    private val searchRepository: SearchRepository
) : SortItemContract.Interactor {

    override fun viewModel(): Observable<SortItemViewModel> {
        return Observable.combineLatest(
            searchRepository.searchStream,
            sort.observeSortType(),
            BiFunction<Search, Sort.Type, SortItemViewModel> { search, _ ->
                if (search is Search.Results && search.isFinal) {
                    createInitializedViewModel()
                } else {
                    createNotInitializedViewModel(search)
                }
            }
        )
    }

    private fun createInitializedViewModel(): SortItemViewModel.Initialized {
        return SortItemViewModel.Initialized(
            title = sort.type.titleOf(),
            enabled = !sort.inInitialState(),
            showLocationPin = sort.type is Sort.Type.ByDistance
        )
    }

    private fun createNotInitializedViewModel(search: Search): SortItemViewModel.NotInitialized {
        return SortItemViewModel.NotInitialized(
            title = strings.getString(R.string.hl_sort_rank),
            isLoading = search is Search.Results && !search.isFinal
        )
    }

    private fun Sort.Type.titleOf(): String {
        return when (this) {
            is Sort.Type.ByDistance -> distanceTarget.title(strings)
            Sort.Type.ByRank -> strings.getString(R.string.hl_sort_rank)
            Sort.Type.ByDiscount -> strings.getString(R.string.hl_sort_discount)
            Sort.Type.ByReviewsCount -> strings.getString(R.string.hl_sort_popularity)
            Sort.Type.ByPrice -> strings.getString(R.string.hl_sort_price)
            Sort.Type.ByRating -> strings.getString(R.string.hl_sort_rating)
            Sort.Type.ByTrendingSpeed -> strings.getString(R.string.hl_sort_trending_speed)
        }
    }
}
