/*
 * Exposes the Google map UI settings as Kotlin properties whose getters and setters read and write
 * the wrapped GoogleUiSettings on each access; it keeps no state of its own, so every read
 * reflects the underlying object.
 */
package com.ixdelia.maps

import com.google.android.gms.maps.UiSettings as GoogleUiSettings

/**
 * Unlike the other wrappers here, the constructor is public, so any GoogleUiSettings can be
 * wrapped directly.
 */
class UiSettings(internal val original: GoogleUiSettings) {

  var isCompassEnabled: Boolean
    get() = original.isCompassEnabled
    set(enabled) {
      original.isCompassEnabled = enabled
    }

  var isIndoorLevelPickerEnabled: Boolean
    get() = original.isIndoorLevelPickerEnabled
    set(enabled) {
      original.isIndoorLevelPickerEnabled = enabled
    }

  var isMapToolbarEnabled: Boolean
    get() = original.isMapToolbarEnabled
    set(enabled) {
      original.isMapToolbarEnabled = enabled
    }

  var isMyLocationButtonEnabled: Boolean
    get() = original.isMyLocationButtonEnabled
    set(enabled) {
      original.isMyLocationButtonEnabled = enabled
    }

  var isRotateGesturesEnabled: Boolean
    get() = original.isRotateGesturesEnabled
    set(enabled) {
      original.isRotateGesturesEnabled = enabled
    }

  var isScrollGesturesEnabled: Boolean
    get() = original.isScrollGesturesEnabled
    set(enabled) {
      original.isScrollGesturesEnabled = enabled
    }

  var isTiltGesturesEnabled: Boolean
    get() = original.isTiltGesturesEnabled
    set(enabled) {
      original.isTiltGesturesEnabled = enabled
    }

  var isZoomControlsEnabled: Boolean
    get() = original.isZoomControlsEnabled
    set(enabled) {
      original.isZoomControlsEnabled = enabled
    }

  var isZoomGesturesEnabled: Boolean
    get() = original.isZoomGesturesEnabled
    set(enabled) {
      original.isZoomGesturesEnabled = enabled
    }

  /**
   * The gesture properties above query this same wrapped object, so they show the change made here
   * when next read.
   */
  fun setAllGesturesEnabled(enabled: Boolean) {
    original.setAllGesturesEnabled(enabled)
  }
}
