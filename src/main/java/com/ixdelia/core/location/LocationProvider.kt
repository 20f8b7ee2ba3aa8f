package com.ixdelia.core.location

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The device's location. Callers hold the location permission before subscribing.
 */
interface LocationProvider {

    /**
     * The last known location; empty when none is cached.
     */
    fun lastLocation(): Maybe<Location>

    /**
     * The permission can be checked with AndroidUtils.hasLocationPermission, which accepts either
     * fine or coarse location.
     */
    fun locationUpdates(): Observable<Location>

    /**
     * Completes when locations can be obtained; fails with [LocationProviderNotAvailableException] or
     * [InvalidLocationSettingsException]. With [askToResolveSettings] the user may be asked to
     * change the settings first.
     */
    fun ensureEnabled(askToResolveSettings: Boolean): Completable
}
