/*
 * Shows a flight's details as an ordered list of section models. On attach, the view first gets
 * the aircraft and baggage sections with a loading placeholder. The interactor then loads fuller
 * info on the io scheduler, and the result is mapped and bound on the main thread, replacing that
 * list. The subscription is tied to the view's attachment.
 */
package ru.cyvatix.screen.flightinfo.experemental

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.util.addNotNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.flightinfo.FlightInfoInteractor
import ru.cyvatix.screen.flightinfo.FlightInfoViewModel
import timber.log.Timber

class FlightInfoPresenterNew(
    private val flight: Flight,
    private val tripClass: String,
    baggageInfo: BaggageInfo,
    private val flightInfoInteractor: FlightInfoInteractor
) :
    BasePresenter<FlightInfoView>() {

    /**
     * Built once from the constructor's baggage info, so the initial list and the loaded list show
     * the same instance.
     */
    private val baggageInfoViewModel: FlightInfoViewModelExperemental = FlightInfoViewModelExperemental.FlightBaggageDetails(baggageInfo)

    override fun attachView(view: FlightInfoView) {
        super.attachView(view)
        // The initial aircraft section relies only on the flight itself, so width type is UNKNOWN
        // until loading finishes.
        view.bindViewModel(
            listOf(
                FlightInfoViewModelExperemental.FlightAircraftDetails(
                    flightNumber = flight.number,
                    flightDuration = flight.duration,
                    planeName = flight.aircraft ?: "",
                    aircraftWidthType = FlightInfoViewModel.AircraftWidthType.UNKNOWN
                ),
                baggageInfoViewModel,
                FlightInfoViewModelExperemental.FlightInfoLoading
            )
        )
        // map comes after observeOn, so mapViewModel runs on the main thread. Errors are only
        // logged, which leaves the loading placeholder on screen.
        flightInfoInteractor.loadFlightInfo(flight, tripClass)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::mapViewModel)
            .subscribeBy(
                onError = Timber::w,
                onSuccess = view::bindViewModel
            )
            .untilDetach()
    }

    /**
     * Aircraft and baggage always come first. Then come either the available sections plus a
     * disclaimer, or the empty marker alone. For example, if only a rating is loaded, the list is
     * aircraft, baggage, punctuality, disclaimer.
     */
    private fun mapViewModel(flightInfoViewModel: FlightInfoViewModel): List<FlightInfoViewModelExperemental> {
        val viewModelList = mutableListOf<FlightInfoViewModelExperemental>()
        viewModelList.add(
            FlightInfoViewModelExperemental.FlightAircraftDetails(
                flightNumber = flight.number,
                flightDuration = flight.duration,
                planeName = flightInfoViewModel.flightAircraft ?: "",
                aircraftWidthType = flightInfoViewModel.aircraftWidthType ?: FlightInfoViewModel.AircraftWidthType.UNKNOWN
            )
        )
        viewModelList.add(baggageInfoViewModel)
        val availableFlightInfoModels: List<FlightInfoViewModelExperemental> = getFlightInfoModels(flightInfoViewModel)
        if (availableFlightInfoModels.isNotEmpty()) {
            viewModelList.addAll(availableFlightInfoModels)
            viewModelList.add(FlightInfoViewModelExperemental.FlightInfoDisclaimer)
        } else {
            viewModelList.add(FlightInfoViewModelExperemental.FlightInfoEmpty)
        }

        return viewModelList
    }

    /**
     * Candidates are tried in a fixed order: seats, amenities, aircraft history, punctuality. Each
     * is null when its source data is missing.
     */
    private fun getFlightInfoModels(
        flightInfoViewModel: FlightInfoViewModel
    ): List<FlightInfoViewModelExperemental> = mutableListOf<FlightInfoViewModelExperemental>().apply {
        addNotNull(
            if (flightInfoViewModel.flightInfo?.seat != null) {
                FlightInfoViewModelExperemental.FlightSeatsDetails(flightInfoViewModel.flightInfo)
            } else {
                null
            }
        )
        addNotNull(flightInfoViewModel.flightInfo?.amenities?.let {
            FlightInfoViewModelExperemental.FlightAmenitiesDetails(it)
        })
        // Aircraft history needs a non-null, non-empty list.
        addNotNull(
            flightInfoViewModel.aircraftsInfo
                ?.takeIf(List<FlightInfoViewModel.AircraftInfo>::isNotEmpty)
                ?.let { FlightInfoViewModelExperemental.FlightAircraftHistoryStats(it) }
        )
        addNotNull(
            flightInfoViewModel.flightRating?.let {
                FlightInfoViewModelExperemental.FlightPunctualityDetails(it)
            }
        )
    }
}
