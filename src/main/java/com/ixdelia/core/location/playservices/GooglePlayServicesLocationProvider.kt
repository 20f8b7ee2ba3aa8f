/*
 * Supplies device locations from Google Play services through RxLocation, using one lazily built
 * high-accuracy request for both location updates and the settings check. ensureEnabled first
 * checks that Play services are available and then checks the location settings. A missing Play
 * services install fails with LocationProviderNotAvailableException, and settings that are not met
 * fail with InvalidLocationSettingsException. Both location reads need coarse or fine location
 * permission, which the caller must already hold.
 */
package com.ixdelia.core.location.playservices

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.Location

import androidx.annotation.RequiresPermission

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.ixdelia.core.location.InvalidLocationSettingsException
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.core.location.LocationProviderNotAvailableException
import com.patloew.rxlocation.RxLocation

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class GooglePlayServicesLocationProvider(private val context: Context) : LocationProvider {

    /**
     * Lazy, so the RxLocation client is only built the first time a location or settings call uses
     * it.
     */
    private val rxLocation: RxLocation by lazy { RxLocation(context) }
    /**
     * Updates and the settings check share this request, so the settings are checked against the
     * same high accuracy that updates ask for.
     */
    private val locationRequest: LocationRequest by lazy { LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY } }

    @RequiresPermission(anyOf = [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION])
    override fun lastLocation(): Maybe<Location> =
        rxLocation.location().lastLocation()

    @RequiresPermission(anyOf = [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION])
    override fun locationUpdates(): Observable<Location> =
        rxLocation.location().updates(locationRequest)

    /**
     * concatArray subscribes to the settings check only after the availability check completes, so
     * settings are never queried when Play services are missing, and the first error ends the
     * chain.
     */
    override fun ensureEnabled(askToResolveSettings: Boolean): Completable =
        Completable.concatArray(
            ensureGooglePlayServicesAreAvailable(),
            ensureLocationSettingsAreEnabled(askToResolveSettings)
        )

    private fun ensureGooglePlayServicesAreAvailable(): Completable =
        Completable.fromCallable {
            if (!isGooglePlayServicesAvailable()) {
                throw LocationProviderNotAvailableException("Google play services not available")
            }
        }

    /**
     * Any result other than SUCCESS counts as unavailable, for example when Play services is
     * missing or needs an update.
     */
    private fun isGooglePlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private fun ensureLocationSettingsAreEnabled(askToResolveSettings: Boolean): Completable {
        // Either let RxLocation resolve the settings, or only check whether they are satisfied
        val checkLocationSettings: Single<Boolean> =
            if (askToResolveSettings) {
                rxLocation.settings().checkAndHandleResolution(locationRequest)
            } else {
                rxLocation.settings().check(locationRequest)
                    .flatMap { result -> Single.just(result.status.isSuccess) }
            }

        // A false result from either branch becomes InvalidLocationSettingsException, and errors
        // raised by the check itself pass through unchanged.
        return checkLocationSettings
            .flatMapCompletable { enabled -> if (enabled) Completable.complete() else Completable.error(InvalidLocationSettingsException()) }
    }
}
