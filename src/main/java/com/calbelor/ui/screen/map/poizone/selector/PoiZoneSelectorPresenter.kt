/*
 * Connects the POI zone selector view to its interactor. On attach it renders the interactor's
 * view models on the UI scheduler and forwards user actions. A selection is stored in the
 * interactor, then the modal bottom sheet is closed.
 */
package com.calbelor.ui.screen.map.poizone.selector

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter

import com.ixdelia.utils.rx.RxSchedulers

import javax.inject.Inject

import timber.log.Timber

class PoiZoneSelectorPresenter @Inject constructor(
    private val router: AppRouter,
    private val rxSchedulers: RxSchedulers,
    private val interactor: PoiZoneSelectorInteractor
) : BasePresenter<PoiZoneSelectorContract.View>() {

    override fun attachView(view: PoiZoneSelectorContract.View) {
        super.attachView(view)

        // Loading runs on the io scheduler and binding happens on the ui scheduler.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewActions()
            .subscribeUntilDetach({ handleViewAction(it) }, Timber::w)
    }

    private fun handleViewAction(viewAction: PoiZoneSelectorContract.ViewAction) = when (viewAction) {
        is PoiZoneSelectorContract.ViewAction.OnPoiZoneSelect -> {
            onPoiZoneSelect(viewAction.poiZone)
        }
    }

    /**
     * The selection is pushed first, so selectedPoiZone() subscribers see the new zone by the time
     * the sheet closes.
     */
    private fun onPoiZoneSelect(poiZone: String) {
        interactor.selectPoiZone(poiZone)
        router.closeModalBottomSheet()
    }
}
