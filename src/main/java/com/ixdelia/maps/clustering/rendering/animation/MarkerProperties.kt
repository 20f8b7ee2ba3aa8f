/*
 * Exposes a marker's position and alpha as Android Property objects so animators can drive them by
 * name and type. Each get reads the marker's current value, and each set forwards to the matching
 * Marker setter.
 */
package com.ixdelia.maps.clustering.rendering.animation

import android.util.Property
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker

/**
 * Implementations of [Property] for animatable [Marker] properties such as position
 * and alpha.
 */
internal object MarkerProperties {

    /**
     * Declared with LatLng as its value type; LatLngEvaluator in this package supplies
     * interpolation for such values.
     */
    object Position : Property<Marker, LatLng>(LatLng::class.java, "position") {
        override operator fun set(obj: Marker, value: LatLng) {
            obj.setPosition(value)
        }

        override operator fun get(obj: Marker): LatLng = obj.position
    }

    /**
     * Uses the primitive float class, matching the Float read from alpha and passed to setAlpha.
     */
    object Alpha : Property<Marker, Float>(java.lang.Float.TYPE, "alpha") {
        override operator fun set(obj: Marker, value: Float) {
            obj.setAlpha(value)
        }

        override operator fun get(obj: Marker): Float = obj.alpha
    }
}
