/*
 * Wraps Google's CameraPosition and copies bearing, target, tilt and zoom into fields once at
 * construction. Equality, hashing and text all come from the wrapped value. The Builder changes a
 * wrapped Google builder in place and returns itself so calls chain, and build() wraps the
 * finished position.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.CameraPosition as GoogleCameraPosition
import com.google.android.gms.maps.model.CameraPosition.Builder as GoogleCameraPositionBuilder

class CameraPosition internal constructor(internal val original: GoogleCameraPosition) {

    val bearing: Float = original.bearing
    /**
     * Converted once, so every read of target returns this same LatLng wrapper.
     */
    val target: LatLng = LatLng(original.target)
    val tilt: Float = original.tilt
    val zoom: Float = original.zoom

    /**
     * Two wrappers are equal when their Google positions are equal, which is why hashCode also
     * comes from original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraPosition) return false
        return original == other.original
    }

    override fun hashCode(): Int {
        return original.hashCode()
    }

    override fun toString(): String {
        return original.toString()
    }

    class Builder internal constructor(internal val original: GoogleCameraPositionBuilder) {

        constructor() : this(GoogleCameraPositionBuilder())

        /**
         * Starts from an existing position's values, so callers override only the fields they set.
         */
        constructor(previous: CameraPosition) : this(GoogleCameraPositionBuilder(previous.original))

        fun bearing(bearing: Float) = apply { original.bearing(bearing) }
        fun target(location: LatLng) = apply { original.target(location.original) }
        fun tilt(tilt: Float) = apply { original.tilt(tilt) }
        fun zoom(zoom: Float) = apply { original.zoom(zoom) }

        fun build(): CameraPosition = CameraPosition(original.build())
    }

    companion object {
        @JvmStatic fun builder(): Builder = Builder()
        @JvmStatic fun builder(cameraPosition: CameraPosition): Builder = Builder(cameraPosition)
    }
}
