/*
 * Builder-style wrapper around GoogleMapOptions: each setter forwards to the wrapped instance,
 * exposed internally as original, and returns this, so chained calls all change that one options
 * object.
 */
package com.ixdelia.maps

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMapOptions

class MapOptions internal constructor(internal val original: GoogleMapOptions) {
  constructor() : this(GoogleMapOptions())

  companion object {
    fun createFromAttributes(context: Context, attrs: AttributeSet?): MapOptions {
      return MapOptions(GoogleMapOptions.createFromAttributes(context, attrs))
    }
  }

  fun liteMode(enabled: Boolean): MapOptions {
    original.liteMode(enabled)
    return this
  }

  fun mapToolbarEnabled(enabled: Boolean): MapOptions {
    original.mapToolbarEnabled(enabled)
    return this
  }

  fun mapType(type: Int): MapOptions {
    original.mapType(type)
    return this
  }
}
