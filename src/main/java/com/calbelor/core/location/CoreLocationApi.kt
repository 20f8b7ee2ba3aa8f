/*
 * Single access point to the plain, nearest-locations and last-known location providers, each
 * exposed through its own method.
 */
package com.calbelor.core.location

import com.ixdelia.core.location.LocationProvider

interface CoreLocationApi {
    fun locationProvider(): LocationProvider
    fun nearestLocationsProvider(): NearestLocationsProvider
    fun lastKnownLocationProvider(): LastKnownLocationProvider
}
