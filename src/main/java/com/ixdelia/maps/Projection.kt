/*
 * Converts between screen points and map coordinates by delegating to the wrapped Google
 * projection and wrapping returned LatLng and VisibleRegion values in this package's model types;
 * toScreenLocation unwraps its argument and returns the Google Point directly.
 */
package com.ixdelia.maps

import com.google.android.gms.maps.Projection as GoogleProjection

import android.graphics.Point
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.VisibleRegion

class Projection internal constructor(internal val original: GoogleProjection) {

  fun fromScreenLocation(point: Point): LatLng {
    return LatLng(original.fromScreenLocation(point))
  }

  fun getVisibleRegion(): VisibleRegion {
    return VisibleRegion(original.visibleRegion)
  }

  fun toScreenLocation(location: LatLng): Point? {
    return original.toScreenLocation(location.original)
  }
}
