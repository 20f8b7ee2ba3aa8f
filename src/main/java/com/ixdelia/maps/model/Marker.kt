/*
 * Wraps a Google Maps marker and forwards every property read and write straight to it, so no
 * marker state is cached here. Equality and hashing follow the wrapped marker, so two wrappers
 * around one marker compare equal and can share a hash key.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.Marker as GoogleMarker

class Marker internal constructor(internal val original: GoogleMarker) {

    val alpha: Float get() = original.alpha

    /**
     * Builds a new LatLng wrapper on each read, so compare positions with equals, not identity.
     */
    val position: LatLng
        get() = LatLng(original.position)

    val title: String?
        get() = original.title

    val zIndex: Float get() = original.zIndex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Marker) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    var isDraggable: Boolean
        get() = original.isDraggable
        set(value) {
            original.isDraggable = value
        }

    @Suppress("unused")
    var isFlat: Boolean
        get() = original.isFlat
        set(value) {
            original.isFlat = value
        }

    @Suppress("unused")
    var isVisible: Boolean
        get() = original.isVisible
        set(value) {
            original.isVisible = value
        }

    /**
     * Stored on the wrapped marker, so every wrapper of that marker sees the same tag.
     */
    var tag: Any?
        get() = original.tag
        set(value) {
            original.tag = value
        }

    fun hideInfoWindow() = original.hideInfoWindow()

    /**
     * MarkerProperties.Alpha writes through this setter, and MarkerProperties.Position through
     * setPosition.
     */
    fun setAlpha(alpha: Float) {
        original.alpha = alpha
    }

    fun showInfoWindow() = original.showInfoWindow()

    fun setAnchor(anchorU: Float, anchorV: Float) {
        original.setAnchor(anchorU, anchorV)
    }

    /**
     * A null icon is passed on to the Google marker as null.
     */
    fun setIcon(icon: BitmapDescriptor?) {
        original.setIcon(icon?.original)
    }

    /**
     * Unwraps to the Google point, so the marker holds that object and not this wrapper.
     */
    fun setPosition(latLng: LatLng) {
        this.original.position = latLng.original
    }

    fun setTitle(title: String?) {
        original.title = title
    }

    fun setZIndex(zIndex: Float) {
        original.zIndex = zIndex
    }

    fun remove() = original.remove()
}
