/*
 * Connects the distance-target card view to its interactor while a view is attached. The
 * interactor's view-model stream is rendered on the UI scheduler. Three view event streams are
 * forwarded to the interactor on the io scheduler.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

@FeatureScope
class DistanceTargetCardPresenter @Inject constructor(
    private val interactor: DistanceTargetCardContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetCardContract.View>() {

    override fun attachView(view: DistanceTargetCardContract.View) {
        // This runs first, so the base presenter holds the view before any subscribeUntilDetach
        // subscription is opened.
        super.attachView(view)

        // The model is built on io and delivered on ui, so bindTo always runs on the UI scheduler.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo)

        // The click payload is ignored, so each click resets the distance.
        view.distanceLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = { interactor.resetDistance() })

        view.distanceChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeDistance)

        view.distanceTrackingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeDistanceTracking)
    }
}
