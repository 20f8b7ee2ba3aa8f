/*
 * Wraps a Google Maps marker options builder behind this package's own types. Every getter reads
 * from the wrapped instance, and every setter writes into it and returns this, so calls can be
 * chained. Wrapper-typed values (icon, position) are converted at the boundary: they are wrapped
 * on read and unwrapped through their original field on write. The constructor stores the given
 * Google object by reference, so changes made through either side show on the other.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.MarkerOptions as GoogleMarkerOptions

public class MarkerOptions {
    /**
     * Holds all the state, since this class keeps no fields of its own. Being internal, it can be
     * reached only from code in this module.
     */
    internal val original: GoogleMarkerOptions

    public constructor(original: GoogleMarkerOptions) {
        this.original = original
    }

    /**
     * Starts from a fresh Google options object, so every default is whatever that library sets.
     */
    public constructor() : this(GoogleMarkerOptions())

    public fun getAlpha(): Float {
        return original.alpha
    }

    public fun getAnchorU(): Float {
        return original.anchorU
    }

    public fun getAnchorV(): Float {
        return original.anchorV
    }

    public fun getIcon(): BitmapDescriptor? {
        // Builds a new wrapper on each call, so two calls return distinct objects. Returns null
        // while no icon has been set.
        return original.icon?.let { BitmapDescriptor(it) }
    }

    public fun getPosition(): LatLng? {
        return original.position?.let { LatLng(it) }
    }

    public fun getTitle(): String? {
        return original.title
    }

    public fun getZIndex(): Float {
        return original.zIndex
    }

    public fun isDraggable(): Boolean {
        return original.isDraggable()
    }

    public fun isFlat(): Boolean {
        return original.isFlat()
    }

    public fun isVisible(): Boolean {
        return original.isVisible()
    }

    public fun alpha(alpha: Float): MarkerOptions {
        original.alpha(alpha)
        return this
    }

    public fun anchor(u: Float, v: Float): MarkerOptions {
        original.anchor(u,v)
        return this
    }

    public fun draggable(draggable: Boolean): MarkerOptions {
        original.draggable(draggable)
        return this
    }

    public fun flat(flat: Boolean): MarkerOptions {
        original.flat(flat)
        return this
    }

    public fun icon(icon: BitmapDescriptor?): MarkerOptions {
        // A null icon is forwarded as null rather than skipped.
        original.icon(icon?.original)
        return this
    }

    public fun position(latLng: LatLng): MarkerOptions {
        // Takes a non-null point, even though getPosition can return null before any position is
        // set.
        original.position(latLng.original)
        return this
    }

    public fun title(title: String?): MarkerOptions {
        original.title(title)
        return this
    }

    public fun visible(visible: Boolean): MarkerOptions {
        original.visible(visible)
        return this
    }

    public fun zIndex(zIndex: Float): MarkerOptions {
        original.zIndex(zIndex)
        return this
    }
}
