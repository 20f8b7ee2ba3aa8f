/*
 * Describes a date interval with a type and group that can be passed between Android components as
 * a Parcelable. The parcel constructor reads fields in the same order that writeToParcel writes
 * them, so changing the order on one side breaks unpacking.
 */
package ru.cyvatix.repositories.pricemap

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class PriceMapDateInterval(
        val type: Int,
        val departDate: String?,
        val returnDate: String?,
        val group: Int
) : Parcelable {

    /**
     * Kept out of the parcel and out of data-class equality, so it resets to false after
     * unparceling.
     */
    var selected = false

    constructor(p: Parcel) : this(
            type = p.readInt(),
            departDate = p.readString(),
            returnDate = p.readString(),
            group = p.readInt()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(type)
        p.writeString(departDate)
        p.writeString(returnDate)
        p.writeInt(group)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceMapDateInterval> = object : Parcelable.Creator<PriceMapDateInterval> {
            override fun createFromParcel(p: Parcel) = PriceMapDateInterval(p)
            override fun newArray(size: Int) = arrayOfNulls<PriceMapDateInterval>(size)
        }
    }
}
