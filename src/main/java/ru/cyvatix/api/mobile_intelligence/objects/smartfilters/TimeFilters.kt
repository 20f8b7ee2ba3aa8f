package ru.cyvatix.api.mobile_intelligence.objects.smartfilters

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalTime

/**
 * A departure time window, [greaterThanOrEqual] inclusive to [lessThan] exclusive ("HH:mm").
 */
class TimeFilters(
    @SerializedName("gte") private val from: String,
    @SerializedName("lt") private val to: String
) {
    /**
     * The time is parsed on every read. A string that is not an ISO time like "06:00" throws
     * DateTimeParseException.
     */
    val greaterThanOrEqual: LocalTime
        get() = LocalTime.parse(from)

    val lessThan: LocalTime
        get() = LocalTime.parse(to)
}
