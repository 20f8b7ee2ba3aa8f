/*
 * Wraps Google's LatLngBounds and copies its northeast, southwest and center as LatLng values at
 * construction. Containment, equality and hashing come from the wrapped bounds. Bounds are made
 * either from two corners or from a Builder that grows around the points it is given.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.LatLngBounds as GoogleLatLngBounds
import com.google.android.gms.maps.model.LatLngBounds.Builder as GoogleLatLngBoundsBuilder

class LatLngBounds internal constructor(internal val original: GoogleLatLngBounds) {

    val northeast: LatLng = LatLng(original.northeast)
    val southwest: LatLng = LatLng(original.southwest)

    val center: LatLng = LatLng(original.center)

    /**
     * Corners are taken in southwest, northeast order, the same order the Google constructor
     * expects.
     */
    constructor(southwest: LatLng, northeast: LatLng) : this(GoogleLatLngBounds(southwest.original, northeast.original))

    /**
     * Lets callers write point in bounds; the wrapped Google bounds performs the test.
     */
    operator fun contains(point: LatLng): Boolean = point.original in original

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLngBounds) return false
        return original == other.original
    }

    override fun hashCode(): Int {
        return original.hashCode()
    }

    override fun toString(): String {
        return original.toString()
    }

    class Builder internal constructor(internal val original: GoogleLatLngBoundsBuilder) {

        constructor() : this(GoogleLatLngBoundsBuilder())

        fun build(): LatLngBounds = LatLngBounds(original.build())

        /**
         * Each call widens the pending bounds to cover the point and returns the same builder for
         * chaining.
         */
        fun include(point: LatLng) = apply { original.include(point.original) }
    }

    companion object {
        @JvmStatic fun builder(): Builder = Builder()
    }
}
