/*
 * Connects the deeplink view to its interactor and router. Items from the view's dataStream go to
 * the interactor. The interactor's view-model stream is read on the UI scheduler: Loading and Idle
 * toggle the location indicator, LaunchSearchFormData goes to the router, and Error shows an
 * error. After navigation or an error, the interactor is told the launch params were handled.
 */
package com.calbelor.deeplink

import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DeeplinkResolverPresenter @Inject constructor(
    private val deeplinkResolverInteractor: DeeplinkResolverInteractor,
    private val deeplinkResolverRouter: DeeplinkResolverRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DeeplinkResolverView>() {

    override fun attachView(view: DeeplinkResolverView) {
        super.attachView(view)
        subscribeUntilDetach(
            observable = view.dataStream,
            onNext = deeplinkResolverInteractor::onNewData,
            onError = { Timber.e(it) }
        )
        // Observing on the UI scheduler lets onNext touch the view and router directly. A terminal
        // stream error goes through the same showError path as an Error view model.
        subscribeUntilDetach(
            deeplinkResolverInteractor.deeplinkResolverViewModel
                .observeOn(rxSchedulers.ui()),
            onNext = { viewModel ->
                when (viewModel) {
                    is DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData -> {
                        handleNewDeeplink(launchSearchFormData = viewModel)
                    }
                    is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Error -> {
                        showError()
                    }
                    is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Loading -> {
                        view.showLocationDetermining(true)
                    }
                    is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Idle -> {
                        view.showLocationDetermining(false)
                    }
                }
            },
            onError = {
                showError()
                Timber.e(it)
            }
        )
    }

    /**
     * Navigation runs before onLaunchParamsHandled, so the interactor is only told once the router
     * has acted.
     */
    private fun handleNewDeeplink(launchSearchFormData: DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData) {
        deeplinkResolverRouter.onNewDeeplink(launchSearchFormData)
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }

    /**
     * Uses the nullable view property, so the router fallback and the interactor acknowledgement
     * still run when no view is attached.
     */
    private fun showError() {
        view?.showDeeplinkResolveError()
        deeplinkResolverRouter.onDeeplinkError()
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }
}
