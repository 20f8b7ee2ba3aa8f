/*
 * Models one priced flight offer between two points. An optional return date makes it a round
 * trip, and the class is Parcelable so it can be passed between Android components.
 */
package ru.cyvatix.screen.offers.domain

import android.os.Parcelable
import com.ixdelia.utils.kotlin.DateUtils
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDate

@Parcelize
data class OffersDirection(
    val origin: String,
    val originName: String,
    val destination: String,
    val destinationName: String,
    val departDate: LocalDate,
    val returnDate: LocalDate? = null,
    val price: Long,
    val isDirect: Boolean,
    val tripClass: String
) : Parcelable {
    val daysCount: Int?
        get() = returnDate?.let { DateUtils.daysBetween(departDate, it, true) }
    fun isTwoWay() = returnDate != null
}

/**
 * Lowest price in the list, or null when the list is empty, since minBy then finds no element.
 */
fun List<OffersDirection>.getBestPrice(): Long? = minBy { it.price }?.price
