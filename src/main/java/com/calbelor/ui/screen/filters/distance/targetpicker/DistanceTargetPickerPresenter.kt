/*
 * Connects the distance target picker screen to its interactor and router. On attach, interactor
 * view models are rendered on the UI scheduler. Each user action is handled by the interactor on
 * the io scheduler, and the result is turned into a navigation call.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class DistanceTargetPickerPresenter @Inject constructor(
    private val interactor: DistanceTargetPickerInteractor,
    private val router: DistanceTargetPickerRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetPickerView>() {

    override fun attachView(view: DistanceTargetPickerView) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { view.bindTo(it) }, onError = { Timber.w(it) })

        // handleViewAction runs on the io scheduler because of the observeOn before map. An error
        // from it ends this stream and is only logged, so later actions are then ignored.
        view.viewActions
            .observeOn(rxSchedulers.io())
            .map { interactor.handleViewAction(it) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = ::handleActionResult, onError = { Timber.w(it) })
    }

    private fun handleActionResult(actionResult: DistanceTargetPickerView.ViewActionResult) =
        when (actionResult) {
            is DistanceTargetPickerView.ViewActionResult.OpenLocationChooser -> router.openLocationPicker()
            is DistanceTargetPickerView.ViewActionResult.BackToPreviousScreen -> router.backToPreviousScreen()
        }
}
