/*
 * Wraps Google's LatLng as a Parcelable value and copies latitude and longitude into fields.
 * Equality and hashing come from the wrapped point. Parceling writes the Google point as one
 * nested parcelable, and CREATOR reads it back and wraps it again.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.LatLng as GoogleLatLng

import android.os.Parcel
import android.os.Parcelable

class LatLng(original: GoogleLatLng) : Parcelable {

    internal val original: GoogleLatLng = original

    constructor(latitude: Double, longitude: Double) : this(GoogleLatLng(latitude, longitude))

    val latitude = original.latitude
    val longitude = original.longitude

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLng) return false
        return original == other.original
    }

    override fun hashCode(): Int {
        return original.hashCode()
    }

    override fun toString(): String {
        return original.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read this same single nested entry, or the two sides fall out of
        // step.
        dest.writeParcelable(original, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel): LatLng {
                // Reads with Google LatLng's class loader so the nested object can be found; the
                // cast fails if another type was written.
                return LatLng(source.readParcelable<Parcelable>(GoogleLatLng::class.java.classLoader) as GoogleLatLng)
            }

            override fun newArray(size: Int): kotlin.Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }
    }
}
