/*
 * Wraps Google map style options, built either from a JSON style string or from a raw resource
 * read through the given Context.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.MapStyleOptions as GoogleMapStyleOptions

import android.content.Context

class MapStyleOptions internal constructor(internal val original: GoogleMapStyleOptions) {

    constructor(json: String) : this(GoogleMapStyleOptions(json))

    companion object {
        @Suppress("unused")
        fun loadRawResourceStyle(clientContext: Context, resourceId: Int): MapStyleOptions =
                MapStyleOptions(GoogleMapStyleOptions.loadRawResourceStyle(clientContext, resourceId))
    }
}
