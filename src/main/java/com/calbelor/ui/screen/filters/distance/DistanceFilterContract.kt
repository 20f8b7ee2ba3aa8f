/*
 * Defines the MVP contract for the distance filter list item. The view exposes user input as Rx
 * streams and binds DistanceFilterViewModel values, while the interactor takes distance edits and
 * supplies those models as one stream.
 */
package com.calbelor.ui.screen.filters.distance

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface DistanceFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.DistanceFilter> {
        fun targetClicks(): Observable<Unit>
        fun bindTo(viewModel: DistanceFilterViewModel)
        fun distanceChanges(): Observable<Double>
        fun distanceLabelClicks(): Observable<Unit>
        /**
         * The interactor handles this stream separately from distanceChanges: it only updates the
         * label text and leaves the filter unchanged.
         */
        fun distanceTrackingChanges(): Observable<Double>
        fun selectOnMapButtonClicks(): Observable<Unit>
    }

    interface Interactor {
        fun changeDistance(distance: Double)
        fun changeDistanceTracking(distance: Double)
        fun resetDistance()
        fun viewModel(): Observable<DistanceFilterViewModel>
    }
}
