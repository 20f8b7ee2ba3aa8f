/*
 * Defines how the closable distance-target card's parts talk: the view exposes drag, settle and
 * label-click streams and renders DistanceTargetCardModel values, while the interactor turns
 * distances into a stream of those models.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface DistanceTargetCardContract {
    interface Interactor {
        fun viewModel(): Observable<DistanceTargetCardModel>
        fun changeDistance(distance: Double)
        fun changeDistanceTracking(distance: Double)
        fun resetDistance()
    }

    interface View : ItemView<ResultsItemModel.ClosableDistanceFilter>, MvpView {
        fun distanceChanges(): Observable<Double>
        fun distanceTrackingChanges(): Observable<Double>
        fun bindTo(viewModel: DistanceTargetCardModel)
        fun distanceLabelClicks(): Observable<Unit>
    }
}
