/*
 * Runs the hotel results map screen: attachView wires the view, the interactor and the two routers
 * together, registering each stream with subscribeUntilDetach. Camera changes feed the interactor,
 * which produces the view models bound to the view on the UI scheduler. Every view action and
 * navigation event is routed to a handler that selects or clears markers through the interactor,
 * then opens or closes hotel details through mapRouter or searchRouter. The location actions ask
 * UserLocationInteractor for one result and either move the camera and show dialogs, or write a
 * user-location destination into searchPreferences and restart the search.
 */
package com.calbelor.ui.screen.search.map

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.CloseBottomSheetEvent
import cyvatix.common.navigation.NavigationEvent
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.map.UserLocationInteractor
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.utils.toLatLng
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Two sources of search parameters are injected: searchParams is only read, to compare against a
 * new location fix, while searchPreferences is read and then overwritten when the search is
 * restarted at the user's location.
 */
@ScreenScope
class ResultsMapPresenter @Inject constructor(
    private val interactor: ResultsMapInteractor,
    private val buildInfo: BuildInfo,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences,
    private val appRouter: AppRouter,
    private val searchRouter: SearchRouter,
    private val mapRouter: ResultsMapRouter,
    private val searchParams: SearchParams,
    private val deviceInfo: DeviceInfo,
    private val userLocationInteractor: UserLocationInteractor
) : BasePresenter<ResultsMapContract.View>() {

    private companion object {
        /**
         * Compared with simpleDistanceTo in handleUserLocation, and only a distance strictly
         * greater than this triggers the dialog. For example, 1500 shows it, while 1000 and 800 do
         * not.
         */
        const val DISTANCE_TO_SHOW_LOCATION_CHANGED_DIALOG_IN_METERS = 1000
    }

    override fun attachView(view: ResultsMapContract.View) {
        super.attachView(view)

        // Only camera changes are passed on, switched to the computation scheduler, so the
        // interactor's work on them runs off the UI thread.
        val cameraChanges = view.viewActions()
            .ofType(ResultsMapModel.ViewAction.OnCameraChange::class.java)
            .observeOn(rxSchedulers.computation())

        // The model is built on the computation scheduler and observed on the UI scheduler, so
        // bindTo runs on the UI thread. An error is only logged, and under Rx rules it ends this
        // stream.
        interactor.viewModel(cameraChanges)
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { view.bindTo(it) },
                onError = Timber::w
            )

        searchRouter
            .observeNavigationEvents()
            .subscribeUntilDetach(
                onNext = ::handleResultsRouterEvent,
                onError = Timber::w
            )

        appRouter
            .observeNavigationEvents()
            .subscribeUntilDetach(
                onNext = ::handleAppRouterEvent,
                onError = Timber::w
            )

        // viewActions() is called a second time here, so camera changes reach both the interactor
        // above and handleViewAction.
        view.viewActions()
            .subscribeUntilDetach(
                onNext = { handleViewAction(view, it) },
                onError = Timber::w
            )
    }

    override fun detachView() {
        // The map router is notified before the base class detaches the view.
        mapRouter.onDetachView()
        super.detachView()
    }

    private fun handleViewAction(view: ResultsMapContract.View, viewAction: ResultsMapModel.ViewAction) {
        // Each action type maps to exactly one handler. Camera changes also drive the interactor
        // stream set up in attachView.
        when (viewAction) {
            is ResultsMapModel.ViewAction.OnMapClick -> handleMapClick(view)
            is ResultsMapModel.ViewAction.OnItemClick -> handleItemClick(view, viewAction)
            is ResultsMapModel.ViewAction.OnClusterClick -> handleClusterClick(view, viewAction)
            is ResultsMapModel.ViewAction.OnCameraChange -> handleCameraChange(view)
            is ResultsMapModel.ViewAction.OnCameraMove -> handleCameraMove(view)
            is ResultsMapModel.ViewAction.OnMyLocationClick -> handleMyLocationClick(view)
            is ResultsMapModel.ViewAction.OnRestartUserLocationSearchClick -> handleRestartUserLocationSearchClick(view)
            is ResultsMapModel.ViewAction.OnPoiZoneClick -> handlePoiZoneClick(view)
        }
    }

    private fun handleResultsRouterEvent(event: SearchRouter.NavigationEvent) {
        // Opening side details or filters clears the selected marker.
        when {
            event is SearchRouter.NavigationEvent.OnSideDetailsReset ||
            event is SearchRouter.NavigationEvent.OnFiltersOpen -> interactor.unselectMarker()

            event is SearchRouter.NavigationEvent.OnHotelOpen -> {
                // Only hotels opened from Suggestions clear the selection. Any other source leaves
                // the current marker selected.
                when (event.initialData.source) {
                    HotelSource.Results.Suggestions -> interactor.unselectMarker()
                }
            }
        }
    }

    private fun handleAppRouterEvent(event: NavigationEvent) {
        // Only a closed bottom sheet is acted on, and every other app navigation event is ignored.
        when(event) {
            is CloseBottomSheetEvent -> interactor.unselectMarker()
        }
    }

    private fun handleItemClick(
        view: ResultsMapContract.View,
        viewAction: ResultsMapModel.ViewAction.OnItemClick
    ) {
        // On phones the camera is centred on the tapped item before dispatching; on other devices
        // the camera stays where it is.
        if (deviceInfo.isPhone) {
            view.moveCameraToPosition(viewAction.item.position)
        }
        when (val item = viewAction.item) {
            is ResultsMapModel.ViewModel.MapItem.Hotel -> handleHotelItemClick(item)
            is ResultsMapModel.ViewModel.MapItem.DestinationHotel -> handleDestinationHotelItemClick(item)
            is ResultsMapModel.ViewModel.MapItem.DistanceTarget -> handleDistanceTargetClick(item)
            is ResultsMapModel.ViewModel.MapItem.Poi -> handlePoiItemClick()
        }
    }

    private fun handleHotelItemClick(item: ResultsMapModel.ViewModel.MapItem.Hotel) {
        // The tapped hotel marker is selected first, and then its details are opened.
        interactor.selectMarker(item)
        mapRouter.openHotel(item.hotelData)
    }

    private fun handleDestinationHotelItemClick(item: ResultsMapModel.ViewModel.MapItem.DestinationHotel) {
        interactor.selectMarker(item)
        mapRouter.openHotel(item.hotelData)
    }

    /**
     * POI and distance-target taps open nothing and only clear the current selection.
     */
    private fun handlePoiItemClick() {
        interactor.unselectMarker()
    }

    private fun handleDistanceTargetClick(item: ResultsMapModel.ViewModel.MapItem.DistanceTarget) {
        interactor.unselectMarker()
    }

    private fun handleMapClick(view: ResultsMapContract.View) {
        // A tap on empty map clears the selection and closes any open hotel details.
        interactor.unselectMarker()
        searchRouter.closeHotel()
    }

    private fun handleCameraChange(view: ResultsMapContract.View) {
    }

    private fun handleCameraMove(view: ResultsMapContract.View) {
        // handleUserLocation sets this button state to true after centring on the user, so any
        // later camera move turns it back off.
        view.setMyLocationButtonState(false)
        interactor.unselectMarker()
        searchRouter.closeHotel()
    }

    private fun handleClusterClick(
        view: ResultsMapContract.View,
        viewAction: ResultsMapModel.ViewAction.OnClusterClick
    ) {
        // A cluster that canBeSplit zooms apart. Otherwise it is treated as one group of hotels.
        if (canBeSplit(viewAction.cluster)) {
            handleClusterSplit(view, viewAction.cluster)
        } else {
            handleHotelGroupClick(view, viewAction.cluster)
        }
    }

    private fun handleClusterSplit(
        view: ResultsMapContract.View,
        cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>
    ) {
        // The selection and hotel details are cleared before the camera zooms in, so no stale
        // selection stays after the split.
        interactor.unselectMarker()
        searchRouter.closeHotel()
        view.moveCameraToSplitCluster(cluster)
    }

    private fun handleHotelGroupClick(
        view: ResultsMapContract.View,
        cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>
    ) {
        // Every item in the cluster is selected together as one group marker.
        interactor.selectMarker(cluster.items)
        if (deviceInfo.isPhone) {
            view.moveCameraToPosition(cluster.position)
        }
        // A cluster that can't be split holds only hotel items
        @Suppress("UNCHECKED_CAST")
        mapRouter.openHotelGroup((cluster.items as List<ResultsMapModel.ViewModel.MapItem.Hotel>).map { it.hotelData })
    }

    private fun handleMyLocationClick(view: ResultsMapContract.View) {
        // Each tap makes a new location request, so several taps add several subscriptions.
        userLocationInteractor
            .observeLocation()
            .subscribeUntilDetach(
                onSuccess = { handleUserLocationResult(view, it) },
                onError = Timber::w
            )
    }

    private fun handlePoiZoneClick(view: ResultsMapContract.View) {
        mapRouter.openPoiZoneSelector()
    }

    private fun handleRestartUserLocationSearchClick(view: ResultsMapContract.View) {
        // Only a Success result restarts the search. Both failure kinds are silently ignored,
        // unlike the my-location tap, which shows dialogs for them.
        userLocationInteractor
            .observeLocation()
            .subscribeUntilDetach(
                onSuccess = { result ->
                    when (result) {
                        is UserLocationInteractor.UserLocationResult.Success -> {
                            handleRestartUserLocationSearch(view, result)
                        }
                    }
                },
                onError = Timber::w
            )
    }

    private fun handleRestartUserLocationSearch(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Success
    ) {
        val coordinates = result.location.toCoordinates()
        // The current stored params are copied, and only the destination is replaced with a
        // USER_LOCATION map point at the new coordinates; every other field is kept.
        val searchParams =
            searchPreferences.searchParams.get().copy(
                destinationData = DestinationData.MapPoint(
                    type = DestinationType.USER_LOCATION,
                    location = coordinates
                )
            )
        // The new params are stored before restartSearch is called.
        searchPreferences.searchParams.set(searchParams)
        searchRouter.restartSearch()
    }

    private fun handleUserLocationResult(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult
    ) {
        when (result) {
            is UserLocationInteractor.UserLocationResult.Success -> handleUserLocation(view, result)
            is UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable -> handleUserLocationUnavailable(view, result)
            is UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied -> handleLocationPermissionDenied(view, result)
        }
    }

    private fun handleLocationPermissionDenied(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied
    ) {
        // The dialog appears only for a permanent denial. An ordinary denial does nothing.
        if (result.permanentlyDenied) {
            view.showLocationPermissionDialog(buildInfo)
        }
    }

    private fun handleUserLocationUnavailable(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable
    ) {
        // The result's details are not used here; only the generic unavailable message is shown.
        view.showUserLocationUnavailable()
    }

    private fun handleUserLocation(
        view: ResultsMapContract.View,
        result: UserLocationInteractor.UserLocationResult.Success
    ) {
        val point = result.location.toLatLng()
        // This destination comes from the injected searchParams, not from searchPreferences.
        val destinationData = searchParams.destinationData
        val isInUserLocationMode = destinationData.type == DestinationType.USER_LOCATION
        // The dialog needs both conditions. For example, in user-location mode with the searched
        // point 1500 away from the fix, the dialog is shown; at 800 it is not, and outside
        // user-location mode it never is.
        if (isInUserLocationMode &&
            destinationData.location.simpleDistanceTo(point) > DISTANCE_TO_SHOW_LOCATION_CHANGED_DIALOG_IN_METERS
        ) {
            view.showLocationChangedDialog()
        }
        view.setMyLocationButtonState(true)
        // The second argument is true only when the current search is not a user-location search.
        view.moveCameraToShowUserLocation(point, !isInUserLocationMode)
    }

    /**
     * Splitting is refused when the items should render as a group, or when the first item is a
     * HotelWithoutPrice; later items are not checked. first() throws on an empty list, so the
     * cluster must hold at least one item.
     */
    private fun canBeSplit(cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>): Boolean =
        !cluster.items.shouldRenderedAsGroup() && cluster.items.first() !is ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice
}
