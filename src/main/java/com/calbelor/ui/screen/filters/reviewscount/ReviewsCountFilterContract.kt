/*
 * Pairs a view and an interactor for the reviews-count filter: the view renders view models and
 * emits slider-range and label-click events, while the interactor takes those events, publishes
 * view models and can reset the filter.
 */
package com.calbelor.ui.screen.filters.reviewscount

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

interface ReviewsCountFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ReviewsCountFilter> {

        fun bindTo(viewModel: ReviewsCountFilterViewModel)

        fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>>

        /**
         * A separate stream from sliderRangeChanges; the presenter hands it to
         * changeSliderRangeTracking without switching schedulers.
         */
        fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>>

        fun labelClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<ReviewsCountFilterViewModel>

        fun changeSliderRange(range: ClosedFloatingPointRange<Double>)

        fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>)

        fun resetFilter()
    }
}
