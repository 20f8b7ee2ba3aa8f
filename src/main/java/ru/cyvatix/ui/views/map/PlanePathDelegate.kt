/*
 * Contract for a map view that moves a plane along route segments whose endpoints carry IATA
 * codes.
 */
package ru.cyvatix.ui.views.map

import com.google.android.gms.maps.model.LatLng

interface PlanePathDelegate {
    fun setProgress(progress: Int)
    fun searchCompleted()
    fun clear()

    data class RouteSegment(
        val from: LatLng,
        val fromIata: String,
        val to: LatLng,
        val toIata: String
    )
}
