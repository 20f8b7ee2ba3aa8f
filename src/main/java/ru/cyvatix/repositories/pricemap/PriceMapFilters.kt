/*
 * Holds the price map's filter choices (visa and flight flags, origin code, duration and price
 * ranges, two date intervals) and moves them through Android parcels. The Parcel constructor must
 * read fields in the same order writeToParcel writes them, because parcels are read by position.
 * The date getters use selectedDateType to pick one of the two intervals.
 */
package ru.cyvatix.repositories.pricemap

import android.os.Parcel
import android.os.Parcelable

data class PriceMapFilters(
    var isVisaNotMatters: Boolean = false,
    var isNoVisa: Boolean = false,
    var isSchengen: Boolean = false,
    var isVisaOnArrival: Boolean = false,
    var isDirect: Boolean = false,
    var isWithReturn: Boolean = false,
    var originIata: String? = null,
    var selectedDateType: Int,
    var durationInDaysFilter: BaseNumericFilter,
    var priceFilter: BaseNumericFilter,
    var exactDateInterval: PriceMapDateInterval,
    var customDateInterval: PriceMapDateInterval
) : Parcelable {

    /**
     * Named arguments run in the order written, so selectedDateType is read before originIata,
     * matching the write order. Any flag byte other than 1 reads as false.
     */
    constructor(p: Parcel) : this(
        isVisaNotMatters = p.readByte() == 1.toByte(),
        isNoVisa = p.readByte() == 1.toByte(),
        isSchengen = p.readByte() == 1.toByte(),
        isVisaOnArrival = p.readByte() == 1.toByte(),
        isDirect = p.readByte() == 1.toByte(),
        isWithReturn = p.readByte() == 1.toByte(),
        selectedDateType = p.readInt(),
        originIata = p.readString(),
        durationInDaysFilter = p.readSerializable() as BaseNumericFilter,
        priceFilter = p.readSerializable() as BaseNumericFilter,
        exactDateInterval = checkNotNull(p.readParcelable<PriceMapDateInterval>(PriceMapDateInterval::class.java.classLoader)),
        customDateInterval = checkNotNull(p.readParcelable<PriceMapDateInterval>(PriceMapDateInterval::class.java.classLoader))
    )

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeByte(if (isVisaNotMatters) 1 else 0)
        p.writeByte(if (isNoVisa) 1 else 0)
        p.writeByte(if (isSchengen) 1 else 0)
        p.writeByte(if (isVisaOnArrival) 1 else 0)
        p.writeByte(if (isDirect) 1 else 0)
        p.writeByte(if (isWithReturn) 1 else 0)
        p.writeInt(selectedDateType)
        p.writeString(originIata)
        // The constructor casts these back to BaseNumericFilter, so changing what is written here
        // breaks unparcelling.
        p.writeSerializable(durationInDaysFilter)
        p.writeSerializable(priceFilter)
        p.writeParcelable(exactDateInterval, flags)
        p.writeParcelable(customDateInterval, flags)
    }

    // 1244 selects the exact date interval, 1245 the custom one
    fun getDepartDate(): String? = when(selectedDateType) {
        1244 -> exactDateInterval.departDate
        1245 -> customDateInterval.departDate
        else -> null
    }

    fun getReturnDate(): String? = when(selectedDateType) {
        1244 -> exactDateInterval.returnDate
        1245 -> customDateInterval.returnDate
        else -> null
    }

    companion object {
        /**
         * A fresh filter uses these bounds as both its current and its previous values.
         */
        const val MIN_DURATION_IN_DAYS = 1
        const val MAX_DURATION_IN_DAYS = 30
        const val MIN_PRICE = 1000
        const val MAX_PRICE = 100000

        @JvmField
        val CREATOR: Parcelable.Creator<PriceMapFilters> =
            object : Parcelable.Creator<PriceMapFilters> {
                override fun createFromParcel(p: Parcel) = PriceMapFilters(p)
                override fun newArray(size: Int): Array<PriceMapFilters?> = arrayOfNulls(size)
            }
    }
}
