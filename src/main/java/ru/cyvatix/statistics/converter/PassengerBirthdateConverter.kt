/*
 * Reformats a birthdate from dd.MM.yyyy to yyyy-MM-dd via DateUtils; null stays null.
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.utils.DateUtils

object PassengerBirthdateConverter : Converter<String, String> {
    override fun convert(value: String?): String? = value?.let {
        DateUtils.convertDateFromTo(it, "dd.MM.yyyy", "yyyy-MM-dd")
    }
}
