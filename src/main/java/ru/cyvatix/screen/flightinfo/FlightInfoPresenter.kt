/*
 * Drives the flight info view. On first attach it shows progress and asks the interactor for the
 * view model off the UI thread, then shows either the info or a no-info state depending on
 * hasEnoughData. The loaded model is cached, so later attaches redraw it without a new request.
 * flight and tripClass must be set before the first attachView, because the load reads them.
 */
package ru.cyvatix.screen.flightinfo

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import com.ixdelia.utils.rx.RxSchedulers
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class FlightInfoPresenter @Inject constructor(
    private val flightInfoInteractor: FlightInfoInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FlightInfoMvpView>() {

    lateinit var flight: Flight
    lateinit var tripClass: String

    /**
     * Cached result, which stays null until a load succeeds.
     */
    private var viewModel: FlightInfoViewModel? = null
    private var hasError: Boolean = false

    override fun attachView(view: FlightInfoMvpView) {
        super.attachView(view)

        // After a failed load, viewModel is still null, so a new load starts here, and the
        // hasError check below then also shows no info.
        viewModel?.run { if (hasEnoughData()) view.showInfo(this) else view.showNoInfo() } ?: loadFlightInfo()

        if (hasError) {
            view.showNoInfo()
        }
    }

    private fun loadFlightInfo() {
        view.showProgress()
        // The request runs on the io scheduler and callbacks run on the ui scheduler. The
        // subscription is added to the presenter's disposables.
        flightInfoInteractor.loadFlightInfo(flight, tripClass)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = this::onFlightInfoLoadingError,
                onSuccess = this::onFlightInfoLoaded
            )
            .addTo(disposables)
    }

    private fun onFlightInfoLoaded(flightInfoViewModel: FlightInfoViewModel) {
        viewModel = flightInfoViewModel
        if (viewModel?.hasEnoughData() == true) {
            view.showInfo(flightInfoViewModel)
        } else {
            view.showNoInfo()
        }
    }

    private fun onFlightInfoLoadingError(error: Throwable) {
        Timber.e(error)
        // Flag that attachView reads on later attaches.
        hasError = true
        view.showNoInfo()
    }

}
