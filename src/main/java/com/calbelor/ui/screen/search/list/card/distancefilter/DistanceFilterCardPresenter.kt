/*
 * Wires the distance filter card view to its interactor while the view is attached. On attach it
 * streams models from the interactor into the view. It also sends label clicks, distance changes
 * and tracking changes back to the interactor on the io scheduler. Every subscription ends when
 * the view detaches.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

@FeatureScope
class DistanceFilterCardPresenter @Inject constructor(
        private val interactor: DistanceFilterCardContract.Interactor,
        private val analyticsInteractor: FiltersAnalyticsInteractor,
        private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterCardContract.View>() {

    override fun attachView(view: DistanceFilterCardContract.View) {
        super.attachView(view)
        // Models are produced on io and delivered on ui, since bindTo updates the view.
        interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(onNext = { view.bindTo(it) })

        view.distanceLabelClicks()
                .observeOn(rxSchedulers.io())
                .subscribeUntilDetach(onNext = { interactor.resetDistanceFilter() })

        // The results-screen apply source is recorded before each distance change is handed to the
        // interactor.
        view.distanceChanges()
                .observeOn(rxSchedulers.io())
                .subscribeUntilDetach(onNext = {
                    analyticsInteractor.fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
                    interactor.changeDistance(it)
                })

        view.distanceTrackingChanges()
                .observeOn(rxSchedulers.io())
                .subscribeUntilDetach(onNext = { interactor.changeDistanceTracking(it) })
    }
}
