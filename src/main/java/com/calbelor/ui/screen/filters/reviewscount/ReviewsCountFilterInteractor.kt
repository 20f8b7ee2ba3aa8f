package com.calbelor.ui.screen.filters.reviewscount

import cyvatix.common.util.SerializableRange
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.sdk.SearchRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Maps the view's 0..1 slider positions linearly onto the available review counts of the search.
 */
open class ReviewsCountFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : ReviewsCountFilterContract.Interactor {

    private val viewModelRelay = PublishRelay.create<ReviewsCountFilterViewModel>()
    private val reviewsCountFilter = filters.reviewsCountFilter

    override fun viewModel(): Observable<ReviewsCountFilterViewModel> {
        return viewModelRelay.mergeWith(
            Observables.combineLatest(
                reviewsCountFilter.observe(),
                searchRepository.searchStream
            ) { filter, _ ->
                if (filter.state == Filter.State.AVAILABLE) {
                    createFilterModel()
                } else {
                    ReviewsCountFilterViewModel.NotInitialized(trackingModel(availableRange()))
                }
            }
        )
    }

    override fun changeSliderRange(range: ClosedFloatingPointRange<Double>) {
        val countRange = countRange(range)
        val newParams = ReviewsCountFilter.Params(SerializableRange(countRange.start, countRange.endInclusive))
        // Equal params may not make the filter emit, so the relay brings the view back to the state.
        if (newParams == reviewsCountFilter.params) {
            viewModelRelay.accept(createFilterModel())
        }
        reviewsCountFilter.params = newParams
    }

    override fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>) {
        viewModelRelay.accept(trackingModel(countRange(range)))
    }

    override fun resetFilter() = reviewsCountFilter.reset()

    private fun createFilterModel(): ReviewsCountFilterViewModel {
        val countRange = checkNotNull(reviewsCountFilter.params).reviewsCountRange
        return ReviewsCountFilterViewModel.FilterModel(
            reviewsCountFilter.isEnabled,
            trackingModel(countRange),
            sliderValue(countRange.start)..sliderValue(countRange.endInclusive)
        )
    }

    private fun availableRange(): IntRange = reviewsCountFilter.availableReviewsCountRange ?: 0..0

    private fun trackingModel(range: ClosedRange<Int>) = ReviewsCountFilterViewModel.TrackingModel(range)

    private fun countRange(sliderRange: ClosedFloatingPointRange<Double>): IntRange =
        countValue(sliderRange.start)..countValue(sliderRange.endInclusive)

    private fun countValue(sliderValue: Double): Int {
        val available = availableRange()
        return (available.first + (available.last - available.first) * sliderValue).roundToInt()
    }

    private fun sliderValue(count: Int): Double {
        val available = availableRange()
        val width = available.last - available.first
        return if (width == 0) 0.0 else (count - available.first).toDouble() / width
    }
}
