package com.ixdelia.maps.model

/**
 * Wraps the underlying descriptor so callers never touch the Google type directly.
 */
class BitmapDescriptor internal constructor(internal val original: GoogleBitmapDescriptor)
