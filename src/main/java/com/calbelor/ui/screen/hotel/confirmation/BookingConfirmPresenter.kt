/*
 * Runs the booking confirmation screen. On attach it loads the view model on the io scheduler,
 * binds it on the ui scheduler, and then handles each action the view emits. Confirming the
 * booking first checks that the offer is still fresh against the current search results and that
 * the network is up. It then pairs the latest search results with the hotel data and passes the
 * booking details to the router. Map, photo, currency and retry actions either open another screen
 * through the router or call back into the view. Every subscription is made with
 * subscribeUntilDetach, so actions are handled only between attachView and detach.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.app.Application

import cyvatix.common.mvp.presenter.BasePresenter

import com.calbelor.analytics.Connectivity
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.isOutdated
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType

import javax.inject.Inject

import timber.log.Timber

class BookingConfirmPresenter @Inject constructor(
    private val initialData: BookingConfirmInitialData,
    private val application: Application,
    private val hotelOffersRepository: HotelOffersRepository,
    private val interactor: BookingConfirmInteractor,
    private val priceFormatter: PriceFormatter,
    private val router: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository
) : BasePresenter<BookingConfirmView>() {

    override fun attachView(view: BookingConfirmView) {
        super.attachView(view)

        // If loading fails, the error is only logged and the view stays unbound.
        val viewModel = interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        subscribeUntilDetach(
            viewModel,
            { view.bindTo(it) },
            { Timber.w(it) }
        )

        view.viewActions.subscribeUntilDetach(onNext = { handleViewAction(it) })
    }

    private fun handleViewAction(action: BookingConfirmView.Action) {
        when (action) {
            is BookingConfirmView.Action.OnConfirm -> { handleConfirmAction() }
            is BookingConfirmView.Action.OnMapClick -> {
                // firstOrError takes a single emission, so each click opens the map at most once;
                // a stream that completes empty ends in the logged error instead.
                val hotelData = hotelOffersRepository.hotelDataWithFilteredOffers.firstOrError()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                subscribeUntilDetach(hotelData, { showHotelMap(it.hotel) }, { Timber.w(it) })
            }
            is BookingConfirmView.Action.OnShowPhotos -> {
                // If the room has no photos of its own, the hotel-wide gallery opens instead.
                if (action.roomPhotos.isEmpty()) {
                    router.openHotelPhotoGallery()
                } else {
                    router.openRoomPhotoGallery(
                        action.roomType,
                        action.roomPhotos
                    )
                }
            }
            is BookingConfirmView.Action.OnCurrencyChangeClick -> view?.showChangeCurrencyDialog()
            is BookingConfirmView.Action.OnRetrySearchClick -> returnToSearchForm()
        }
    }

    private fun handleConfirmAction() {
        val offer = initialData.offer

        // This needs the search stream's current value to be Search.Results, because the cast
        // throws for any other state.
        val results = searchRepository.searchStream.value as Search.Results
        // The staleness check comes before the connectivity check, so an outdated offer shows the
        // alert even when offline.
        if (offer.isOutdated(results.searchInfo)) {
            router.showOfferOutdatedAlert({ returnToSearchForm() })
        } else if (Connectivity.isNetworkAvailable(application).not()) {
            view?.showNetworkError()
        } else {
            // combineLatest emits only after both streams have emitted, and firstOrError then
            // takes that first pair, so the booking opens once.
            val zipped = Observables.combineLatest(
                searchRepository.searchStream.ofType<Search.Results>(),
                hotelOffersRepository.hotelDataWithFilteredOffers
            )
                .firstOrError()
            subscribeUntilDetach(zipped, {
                router.bookHotel(initialData.offer.toBrowserData(it.first, it.second))
            }, {
                Timber.w(it)
            })
        }
    }

    private fun showHotelMap(hotel: Hotel) {
        router.showFullMap(
            showAllPois = false,
            selectedItem = HotelMapView.SelectedItem.Item(
                HotelMapView.MapItem.CurrentHotel(
                    name = hotel.name,
                    latLng = hotel.coordinates,
                    hotel = hotel
                )
            )
        )
    }

    /**
     * Builds the data handed to the router's booking call, taking nights, currency, timestamps and
     * TTL from the given search results.
     */
    private fun Proposal.toBrowserData(
        results: Search.Results,
        hotelData: GodHotel
    ): BrowserData.Offer {
        return BrowserData.Offer(
            gateName = if (options.hotelWebsite) {
                hotelData.hotel.name
            } else {
                gate.name
            },
            gateId = gate.id,
            roomId = roomId,
            offerPrice = priceFormatter.format(
                price = DisplayPriceConverter(
                    displayPricePerNight = false,
                    numNights = results.initialData.searchParams.calendarData.nightsCount
                ).displayPrice(initialData.offer.price),
                currency = results.initialData.searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            nights = results.initialData.searchParams.calendarData.nightsCount,
            searchTimestamp = results.searchInfo.searchTimestamp,
            expirationTimeOut = results.searchInfo.resultsTtlByGate[gate.id]
                ?: results.searchInfo.resultsTtl,
            source = initialData.source
        )
    }

    private fun returnToSearchForm() {
        // The router leaves this screen first and only then shows the search form.
        router.returnBack()
        router.returnToSearchForm()
    }
}
