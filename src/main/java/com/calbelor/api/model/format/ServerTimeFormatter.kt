package com.calbelor.api.model.format

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Times of day as the hotels API writes them (check-in and check-out times): 14:00.
 */
object ServerTimeFormatter {

    /**
     * "HH" is the 24-hour clock, 00 to 23, always two digits.
     */
    private val formatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Throws DateTimeParseException for "9:00" or "2:00 PM"; only "09:00" or "14:00" parse.
     */
    fun fromServerFormat(time: String): LocalTime = LocalTime.parse(time, formatter)

    fun toServerFormat(time: LocalTime): String = time.format(formatter)
}
