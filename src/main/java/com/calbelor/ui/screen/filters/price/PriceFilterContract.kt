/*
 * Defines the two sides of the price filter. The view emits slider range changes, tracking changes
 * and label clicks. The interactor takes those ranges or a reset and publishes
 * PriceFilterViewModel states, which the view renders through bindTo.
 */
package com.calbelor.ui.screen.filters.price

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

interface PriceFilterContract {

    interface Interactor {
        fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>)
        fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>)
        fun resetPriceFilter()
        fun viewModel(): Observable<PriceFilterViewModel>
    }

    interface View : MvpView, ItemView<Any> {
        fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>>
        fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>>
        fun priceLabelClicks(): Observable<Unit>
        fun bindTo(viewModel: PriceFilterViewModel)
    }
}
