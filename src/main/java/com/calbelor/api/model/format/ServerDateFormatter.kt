/*
 * Converts between LocalDate and the API's yyyy-MM-dd text with one shared formatter.
 */
package com.calbelor.api.model.format

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Dates as the hotels API writes them: 2024-06-01.
 */
object ServerDateFormatter {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Throws DateTimeParseException when the text does not match the pattern.
     */
    fun fromServerFormat(date: String): LocalDate = LocalDate.parse(date, formatter)

    fun toServerFormat(date: LocalDate): String = date.format(formatter)
}
