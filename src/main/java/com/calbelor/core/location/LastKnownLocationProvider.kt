/*
 * Singleton that looks up the device location on demand and broadcasts each result. Callers either
 * subscribe to observeLastLocation directly or call triggerNextLocationRequest, which feeds the
 * relay consumed in init. Each successful result there is cached for lastKnownLocation and pushed
 * to observeLocationUpdates subscribers.
 */
package com.calbelor.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmOverloads
import timber.log.Timber

@Singleton
class LastKnownLocationProvider @Inject constructor(
    private val locationProvider: LocationProvider,
    private val mrButler: MrButler,
    private val rxSchedulers: RxSchedulers
) {

    private val lastKnownLocationRequestTrigger = PublishRelay.create<Boolean>()
    private val locationUpdatedRelay = PublishRelay.create<Location>()
    private var locationDisposable: Disposable? = null
    private var lastKnownLocation: Location? = null

    init {
        // Subscribed for the singleton's lifetime; onErrorComplete turns a failed request into no
        // result, so one failure doesn't end the stream and later triggers still work.
        locationDisposable = lastKnownLocationRequestTrigger
            .flatMapMaybe { observeLastLocation(it).onErrorComplete() }
            .subscribe({
                           // Cache before publishing, so a subscriber calling lastKnownLocation()
                           // during the update sees the new value.
                           lastKnownLocation = it
                           locationUpdatedRelay.accept(it)
                       }, {
                Timber.w(it)
            })
    }

    /**
     * Checks the fine location permission, then that location is enabled, then takes the first
     * update. No update within LOCATION_TIMEOUT seconds fails the Maybe; an update stream
     * completing empty falls back to lastLocation(). Runs on io, delivers on ui.
     */
    @SuppressLint("MissingPermission")
    fun observeLastLocation(askToResolveSettings: Boolean = false): Maybe<Location> {
        return mrButler
            .require(
                explainNeeded = askToResolveSettings,
                permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
            .andThen(locationProvider.ensureEnabled(askToResolveSettings))
            .andThen(
                locationProvider.locationUpdates()
                    .timeout(LOCATION_TIMEOUT, TimeUnit.SECONDS, rxSchedulers.computation())
                    .firstElement()
                    .switchIfEmpty(locationProvider.lastLocation())
            )
            .doOnError { Timber.tag(TAG).w(it) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
    }

    /**
     * Relay without replay: late subscribers get only future results, so read lastKnownLocation()
     * for the current one.
     */
    fun observeLocationUpdates(): Observable<Location> {
        return locationUpdatedRelay
    }

    fun lastKnownLocation(): Location? {
        return lastKnownLocation
    }

    @JvmOverloads
    fun triggerNextLocationRequest(askToResolveSettings: Boolean = false) {
        lastKnownLocationRequestTrigger.accept(askToResolveSettings)
    }

    private companion object {
        const val LOCATION_TIMEOUT = 20L
        const val TAG = "LOCATION_PROVIDER"
    }
}
