package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Map picker of the distance filter and distance sort: the circle in the middle of the map is the
 * chosen place and radius; applying sets them and goes back.
 */
@FeatureScope
class LocationPickerPresenter @Inject constructor(
    private val interactor: LocationPickerInteractor,
    private val rxSchedulers: RxSchedulers,
    private val appRouter: AppRouter
) : BasePresenter<LocationPickerView>() {

    /** The camera at its last stop: the circle centre and radius that applying uses. */
    private var lastCameraChange: ViewAction.OnCameraChange? = null

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)

        val cameraChanges = view.viewActions.ofType<ViewAction.OnCameraChange>()
            .doOnNext { lastCameraChange = it }
            .share()

        interactor.viewModel(cameraChanges, view.viewActions.ofType())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = view::bindTo, onError = { Timber.w(it) })

        view.viewActions.ofType<ViewAction.OnApplyButtonClick>()
            .subscribeUntilDetach(onNext = { applyAndClose() }, onError = { Timber.w(it) })
    }

    private fun applyAndClose() {
        // Before the map has settled once there is no chosen place, and applying only closes.
        lastCameraChange?.let { change ->
            interactor.applyDistanceFilter(change.bounds.center, change.circleRadius.toDouble())
        }
        appRouter.back()
    }
}
