/*
 * Shows a location picker overlay and hands the chosen coordinates back to the caller as an Rx
 * Single.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.dependencies.locationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerFragment
import com.ixdelia.maps.model.LatLng
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

interface LocationPickerScreenNavigator {

    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>

    @Singleton
    class Impl @Inject constructor(
        private val router: AppRouter
    ) : LocationPickerScreenNavigator {

        // The overlay opens only on subscription, and each subscription opens its own picker. The
        // emitter goes into the feature dependencies with the start location, so the picker side
        // can deliver the result.
        override fun openLocationPicker(initialLocation: LatLng): Single<LatLng> =
            Single.create { emitter ->
                val overlay = LocationPickerFragment.create(
                    locationPickerFeatureDependencies(
                        initialLocation,
                        emitter
                    )
                )
                router.openOverlay(overlay)
            }
    }
}
