/*
 * Resolves the user's location as a single UserLocationResult after checking and requesting fine
 * location permission. Once permission is granted, it makes sure location is enabled and waits up
 * to five seconds for a fresh fix, then falls back to the last known location. A denial instead
 * produces a permission failure that records whether the denial looks permanent. Errors in the
 * location steps are logged and swallowed, so those steps end in LocationUnavailable rather than
 * an error.
 */
package com.calbelor.ui.screen.map

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location

import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionGranted

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class UserLocationInteractor @Inject constructor(
    private val mrButler: MrButler,
    private val locationProvider: LocationProvider
) {

    @SuppressLint("MissingPermission")
    fun observeLocation(): Single<UserLocationResult> {
        // Both calls are zipped so that the status before the request can be compared with the
        // request's outcome.
        val obtainPermissionStatus = Singles.zip(
            mrButler.checkSingle(Manifest.permission.ACCESS_FINE_LOCATION),
            mrButler.requestSingle(Manifest.permission.ACCESS_FINE_LOCATION)
        )

        return obtainPermissionStatus.flatMap { (checkStatus, requestStatus) ->
            when (requestStatus) {
                is PermissionDenied -> {
                    // For example, a denial with no rationale to show that equals the earlier
                    // check counts as permanent, while any denial that still wants a rationale
                    // does not.
                    val deniedPermanently = !requestStatus.shouldShowRequestPermissionRationale && requestStatus == checkStatus
                    Single.just(UserLocationResult.Failure.LocationPermissionDenied(deniedPermanently))
                }
                is PermissionGranted -> {
                    // An error from enabling location or from either location source reaches the
                    // onErrorComplete below and ends as LocationUnavailable.
                    locationProvider.ensureEnabled(true)
                        // first try to update the location, if timed out trying to use last known
                        .andThen(location())
                        .switchIfEmpty(lastLocation())
                        .onErrorComplete { e -> Timber.w(e, "Failed to request location"); true }
                        .map<UserLocationResult> { UserLocationResult.Success(location = it) }
                        .toSingle(UserLocationResult.Failure.LocationUnavailable)
                }
            }
        }
    }

    /**
     * Takes only the first update. If none arrives within five seconds, the timer completes this
     * Maybe empty, which makes observeLocation fall back to lastLocation.
     */
    @SuppressLint("MissingPermission")
    private fun location(): Maybe<Location> =
        locationProvider.locationUpdates()
            .firstElement()
            .takeUntil(Maybe.timer(5, TimeUnit.SECONDS))
            .doOnComplete { Timber.d("Failed to wait for location") }
            .onErrorComplete { e -> Timber.e(e, "Failed to determine location"); true }

    /**
     * Empty when there is no last location or on error, which leads to LocationUnavailable.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): Maybe<Location> =
        locationProvider.lastLocation()
            .doOnComplete { Timber.d("No last location") }
            .onErrorComplete { e -> Timber.e(e, "Failed to get last location"); true }

    /**
     * Success carries the location, and Failure splits into no location and permission denial,
     * with a flag marking a permanent denial.
     */
    sealed class UserLocationResult {
        data class Success(val location: Location) : UserLocationResult()
        sealed class Failure : UserLocationResult() {
            object LocationUnavailable : Failure()
            data class LocationPermissionDenied(val permanentlyDenied: Boolean) : Failure()
        }
    }
}
