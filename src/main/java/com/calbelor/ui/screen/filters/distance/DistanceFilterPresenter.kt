/*
 * Wires a distance filter view to its interactor and the filters router. When the view is
 * attached, it binds view models on the UI scheduler, forwards distance edits and label clicks to
 * the interactor, and turns target and map button clicks into router navigation.
 */
package com.calbelor.ui.screen.filters.distance

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class DistanceFilterPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: DistanceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterContract.View>() {

    override fun attachView(view: DistanceFilterContract.View) {
        super.attachView(view)
        // Emissions are moved to the UI scheduler before bindTo because the stream can emit on
        // other threads, for example after a reset runs on io.
        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        // A label click resets the distance. observeOn moves resetDistance and the filter write
        // onto the io scheduler, off the thread the click arrived on.
        view.distanceLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = { interactor.resetDistance() },
                onError = Timber::w
            )
        // There is no observeOn here, so changeDistance runs on whatever thread the view emits
        // from.
        view.distanceChanges()
            .subscribeUntilDetach(interactor::changeDistance, Timber::w)
        view.distanceTrackingChanges()
            .subscribeUntilDetach(interactor::changeDistanceTracking, Timber::w)
        view.targetClicks()
            .subscribeUntilDetach({ router.showDistanceTargetPicker() }, Timber::w)
        view.selectOnMapButtonClicks()
            .subscribeUntilDetach({ router.showLocationPicker() }, Timber::w)
    }
}
