/*
 * Declares the distance filter card's contracts: the view exposes slider and label events and
 * renders models, while the interactor supplies those models and applies distance changes or a
 * reset.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import cyvatix.common.mvp.MvpView

import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

import io.reactivex.Observable

import kotlin.Unit

interface DistanceFilterCardContract {
    interface View : ItemView<ResultsItemModel.DistanceFilter>, MvpView {
        fun distanceChanges(): Observable<Double>
        fun distanceTrackingChanges(): Observable<Double>
        fun distanceLabelClicks(): Observable<Unit>

        fun bindTo(viewModel: DistanceFilterCardModel)
    }

    interface Interactor {
        fun viewModel(): Observable<DistanceFilterCardModel>
        fun changeDistance(distance: Double)
        fun changeDistanceTracking(distance: Double)
        fun resetDistanceFilter()
    }
}
