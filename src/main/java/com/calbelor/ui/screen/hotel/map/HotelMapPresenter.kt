/*
 * Drives the hotel map screen: when a view attaches, it renders the interactor's map and POI-zone
 * models on the UI scheduler and turns the view's action stream into routing calls or item
 * selection. Subscribing to the map model starts the interactor's data observing, and ending that
 * subscription resets the interactor. The my-location action shows the user's location, an
 * unavailable notice, or a permission dialog.
 */
package com.calbelor.ui.screen.hotel.map

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.map.UserLocationInteractor
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class HotelMapPresenter @Inject constructor(
    private val router: HotelScreenRouter,
    private val buildInfo: BuildInfo,
    private val userLocationInteractor: UserLocationInteractor,
    private val hotelMapInteractor: HotelMapInteractor,
    private val rxSchedulers: RxSchedulers,
    private val component: HotelMapComponent
) : BasePresenter<HotelMapView>() {

    override fun attachView(view: HotelMapView) {
        super.attachView(view)
        // The interactor starts observing map data only once this stream is subscribed, and is
        // reset when the subscription ends, whether by completion, error or disposal at detach.
        hotelMapInteractor.mapViewModel
            .doOnNext { Timber.tag("MapScreenModel").i(it.toString()) }
            .doOnSubscribe { hotelMapInteractor.startMapDataObserving() }
            .doFinally { hotelMapInteractor.reset() }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }
        hotelMapInteractor.poiZoneViewModel
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::showPoiZone) { Timber.w(it) }

        // With no observeOn here, each action is handled on whatever thread the view's stream
        // emits on.
        view.eventStream
            .doOnNext { Timber.tag("MapScreenEvent").i(it.toString()) }
            .subscribeUntilDetach(onNext = { handleViewActions(it) })
        // Runs on every attach, after the subscriptions above are in place.
        router.openPoiScores(component)
    }

    private fun handleViewActions(action: HotelMapView.Action) {
        when (action) {
            is HotelMapView.Action.OnNavigationClick -> router.showRouteToHotel(action)
            is HotelMapView.Action.OnMyLocationClick -> showUserLocation()
            is HotelMapView.Action.OnItemClick -> {
                // Both selecting and unselecting go through onItemSelect, so the interactor holds
                // the current selection, and None clears it.
                hotelMapInteractor.onItemSelect(HotelMapView.SelectedItem.Item(action.item))
            }
            is HotelMapView.Action.OnUnselectItem -> {
                hotelMapInteractor.onItemSelect(HotelMapView.SelectedItem.None)
            }
            is HotelMapView.Action.OnPoiZoneClick -> router.openPoiZoneSelector(component)
        }
    }

    private fun showUserLocation() {
        // Each click opens a new location subscription, and it stays active until the view
        // detaches.
        userLocationInteractor.observeLocation().subscribeUntilDetach({
            when {
                it is UserLocationInteractor.UserLocationResult.Success -> {
                    view?.showUserLocation(it.location)
                }
                it is UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable -> {
                    view?.showUserLocationUnavailable()
                }
                // Only a permanent denial leads to the settings dialog
                it is UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied &&
                    it.permanentlyDenied -> {
                    view?.showLocationPermissionDialog(buildInfo)
                }
            }
        }, { Timber.w(it) })
    }
}
