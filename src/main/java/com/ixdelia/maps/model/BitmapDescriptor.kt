/*
 * Wraps a Google Maps bitmap descriptor, keeping the wrapped instance visible only inside this
 * module.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.BitmapDescriptor as GoogleBitmapDescriptor

class BitmapDescriptor internal constructor(internal val original: GoogleBitmapDescriptor)
