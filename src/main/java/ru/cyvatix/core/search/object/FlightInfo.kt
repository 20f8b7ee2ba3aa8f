package ru.cyvatix.core.search.`object`

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * On-board amenities of a flight, keyed in the search data by trip class, carrier and number
 * (e.g. "YSU1402").
 */
class FlightInfo(
    @SerializedName("wifi") private val wifi: Boolean = false,
    @SerializedName("usb") private val usb: Boolean = false,
    @SerializedName("multimedia") private val multimedia: Boolean = false
) : Serializable {

    /**
     * All three default to false, so an amenity that is missing from the search data reads as
     * absent.
     */
    fun hasWifi(): Boolean = wifi

    fun hasUsb(): Boolean = usb

    fun hasMultimedia(): Boolean = multimedia
}
