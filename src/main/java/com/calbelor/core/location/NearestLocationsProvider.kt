package com.calbelor.core.location

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.City
import com.calbelor.core.location.kotlin.toCoordinates
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

/**
 * The cities near the user, offered in the destination picker. They are loaded for the last
 * known location when the app's UI is shown, and stay null until then (or when there is no
 * location).
 */
class NearestLocationsProvider @Inject constructor(
    private val buildInfo: BuildInfo,
    private val calbelorApi: CalbelorApi,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val rxSchedulers: RxSchedulers
) {

    @Volatile
    private var nearestLocations: List<City>? = null

    /**
     * Starts disposed, so the first onAppUiShown starts a load.
     */
    private var loading = Disposables.disposed()

    /**
     * Starts loading the nearest cities, unless a load is already running.
     */
    @Synchronized
    fun onAppUiShown() {
        // A running load is kept. Once it ends, by success, error or no location, the subscription
        // is disposed and the next call loads again.
        if (!loading.isDisposed) return
        // With no last location the Maybe completes without calling the API. After a failed load
        // the previous list stays and the error is only logged.
        loading = lastKnownLocationProvider.observeLastLocation()
            .flatMapSingleElement { location ->
                calbelorApi.nearbyCities(
                    coordinates = location.toCoordinates(),
                    engine = buildInfo.hotelsSearchMode.engine
                )
            }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onSuccess = { cities -> nearestLocations = cities },
                onError = { Timber.w(it, "Failed to load the nearest cities") }
            )
    }

    /**
     * Null until the first load succeeds.
     */
    fun getNearestLocations(): List<City>? = nearestLocations
}
