/*
 * Read-only view of the map area the camera sees. The four corner points and the enclosing bounds
 * are wrapped once in init, and the public vals do not change after that. The secondary
 * constructor works in the other direction, unwrapping its arguments into a new Google region.
 * Equality, hashing and text follow the wrapped region.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.VisibleRegion as GoogleVisibleRegion

public class VisibleRegion(original: GoogleVisibleRegion) {
    internal val original: GoogleVisibleRegion
    public val nearLeft: LatLng
    public val nearRight: LatLng
    public val farLeft: LatLng
    public val farRight: LatLng
    public val latLngBounds: LatLngBounds

    /**
     * Arguments go to the Google constructor in this exact order: near-left, near-right, far-left,
     * far-right, then bounds.
     */
    public constructor(nearLeft: LatLng, nearRight: LatLng, farLeft: LatLng, farRight: LatLng, latLngBounds: LatLngBounds) : this(GoogleVisibleRegion(nearLeft.original, nearRight.original, farLeft.original, farRight.original, latLngBounds.original))
    public override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is VisibleRegion) return false
        return original == other.original
    }
    public override fun hashCode(): Int  {
        return original.hashCode()
    }
    public override fun toString(): String  {
        return original.toString()
    }
    /**
     * Wrapping each corner once here means reading the fields later creates no new objects.
     */
    init {
        this.original = original
        nearLeft = LatLng(original.nearLeft)
        nearRight = LatLng(original.nearRight)
        farLeft = LatLng(original.farLeft)
        farRight = LatLng(original.farRight)
        latLngBounds = LatLngBounds(original.latLngBounds)
    }
}
