/*
 * Interpolates between two LatLng values for Android animators, moving latitude and longitude each
 * in a straight line in degrees.
 */
package com.ixdelia.maps.clustering.rendering.animation

import android.animation.TypeEvaluator
import com.ixdelia.maps.model.LatLng

/** [TypeEvaluator] for linear interpolation between two [LatLng] values. */
internal object LatLngEvaluator : TypeEvaluator<LatLng> {

    /**
     * At fraction 0.5, (0, 10) to (10, 30) gives (5, 20); longitudes are not wrapped, so 170 to
     * -170 passes through 0.
     */
    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng = LatLng(
            startValue.latitude + (endValue.latitude - startValue.latitude) * fraction,
            startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
    )
}
